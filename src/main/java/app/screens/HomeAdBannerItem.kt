/*
 * A lazy-list item that shows the home banner ad. It passes the shared ad view cache and the
 * banner ad unit id to HomeAdBannerCompose.
 */
package app.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.components.HomeAdBannerCompose
import com.android.inputmethod.latin.utils.AdViewCache
import normeno.keyboard.R

class HomeAdBannerItem(
    private val adViewCache: AdViewCache,
    private val context: Context
) {
    @Composable
    fun LazyItemScope.Content() {
        // Read from string resources through the stored context on every recomposition.
        val adBannerId = context.getString(R.string.home_ads_banner_ad_id)
        HomeAdBannerCompose(
            adViewCache = adViewCache,
            adUnitId = adBannerId
        )
    }
}
