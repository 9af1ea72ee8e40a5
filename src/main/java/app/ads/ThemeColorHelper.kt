/*
 * Turns store theme colors into a CustomThemeModel and provides color helpers for alpha and
 * orientation. Color strings go through parseColorSafely, which maps a missing or unparsable value
 * to white, so later steps treat white as "no color given". For translucent themes, a 7% alpha
 * floor measured by getAlphaPercentageFromColor decides whether key and functional-key backgrounds
 * are kept or replaced by 0x26FFFFFF. The same rule applies in
 * convertStoreKeyboardItemToCustomKeyboard and getUpdatedCustomThemeModel.
 */
package app.ads

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.TextUtils
import app.ui.ThemeHelper
import com.android.inputmethod.keyboard.KeyboardTheme
import com.google.firebase.auth.FirebaseAuth
import keyboard.media.OrientationUtils
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import normeno.keyboard.model.CustomThemeModel
import normeno.keyboard.model.StoreKeyboardItem

object ThemeColorHelper {
    
    private val DEFAULT_TRANSLUCENT_WHITE = parseColorSafely("#33FFFFFF")


    /**
     * Safely parses a color string, returning WHITE as default on failure.
     */
    private fun parseColorSafely(colorString: String?): Int {
        // Null or empty returns white before parsing. Color.parseColor throws on formats it does
        // not know, and the catch turns that into white as well.
        if (TextUtils.isEmpty(colorString)) return Color.WHITE
        return try {
            Color.parseColor(colorString!!)
        } catch (e: Exception) {
            Color.WHITE
        }
    }

    fun convertStoreKeyboardItemToCustomKeyboard(
        keyboardItem: StoreKeyboardItem,
        bgImageUrl: String?,
        uid: String?,
        themeDatabaseId: Int,
        storeKeyboardId: String?,
        bgImageUrlLand: String?,
        isFullImage: Boolean,
        context: Context,
        themeDescription: String?,
        themeTranslucent: Boolean,
        isFirstRunThemeSet: Boolean
    ): CustomThemeModel {
        // Translucent themes keep key backgrounds only when they have at least 7% alpha
        val keyBackground = if (themeTranslucent) {
            // The 7% test passes from alpha byte 17 up: 17/255 × 100 = 6.67 rounds to 7, while 16
            // gives 6.27, which rounds to 6. Non-translucent themes get a zero-alpha key
            // background.
            if (keyboardItem.keyBackgroundColor != null && getAlphaPercentageFromColor(keyboardItem.keyBackgroundColor) >= 7) {
                keyboardItem.keyBackgroundColor
            } else "#26FFFFFF"
        } else {
            "#00ffffff"
        }

        val functionalKeyBackground = if (themeTranslucent) {
            // A functional key background is also kept when its own alpha is under 7% but the
            // original key background is strictly above 7%.
            if (keyboardItem.functionalKeyBackgroundColor != null && 
                (getAlphaPercentageFromColor(keyboardItem.functionalKeyBackgroundColor) >= 7 || 
                 (keyboardItem.keyBackgroundColor != null && getAlphaPercentageFromColor(keyboardItem.keyBackgroundColor) > 7))) {
                keyboardItem.functionalKeyBackgroundColor
            } else "#26FFFFFF"
        } else {
            "#00ffffff"
        }

        // copy leaves the item's other fields unchanged; only processedItem is read from here on.
        val processedItem = keyboardItem.copy(
            keyBackgroundColor = keyBackground,
            functionalKeyBackgroundColor = functionalKeyBackground
        )
        val themeType = KeyboardTheme.DEFAULT_CUSTOM_THEME.themeId
        val themeBackgroundColor = parseColorSafely(processedItem.backgroundColor)
        val themeKeyBackground = parseColorSafely(processedItem.keyBackgroundColor)
        val themeKeyTextColor = parseColorSafely(processedItem.keyTextColor)
        val themeKeyLabelHintColor = parseColorSafely(processedItem.keyHintColor)
        val themeSuggestionBarBackground = parseColorSafely(processedItem.suggestionBarBackgroundColor)
        val themeSuggestionBarTextColor = parseColorSafely(processedItem.suggestionBarTextColor)
        val themeFunctionalKeyBackground = parseColorSafely(processedItem.functionalKeyBackgroundColor)
        val themeFunctionalKeyTextColor = parseColorSafely(processedItem.functionalKeyTextColor)
        
        var themeNavigationBarColor = parseColorSafely(processedItem.navigationBarColor)
        val themePopupKeyBackground = parseColorSafely(processedItem.keySelectedBackgroundColor)
        val themeKeyPreviewBackgroundPopUp = parseColorSafely(processedItem.popUpBackgroundColor)
        val themeKeyPreviewBackgroundSelectedPopUp = parseColorSafely(processedItem.popUpSelectedBackgroundColor)
        val themeKeyPreviewTextPopUp = parseColorSafely(processedItem.popUpTextColor)
        
        val isImageLandscapeFullEdge = if (processedItem.fullImage == true) 1 else 0
        val themeKeyDownshiftReduce = 100
        val themeNumericKeyBorder = 255
        val themeFunctionalKeyBorder = 255

        // Fallback for navigation bar color
        if (themeNavigationBarColor == Color.WHITE) {
            if (themeBackgroundColor != Color.WHITE) {
                themeNavigationBarColor = themeBackgroundColor
            } else if (!TextUtils.isEmpty(bgImageUrl)) {
                val bitmap = BitmapFactory.decodeFile(bgImageUrl)
                themeNavigationBarColor = bitmap?.let {
                    ThemeHelper.getDominantColorFromBitmap(it, context)
                } ?: Color.WHITE
            } else {
                themeNavigationBarColor = Color.WHITE
            }
        }

        // Taken from the current FirebaseAuth user, or "not_logged_in_id" when no one is signed
        // in. It is independent of the uid parameter, which is passed separately.
        val finalUid = FirebaseAuth.getInstance().uid ?: "not_logged_in_id"
return CustomThemeModel(
            themeDatabaseId, themeType, bgImageUrl, uid, themeKeyBackground, themeKeyTextColor, 
            themeKeyLabelHintColor, themeSuggestionBarBackground, themeSuggestionBarTextColor, 
            themeKeyDownshiftReduce, themeBackgroundColor, storeKeyboardId, themeFunctionalKeyBackground, 
            themeFunctionalKeyTextColor, themeNavigationBarColor, themeNumericKeyBorder, themeFunctionalKeyBorder, 
            100, bgImageUrlLand, isImageLandscapeFullEdge, finalUid, 
            if (isFullImage) 1 else 0, 
            themeDescription, themePopupKeyBackground, themeKeyPreviewBackgroundPopUp, 
            themeKeyPreviewBackgroundSelectedPopUp, themeKeyPreviewTextPopUp, 0, 
            if (themeTranslucent) 1 else 0, if (isFirstRunThemeSet) 1 else 0
        )
    }

