/*
 * Fragment result listener that ignores the request key and bundle and calls loadAll on the given
 * ThemeDeleter for every result it receives.
 */
package app.keyboard.theme

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/**
 * Reloads all themes whenever a fragment result is delivered.
 */
class ReloadThemesOnResult(
    @JvmField val themeLoader: ThemeDeleter,
    @JvmField val actionType: Int,
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (actionType) {
            0 -> themeLoader.loadAll()
            else -> themeLoader.loadAll()
        }
    }
}
