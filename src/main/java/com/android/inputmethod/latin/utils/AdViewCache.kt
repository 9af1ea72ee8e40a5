package com.android.inputmethod.latin.utils

import com.google.android.gms.ads.AdView

/**
 * A cache of banner ad views by ad unit id: a screen keeps one for as long as it
 * is shown, so recomposition reuses the loaded view, and clears it when it leaves.
 */
class AdViewCache {
    private val adViews = LinkedHashMap<String, AdView>()

    /** The cached view for [adUnitId], or the one [create] builds, which is then cached. */
    fun getOrCreate(adUnitId: String, create: () -> AdView): AdView = adViews.getOrPut(adUnitId, create)

    /** Destroys and forgets every cached view. */
    fun clear() {
        adViews.values.forEach { it.destroy() }
        adViews.clear()
    }
}
