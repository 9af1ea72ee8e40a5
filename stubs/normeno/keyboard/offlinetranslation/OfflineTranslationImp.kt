// Stand-in for the offline translation feature module ("Offlinetranslation", a Play dynamic feature
// translating on the device with downloaded language models), which can't be had here; it is
// delivered by the split-install stand-in (stubs/com/google/android/play/core/splitinstall/). Its
// Provider hands the app one translator (one per Application). A language's "model" is its word
// list (English word -> that language's word), downloaded from the translation backend
// (<translateBaseUrl>models/<code>, served by the stand-in server's TranslateArea) and kept in the
// app's files. Translating happens on the device, word by word through English (which needs no
// model); unknown words stay as they are.
package normeno.keyboard.offlinetranslation

import android.app.Application
import app.ui.translateBaseUrl
import downloadstate.Completed
import downloadstate.DownloadFailure
import downloadstate.Loading
import interfaces.ContextProvider
import interfaces.OfflineTranslateFeatureProvider
import interfaces.TranslatedModel
import interfaces.TranslationFailed
import interfaces.TranslationPendingState
import interfaces.TranslationSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import normeno.keyboard.translate.DownloadFeatureState
import normeno.keyboard.translate.TranslationFeatureState
import offlinetranslation.ViewActionRunnable
import server.translateWords
import java.io.File
import java.io.IOException
import java.net.URL

class OfflineTranslationImp private constructor(private val app: Application) : ViewActionRunnable {
    object Provider : OfflineTranslateFeatureProvider {
        private var translator: OfflineTranslationImp? = null

        @Synchronized
        override fun get(contextProvider: ContextProvider): ViewActionRunnable =
            translator?.takeIf { it.app == contextProvider.context }
                ?: OfflineTranslationImp(contextProvider.context).also { translator = it }
    }

    private val modelDir = File(app.noBackupFilesDir, "translate_models")
    private val downloadState = MutableStateFlow<DownloadFeatureState?>(null)
    private val translation = MutableStateFlow<TranslationFeatureState?>(null)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override val translatedModelDownloadState: StateFlow<DownloadFeatureState?> = downloadState

    override fun getTranslatedModel(): StateFlow<TranslationFeatureState?> = translation

    private fun modelFile(code: String) = File(modelDir, "$code.json")

    private fun missingModels(vararg codes: String) = codes.filter { it != "en" && !modelFile(it).exists() }.distinct()

    override fun isDownloadedLanguage(sourceLangCode: String, targetLangCode: String): Flow<Boolean> =
        flow { emit(missingModels(sourceLangCode, targetLangCode).isEmpty()) }

    override fun downloadTModels(sourceLangCode: String, targetLangCode: String) {
        downloadState.value = Loading
        scope.launch {
            downloadState.value = try {
                for (code in missingModels(sourceLangCode, targetLangCode)) {
                    val model = URL("${translateBaseUrl}models/$code").readText()
                    modelDir.mkdirs()
                    modelFile(code).writeText(model)
                }
                Completed
            } catch (e: IOException) {
                DownloadFailure(e.toString())
            }
        }
    }

    override fun doTranslation(sourceLangCode: String, targetLangCode: String, sourceString: String) {
        if (missingModels(sourceLangCode, targetLangCode).isNotEmpty()) {
            translation.value = TranslationPendingState(sourceLangCode, targetLangCode)
            return
        }
        translation.value = try {
            val translated = translateWords(sourceString, model(sourceLangCode), model(targetLangCode))
            TranslationSuccess(TranslatedModel(sourceString, translated))
        } catch (e: Exception) {
            TranslationFailed
        }
    }

    private fun model(code: String): Map<String, String>? = if (code == "en") null else
        Json.parseToJsonElement(modelFile(code).readText()).jsonObject.mapValues { it.value.jsonPrimitive.content }
}
