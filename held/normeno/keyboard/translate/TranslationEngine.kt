package normeno.keyboard.translate

import rq.ApplyModeSheetKt

interface TranslationEngine {
    /**
     * Suspends, so callers need a coroutine; getTranslatedData below does not.
     */
    suspend fun translate(sourceString: String, sourceLang: String, targetLang: String): ApplyModeSheetKt
    fun getTranslatedData(): ApplyModeSheetKt
}
