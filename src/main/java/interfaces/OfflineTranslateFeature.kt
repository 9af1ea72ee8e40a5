package interfaces

import android.app.Application
import normeno.keyboard.translate.TranslationFeatureState
import offlinetranslation.ViewActionRunnable

/** The app handed to the offline translation module. */
interface ContextProvider {
    val context: Application
}

/** The offline translation module's entry point, found by reflection once the module is installed. */
interface OfflineTranslateFeatureProvider {
    fun get(contextProvider: ContextProvider): ViewActionRunnable
}

/** A text and its translation. */
data class TranslatedModel(val sourceString: String, val translatedString: String)

/** The models of these languages (codes) must be downloaded before translating between them. */
data class TranslationPendingState(val sourceLang: String, val targetLang: String) : TranslationFeatureState

data class TranslationSuccess(val translatedModel: TranslatedModel?) : TranslationFeatureState

data object TranslationFailed : TranslationFeatureState
