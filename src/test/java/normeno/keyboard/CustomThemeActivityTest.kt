/*
 * Drives CustomThemeActivity as opened for a new theme, picking colours and presets from its
 * RecyclerViews, and checks the saved theme in ClipboardDatabase, the background file, the
 * preference and KeyboardViewManager's current theme. The tall screen qualifier gives the lists
 * room to lay out the positions that are picked, since a RecyclerView only has view holders for
 * items it has laid out. The shared database instance is dropped before each test, and idleFrames
 * follows each step so the UI has caught up before it is checked.
 */
package normeno.keyboard

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.preference.PreferenceManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.clipboard.ClipboardDatabase
import app.ui.ThemeColors
import com.android.inputmethod.keyboard.KeyboardViewManager
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import java.io.File
import keyboard.media.StickerMediaUtils
import normeno.keyboard.composeUi.click
import normeno.keyboard.composeUi.idleFrames
import normeno.keyboard.composeUi.typeText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The View-based custom theme editor, started with the extras Android would hand it. */
@Config(qualifiers = "w411dp-h3200dp")
@RunWith(RobolectricTestRunner::class)
class CustomThemeActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun freshDatabase() {
        ClipboardDatabase.instance = null
    }

    private fun newTheme(): CustomThemeActivity {
        // The isNewTheme extra set to true opens the editor for a new theme.
        val intent = Intent(app, CustomThemeActivity::class.java).putExtra("isNewTheme", true)
        return Robolectric.buildActivity(CustomThemeActivity::class.java, intent).setup().get().also { idleFrames(200) }
    }

    private fun Activity.pick(list: Int, position: Int) {
        // The !! fails at once if the item at that position has not been laid out.
        findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idleFrames(200)
    }

    @Test
    fun aNewThemeSavedUnderANameIsStoredWithItsBackgroundAndApplied() {
        val activity = newTheme()
        // Index 5 of the same colour list the RecyclerView shows, so the picked item's colour is
        // known beforehand.
        val colour = ThemeColors.getListOfColorItemForCustomThemeOption(app)[5]
        activity.pick(R.id.rvColorsForKeyBackground, 5)
        // The save button leads on to the Compose steps: the name field, "Save" and "Lock this
        // theme", in that order.
        activity.findViewById<View>(R.id.save_button).performClick()
        idleFrames()
        activity.typeText("Theme name", "Forest")
        activity.click("Save")
        activity.click("Lock this theme")

        val db = ClipboardDatabase.getInstance(app)
        // The theme just saved has the highest id, so the maximum id finds it.
        val id = db.getMaxValueOfExistingTheme(db.readableDatabase)
        val theme = db.getCurrentThemeFromDb(db.readableDatabase, id)
        assertEquals("Forest", theme.themeName)
        assertEquals(colour, theme.themeKeyBackground)
        // The background is written as kbd_bg_<id>.png inside the directory StickerMediaUtils
        // gives for that name.
        assertTrue(File(StickerMediaUtils.getExternalDirForKBBg(app, "kbd_bg_$id.png"), "kbd_bg_$id.png").exists())
        // Applying the theme stores its id, as text, under light_mode_theme.
        assertEquals("$id", PreferenceManager.getDefaultSharedPreferences(app).getString("light_mode_theme", null))
    }

    @Test
    fun aPresetKeepsItsOwnSuggestionBarColour() {
        val activity = newTheme()
        // the fourth preset's suggestion bar colour differs from its background
        val preset = ThemeColors.getListOfColorPresetsForCustomTheme(app)[3]
        // If indices 4 and 0 held the same colour, the assertions below could not tell the two
        // roles apart.
        assertTrue(preset[4] != preset[0])
        activity.pick(R.id.rvColorPresets, 3)
        // Index 4 of a preset becomes the suggestion bar colour and index 0 the background colour.
        assertEquals(preset[4], KeyboardViewManager.getInstance().currentCustomTheme.themeSuggestionBarColor)
        assertEquals(preset[0], KeyboardViewManager.getInstance().currentCustomTheme.themeBackgroundColor)
    }

    @Test
    fun aCroppedGalleryImageBecomesTheBackground() {
        val activity = newTheme()
        activity.findViewById<View>(R.id.viewBackgroundImageOption).performClick()
        // The background image option starts the crop activity for a result; its intent is used
        // below to send the answer back.
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CropImageActivity::class.java.name, crop.intent.component!!.className)

        // A 40 by 20 red PNG is written to the cache and returned as the crop's result URI.
        val image = File(app.cacheDir, "picked.png")
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .compress(Bitmap.CompressFormat.PNG, 100, image.outputStream())
        val result = Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
            CropImage.ActivityResult(null, Uri.fromFile(image), null, floatArrayOf(), null, 0, null, 1))
        // Delivered as RESULT_OK to the request that was started, as the crop screen would answer.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, result)
        idleFrames(200)

        val background = (activity.previewView.background as BitmapDrawable).bitmap
        // The preview keeps the cropped image's size, 40 by 20.
        assertEquals(40, background.width)
        assertEquals(20, background.height)
    }
}
