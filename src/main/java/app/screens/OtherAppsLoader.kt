/*
 * Runs as a suspend block. Every path ends by assigning a list, so missing, blank or unparseable
 * JSON clears the state to an empty list instead of leaving an older value.
 */
package app.screens

import android.content.SharedPreferences
import com.android.inputmethod.latin.settings.AiSettingsCache
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import normeno.keyboard.composeUi.screens.SuggestedApp

/**
 * Reads the suggested-apps JSON from preferences and publishes the parsed list to
 * repository.suggestedAppList (through its writable suggestedAppsState).
 */
internal class OtherAppsLoader(
    private val preferences: SharedPreferences,
    private val repository: SpinViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * Subclassing TypeToken captures the generic List<SuggestedApp> type, so Gson builds
     * SuggestedApp elements instead of plain maps.
     */
    class SuggestedAppListType : TypeToken<List<SuggestedApp>>()

    override suspend fun invoke(
        scope: CoroutineScope
    ) {
        val otherAppsJsonValue = AiSettingsCache.getOtherAppsJson(preferences)
        var list: List<SuggestedApp>
        if (otherAppsJsonValue != null && !otherAppsJsonValue.isBlank()) {
            try {
                val parsedList = Gson().fromJson<List<SuggestedApp?>?>(
                    otherAppsJsonValue,
                    SuggestedAppListType().type
                )

                // Gson returns null for a JSON null and keeps null array entries such as [null,
                // {...}]; a null list becomes empty here, and null entries are dropped.
                list = parsedList?.filterNotNull() ?: emptyList()
            } catch (e: Exception) {
                list = emptyList()
            }
        } else {
            list = emptyList()
        }
        repository.suggestedAppsState.value = list
    }
}
