package app.logging

import android.util.Log
import io.ktor.client.plugins.logging.Logger

/**
 * Writes the survey API client's HTTP log to logcat.
 */
class PrimaryHttpLogger : Logger {
    override fun log(message: String) {
        Log.d("SurveyApi", message)
    }
}
