/*
 * Reads the context's default shared preferences and hands them to appsRepository, first to load
 * suggested-app data and then for the AI-feature setting, when run as a suspend action.
 */
package app.screens

import android.content.Context
import androidx.preference.PreferenceManager
import kotlinx.coroutines.CoroutineScope

class LoadSuggestedAppsAction(private val context: Context, private val appsRepository: SpinViewModel) :
    suspend (kotlinx.coroutines.CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(p: CoroutineScope) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this.context)

        appsRepository.getSuggestedAppsData(prefs)
        appsRepository.isEnableAIFeature(prefs)
    }
}
