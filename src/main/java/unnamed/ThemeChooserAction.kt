package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import app.ads.InterstitialAdManager
import app.compose.nav.CustomTheme
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import normeno.keyboard.composeUi.MainActivity

/**
 * Two actions of the theme chooser; kind selects which one runs.
 * 17 builds the chooser's banner: an AdView for adUnitId, loading at once; onAdReady gets true
 * once it has loaded and false when the load failed.
 * 18 adds a theme: the free-theme interstitial (when the flag enables it and one is loaded), then
 * the custom theme editor for a new theme, opened through the MainActivity.
 */
class ThemeChooserAction<R> private constructor(
    private val context: Context,
    private val kind: Int,
    private val adUnitId: String?,
    private val onAdReady: ((Any) -> Unit)?,
    private val adManager: InterstitialAdManager?,
    private val adFlag: MutableState<Boolean>?,
) : () -> R {
    constructor(activity: FragmentActivity, adManager: InterstitialAdManager, adFlag: MutableState<Boolean>, kind: Int) :
        this(activity, kind, null, null, adManager, adFlag)

    constructor(context: Context, adUnitId: String, onAdReady: (Any) -> Unit, kind: Int) :
        this(context, kind, adUnitId, onAdReady, null, null)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): R = when (kind) {
        17 -> {
            val onAdReady = onAdReady!!
            AdView(context).apply {
                setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, context.resources.configuration.screenWidthDp))
                adUnitId = this@ThemeChooserAction.adUnitId
                adListener = object : AdListener() {
                    override fun onAdLoaded() = onAdReady(true)
                    override fun onAdFailedToLoad(error: LoadAdError) = onAdReady(false)
                }
                loadAd(AdRequest.Builder().build())
            } as R
        }
        else -> {
            val activity = context as FragmentActivity
            adManager!!.showFreeThemeAd(adFlag!!.value, activity) {
                (activity as? MainActivity)?.navigateToCustomTheme?.value = CustomTheme(themeId = -1, isNewTheme = true)
            }
            Unit as R
        }
    }
}
