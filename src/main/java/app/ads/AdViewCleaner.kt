/*
 * Registered as activity lifecycle callbacks, this walks each activity's window view tree to find
 * every AdView. It resumes them when the activity starts, pauses them when it stops and destroys
 * them when it is destroyed. The created, resumed, paused and save-state events do nothing.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdView

class AdViewCleaner : Application.ActivityLifecycleCallbacks {
    companion object {
        private fun forEachAdView(activity: Activity, action: (AdView) -> Unit) {
            try {
                fun walk(view: View) {
                    if (view is AdView) {
                        // Returning here means an AdView's own children are not walked, so an
                        // AdView nested inside another is not reached.
                        action(view); return
                    }
                    if (view is ViewGroup) {
                        for (i in 0 until view.childCount) walk(view.getChildAt(i))
                    }
                }
                (activity.window?.decorView as? ViewGroup)?.let(::walk)
            } catch (e: Exception) {
                // Any exception during the walk is printed and swallowed, so a faulty view tree
                // cannot break the lifecycle callback.
                e.printStackTrace()
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) = forEachAdView(activity) { it.resume() }
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) = forEachAdView(activity) { it.pause() }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) = forEachAdView(activity) { it.destroy() }
}
