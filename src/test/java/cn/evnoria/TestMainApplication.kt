package cn.evnoria

import java.nio.file.Files

/**
 * MainApplication on Robolectric, which gives the app no native library folder: a device has
 * one, and SoLoader.init reads it.
 */
class TestMainApplication : MainApplication() {
    override fun onCreate() {
        // Set before super.onCreate, which starts SoLoader with this folder.
        applicationInfo.nativeLibraryDir = Files.createTempDirectory("lib").toString()
        super.onCreate()
    }
}
