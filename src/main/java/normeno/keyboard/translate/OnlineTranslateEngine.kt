/*
 * Wraps one remote translation request in a cold Flow that first emits a loading state and then
 * exactly one loaded or error state. translate only forwards to makeApiCallForTranslate, so each
 * collection of the returned flow sends a fresh request. A non-null response is flattened by
 * arrangeOnlineTranslatedData into a source string and a translated string. Both strings are
 * stored in the loaded state next to the raw response.
 */
package normeno.keyboard.translate

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import normeno.keyboard.network.TranslateModels
import normeno.keyboard.network.translateApiService

class OnlineTranslateEngine : TranslationEngine {

    private val stateFlow: MutableStateFlow<TranslationDataState> =
        MutableStateFlow(TranslationDataState.IdleState)

    override val translatedData: Flow<TranslationDataState>
        get() = stateFlow

    override suspend fun translate(
        sourceString: String,
        sourceLang: String,
        targetLang: String
    ): Flow<TranslationDataState> {
        return makeApiCallForTranslate(sourceString, sourceLang, targetLang)
    }

    private fun makeApiCallForTranslate(
        sourceString: String,
        sourceLang: String,
        targetLang: String
    ): Flow<TranslationDataState> = flow {
        emit(TranslationDataState.LoadingState)
        val state: TranslationDataState = try {
            val data = translateApiService().getTranslate(targetLanguage = targetLang, query = sourceString)
            if (data != null) {
                val (sourceText, translatedText) = arrangeOnlineTranslatedData(translatedData = data)
                TranslationDataState.LoadedState(
                    sourceText = sourceText,
                    translatedString = translatedText,
                    data = data
                )
            } else {
                TranslationDataState.ErrorState("No data found")
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            ex.printStackTrace()
            // ex.message can be null, so the error state may carry no text.
            TranslationDataState.ErrorState(ex.message, ex)
        }
        emit(state)
    }

    //After receiving translated data from API, this function arranges the text in required form!
    fun arrangeOnlineTranslatedData(translatedData: TranslateModels?): Pair<String, String> {
        // Reads only the first top-level element, cast to a list of segments; in each segment,
        // index 0 is appended to the translated text and index 1 to the source text. For
        // [[["Hola","Hello"],[" mundo"," world"]], …] this returns ("Hello world", "Hola mundo").
        var sourceText = StringBuffer()
        var translatedText = StringBuffer()
        // A null response gives two empty strings, null entries add "", and a first element or
        // segment that is not a List throws ClassCastException.
        translatedData?.mapIndexed { i, it ->
            if (i == 0) {
                it as List<*>
                it.mapIndexed { _, any ->
                    any as List<*>
                    any.mapIndexed { i4, it ->
                        if (i4 == 0) {
                            translatedText.append(it?.toString() ?: "")
                        }
                        if (i4 == 1) {
                            sourceText.append(it?.toString() ?: "")
                        }
                    }
                }
            }
        }
        return sourceText.toString() to translatedText.toString()
    }
}
