/*
 * Holds the editable state of one custom keyboard theme as Compose snapshot state, so any screen
 * reading it recomposes when a setter runs. initialize either keeps the default base theme or
 * loads a stored row on an IO coroutine through loadFromModel. The change methods edit single
 * colors or brightness levels, reset the preset selection and mark unsaved changes, while
 * applyPreset and onImageCropComplete replace several fields at once. buildThemeModel turns the
 * current state into a CustomThemeModel. saveTheme writes that model to the database along with a
 * PNG of the current bitmap, and updateLivePreview hands it to the keyboard view manager so the
 * running keyboard redraws. Both saving and previewing assign a fresh id first when the current
 * one is not positive.
 */
package app.keyboard.theme

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteConstraintException
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.activity.result.ActivityResultLauncher
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.clipboard.ClipboardDatabase
import app.ui.ThemeHelper
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.android.inputmethod.keyboard.KeyboardLayoutSet
import com.android.inputmethod.keyboard.KeyboardViewManager
import com.android.inputmethod.keyboard.KeyboardTheme
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import keyboard.media.StickerMediaUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import crash.CrashReporter
import normeno.keyboard.R
import normeno.keyboard.model.CustomThemeModel
import java.io.File
import java.io.FileOutputStream

/**
 * As an AndroidViewModel it holds the Application, which supplies resources to
 * adjustTypedWordColor, applyPreset and loadFromModel without needing an Activity context.
 */
class CustomThemeViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Shared singleton used for every theme lookup, id query, save and delete below.
     */
    private val themeDatabase = ClipboardDatabase.getInstance(app)

    // ── Theme identity ──────────────────────────────────────────────────────
    private val newTheme = mutableStateOf(true)
    /**
     * Read by initialize to decide whether a repeat call can be skipped; saveTheme clears it
     * before writing.
     */
    val isNewTheme: Boolean get() = newTheme.value
    fun setNewTheme(isNewTheme: Boolean) { newTheme.value = isNewTheme }

    /**
     * -1 marks a theme with no stored id yet. saveTheme and updateLivePreview replace any value of
     * 0 or below with one above the largest stored id.
     */
    private val themeId = mutableIntStateOf(-1)
    fun getThemeId(): Int = themeId.intValue
    fun setThemeId(themeId: Int) { this.themeId.intValue = themeId }

    /**
     * Its id and attributes are copied into both the saved model and the preview theme; only
     * initialize and loadFromModel reassign it.
     */
    var baseTheme: KeyboardTheme = KeyboardTheme.DEFAULT_CUSTOM_THEME
    private set

    /**
     * Null until named. applyMode passes an empty string when it is still null.
     */
    private val themeName = mutableStateOf<String?>(null)
    fun getThemeName(): String? = themeName.value
    fun setThemeName(themeName: String?) { this.themeName.value = themeName }

    // ── Color state (Int = ARGB color values) ───────────────────────────────
    private val backgroundColor = mutableIntStateOf(Color.WHITE)
    /**
     * Every color field starts as opaque white until a stored theme, preset or edit replaces it. A
     * white background combined with an image behind the suggestion bar is what buildThemeModel
     * stores as the full-image flag.
     */
    fun getBackgroundColor(): Int = backgroundColor.intValue
    fun setBackgroundColor(color: Int) { this.backgroundColor.intValue = color }

    /**
     * changeKeyBackground copies the same color to the functional key background.
     */
    private val keyBackground = mutableIntStateOf(Color.WHITE)
    fun getKeyBackground(): Int = keyBackground.intValue
    fun setKeyBackground(color: Int) { this.keyBackground.intValue = color }

    /**
     * changeKeyTextColor passes this color on to the suggestion bar and functional key text,
     * adjusted by adjustTypedWordColor.
     */
    private val keyTextColor = mutableIntStateOf(Color.WHITE)
    fun getKeyTextColor(): Int = keyTextColor.intValue
    fun setKeyTextColor(color: Int) { this.keyTextColor.intValue = color }

    private val keyHintColor = mutableIntStateOf(Color.WHITE)
    fun getKeyHintColor(): Int = keyHintColor.intValue
    fun setKeyHintColor(color: Int) { this.keyHintColor.intValue = color }

    private val suggestionBarColor = mutableIntStateOf(Color.WHITE)
    fun getSuggestionBarColor(): Int = suggestionBarColor.intValue
    fun setSuggestionBarColor(color: Int) { this.suggestionBarColor.intValue = color }

    /**
     * Written through adjustTypedWordColor by changeSuggestionBarTextColor and applyPreset, so a
     * picked color may be stored as a different one.
     */
    private val suggestionBarTextColor = mutableIntStateOf(Color.WHITE)
    fun getSuggestionBarTextColor(): Int = suggestionBarTextColor.intValue
    fun setSuggestionBarTextColor(color: Int) { this.suggestionBarTextColor.intValue = color }

    private val functionalKeyBackground = mutableIntStateOf(Color.WHITE)
    fun getFunctionalKeyBackground(): Int = functionalKeyBackground.intValue
    fun setFunctionalKeyBackground(color: Int) { this.functionalKeyBackground.intValue = color }

    private val functionalKeyTextColor = mutableIntStateOf(Color.WHITE)
    fun getFunctionalKeyTextColor(): Int = functionalKeyTextColor.intValue
    fun setFunctionalKeyTextColor(color: Int) { this.functionalKeyTextColor.intValue = color }

    /**
     * Follows the background on a color pick or preset, but takes the image's dominant color after
     * a crop.
     */
    private val navigationBarColor = mutableIntStateOf(Color.WHITE)
    fun getNavigationBarColor(): Int = navigationBarColor.intValue
    fun setNavigationBarColor(color: Int) { this.navigationBarColor.intValue = color }

    // ── Brightness ──────────────────────────────────────────────────────────
    private val brightness = mutableFloatStateOf(1f)
    /**
     * Kept as a fraction here but stored in the model as a whole percentage. For example, 0.85
     * saves as 85 and loads back as 85 / 100f. The cast truncates, so 0.857 also saves as 85.
     */
    fun getBrightness(): Float = brightness.floatValue
    fun setBrightness(brightness: Float) { this.brightness.floatValue = brightness }

    private val keyBrightness = mutableIntStateOf(255)
    /**
     * Stored in the model unscaled. Color edits and presets reset it to 255, and a cropped image
     * sets it to 127.
     */
    fun getKeyBrightness(): Int = keyBrightness.intValue
    fun setKeyBrightness(brightness: Int) { this.keyBrightness.intValue = brightness }

    private val functionalKeyBrightness = mutableIntStateOf(255)
    fun getFunctionalKeyBrightness(): Int = functionalKeyBrightness.intValue
    fun setFunctionalKeyBrightness(brightness: Int) { this.functionalKeyBrightness.intValue = brightness }

    private val suggestionBarBrightness = mutableFloatStateOf(1f)
    /**
     * Uses the same fraction-to-percentage conversion as brightness. forceOpaque in
     * changeSuggestionBarBackground resets it to 1f.
     */
    fun getSuggestionBarBrightness(): Float = suggestionBarBrightness.floatValue
    fun setSuggestionBarBrightness(brightness: Float) { this.suggestionBarBrightness.floatValue = brightness }

    // ── Background image ────────────────────────────────────────────────────
    private val imageBehindSuggestionBar = mutableStateOf(false)
    /**
     * Set true by onImageCropComplete; it feeds the full-image flag in buildThemeModel.
     */
    fun getImageBehindSuggestionBar(): Boolean = imageBehindSuggestionBar.value
    fun setImageBehindSuggestionBar(imageBehindSuggestionBar: Boolean) { this.imageBehindSuggestionBar.value = imageBehindSuggestionBar }

    private val currentBitmap = mutableStateOf<Bitmap?>(null)
    /**
     * Shown in the editor and written out as a PNG by saveTheme. A solid color becomes a bitmap
     * one pixel wide and as tall as the keyboard_height_for_background_image dimension.
     */
    fun getCurrentBitmap(): Bitmap? = currentBitmap.value
    fun setCurrentBitmap(bitmap: Bitmap?) { this.currentBitmap.value = bitmap }

    // ── Change tracking ─────────────────────────────────────────────────────
    private val hasUnsavedChanges = mutableStateOf(false)
    /**
     * Set by each edit method and cleared only by saveTheme after the database write succeeds.
     */
    fun getHasUnsavedChanges(): Boolean = hasUnsavedChanges.value
    fun setHasUnsavedChanges(hasUnsavedChanges: Boolean) { this.hasUnsavedChanges.value = hasUnsavedChanges }

    private val savedOnce = mutableStateOf(false)
    fun setSavedOnce(savedOnce: Boolean) { this.savedOnce.value = savedOnce }

    private val selectedPresetIndex = mutableIntStateOf(-1)
    /**
     * -1 means no preset. applyPreset stores the chosen index, and the color edits reset it to -1.
     * The exceptions are suggestion bar text, and changeSuggestionBarBackground when
     * fromColorIntegration is true.
     */
    fun getSelectedPresetIndex(): Int = selectedPresetIndex.intValue
    fun setSelectedPresetIndex(selectedPresetIndex: Int) { this.selectedPresetIndex.intValue = selectedPresetIndex }

    // ── Functions ────────────────────────────────────────────────────────────

    fun initialize(themeId: Int, isNewTheme: Boolean, themeName: String?) {
        // A repeat call for the same existing theme, where neither the call nor the current state
        // marks a new theme, returns early. This keeps edits already in memory from being
        // overwritten by a reload.
        if (themeId == this.getThemeId() && !isNewTheme && !this.isNewTheme) {
            return
        }
        setNewTheme(isNewTheme)
        setThemeId(themeId)
        setThemeName(themeName)

        // A new theme only resets the base; the color fields keep whatever values the view model
        // already holds.
        if (isNewTheme) {
            baseTheme = KeyboardTheme.DEFAULT_CUSTOM_THEME
        } else {
            // Loading runs on an IO coroutine, so initialize returns before any field changes. A
            // missing row leaves every field as it was.
            viewModelScope.launch(Dispatchers.IO) {
                val model = themeDatabase.getCurrentThemeFromDb(themeDatabase.readableDatabase, themeId)
                if (model != null) {
                    loadFromModel(model)
                }
            }
        }
    }

    private fun loadFromModel(model: CustomThemeModel) {
        // An unknown base id falls back to the default custom theme, so baseTheme never becomes
        // null.
        baseTheme = KeyboardTheme.searchKeyboardThemeById(model.baseThemeId, KeyboardTheme.KEYBOARD_THEMES) ?: KeyboardTheme.DEFAULT_CUSTOM_THEME
        setBackgroundColor(model.themeBackgroundColor)
        setKeyBackground(model.themeKeyBackground)
        setKeyTextColor(model.themeKeyTextColor)
        setKeyHintColor(model.themeKeyHintColor)
        setSuggestionBarColor(model.themeSuggestionBarColor)
        setSuggestionBarTextColor(model.themeSuggestionBarTextColor)
        setFunctionalKeyBackground(model.themeFunctionalKeyBackground)
        setFunctionalKeyTextColor(model.themeFunctionalKeyTextColor)
        setNavigationBarColor(model.themeNavigationBarColor)
        // Stored percentages become fractions, so 70 becomes 0.7f.
        setBrightness(model.themeBrightness / 100f)
        setKeyBrightness(model.keyBrightness)
        setFunctionalKeyBrightness(model.functionalKeyBrightness)
        setSuggestionBarBrightness(model.suggestionBarBrightness / 100f)
        setThemeName(model.themeName)
        // Stored as an int, where only 1 counts as true.
        setImageBehindSuggestionBar(model.fullImage == 1)
        // The helper chooses the stored bitmap according to the current orientation.
        setCurrentBitmap(ThemeHelper.getThemeBackgroundBitmapAccordingToOrientation(getApplication<Application>(), model))
    }

    /**
     * Picking a plain color replaces any image with a solid bitmap. It also matches the navigation
     * and suggestion bars to the color and resets background brightness to 1f.
     */
    fun changeBackgroundColor(color: Int, context: Context) {
        setSelectedPresetIndex(-1)
        setBackgroundColor(color)
        setNavigationBarColor(color)
        setBrightness(1f)
        val keyboardHeight = context.resources.getDimension(R.dimen.keyboard_height_for_background_image).toInt()
        // coerceAtLeast(1) avoids a zero height, which createBitmap rejects with an exception; a
        // width of 1 is enough for a flat color.
        val bitmap = Bitmap.createBitmap(1, keyboardHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawColor(color)
        setCurrentBitmap(bitmap)
        // forceOpaque puts suggestion bar brightness back to 1f. This call also resets the preset
        // index again.
        changeSuggestionBarBackground(color, forceOpaque = true)
        setHasUnsavedChanges(true)
    }

    /**
     * These brightness methods store the value as given, with no clamping, and flag unsaved
     * changes.
     */
    fun changeBrightness(brightness: Float) {
        setBrightness(brightness)
        setHasUnsavedChanges(true)
    }

    fun changeSuggestionBarBrightness(brightness: Float) {
        setSuggestionBarBrightness(brightness)
        setHasUnsavedChanges(true)
    }

    fun changeFunctionalKeyBrightness(brightness: Int) {
        setFunctionalKeyBrightness(brightness)
        setHasUnsavedChanges(true)
    }

    /**
     * fromColorIntegration keeps the selected preset index. forceOpaque resets suggestion bar
     * brightness to 1f and is skipped when it is already 1f.
     */
    fun changeSuggestionBarBackground(color: Int, forceOpaque: Boolean = false, fromColorIntegration: Boolean = false) {
        if (!fromColorIntegration) {
            setSelectedPresetIndex(-1)
        }
        if (forceOpaque && suggestionBarBrightness.floatValue != 1f) {
            setSuggestionBarBrightness(1f)
        }
        setSuggestionBarColor(color)
        setHasUnsavedChanges(true)
    }

    /**
     * Exact ARGB comparison: the white-99-opacity resource becomes the dark typed word color and
     * pure black becomes the light one. Any other color, opaque white included, passes through
     * unchanged.
     */
    private fun adjustTypedWordColor(color: Int): Int {
        val context = getApplication<Application>()
        val whiteColor = context.resources.getColor(R.color.color_white_99_opacity)
        val typedWordColorDefault = context.resources.getColor(R.color.typed_word_color_lxx_dark)
        val typedWordColorLight = context.resources.getColor(R.color.typed_word_color_lxx_light)

        return when (color) {
            whiteColor -> typedWordColorDefault
            Color.BLACK -> typedWordColorLight
            else -> color
        }
    }
    /**
     * Suggestion bar text and functional key text both take the adjusted color, so picking black
     * here also changes the functional key text.
     */
    fun changeSuggestionBarTextColor(color: Int) {
        setSuggestionBarTextColor(adjustTypedWordColor(color))
        setFunctionalKeyTextColor(adjustTypedWordColor(color))
        setHasUnsavedChanges(true)
    }

    /**
     * Also copies the color to the functional keys and resets both key brightness levels to 255
     * through applyKeyBrightness.
     */
    fun changeKeyBackground(color: Int) {
        setSelectedPresetIndex(-1)
        setKeyBackground(color)
        setFunctionalKeyBackground(color)
        val brightnessChanged = applyKeyBrightness(255)
        if (!brightnessChanged) {
            setHasUnsavedChanges(true)
        }
        setHasUnsavedChanges(true)
    }

    /**
     * Updates key text, suggestion bar text and functional key text together. The last two go
     * through adjustTypedWordColor; the key text itself does not.
     */
    fun changeKeyTextColor(color: Int) {
        setSelectedPresetIndex(-1)
        setKeyTextColor(color)
        changeSuggestionBarTextColor(color)
        setFunctionalKeyTextColor(adjustTypedWordColor(color))
        setHasUnsavedChanges(true)
    }

    fun changeKeyHintColor(color: Int) {
        setSelectedPresetIndex(-1)
        setKeyHintColor(color)
        setHasUnsavedChanges(true)
    }

    /**
     * Restores functional key brightness to 255 but leaves the regular key brightness alone.
     */
    fun changeFunctionalKeyBackground(color: Int) {
        setSelectedPresetIndex(-1)
        setFunctionalKeyBackground(color)
        if (functionalKeyBrightness.intValue != 255) {
            setFunctionalKeyBrightness(255)
        } else {
            setHasUnsavedChanges(true)
        }
        setHasUnsavedChanges(true)
    }

    fun changeFunctionalKeyTextColor(color: Int) {
        setSelectedPresetIndex(-1)
        setFunctionalKeyTextColor(color)
        setHasUnsavedChanges(true)
    }

    fun changeImageBehindSuggestionBar(value: Boolean) {
        // An unchanged value returns early, so toggling to the current state does not mark the
        // theme as changed.
        if (imageBehindSuggestionBar.value == value) return
        setImageBehindSuggestionBar(value)
        setHasUnsavedChanges(true)
    }

    // Returns true if the key or functional key brightness changed
    private fun applyKeyBrightness(brightness: Int): Boolean {
        // Both levels are set to the same value. For example, with key 255, functional 200 and a
        // target of 255, only the functional level changes and the result is still true.
        var refreshed = false
        if (keyBrightness.intValue != brightness) {
            setKeyBrightness(brightness)
            refreshed = true
        }
        if (functionalKeyBrightness.intValue != brightness) {
            setFunctionalKeyBrightness(brightness)
            refreshed = true
        }
        return refreshed
    }

    /**
     * The unsaved flag is set only when a level actually moved, so choosing the current value
     * changes nothing.
     */
    fun changeKeyBrightness(brightness: Int) {
        val refreshed = applyKeyBrightness(brightness)
        if (refreshed) {
            setHasUnsavedChanges(true)
        }
    }

    fun applyPreset(preset: List<Int>, index: Int) {
        // Entries are read by position: background, key background, key text, key hint, suggestion
        // bar, suggestion bar text, functional key background, functional key text. Lists shorter
        // than eight are ignored, and entries past the eighth are unused.
        if (preset.size < 8) return
        setBackgroundColor(preset[0])
        setKeyBackground(preset[1])
        setKeyTextColor(preset[2])
        setKeyHintColor(preset[3])
        setSuggestionBarColor(preset[4])
        setSuggestionBarTextColor(adjustTypedWordColor(preset[5]))
        setFunctionalKeyBackground(preset[6])
        setFunctionalKeyTextColor(preset[7])
        // The navigation bar follows preset[0], the background, and every brightness value returns
        // to full.
        setNavigationBarColor(preset[0])
        setBrightness(1f)
        setKeyBrightness(255)
        setFunctionalKeyBrightness(255)
        setSuggestionBarBrightness(1f)
        val context = getApplication<Application>()
        val keyboardHeight = context.resources.getDimension(R.dimen.keyboard_height_for_background_image).toInt()
        val bitmap = Bitmap.createBitmap(1, keyboardHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawColor(preset[0])
        setCurrentBitmap(bitmap)
        // Stored last; none of the setters above touch the index.
        setSelectedPresetIndex(index)
        setHasUnsavedChanges(true)
    }

    /**
     * Turns a cropped image into the background. A white background plus the
     * image-behind-suggestion-bar flag makes buildThemeModel store the full-image flag as 1, and
     * the dominant color fills the navigation and suggestion bars.
     */
    fun onImageCropComplete(imagePath: String?, context: Context) {
        try {
            if (imagePath != null) {
                val bitmap = ThemeHelper.getBitmapFromBackgroundPath(imagePath, context)
                if (bitmap != null) {
                    val dominantColor = ThemeHelper.getDominantColorFromBitmap(bitmap, context)
                    setCurrentBitmap(bitmap)
                    setBackgroundColor(Color.WHITE)
                    setImageBehindSuggestionBar(true)
                    setNavigationBarColor(dominantColor)
                    changeSuggestionBarBackground(dominantColor, forceOpaque = true)
                    // Both key levels drop to 127. The return value is not needed because the
                    // unsaved flag is set right after anyway.
                    applyKeyBrightness(127)
                    setHasUnsavedChanges(true)
                }
            }
        } catch (e: Exception) {
            // Only the message is reported. Setters that already ran before the failure keep their
            // new values.
            CrashReporter.getInstance().recordException(Exception("Image crop error: " + e.message))
        }
    }

    private fun buildThemeModel(context: Context, fileAfterCropping: File?): CustomThemeModel {
        // With no file given, the path is derived from the theme id, using the same name saveTheme
        // writes; id 602 gives kbd_bg_602.png.
        val imageFile = fileAfterCropping ?: run {
            val fileName = "kbd_bg_${getThemeId()}.png"
            File(StickerMediaUtils.getExternalDirForKBBg(context, fileName), fileName)
        }
        val isNoSpecificImage = backgroundColor.intValue == Color.WHITE && imageBehindSuggestionBar.value
        val base = baseTheme
        // The owner field gets the signed-in user id, or the literal not_logged_in_id when there
        // is none.
        val uid = FirebaseAuth.getInstance().uid
        // Arguments are positional and must follow the CustomThemeModel constructor order. The two
        // brightness percentages are truncated from fractions, and the final flag is 0 only when
        // the image path contains noBackupForKb.
        return CustomThemeModel(
            getThemeId(),
            base.themeId,
            imageFile.toString(),
            null,
            keyBackground.intValue,
            keyTextColor.intValue,
            keyHintColor.intValue,
            suggestionBarColor.intValue,
            suggestionBarTextColor.intValue,
            (brightness.floatValue * 100).toInt(),
            backgroundColor.intValue,
            themeName.value,
            functionalKeyBackground.intValue,
            functionalKeyTextColor.intValue,
            navigationBarColor.intValue,
            keyBrightness.intValue,
            functionalKeyBrightness.intValue,
            (suggestionBarBrightness.floatValue * 100).toInt(),
            null,
            if (isNoSpecificImage) 1 else 0,
            if (uid.isNullOrEmpty()) "not_logged_in_id" else uid,
            1,
            null,
            -1,
            -1,
            -1,
            -1,
            0,
            0,
            if (imageFile.absolutePath.contains("noBackupForKb")) 0 else 1
        )
    }

    /**
     * Returns true only after the PNG write, the database write and the optional apply all
     * succeed. A constraint violation returns false silently, while other exceptions are printed
     * and also return false.
     */
    fun saveTheme(context: Context, name: String, applyAfterSaving: Boolean, selectedMode: String): Boolean {
        return try {
            if (getThemeId() <= 0) {
                // A fresh id starts above the larger of the stored maximum and 601: a maximum of
                // 500 gives 602, and 700 gives 701.
                var newId = themeDatabase.getMaxValueOfExistingTheme(themeDatabase.readableDatabase)
                if (newId < 601) newId = 601
                setThemeId(newId + 1)
            }
            // These run before any write, so a failed save still leaves the theme marked not new,
            // with the new name and id.
            setNewTheme(false)
            setThemeName(name)
            val fileName = "kbd_bg_${getThemeId()}.png"
            val imageFile = File(StickerMediaUtils.getExternalDirForKBBg(context, fileName), fileName)
            val bitmap = currentBitmap.value
            // With no bitmap, no file is written, but the model still stores its path.
            if (bitmap != null) {
                FileOutputStream(imageFile).use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                }
            }

            // The model gets the same file that was just written.
            themeDatabase.addCustomTheme(buildThemeModel(context, imageFile), themeDatabase.writableDatabase)

            // Only applyMode passes true; save passes false and an empty mode.
            if (applyAfterSaving) {
                KeyboardTheme.saveKeyboardThemeId(
                    getThemeId(),
                    PreferenceManager.getDefaultSharedPreferences(context),
                    selectedMode
                )
            }
            setHasUnsavedChanges(false)
            setSavedOnce(true)
            // Logs the name and whether it was applied, only after the database write succeeded.
            val params = Bundle()
            params.putString("theme_applied", name)
            params.putBoolean("applied", applyAfterSaving)
            FirebaseAnalytics.getInstance(context).logEvent("fet_custom_theme_saved", params)
            true
        } catch (e: SQLiteConstraintException) {
            false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun deleteTheme(onComplete: () -> Unit) {
        // Deletes by the current id on IO, then runs the callback on the main thread; delete
        // passes an empty callback.
        viewModelScope.launch(Dispatchers.IO) {
            themeDatabase.deleteCustomTheme(getThemeId())
            withContext(Dispatchers.Main) {
                onComplete()
            }
        }
    }

    fun updateLivePreview(context: Context) {
        // Returns at once when no keyboard view manager exists. Otherwise it may assign a new id,
        // just as saveTheme does, and a later save then keeps that id.
        val manager = KeyboardViewManager.getInstance() ?: return
        if (getThemeId() <= 0) {
            var newId = themeDatabase.getMaxValueOfExistingTheme(themeDatabase.readableDatabase)
            if (newId < 601) newId = 601
            setThemeId(newId + 1)
        }
        val customTheme = buildThemeModel(context, null)
        val base = baseTheme
        // Copies the base theme's attributes under the custom id, and the actual id is set to the
        // same value.
        val previewTheme = KeyboardTheme(getThemeId(), base.themeName, base.styleId, base.minApiVersion, base.themeCategory, base.previewImageId, base.themeGroup)
        previewTheme.setActualThemeId(getThemeId())
        manager.setCurrentKeyboardTheme(previewTheme)
        manager.setCurrentCustomTheme(customTheme)
        // Requests a theme update from the manager, then notifies KeyboardLayoutSet that the theme
        // changed.
        manager.setShouldUpdateTheme(true)
        KeyboardLayoutSet.onKeyboardThemeChanged()
    }

    fun onScreenPaused() {
        // Leaving the screen requests a theme update and clears the in-activity flag;
        // onScreenDisposed does the same.
        val manager = KeyboardViewManager.getInstance()
        manager?.setShouldUpdateTheme(true)
        manager?.setCurrentlyInCustomThemeActivity(false)
    }

    fun onScreenResumed() {
        KeyboardViewManager.getInstance()?.setCurrentlyInCustomThemeActivity(true)
    }

    fun onScreenDisposed() = onScreenPaused()

    /**
     * The index must lie within the preset list, or the list lookup throws.
     */
    fun selectPreset(index: Int) =
        applyPreset(app.ui.ThemeColors.getListOfColorPresetsForCustomTheme(getApplication())[index], index)

    fun save(context: Context, name: String): Boolean = saveTheme(context, name, false, "")

    /**
     * Applying a theme with no name saves it under an empty string.
     */
    fun applyMode(context: Context, mode: String) = saveTheme(context, getThemeName() ?: "", true, mode)

    fun delete() = deleteTheme {}

    // A gallery image, cropped (android-image-cropper's crop activity).
    fun pickBackgroundImage(context: Context, launcher: ActivityResultLauncher<CropImageContractOptions>) =
        launcher.launch(CropImageContractOptions(null, CropImageOptions(imageSourceIncludeCamera = false)))

    // A failed or cancelled crop changes nothing.
    fun onBackgroundImagePicked(context: Context, result: CropImageView.CropResult) {
        // The cropped file path is read from the result using the given context.
        if (result.isSuccessful) onImageCropComplete(result.getUriFilePath(context), context)
    }
}
