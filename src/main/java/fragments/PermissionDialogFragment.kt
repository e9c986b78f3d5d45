package fragments

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import cn.evnoria.R
import utils.H

/**
 * Modal consent dialog whose buttons report to the host activity, which must implement
 * PermissionDialogListener.
 */
class PermissionDialogFragment : DialogFragment() {
    // Use this instance of the interface to deliver action events.
    private lateinit var listener: PermissionDialogListener
    private var dialogView: View? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = if (activity != null) AlertDialog.Builder(activity) else null
        if (builder != null) {
            // The view is kept in a field because bindEvent looks up the buttons on it after the
            // dialog is built.
            dialogView = requireActivity().layoutInflater.inflate(R.layout.permission_dialog, null)
            builder.setView(dialogView!!)
        }
        // Create the AlertDialog object and return it
        val dialog = builder?.create()

        // binding click event
        bindEvent()

        // Without an activity no builder exists, so the dialog cannot be made and this throws.
        return dialog ?: throw IllegalStateException("Activity connot be null")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // 禁止遮罩层点击消失
        val dialog = dialog
        // The dialog exists by now because onCreateDialog runs before onCreateView in
        // DialogFragment.
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            // Returning true on back key release consumes it, so back never dismisses the dialog;
            // the user must pick a button.
            dialog.setOnKeyListener { _: DialogInterface?, keyCode: Int, event: KeyEvent ->
                keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
            }
        }
        return view
    }

    /* The activity that creates an instance of this dialog fragment must
     * implement this interface in order to receive event callbacks.
     * Each method passes the DialogFragment in case the host needs to query it. */
    interface PermissionDialogListener {
        fun onDialogCancel(dialog: DialogFragment)
        fun onDialogConfirm(dialog: DialogFragment)
    }

    // Override the Fragment.onAttach() method to instantiate the PermissionDialogListener
    override fun onAttach(context: Context) {
        super.onAttach(context)
        H.D(
            PermissionDialogFragment::class.java,
            "onAttached"
        )
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the PermissionDialogListener so we can send events to the host
            listener = context as PermissionDialogListener
        } catch (e: ClassCastException) {
            // The activity doesn't implement the interface, throw exception
            throw ClassCastException(
                "$context must implement PermissionDialogListener"
            )
        }
    }

    /**
     * Must run after dialogView is inflated; if it is null, no listeners are attached and the
     * buttons do nothing.
     */
    private fun bindEvent() {
        H.D(
            PermissionDialogFragment::class.java,
            "binding $dialogView"
        )
        // 取消
        dialogView?.findViewById<Button>(R.id.permission_cancel)?.setOnClickListener {
            H.D(
                PermissionDialogFragment::class.java,
                "cancel clicked"
            )
            // The listener is set in onAttach, which always runs before the dialog can be clicked.
            listener.onDialogCancel(this@PermissionDialogFragment)
        }
        // 确认
        dialogView?.findViewById<Button>(R.id.permission_confirm)?.setOnClickListener {
            H.D(
                PermissionDialogFragment::class.java,
                "confirm clicked"
            )
            listener.onDialogConfirm(this@PermissionDialogFragment)
        }
        // 设置链接点击
        dialogView?.findViewById<TextView>(R.id.permission_text)?.movementMethod = LinkMovementMethod.getInstance()
    }
}
