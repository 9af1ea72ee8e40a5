/*
 * Drives the custom theme editor in MainActivity under Robolectric by invoking OnClick actions
 * found in the Compose semantics tree. clickables lists placed click targets in tree order, so
 * pickColour and topBarButton choose by index. Tests then check what the editor wrote to
 * ClipboardDatabase, the background file store and the default shared preferences. The database
 * persists across tests, so a new theme's id is derived from the largest id stored before.
 */
package app.keyboard.theme

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.preference.PreferenceManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.clipboard.ClipboardDatabase
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import java.io.File
import keyboard.media.StickerMediaUtils
import normeno.keyboard.composeUi.MainActivity
import normeno.keyboard.composeUi.click
import normeno.keyboard.composeUi.composeRoots
import normeno.keyboard.composeUi.composeTexts
import normeno.keyboard.composeUi.idleFrames
import normeno.keyboard.composeUi.typeText
import normeno.keyboard.model.CustomThemeModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController

/**
 * A very tall window, so more of the editor is laid out at once; the helpers skip nodes that are
 * not placed.
 */
@Config(qualifiers = "w411dp-h3200dp")
@RunWith(RobolectricTestRunner::class)
class CustomThemeEditorTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = ClipboardDatabase.getInstance(app)
    private var controller: ActivityController<MainActivity>? = null

    @Before
    fun forgetFactory() {
        // getDeclaredField reaches the private static field and set(null, null) clears it, so view
        // models are built for this test's Application.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun close() {
        // Takes the activity through pause, stop and destroy, then runs frames so work posted
        // during teardown finishes before the next test.
        controller?.pause()?.stop()?.destroy()
        idleFrames(200)
    }

    /** Home, Themes, then "Create theme": the editor through the CustomTheme route. */
    private fun openEditor(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()
        idleFrames()
        activity.click("Themes")
        activity.click("Create theme")
        return activity
    }

    /**
     * Pre-order walk: a placed node with a click action comes before those in its subtree, so
     * indices follow tree order.
     */
    private fun SemanticsNode.clickables(): List<SemanticsNode> =
        (if (SemanticsActions.OnClick in config && layoutInfo.isPlaced) listOf(this) else emptyList()) + children.flatMap { it.clickables() }

    private fun MainActivity.root() = composeRoots().first().semanticsOwner.unmergedRootSemanticsNode

    /** The n-th colour of the section titled [title] (the nodes after its title). */
    private fun MainActivity.pickColour(title: String, n: Int) {
        fun find(node: SemanticsNode): SemanticsNode? =
            if (title in node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }) node else node.children.firstNotNullOfOrNull(::find)
        // First node, depth first, whose Text list contains title; the !! fails the test if none
        // exists.
        val label = find(root())!!
        val siblings = label.parent!!.children
        // Only siblings after the title are searched; for n = 1 the second clickable after it is
        // clicked by calling its action directly.
        siblings.drop(siblings.indexOf(label) + 1).flatMap { it.clickables() }[n].config[SemanticsActions.OnClick].action!!.invoke()
        idleFrames()
    }

    /** The top bar's icon buttons: back, (delete,) save. */
    private fun MainActivity.topBarButton(i: Int) {
        // Nodes without Text are taken as the icon buttons; index 0 is back.
        root().clickables().filter { it.config.getOrNull(SemanticsProperties.Text) == null }[i].config[SemanticsActions.OnClick].action!!.invoke()
        idleFrames()
    }

    private fun MainActivity.saveAs(name: String) {
        // Index 1 is save only while no delete button is shown, as on a new theme.
        topBarButton(1)
        typeText("Theme name", name)
        click("Save")
    }

    @Test
    fun aNewThemeSavedUnderANameIsStoredWithItsBackgroundAndApplied() {
        // (the database instance outlives a test: the new id follows those stored before)
        val id = db.getMaxValueOfExistingTheme(db.readableDatabase).coerceAtLeast(601) + 1
        val activity = openEditor()
        activity.click("Keys")
        activity.pickColour("Key background", 1)
        activity.saveAs("Forest")
        activity.click("Lock this theme")
        val theme = db.getCurrentThemeFromDb(db.readableDatabase, id)
        assertEquals("Forest", theme.themeName)
        assertTrue(theme.themeKeyBackground != Color.WHITE)
        // The background file is named kbd_bg_ plus the new id, inside the directory
        // StickerMediaUtils gives for that name.
        assertTrue(File(StickerMediaUtils.getExternalDirForKBBg(app, "kbd_bg_$id.png"), "kbd_bg_$id.png").exists())
        assertEquals("$id", PreferenceManager.getDefaultSharedPreferences(app).getString("light_mode_theme", null))
    }

    @Test
    fun savingUnderANameInUseShowsTheConflictAndKeepsTheOtherTheme() {
        // A stored theme named Ocean with id 650, whose name the save below reuses.
        db.addCustomTheme(
            CustomThemeModel(650, 600, null, null, -1, -1, -1, -1, -1, 100, -1, "Ocean", -1, -1, -1,
                255, 255, 100, null, 0, null, 1, null, -1, -1, -1, -1, 0, 0, 0),
            db.writableDatabase,
        )
        val activity = openEditor()
        activity.saveAs("Ocean")
        assertTrue("A theme with this name already exists" in activity.composeTexts())
        assertEquals("Ocean", db.getCurrentThemeFromDb(db.readableDatabase, 650).themeName)
        // The largest id is still 650, so the refused save added no row.
        assertEquals(650, db.getMaxValueOfExistingTheme(db.readableDatabase))
    }

    @Test
    fun leavingWithUnsavedChangesAsksFirst() {
        val activity = openEditor()
        // With nothing changed, back leaves without the prompt, so Create theme is clicked again
        // to return.
        activity.topBarButton(0)
        assertFalse("Discard your changes?" in activity.composeTexts())
        activity.click("Create theme")
        activity.pickColour("Background colour", 2)
        activity.topBarButton(0)
        assertTrue("Discard your changes?" in activity.composeTexts())
        activity.click("Keep editing")
        assertTrue("Colour presets" in activity.composeTexts())
    }

    @Test
    fun aCroppedGalleryImageBecomesTheSavedBackground() {
        // For example, with ids up to 650 stored the new theme gets 651; with none above 601 it
        // gets 602.
        val id = db.getMaxValueOfExistingTheme(db.readableDatabase).coerceAtLeast(601) + 1
        val activity = openEditor()
        activity.click("Choose an image from the gallery")
        // Robolectric records the cropper's start for a result instead of running it.
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CropImageActivity::class.java.name, crop.intent.component!!.className)
        val image = File(app.cacheDir, "picked.png")
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
            .compress(Bitmap.CompressFormat.PNG, 100, image.outputStream())
        // Hands back the 40 by 20 blue PNG as the cropper's result URI with RESULT_OK.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
            CropImage.ActivityResult(null, Uri.fromFile(image), null, floatArrayOf(), null, 0, null, 1)))
        idleFrames()
        activity.saveAs("Photo")
        activity.click("Lock this theme")
        val saved = BitmapFactory.decodeFile(File(StickerMediaUtils.getExternalDirForKBBg(app, "kbd_bg_$id.png"), "kbd_bg_$id.png").path)
        // The saved background keeps the cropped image's 40 by 20 size.
        assertEquals(40, saved.width)
        assertEquals(20, saved.height)
        assertEquals(127, db.getCurrentThemeFromDb(db.readableDatabase, id).keyBrightness)
    }
}
