/*
 * Lazy-list item that reads the banner ad unit id from resources and the shared visibility flag,
 * then hands both, with the ad cache and a remembered callback, to ThemeChooserAdBanner.
 */
package app.keyboard.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.android.inputmethod.latin.utils.AdViewCache
import normeno.keyboard.R
import unnamed.StateSetterAction

class AdBannerItem(
    @JvmField val adViewCache: AdViewCache,
    @JvmField val adVisibleState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val adUnitId = stringResource(R.string.theme_chooser_ads_banner_ad_id)
        val isVisible = adVisibleState.value
        // Remembered without keys, so the one callback built around adVisibleState is kept across
        // recompositions.
        val onAdResult = remember { StateSetterAction(adVisibleState as MutableState<Any?>, 7) }
        ThemeChooserAdBanner(
            adViewCache,
            adUnitId,
            isVisible,
            onAdResult
        )
    }
}
