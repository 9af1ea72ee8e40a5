package normeno.keyboard

import android.app.Application

/**
 * The app's Application (android:name in the manifest). Members join here as the files that use
 * them are brought in.
 */
class NormenoApp : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        /** The running app, for the settings helpers that are called without a context. */
        @JvmStatic
        lateinit var instance: NormenoApp
            private set
    }
}
