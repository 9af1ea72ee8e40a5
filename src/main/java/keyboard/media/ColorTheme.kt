package keyboard.media

/**
 * A free colour theme of the chooser, built from one preset by ThemeCatalog. colors holds the
 * preset's eight colours in ThemeColors' preset order (keyboard background first).
 */
class ColorTheme(
    val id: Int,
    val colors: List<Int>,
    backgroundColor: Int,
) {
    var name: String? = null

    /** The preview drawable, or -1 for none. */
    var previewImageRes: Int = -1

    /** The keyboard background colour, drawn behind the preview; -1 for none. */
    var previewIMageBg: Int = backgroundColor
}
