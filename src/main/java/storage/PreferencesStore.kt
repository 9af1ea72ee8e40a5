package storage

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The survey module's stored settings; isFinished is set once the user has gone past the splash
 * screen.
 */
class PreferencesStore(context: Context) {
    private val prefs = context.getSharedPreferences("survey_preferences", Context.MODE_PRIVATE)
    private val _data = MutableStateFlow(SurveyPreferences(prefs.getBoolean(KEY_FINISHED, false)))
    val data: Flow<SurveyPreferences> = _data

    fun setFinished(finished: Boolean) {
        prefs.edit().putBoolean(KEY_FINISHED, finished).apply()
        _data.value = SurveyPreferences(finished)
    }

    companion object {
        const val KEY_FINISHED = "is_finished"
    }
}

data class SurveyPreferences(val isFinished: Boolean)
