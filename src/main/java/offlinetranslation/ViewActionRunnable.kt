package offlinetranslation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import normeno.keyboard.translate.DownloadFeatureState
import normeno.keyboard.translate.TranslationFeatureState

/**
 * What the offline translation module does for the app, on the device. Languages go by code;
 * results and progress arrive through the state flows.
 */
interface ViewActionRunnable {
    /** Translates text; the result (or the models it lacks) arrives in getTranslatedModel(). */
    fun doTranslation(sourceLangCode: String, targetLangCode: String, sourceString: String)

    /** Downloads the two languages' models; progress in translatedModelDownloadState. */
    fun downloadTModels(sourceLangCode: String, targetLangCode: String)

    /** Emits whether both languages' models are on the device. */
    fun isDownloadedLanguage(sourceLangCode: String, targetLangCode: String): Flow<Boolean>

    val translatedModelDownloadState: StateFlow<DownloadFeatureState?>

    fun getTranslatedModel(): StateFlow<TranslationFeatureState?>
}
