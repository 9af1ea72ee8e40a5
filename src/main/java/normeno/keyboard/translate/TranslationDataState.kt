/*
 * Models the stages of a translation request: idle, loading, failed, loaded, or blocked until
 * language models or an offline feature are installed.
 */
package normeno.keyboard.translate

sealed class TranslationDataState {
    data object IdleState: TranslationDataState()
    data object LoadingState : TranslationDataState()
    data class ErrorState(val message: String? = null, val exception: Exception? = null) : TranslationDataState()
    /**
     * Carries the source and translated text, plus an optional payload of any type that defaults
     * to null.
     */
    data class LoadedState<T>(val sourceText: String, val translatedString: String, val data: T? = null) : TranslationDataState()
    data class LanguageModelsNeedToBeDownloaded(val sourceLangName: String,
                                                val targetLangName: String): TranslationDataState()
    data object OfflineFeatureNeedToBeInstalled: TranslationDataState()
}
