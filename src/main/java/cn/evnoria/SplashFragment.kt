/*
 * Supplies a full-screen fragment that shows the launch_screen layout, added and removed through
 * companion helpers. init reuses a fragment already registered under the tag "SplashFragment", or
 * else replaces the contents of android.R.id.content with a new one. It keeps that fragment in the
 * shared companion field. finish removes whatever that field holds, so it only has an effect after
 * init has run.
 */
package cn.evnoria

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class SplashFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.launch_screen, container, false)
    }

    companion object {

        /**
         * Shared by all callers; init is the only writer and finish the only reader.
         */
        private var splashFragment: Fragment? = null

        @JvmStatic
        fun newInstance(): SplashFragment {
            return SplashFragment()
        }

        fun init(supportFragmentManager: FragmentManager) {
            splashFragment = supportFragmentManager.findFragmentByTag("SplashFragment")
            if (splashFragment == null) {
                splashFragment = SplashFragment.newInstance()
                supportFragmentManager
                        .beginTransaction()
                        .replace(
                                android.R.id.content,
                                splashFragment!!,
                                "SplashFragment"
                        )
                        .commitAllowingStateLoss()
            }
        }

        fun finish(supportFragmentManager: FragmentManager) {
            if (splashFragment != null) {
                supportFragmentManager
                        .beginTransaction()
                        .remove(splashFragment!!)
                        .commitAllowingStateLoss()
            }
        }
    }
}
