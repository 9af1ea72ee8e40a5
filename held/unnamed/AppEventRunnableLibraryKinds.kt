/*
 * Runs one task chosen by taskType with two arguments and a timestamp. Kind 1 checks a thread with
 * a ThreadMonitor, and kind 3 runs a media task at that time. Every other kind updates the shared
 * current session in ActivityLifecycleTracker and writes it to disk.
 */
package unnamed

// Kinds 1, 3 and the else branch of AppEventRunnable (src/main/java/unnamed/AppEventRunnable.kt),
// moved here verbatim: they are copies of library internals (AppLovin's thread monitor, InMobi's
// media task runner, the Facebook SDK's session logging) and cannot compile.
//
// when (taskType) {
            1 -> ThreadMonitor.check(
                    primaryArg as ThreadMonitor, secondaryArg as Thread,
                    timestamp)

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

                // With no session, one starts at the timestamp and activation is logged. With a
                // known last event time, a gap over the timeout logs deactivation for the old
                // session before that session is replaced. A gap over one second but within the
                // timeout only counts an interruption.
                val lastSessionInfoLoggedMillis: Long? = ActivityLifecycleTracker.currentSession?.sessionLastEventTime
                if (ActivityLifecycleTracker.currentSession == null) {
                    ActivityLifecycleTracker.currentSession = SessionInfo(lastActiveTime, null)
                    val sourceApplication = ActivityLifecycleTracker.appId
                    SessionLogger.logActivateApp(activityName, null, sourceApplication, appContext)
                } else if (lastSessionInfoLoggedMillis != null) {
                    val t = lastActiveTime - lastSessionInfoLoggedMillis

                    val settings = FetchedAppSettingsManager.getAppSettingsWithoutQuery(FacebookSdk.getApplicationId())
                    // The timeout in seconds comes from fetched settings or the default, and it is
                    // turned into milliseconds. For example, 60 becomes 60000, so a 70000 ms gap
                    // starts a new session and a 5000 ms gap counts an interruption.
                    val sessionTimeoutInterval =
                        ((settings?.sessionTimeoutInSeconds ?: Constants.getDefaultAppEventsSessionTimeoutInSeconds())
                            * 1000).toLong()

                    if (t > sessionTimeoutInterval) {
                        // Session Interrupted
                        SessionLogger.logDeactivateApp(activityName, ActivityLifecycleTracker.currentSession, ActivityLifecycleTracker.appId)
                        val sourceApplication = ActivityLifecycleTracker.appId
                        SessionLogger.logActivateApp(activityName, null, sourceApplication, appContext)

                        // Start a new session
                        ActivityLifecycleTracker.currentSession = SessionInfo(lastActiveTime, null)
                    } else if (t > 1000L) {
                        val h = ActivityLifecycleTracker.currentSession
                        h?.incrementInterruptionCount()
                    }
                }
                // Whichever session is current, new or old, gets the timestamp as its last event
                // time before it is written out. This holds even when its last event time was
                // null.
                val h = ActivityLifecycleTracker.currentSession
                h?.sessionLastEventTime = lastActiveTime
                ActivityLifecycleTracker.currentSession?.writeSessionToDisk()
            }

// }
