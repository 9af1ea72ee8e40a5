package app.ui

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.widget.Toast
import androidx.core.os.bundleOf
import app.ads.ThemeColorHelper
import app.clipboard.ClipboardDatabase
import com.android.inputmethod.keyboard.KeyboardLayoutSet
import com.android.inputmethod.keyboard.KeyboardTheme
import com.android.inputmethod.keyboard.KeyboardViewManager
import com.bumptech.glide.Glide
import java.io.File
import java.io.FileOutputStream
import keyboard.media.StickerMediaUtils
import normeno.keyboard.R

/**
 * Saves the store theme ThemeDetailsFragment shows as a CustomTheme row under its preview id, with
 * its background images downloaded as kbd_bg_<id>.png (and kbd_bg_land_<id>.png) and the
 * key-background choice; with apply, saves the id under mode so the keyboard shows it. Then, on the
 * main thread, the buttons follow the stored state and the chooser is told to reload. A failed
 * download or save shows "something went wrong" and resets the buttons. afterBuy marks the save
 * right after a purchase.
 */
class AddStoreThemeTask(
    private val fragment: ThemeDetailsFragment,
    private val apply: Boolean,
    private val mode: String?,
    private val afterBuy: Boolean,
) : Runnable {
    override fun run() {
        val context = fragment.context?.applicationContext ?: return
        val details = fragment.storeItemDetails ?: return
        val item = details.storeKeyboardItem ?: return
        val themeId = fragment.previewThemeId
        val saved = try {
            val background = item.backgroundImage?.let { saveImage(context, it, "kbd_bg_$themeId.png") }
            val backgroundLand = item.backgroundImageLand?.let { saveImage(context, it, "kbd_bg_land_$themeId.png") }
            val model = ThemeColorHelper.convertStoreKeyboardItemToCustomKeyboard(
                item, background, backgroundLand, themeId, details.name, details.id, fragment.isFreeTheme,
                context, details.image, fragment.keyBackgroundEnabled, StickerMediaUtils.isBackupAvailable(context)
            )
            val database = ClipboardDatabase.getInstance(context)
            database.addCustomTheme(model, database.writableDatabase)
            if (apply && mode != null) {
                KeyboardTheme.saveKeyboardThemeId(themeId, PreferenceManager.getDefaultSharedPreferences(context), mode)
                KeyboardLayoutSet.onKeyboardThemeChanged()
                KeyboardViewManager.getInstance().setCurrentCustomTheme(null)
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        Handler(Looper.getMainLooper()).post {
            if (fragment.context == null) return@post
            if (saved) {
                fragment.setBuyNowBackgroundAndVariables()
                fragment.activity?.supportFragmentManager?.setFragmentResult("keyboard_details_update_adapter", bundleOf())
            } else {
                Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                fragment.makeBuyNowStatusReset()
                fragment.updateBuyOrApplyButtons(false)
            }
        }
    }

    /** Downloads the image at url into the keyboard backgrounds folder; gives the file's path. */
    private fun saveImage(context: android.content.Context, url: String, name: String): String {
        val bitmap = Glide.with(context).asBitmap().load(url).submit().get()
        val file = File(StickerMediaUtils.getExternalDirForKBBg(context, name), name)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }
}
