/*
 * Callback invoked with a selected item; actionType fixes how the argument is read: 0 a
 * CustomThemeModel, 1 a poster index, 2 a model or a built-in KeyboardTheme, anything else a model
 * routed by its color flag alone. Each branch opens details through showCustomThemeDetails or
 * showKeyboardDetails, then loadFreeThemeAd is called with the flag read from adState.
 */
package app.keyboard.theme

import app.ads.InterstitialAdManager
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import com.android.inputmethod.keyboard.KeyboardTheme
import normeno.keyboard.model.CustomThemeModel

class ThemeSelectAction(
    @JvmField val viewModel: InterstitialAdManager,
    @JvmField val activity: FragmentActivity,
    @JvmField val adState: MutableState<Boolean>,
    @JvmField val actionType: Int
) : (Any?) -> Unit {

    override operator fun invoke(arg: Any?) {
        when (actionType) {
            0 -> onCustomThemeSelected(arg as CustomThemeModel, activity)
            1 -> onPosterSelected(arg as Int, activity)
            // Throws on a null argument; a value that is neither a model nor a KeyboardTheme opens
            // nothing but still reaches the ad call.
            2 -> onKeyboardThemeSelected(arg!!, activity)
            else -> {
                val theme = arg as CustomThemeModel
                if (theme.isColorTheme == 1) {
                    showCustomThemeDetails(activity, theme, true, 0)
                } else {
                    showCustomThemeDetails(activity, theme, false, 0)
                }
            }
        }
        // Skipped if a cast above throws, for example a null arg with actionType 1.
        viewModel.loadFreeThemeAd(getFlagValue(adState))
    }

    /**
     * The color flag wins over apiThemeId: a model with isColorTheme 1 and an apiThemeId set still
     * opens color details.
     */
    private fun onCustomThemeSelected(theme: CustomThemeModel, activity: FragmentActivity) {
        if (theme.isColorTheme == 1) {
            showCustomThemeDetails(activity, theme, true, 0)
        } else if (theme.apiThemeId.isNullOrEmpty()) {
            showCustomThemeDetails(activity, theme, false, 0)
        } else {
            showKeyboardDetails(activity, theme.apiThemeId)
        }
    }

    private fun onPosterSelected(index: Int, activity: FragmentActivity) {
        showCustomThemeDetails(activity, null, false, index)
    }

    private fun onKeyboardThemeSelected(item: Any, activity: FragmentActivity) {
        when (item) {
            is CustomThemeModel -> {
                if (item.isColorTheme == 1) {
                    showCustomThemeDetails(activity, item, true, 0)
                } else if (item.apiThemeId.isNullOrEmpty()) {
                    showCustomThemeDetails(activity, item, false, 0)
                } else {
                    showKeyboardDetails(activity, item.apiThemeId)
                }
            }
            is KeyboardTheme -> {
                // indexOfFirst gives -1 when no built-in theme has this themeId; maxOf turns that
                // into position 0.
                val position = KeyboardTheme.KEYBOARD_THEMES.indexOfFirst { it.themeId == item.themeId }
                showCustomThemeDetails(activity, null, false, maxOf(position, 0))
            }
        }
    }
}
