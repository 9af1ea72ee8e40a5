package normeno.keyboard.translate

import android.app.Application
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import downloadstate.Completed
import downloadstate.DownloadFailure
import downloadstate.Loading
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import offlinetranslation.ViewActionRunnable

/*  Bridges the app with the offline translation dynamic feature module.
    This class helps with the following:
    + Dynamic feature module installation.
    + Language model download and translation through the loaded module.
 */

abstract class AbstractOfflineModuleManager(app: Application) {
    val splitInstallManager: SplitInstallManager
    /**
     * The outer flow holds the current inner state flow; replacing its value switches
     * translationState to the new source.
     */
    val activeTranslateStateFlow =
        MutableStateFlow<StateFlow<TranslationFeatureState?>>(
            MutableStateFlow(
                null
            )
        )
    val translationState: StateFlow<TranslationFeatureState?>
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Stays 0 until an install request succeeds.
     */
    private var sessionId: Int = 0
    val _offlineFeatureDownloadState = MutableStateFlow<DownloadState?>(null)

    var offlineFeatureDownloadState: StateFlow<DownloadState?> = _offlineFeatureDownloadState

    val activeDownloadStateFlow =
        MutableStateFlow<StateFlow<DownloadFeatureState?>>(MutableStateFlow(null))
    val languageModelDownloadState: StateFlow<DownloadFeatureState?>

    var offlineTranslateModule : ViewActionRunnable? = null

    companion object {
        const val TAG = "AbstractOfflineManager"
    }

    private val listener = SplitInstallStateUpdatedListener { state ->
        if (state.sessionId() != sessionId) {
            return@SplitInstallStateUpdatedListener
        }

        // Statuses other than these three leave the download state unchanged.
        when (state.status()) {
            SplitInstallSessionStatus.INSTALLED -> {
                _offlineFeatureDownloadState.value = Completed
                // Passes true so the subclass knows the feature has just been installed.
                initializeTranslationFeature(true)
            }

            SplitInstallSessionStatus.DOWNLOADING -> {
                _offlineFeatureDownloadState.value = Loading
            }

            SplitInstallSessionStatus.FAILED -> {
                _offlineFeatureDownloadState.value =
                    DownloadFailure(state.errorCode().toString())
            }
        }
    }

    init {
        splitInstallManager = SplitInstallManagerFactory.create(app)
        // flatMapLatest stops collecting the previous inner flow as soon as a new one is placed in
        // activeTranslateStateFlow; Eagerly starts sharing at construction, with null as the
        // initial value.
        translationState =
            activeTranslateStateFlow.flatMapLatest { it }
                .stateIn(
                    scope,
                    SharingStarted.Eagerly,
                    null
                )

        // Same pattern as translationState, driven by activeDownloadStateFlow.
        languageModelDownloadState =
            activeDownloadStateFlow.flatMapLatest { it }
                .stateIn(
                    scope,
                    SharingStarted.Eagerly,
                    null
                )

        // Runs after the listener property is initialised, because property initialisers run in
        // declaration order; it must be balanced by onCleared.
        splitInstallManager.registerListener(listener)
    }

    abstract fun initializeTranslationFeature(initAfterInstall: Boolean = false)

    // *** TRANSLATION *** //
    fun doTranslate(
        sourceString: String,
        targetLangCode: String, sourceLangCode: String
    ) {
        // Without a loaded module, translation requests are silently dropped.
        if(offlineTranslateModule!=null){
            offlineTranslateModule!!.doTranslation(sourceLangCode, targetLangCode, sourceString)
        }
    }

    /** Downloads language models given source language and target language
     * @param sourceLangCode  source language code
     * @param targetLangCode  target language code
     */
    open fun downloadLanguageModels(
        sourceLangCode: String,
        targetLangCode: String
    ) {
        if(offlineTranslateModule!=null){
            offlineTranslateModule!!.downloadTModels(sourceLangCode,targetLangCode)
        }
    }

    /** Checks whether language models have been downloaded given source language and target language
     * @param sourceLangCode  source language code
     * @param targetLangCode  target language code
     */
    fun isLanguageModelsDownloaded(sourceLangCode: String, targetLangCode: String): Flow<Boolean>? {
        if(offlineTranslateModule!=null){
            return offlineTranslateModule!!.isDownloadedLanguage(sourceLangCode,targetLangCode)
        }
        // Null means the module is not loaded, which differs from a flow emitting false.
        return null
    }

    // *** FEATURE INSTALL *** //
    fun isTranslationFeatureInstalled(): Boolean {
        // This module name must match the one requested in requestTranslationFeatureInstall.
        return splitInstallManager.installedModules.contains("Offlinetranslation")
    }

    // This method should be called when this manager is being destroyed.
    fun onCleared() {
        // Make sure to unregister
        splitInstallManager.unregisterListener(listener)
        scope.cancel()
    }

    /** Requests install process of offline translation module and remembers the install session id,
     * so that the state listener only reacts to this session.
     */
    fun requestTranslationFeatureInstall() {
        val request: SplitInstallRequest =
            SplitInstallRequest.newBuilder().addModule("Offlinetranslation")
                .build()

        // Progress and results arrive through the listener; only an immediate request failure is reported here.
        splitInstallManager.startInstall(request)
            .addOnSuccessListener { sessionId = it }
            .addOnFailureListener { _offlineFeatureDownloadState.value = DownloadFailure(it.toString()) }
    }
}
