package normeno.keyboard

import android.app.Application

/**
 * The app's Application (android:name in the manifest). Members join here as the files that use
 * them are brought in.
 */
class NormenoApp : Application()
