package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import app.ads.InterstitialAdManager
import normeno.keyboard.model.CustomThemeModel

/**
 * Runs after the theme chooser deleted a custom theme (kind 3, the only kind): loads the
 * free-theme interstitial when the flag enables it, as every theme selection does.
 */
class DeleteThemeAction(
    @JvmField val context: Context,
    @JvmField val adManager: InterstitialAdManager,
    @JvmField val activity: FragmentActivity,
    @JvmField val adFlag: MutableState<Boolean>,
    @JvmField val kind: Int,
) : (CustomThemeModel) -> Unit {
    override fun invoke(theme: CustomThemeModel) {
        adManager.loadFreeThemeAd(adFlag.value)
    }
}
