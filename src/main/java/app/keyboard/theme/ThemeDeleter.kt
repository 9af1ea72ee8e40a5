package app.keyboard.theme

import android.app.Application
import android.preference.PreferenceManager
import androidx.lifecycle.AndroidViewModel
import app.clipboard.ClipboardDatabase
import com.android.inputmethod.keyboard.KeyboardTheme
import java.io.File
import keyboard.media.ColorTheme
import keyboard.media.ThemeCatalog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import normeno.keyboard.model.CustomThemeModel

/**
 * The theme chooser's view model: the free colour themes, the built-in themes, the user's own
 * custom themes, the store themes kept for the user ("my themes"), and the themes applied for light
 * and dark mode. An applied theme is the KeyboardTheme or stored CustomThemeModel whose id is saved
 * under light_mode_theme / dark_mode_theme, or null when none is saved.
 */
class ThemeDeleter(application: Application) : AndroidViewModel(application) {
    private val database = ClipboardDatabase.getInstance(application)

    private val _colorThemes = MutableStateFlow<List<ColorTheme>>(emptyList())
    val colorThemes: StateFlow<List<ColorTheme>> = _colorThemes

    private val _builtInThemes = MutableStateFlow<List<KeyboardTheme>>(emptyList())
    val builtInThemes: StateFlow<List<KeyboardTheme>> = _builtInThemes

    private val _customThemes = MutableStateFlow<List<CustomThemeModel>>(emptyList())
    val customThemes: StateFlow<List<CustomThemeModel>> = _customThemes

    private val _myThemes = MutableStateFlow<List<CustomThemeModel>>(emptyList())
    val myThemes: StateFlow<List<CustomThemeModel>> = _myThemes

    private val _currentLightTheme = MutableStateFlow<Any?>(null)
    val currentLightTheme: StateFlow<Any?> = _currentLightTheme

    private val _currentDarkTheme = MutableStateFlow<Any?>(null)
    val currentDarkTheme: StateFlow<Any?> = _currentDarkTheme

    init {
        loadAll()
    }

    /** Reads every list and both applied themes anew (the tables are small, so on the caller's thread). */
    fun loadAll() {
        _colorThemes.value = ThemeCatalog.getColorThemeItems()
        _builtInThemes.value = KeyboardTheme.KEYBOARD_THEMES.toList()
        val db = database.readableDatabase
        _customThemes.value = database.getListOfCustomTheme(db, -1, false)
        _myThemes.value = database.getListOfCustomTheme(db, -1, true)
        val prefs = PreferenceManager.getDefaultSharedPreferences(getApplication())
        _currentLightTheme.value = appliedTheme(prefs.getString(KeyboardTheme.LIGHT_MODE_THEME_KEY, null))
        _currentDarkTheme.value = appliedTheme(prefs.getString(KeyboardTheme.DARK_MODE_THEME_KEY, null))
    }

    /**
     * Removes the custom theme [themeId] and its background file [backgroundPath], then reloads. A
     * null id deletes no row; a failed delete is printed and the lists are reloaded anyway.
     */
    fun deleteTheme(themeId: Int?, backgroundPath: String?) {
        try {
            if (themeId != null) database.deleteCustomTheme(themeId)
            if (backgroundPath != null) File(backgroundPath).delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        loadAll()
    }

    /** A built-in theme with this id, else the stored theme, else null (also for no or a bad id). */
    private fun appliedTheme(savedId: String?): Any? {
        val id = savedId?.toIntOrNull() ?: return null
        return KeyboardTheme.searchKeyboardThemeById(id, KeyboardTheme.KEYBOARD_THEMES)
            ?: database.getCurrentThemeFromDb(database.readableDatabase, id)
    }
}
