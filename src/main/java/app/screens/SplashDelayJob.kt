/*
 * Suspends the caller for 3.5 seconds; cancelling the coroutine ends the wait early.
 */
package app.screens

import kotlinx.coroutines.delay

class SplashDelayJob {
    suspend fun run() {
        delay(3500L)
    }
}
