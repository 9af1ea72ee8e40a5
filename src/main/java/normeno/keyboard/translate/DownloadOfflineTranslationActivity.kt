/*
 * Hosts the offline translation download screen. On first creation it reads an action string from
 * the launching intent and shows an OfflineTranslationDownloadFragment built for that action.
 * Callers choose the behaviour by putting one of the ACTION_ values under the ACTION_TYPE key.
 */
package normeno.keyboard.translate

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class DownloadOfflineTranslationActivity: AppCompatActivity() {
    /**
     * Intent extra keys, and the action values this activity recognises under ACTION_TYPE.
     */
    companion object {
        const val TAG = "DownloadActivity"
        const val ACTION_TYPE = "custom_action_type"
        const val SOURCE_LANGUAGE = "source_language"
        const val TARGET_LANGUAGE = "target_language"
        const val ACTION_DOWNLOAD_MODEL = "download_model"
        const val ACTION_INSTALL_MODULES = "install_module"
    }

    /**
     * If the ACTION_TYPE extra is missing, the activity finishes at once. An unrecognised value
     * shows no fragment and leaves the activity open.
     */
    private fun handleIntentExtra() {
        intent.getStringExtra(ACTION_TYPE)?.let { actionType->
            when(actionType) {
                // Both known actions build the same fragment type and pass the action string
                // through, so the fragment decides what to do.
                ACTION_INSTALL_MODULES -> {
                    OfflineTranslationDownloadFragment.showFragment(
                        supportFragmentManager,
                        OfflineTranslationDownloadFragment.newInstance(actionType = actionType)
                    )
                }
                ACTION_DOWNLOAD_MODEL -> {
                    OfflineTranslationDownloadFragment.showFragment(
                        supportFragmentManager,
                        OfflineTranslationDownloadFragment.newInstance(actionType = actionType)
                    )
                }
                else -> {}
            }
        } ?: finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras are read on first creation only; after recreation the restored fragment is kept.
        if (savedInstanceState == null) handleIntentExtra()
    }
}
