/*
 * Handles a view click by running the handler chosen by kind, casting target and argument to the
 * types that handler needs; the clicked view itself is never read. Handlers open links or
 * packages, pass AI feature, image action, text mode, style and reply choices to AiFeaturesView,
 * open emoji or GIF search, pass question and branded sticker clicks to optional listeners, and
 * open store item details or the store screen. Any kind without its own branch falls to the last
 * one, which expects an EachStoreItemInGrid target and a StoreGridItemViewHolder argument.
 */
package com.android.inputmethod.keyboard

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.android.inputmethod.keyboard.emoji.EmojiPalettesView
import com.android.inputmethod.keyboard.emoji.StickerOrGifPalettesView

import app.ui.AiFeature
import app.ui.AiFeaturesView
import app.ui.AiImageAction
import app.ui.AiImageStyle
import app.ui.InlineImageAdapter
import app.ui.ThemeHelper

// fu.PhotoZoomFragment missing everywhere: import fu.PhotoZoomFragment

import listener.QuestionListener

import listener.BrandedStickerListener

import androidx.appcompat.app.AppCompatActivity

// lu.WebFileLauncher, WebFileItem missing: import lu.WebFileItem
// lu.WebFileLauncher, WebFileItem missing: import lu.WebFileLauncher


import keyboard.media.OrientationUtils

import normeno.keyboard.StoreActivity
import normeno.keyboard.extra.FactCheckActivity
import normeno.keyboard.model.AIActionMode
import normeno.keyboard.model.BrandedStickerItem
import normeno.keyboard.model.CustomThemeModel
import normeno.keyboard.model.EachStoreItemInGrid
import normeno.keyboard.model.ImageDataToShowOnKeyboard
import normeno.keyboard.model.QuestionBody
import normeno.keyboard.model.StoreGridItem

import store.StoreGridItemViewHolder
import store.StoreGridSectionViewHolder
import store.StoreItemHolder