    /**
     * Example: Color alpha 16 gives 6% after rounding, so the color becomes 0x26FFFFFF; 0x26FFFFFF
     * itself is 15% and is returned unchanged.
     */
    fun getGenericBackground(pureColor: Int): Int {
        val percentage = getAlphaPercentageFromColor(pureColor)
        return if (percentage < 7.0) {
            0x26FFFFFF
        } else pureColor
    }

    /**
     * Reads alpha only from strings that start with "#" and have at least 8 chars; shorter ones
     * such as "#RRGGBB" count as opaque, 100. Example: "#26FFFFFF" gives alpha 0x26 = 38, and 38 /
     * 255 × 100 = 14.9 rounds to 15. Hex that toIntOrNull cannot parse leaves alpha at 255. Null
     * gives 0.
     */
    fun getAlphaPercentageFromColor(color: String?): Int {
        if (color == null) return 0
        return try {
            val parsedColor = color
            var alpha = 255
            if (parsedColor.startsWith("#") && parsedColor.length >= 8) {
                val hex = parsedColor.substring(1) // remove #
                val colorInt = hex.toIntOrNull(16)
                if (colorInt != null) {
                    alpha = (colorInt shr 24) and 0xFF
                }
            }
            (alpha / 255.0 * 100).roundToInt()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    fun getAlphaPercentageFromColor(colorInt: Int): Int {
        return try {
            (Color.alpha(colorInt) / 255.0 * 100).roundToInt()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * Returns a color int with the specified alpha (0.0 to 1.0) applied to the pure color.
     */
    fun getColorWithAlpha(pureColor: Int, alpha: Float): Int {
        // For alpha 0.35 this gives 89.25, which rounds to 89, and values outside 0..1 clamp to 0
        // or 255. The shift is done in Long and then truncated, so alpha 255 yields a negative
        // Int, as full-alpha Android color ints are.
        val alphaInt = (alpha * 255).roundToLong().coerceIn(0, 255)
        return ((pureColor.toLong() and 0x00FFFFFF) or (alphaInt shl 24)).toInt()
    }

    /**
     * Portrait mode, or an empty landscape URL, falls back to the portrait backgroundImage; a null
     * item yields null on every branch.
     */
    fun getStoreKeyboardItemImageUrlInConfiguredOrientation(item: StoreKeyboardItem?, context: Context?): String? {
        return when {
            OrientationUtils.isInPortraitMode(context) -> item?.backgroundImage
            TextUtils.isEmpty(item?.backgroundImageLand) -> item?.backgroundImage
            else -> item?.backgroundImageLand
        }
    }

    /**
     * Applies the 7% alpha rule to the given CustomThemeModel colors.
     * If a color has < 7% alpha, it's replaced with a safe default.
     */
    fun CustomThemeModel.getUpdatedCustomThemeModel(isTranslucent: Boolean) {
        // Declared inside the object, so callers need ThemeColorHelper in scope, for example
        // with(ThemeColorHelper), to call it on a model. Non-translucent themes get 0xFFFFFF, with
        // zero alpha, for both backgrounds. Translucent ones keep a color of at least 7% alpha and
        // otherwise get 0x26FFFFFF.
        val updatedKeyBackground = if (isTranslucent) {
            if (getAlphaPercentageFromColor(themeKeyBackground) < 7) {
                0x26FFFFFF
            } else {
                themeKeyBackground
            }
        } else {
            0xFFFFFF
        }

        val updatedFunctionalKeyBackground = if (isTranslucent) {
            if (getAlphaPercentageFromColor(themeFunctionalKeyBackground) < 7) {
                        0x26FFFFFF
            } else {
                themeFunctionalKeyBackground
            }
        } else {
            0xFFFFFF
        }

        // The key background is set through setThemeKeyBackgroundColor, while the functional one
        // is assigned as a property.
        setThemeKeyBackgroundColor(updatedKeyBackground)
        themeFunctionalKeyBackground = updatedFunctionalKeyBackground
    }

}
