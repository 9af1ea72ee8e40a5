package changelog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/** Logs one screen_view event for [screenName] each time the screen enters composition. */
@Composable
fun LogScreenViewEvent(screenName: String) {
    LaunchedEffect(screenName) {
        AnalyticsLogger.logEvent("screen_view", "screen_name", screenName)
    }
}