// Several click handlers merged into one class; kind selects which one runs. Kinds 13 and 14 copied
// library internals; they wait in held/com/android/inputmethod/keyboard/SwitchingClickListenerLibraryKinds.kt.
class SwitchingClickListener(val kind: Int, val target: Any?, val argument: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Kind 0 opens the link or package and logs a promotion event only when the id is
                // non-empty; TextUtils.isEmpty also treats null as empty. An id of 42 gives the
                // event names promotion_clicked_42 and promotion_clicked_42_source.
                val keyboardController = target as KeyboardViewManager
                val data = argument as ImageDataToShowOnKeyboard
                keyboardController.linkOrPackageClicked(data.link, data.packageName)
                if (!TextUtils.isEmpty(data.id)) {
                    ThemeHelper.sendEventWithSourceAndId("promotion_clicked_${data.id}", "promotion_clicked_${data.id}_source", "keyboard", "promotion_clicked_source", "keyboard", keyboardController.getmLatinIME())
                }
            }
            // Kind 1 opens a plain link with an empty package name; kinds 2 and 3 pass their
            // argument straight to the view's callback.
            1 -> (target as KeyboardViewManager).linkOrPackageClicked(argument as String, "")
            2 -> (target as InlineImageAdapter).onImageClick.invoke(argument as Uri)
            3 -> (target as AiFeaturesView).onFeatureClick.invoke(argument as AiFeature)
            4 -> {
                // Kind 4: the "custom" action is stored as the selection before asking for a
                // prompt, so the choice is kept even when onCustomPromptClick is null; any other
                // action goes to review.
                val imageAction = target as AiImageAction
                val aiFeaturesView = argument as AiFeaturesView
                if (imageAction.id == "custom") {
                    aiFeaturesView.selectedImageAction = imageAction
                    aiFeaturesView.onCustomPromptClick?.invoke()
                } else {
                    aiFeaturesView.showImageActionReview(imageAction)
                }
            }
            5 -> {
                // Kind 5 stores the chosen mode and restyles each TextView chip, marking a chip
                // selected only when its tag equals the mode id; children that are not TextViews
                // are skipped. With no chip container, only the field changes.
                val aiFeaturesView = target as AiFeaturesView
                val tm = argument as AIActionMode
                aiFeaturesView.selectedTextMode = tm
                aiFeaturesView.textModeChipsContainer?.let { container ->
                    val modeId = tm.id
                    for (i in 0 until container.childCount) {
                        val chip = container.getChildAt(i) as? TextView ?: continue
                        val isSelected = chip.tag == modeId
                        chip.background = aiFeaturesView.createModeChipBackground(isSelected)
                        chip.setTextColor(if (isSelected) 0xFF2E7D32.toInt() else aiFeaturesView.resolveTextColor(255))
                        chip.typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                    }
                }
            }
            6 -> {
                // Kind 6 stores the style, then refreshes the strings and the selection display.
                val action = target as AiFeaturesView
                action.selectedImageStyle = argument as AiImageStyle
                action.applyLocalizedStrings()
                action.updateStyleSelection()
            }
            7 -> {
                // Kind 7: the callback receives the previous replySelectedIndex, and only
                // afterwards does the index become the text length, so "ok" sets it to 2.
                val action = target as AiFeaturesView
                val text = argument as String
                action.onReplySuggestionClick?.invoke(text, action.replySelectedIndex)
                action.replySelectedIndex = text.length
            }
            // fu.PhotoZoomFragment missing everywhere: 8 -> {
            // fu.PhotoZoomFragment missing:     val imageUrl = target as String
            // fu.PhotoZoomFragment missing:     val activity = argument as FactCheckActivity
            // fu.PhotoZoomFragment missing:     val photoZoomFragment = PhotoZoomFragment.newInstance(imageUrl)
            // fu.PhotoZoomFragment missing:     // Replacing the content root covers the whole screen; the back stack entry lets
            // fu.PhotoZoomFragment missing:     // Back return to the previous view.
            // fu.PhotoZoomFragment missing:     activity.supportFragmentManager.beginTransaction()
            // fu.PhotoZoomFragment missing:         .replace(android.R.id.content, photoZoomFragment, "PhotoZoomFragment").addToBackStack("PhotoZoomFragment")
            // fu.PhotoZoomFragment missing:         .commit()
            // fu.PhotoZoomFragment missing: }
            9 -> {
                // Kind 9 drops the click when no listener is set.
                val listener = target as QuestionListener?
                val body = argument as QuestionBody
                if (listener != null) listener.onGapSelected(body)
            }
            // lu.WebFileLauncher, WebFileItem missing everywhere: 10 -> (target as WebFileLauncher).webFileClickListener.invoke((argument as WebFileItem).getWebFileName(), (argument as WebFileItem).getName())
            // Kinds 11 and 12 are the emoji and GIF palettes' search buttons (EmojiPalettesView,
            // StickerOrGifPalettesView).
            11 -> {
                // Kind 11 starts the emoji search ad load through the shared keyboard instance
                // before showing the search view.
                val emojiPalettesView = target as EmojiPalettesView
                // The custom theme the keyboard is drawn with; none (null) on a built-in theme.
                val model = argument as CustomThemeModel?
                KeyboardViewManager.getInstance().getmLatinIME().manageEmojiSearchAdsLoad()
                emojiPalettesView.setEmojiSearchSelectedAndAppearSearchView(model)
            }
            // A built-in theme is no custom theme (null).
            12 -> (target as StickerOrGifPalettesView).setGifSearchSelectedAndAppearSearchView(argument as CustomThemeModel?)
            15 -> {
                // Kind 15 likewise drops the click when no listener is set.
                val listener = target as BrandedStickerListener?
                val item = argument as BrandedStickerItem
                if (listener != null) listener.onClick(item)
            }
            16 -> {
                // Kind 16 opens details only when the holder's context is an AppCompatActivity,
                // and a null item passes nulls for type, id and free.
                val holder = target as StoreItemHolder
                val item = argument as EachStoreItemInGrid?
                (holder.itemView.context as? AppCompatActivity)?.let {
                    OrientationUtils.inflateStoreItemDetails(item?.type, item?.id, item?.free, it)
                }
            }
            17 -> {
                // Kind 17 opens StoreActivity only when item.more is non-empty, passing it as
                // more_item_param with eligible_app_open set to false.
                val item = target as StoreGridItem
                val holder = argument as StoreGridSectionViewHolder
                if (!item.more.isNullOrEmpty()) {
                    holder.itemView.context.startActivity(Intent(holder.itemView.context, StoreActivity::class.java).apply {
                        putExtra("more_item_param", item.more)
                        putExtra("eligible_app_open", false)
                    })
                }
            }
            else -> {
                // Unlike kind 16, this branch casts the context to AppCompatActivity without a
                // check, so any other context throws ClassCastException.
                val holder = argument as StoreGridItemViewHolder
                val item = target as EachStoreItemInGrid
                OrientationUtils.inflateStoreItemDetails(item.type, item.id, item.free, holder.itemView.context as AppCompatActivity)
            }
        }
    }
}
