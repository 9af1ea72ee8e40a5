package normeno.keyboard.translate

import kotlinx.coroutines.flow.Flow

interface TranslationEngine {
    /**
     * Suspends, so callers need a coroutine; translatedData below does not.
     */
    suspend fun translate(sourceString: String, sourceLang: String, targetLang: String): Flow<TranslationDataState>
    val translatedData: Flow<TranslationDataState>
}
