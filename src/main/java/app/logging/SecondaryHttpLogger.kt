package app.logging

import android.util.Log
import io.ktor.client.plugins.logging.Logger

/**
 * Writes the HTTP log of the client without a base URL to logcat.
 */
class SecondaryHttpLogger : Logger {
    override fun log(message: String) {
        Log.d("HttpApi", message)
    }
}
