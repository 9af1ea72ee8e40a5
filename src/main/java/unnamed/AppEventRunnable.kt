package unnamed

import android.content.Context
import android.preference.PreferenceManager
import com.google.gson.JsonObject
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

    /**
     * Kinds 1, 3 and the else branch copied library internals; they wait in
     * held/unnamed/AppEventRunnableLibraryKinds.kt.
     */
    override fun run() {
        when (taskType) {
            // ProgressResponseBody, ProgressSource missing: 0 -> {
            // ProgressResponseBody, ProgressSource missing: val responseBody = primaryArg as ProgressResponseBody
            // ProgressResponseBody, ProgressSource missing: val source = secondaryArg as ProgressSource
            // ProgressResponseBody, ProgressSource missing: val timestamp = timestamp
            // ProgressResponseBody, ProgressSource missing: // A timestamp of -1 is passed on as the done flag.
            // ProgressResponseBody, ProgressSource missing: responseBody.progressListener.update(source.bytesRead, responseBody.responseBody.contentLength(), timestamp == -1L)
            // ProgressResponseBody, ProgressSource missing: }
            2 -> {
                val viewModel = primaryArg as StoreViewModel
                val eventTime = timestamp
                val parsed = secondaryArg as JsonObject
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(viewModel.context.applicationContext)
                sharedPreferences.edit().putLong("last_store_data_fetch_time", eventTime).apply()
                val clipboardDatabase = ClipboardDatabase.getInstance(viewModel.context.applicationContext)
                clipboardDatabase.addStoreContent(parsed.toString(), clipboardDatabase.writableDatabase)
            }
            else -> {}
        }
    }
}
