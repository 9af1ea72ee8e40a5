package unnamed

import android.content.Context
import android.preference.PreferenceManager
import com.applovin.impl.ThreadMonitor
import com.facebook.FacebookSdk
import com.facebook.appevents.internal.ActivityLifecycleTracker
import com.facebook.appevents.internal.Constants
import com.facebook.appevents.internal.SessionInfo
import com.facebook.appevents.internal.SessionLogger
import com.facebook.internal.FetchedAppSettingsManager
import com.google.gson.JsonObject
import com.inmobi.media.MediaTask
import com.inmobi.media.MediaTaskRunner
import app.clipboard.ClipboardDatabase
import app.ai.StoreViewModel

/**
 * taskType picks the branch in run, and the two arguments are cast to the types that branch
 * expects. A mismatch throws ClassCastException. The secondary constructors fix the type at 4 and
 * 2.
 */
class AppEventRunnable(
    val primaryArg: Any?,
    val secondaryArg: Any?,
    val timestamp: Long,
    val taskType: Int
) : Runnable {

    constructor(appContext: Context, activityName: String, eventTime: Long) : this(
        activityName, appContext, eventTime, 4
    )

    constructor(storeViewModel: StoreViewModel, eventTime: Long, parsedJson: JsonObject) : this(
        storeViewModel, parsedJson, eventTime, 2
    )

    override fun run() {
        when (taskType) {
            0 -> {
                val responseBody = primaryArg as ProgressResponseBody
                val source = secondaryArg as ProgressSource
                val timestamp = timestamp
                // A timestamp of -1 is passed on as the done flag.
                responseBody.progressListener.update(source.bytesRead, responseBody.responseBody.contentLength(), timestamp == -1L)
            }

            1 -> ThreadMonitor.check(
                    primaryArg as ThreadMonitor, secondaryArg as Thread,
                    timestamp)

            2 -> {
                val viewModel = primaryArg as StoreViewModel
                val eventTime = timestamp
                val parsed = secondaryArg as JsonObject
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(viewModel.context.applicationContext)
                sharedPreferences.edit().putLong("last_store_data_fetch_time", eventTime).apply()
                val clipboardDatabase = ClipboardDatabase.getInstance(viewModel.context.applicationContext)
                clipboardDatabase.addStoreContent(parsed.toString(), clipboardDatabase.writableDatabase)
            }
            3 -> {
                val mediaTask = primaryArg as MediaTask
                val context = secondaryArg as Context
                val currentTimeMillis = timestamp

                MediaTaskRunner.run(mediaTask, context, currentTimeMillis)
            }
            else -> {
                val lastActiveTime = timestamp
                val activityName = primaryArg as String
                val appContext = secondaryArg as Context

                // Read before the null check. It stays null when there is no session, which skips
                // the gap logic.
                val lastSessionInfoLoggedMillis: Long? = ActivityLifecycleTracker.currentSession?.sessionLastEventTime
                if (ActivityLifecycleTracker.currentSession == null) {
                    ActivityLifecycleTracker.currentSession = SessionInfo(lastActiveTime, null)
                    val sourceApplication = ActivityLifecycleTracker.appId
                    SessionLogger.logActivateApp(activityName, null, sourceApplication, appContext)
                } else if (lastSessionInfoLoggedMillis != null) {
                    val t = lastActiveTime - lastSessionInfoLoggedMillis

                    val settings = FetchedAppSettingsManager.getAppSettingsWithoutQuery(FacebookSdk.getApplicationId())
                    // The timeout is in seconds and is converted to milliseconds, so 60 becomes
                    // 60000.
                    val sessionTimeoutInterval =
                        ((settings?.sessionTimeoutInSeconds ?: Constants.getDefaultAppEventsSessionTimeoutInSeconds())
                            * 1000).toLong()

                    // A gap longer than the timeout logs deactivation of the old session and
                    // activation, then starts a new session at this event.
                    if (t > sessionTimeoutInterval) {
                        // Session Interrupted
                        SessionLogger.logDeactivateApp(activityName, ActivityLifecycleTracker.currentSession, ActivityLifecycleTracker.appId)
                        val sourceApplication = ActivityLifecycleTracker.appId
                        SessionLogger.logActivateApp(activityName, null, sourceApplication, appContext)

                        // Start a new session
                        ActivityLifecycleTracker.currentSession = SessionInfo(lastActiveTime, null)
                    } else if (t > 1000L) {
                        // A gap between one second and the timeout counts as an interruption of
                        // the same session.
                        val h = ActivityLifecycleTracker.currentSession
                        h?.incrementInterruptionCount()
                    }
                }
                // Runs on every path, so even a just-created session gets its last event time and
                // is written to disk.
                val h = ActivityLifecycleTracker.currentSession
                h?.sessionLastEventTime = lastActiveTime
                ActivityLifecycleTracker.currentSession?.writeSessionToDisk()
            }

        }
    }
}
