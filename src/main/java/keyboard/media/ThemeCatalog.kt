/*
 * Builds the keyboard's preset color themes from the JSON strings in ThemeColors.themePresetJson
 * and pairs them with display names, preview drawables and short descriptions. themeNames and
 * previewImageResources are parallel lists matched to parsed presets by position, while
 * themeDescriptions is keyed by name. getColorThemeItems creates new ColorTheme objects on each
 * call; the lists and the map never change.
 */
package keyboard.media

import android.graphics.Color
import org.json.JSONException
import org.json.JSONObject
import normeno.keyboard.R
import app.ui.ThemeColors

object ThemeCatalog {
    /**
     * Order matters: the n-th name goes to the n-th successfully parsed preset, and the same
     * string is the key into themeDescriptions.
     */
    val themeNames = listOf(
        "Dark Night",
        "Greenery",
        "Aqua Sky",
        "Light Ocean",
        "Pastel Leaves",
        "Rose Quartz",
        "Minty Fresh",
        "Deep Teal",
        "Purple Haze",
        "Lavender Dream",
        "Blue Lagoon",
        "Orchid Bloom",
        "Midnight Plum",
        "Oceanic Elegance",
        "Elegant Midnight Aqua",
        "Twilight Blossom",
        "Mystic Magenta"
    )

    val themeDescriptions = mapOf(
        "Dark Night" to "Mysterious and bold",
        "Greenery" to "Vibrant and fresh",
        "Aqua Sky" to "Calm and soothing",
        "Light Ocean" to "Serene and tranquil",
        "Pastel Leaves" to "Soft and gentle",
        "Rose Quartz" to "Elegant and romantic",
        "Minty Fresh" to "Crisp and invigorating",
        "Deep Teal" to "Rich and sophisticated",
        "Purple Haze" to "Dreamy and enchanting",
        "Lavender Dream" to "Peaceful and calming",
        "Blue Lagoon" to "Cool and inviting",
        "Orchid Bloom" to "Exotic and vibrant",
        "Midnight Plum" to "Dark and alluring",
        "Oceanic Elegance" to "Refined and serene",
        "Elegant Midnight Aqua" to "Sophisticated and soothing",
        "Twilight Blossom" to "Mysterious and captivating",
        "Mystic Magenta" to "Enchanting and bold"
    )

    /**
     * Kept in the same order as themeNames; entries beyond the number of parsed presets go unused.
     */
    val previewImageResources = listOf(
        R.drawable.image_1_dark_night,
        R.drawable.image_2_greenery,
        R.drawable.image_3_aqua_sky,
        R.drawable.image_4_light_ocean,
        R.drawable.image_5_pastel_leaves,
        R.drawable.image_6_rose_quartz,
        R.drawable.image_7_minty_fresh,
        R.drawable.image_8_deep_teal,
        R.drawable.image_9_purple_haze,
        R.drawable.image_10_lavender_dream,
        R.drawable.image_11_blue_lagoon,
        R.drawable.image_12_orchid_bloom,
        R.drawable.image_13_midnight_plum,
        R.drawable.image_14_oceanic_elegance,
        R.drawable.image_15_elegant_midnight_aqua,
        R.drawable.image_16_twilight_blossom,
        R.drawable.image_17_mystic_magenta
    )

    fun getColorThemeItems(): List<ColorTheme> {
        val colorThemeItems = ArrayList<ColorTheme>()
        // Ids start at 500 and follow the preset's position, also when an earlier preset fails to parse
        for ((index, jsonString) in ThemeColors.themePresetJson.withIndex()) {
            try {
                val jsonObject = JSONObject(jsonString)
                // Reading a missing key through the index operator throws JSONException, which
                // drops only this preset and moves on to the next.
                val keyboardBGColor = jsonObject["keyboard_background_color"].toString()
                val keyBgColor = jsonObject["key_background_color"].toString()
                val keyTextColor = jsonObject["key_text_color"].toString()
                val hintColor = jsonObject["key_hint_color"].toString()
                val suggestionBarBgColor = jsonObject["suggestion_bar_background_color"].toString()
                val suggestionBarTextColor = jsonObject["suggestion_bar_text_color"].toString()
                val functionalKeyBgColor = jsonObject["functional_key_background_color"].toString()
                val functionalKeyTextColor = jsonObject["functional_key_text_color"].toString()

                // Colors are stored in a fixed order: keyboard background, key background, key
                // text, hint, suggestion bar background and text, then functional key background
                // and text.
                val colors = ArrayList<Int>()
                colors.add(Color.parseColor(keyboardBGColor))
                colors.add(Color.parseColor(keyBgColor))
                colors.add(Color.parseColor(keyTextColor))
                colors.add(Color.parseColor(hintColor))
                colors.add(Color.parseColor(suggestionBarBgColor))
                colors.add(Color.parseColor(suggestionBarTextColor))
                colors.add(Color.parseColor(functionalKeyBgColor))
                colors.add(Color.parseColor(functionalKeyTextColor))

                // backgroundColor repeats colors[0], the keyboard background.
                val item = ColorTheme(
                    500 + index,
                    colors = colors,
                    backgroundColor = Color.parseColor(keyboardBGColor)
                )
                colorThemeItems.add(item)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        // zip stops at the shorter list, so if there are fewer parsed presets than names the extra
        // names are ignored, and any preset past the end of the names keeps its default name.
        themeNames.zip(colorThemeItems).forEach { (name, theme) ->
            theme.name = name
        }
        previewImageResources.zip(colorThemeItems).forEach { (imageResId, theme) ->
            theme.previewImageRes = imageResId
        }
        return colorThemeItems
    }


    /**
     * Returns the shared map itself, keyed by the names in themeNames.
     */
    fun getThemeDesMap() = themeDescriptions
}
