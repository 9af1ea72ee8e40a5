/*
 * Loads the installed offline translation feature module and connects its download and translation
 * state flows to the inherited state flows. The constructor initializes only when the feature is
 * already installed. The provider object is found by reflection through PROVIDER_CLASS. Any
 * exception is printed and logged to Firebase Analytics, and is not rethrown.
 */
package normeno.keyboard.translate

import android.app.Application
import androidx.core.os.bundleOf
import com.google.android.play.core.splitcompat.SplitCompat
import com.google.firebase.analytics.FirebaseAnalytics
import downloadstate.Ready
import interfaces.ContextProvider
import interfaces.OfflineTranslateFeatureProvider
import kotlinx.coroutines.flow.MutableStateFlow

class OfflineModuleManager(private val application: Application) : AbstractOfflineModuleManager(application) {
    init {
        if(isTranslationFeatureInstalled()) {
            initializeTranslationFeature()
        }
    }

    override fun initializeTranslationFeature(initAfterInstall: Boolean) {
        // SplitCompat.install runs first so that the module's classes can be reached before
        // Class.forName looks up the provider.
        SplitCompat.install(application)

        val appContext = object: ContextProvider {
            override val context: Application
                get() = this@OfflineModuleManager.application
        }

        try {
            val providerClass = Class.forName(PROVIDER_CLASS)
            offlineTranslateModule = (providerClass.kotlin.objectInstance as OfflineTranslateFeatureProvider).get(appContext)
            // When no module was obtained, each active flow is given a new flow holding null.
            activeDownloadStateFlow.value = offlineTranslateModule?.translatedModelDownloadState ?: MutableStateFlow(null)
            activeTranslateStateFlow.value = offlineTranslateModule?.getTranslatedModel() ?: MutableStateFlow(null)
            // Ready is only signalled for install-time initialization, not from the
            // constructor.
            if(initAfterInstall) {
                _offlineFeatureDownloadState.value = Ready
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseAnalytics.getInstance(application).logEvent("module_initialization_error", bundleOf("message" to e.message))
        }
    }
}
