/*
 * Runs offline translations and turns the module manager's translation state into
 * TranslationDataState values for the UI. translate first checks that the feature is installed; if
 * it is not, it emits OfflineFeatureNeedToBeInstalled and stops. Otherwise it emits LoadingState
 * and asks the manager to translate. Through flatMapLatest, each emitted state is replaced by the
 * manager's translationState mapped through manageOfflineTranslationState. The manager is created
 * lazily on first use.
 */
package normeno.keyboard.translate

import android.app.Application
import interfaces.TranslationFailed
import interfaces.TranslationPendingState
import interfaces.TranslationSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class OfflineTranslateEngine(val application: Application): TranslationEngine {

    private val offlineModuleManager: OfflineModuleManager by lazy { OfflineModuleManager(application) }

    override val translatedData: Flow<TranslationDataState> = MutableStateFlow<TranslationDataState>(TranslationDataState.IdleState)

    private fun manageOfflineTranslationState(oldState: TranslationDataState): Flow<TranslationDataState> {
        return offlineModuleManager.translationState.map {
            // A pending state becomes a request to download both language models, and a success
            // with a null model yields empty strings. Any other value repeats oldState, for
            // example LoadingState after a call to translate.
            when(it) {
                is TranslationPendingState -> TranslationDataState.LanguageModelsNeedToBeDownloaded(sourceLangName = it.sourceLang, targetLangName = it.targetLang)
                is TranslationSuccess -> {
                    TranslationDataState.LoadedState(
                        sourceText = it.translatedModel?.sourceString ?: "",
                        translatedString = it.translatedModel?.translatedString ?: "",
                        data = it.translatedModel
                    )
                }
                is TranslationFailed -> TranslationDataState.ErrorState()
                else -> oldState
            }
        }
    }

    fun isLanguageModelsDownloaded(sourceLang: String, targetLang: String) = offlineModuleManager.isLanguageModelsDownloaded(sourceLang, targetLang)

    fun isOfflineTranslationInstalled() = offlineModuleManager.isTranslationFeatureInstalled()

    override suspend fun translate(
        sourceString: String,
        sourceLang: String,
        targetLang: String
    ): Flow<TranslationDataState> {
        return flow {
            if(!offlineModuleManager.isTranslationFeatureInstalled()) {
                emit(TranslationDataState.OfflineFeatureNeedToBeInstalled)
                return@flow
            }

            emit(TranslationDataState.LoadingState)
            offlineModuleManager.doTranslate(sourceString = sourceString, targetLang, sourceLang)
        }.flatMapLatest { state ->
            manageOfflineTranslationState(state)
        }
    }
}

const val TRANSLATE_MODULE = "Offlinetranslation"
