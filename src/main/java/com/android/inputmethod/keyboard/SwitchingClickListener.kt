package com.android.inputmethod.keyboard

import android.content.Intent
// joins with AI: import android.graphics.Typeface
// joins with AI: import android.net.Uri
// joins with ime: import android.text.TextUtils
import android.view.View
// joins with AI: import android.widget.TextView

// joins with emoji: import com.android.inputmethod.keyboard.emoji.EmojiPalettesView
// joins with emoji: import com.android.inputmethod.keyboard.emoji.StickerOrGifPalettesView

// joins with AI: import app.ui.AiFeature
// joins with AI: import app.ui.AiFeaturesView
// joins with AI: import app.ui.AiImageAction
// joins with AI: import app.ui.AiImageStyle
// joins with AI: import app.ui.InlineImageAdapter
// joins with app/ui (ThemeHelper): import app.ui.ThemeHelper

// joins with other (fact check): import fu.PhotoZoomFragment

import listener.QuestionListener

import listener.BrandedStickerListener

import androidx.appcompat.app.AppCompatActivity

// joins with key maps: import lu.WebFileItem
// joins with key maps: import lu.WebFileLauncher


import keyboard.media.OrientationUtils

import normeno.keyboard.StoreActivity
// joins with other (fact check): import normeno.keyboard.extra.FactCheckActivity
// joins with AI: import normeno.keyboard.model.AIActionMode
import normeno.keyboard.model.BrandedStickerItem
// joins with emoji: import normeno.keyboard.model.CustomThemeModel
import normeno.keyboard.model.EachStoreItemInGrid
// joins with ime: import normeno.keyboard.model.ImageDataToShowOnKeyboard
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
            // joins with ime: 0 -> {
            // joins with ime:     val keyboardController = target as InputKeyboardController
            // joins with ime:     val data = argument as ImageDataToShowOnKeyboard
            // joins with ime:     keyboardController.linkOrPackageClicked(data.getLink(), data.getPackageName())
            // joins with ime:     // The promotion event is only sent when the data has a non-empty id.
            // joins with ime:     if (!TextUtils.isEmpty(data.getId())) {
            // joins with ime:         ThemeHelper.sendEventWithSourceAndId("promotion_clicked_${data.getId()}", "promotion_clicked_${data.getId()}_source", "keyboard", "promotion_clicked_source", "keyboard", keyboardController.latinIme)
            // joins with ime:     }
            // joins with ime: }
            // joins with ime: 1 -> (target as InputKeyboardController).linkOrPackageClicked(argument as String, "")
            // joins with AI: 2 -> (target as InlineImageAdapter).imageClickListener.invoke(argument as Uri)
            // joins with AI: 3 -> (target as AiFeaturesView).onFeatureClick.invoke(argument as AiFeature)
            // joins with AI: 4 -> {
            // joins with AI:     val imageAction = target as AiImageAction
            // joins with AI:     val aiFeaturesView = argument as AiFeaturesView
            // joins with AI:     // The "custom" action is stored before the prompt callback runs, so the handler
            // joins with AI:     // can read it; the callback may be null.
            // joins with AI:     if (imageAction.getId() == "custom") {
            // joins with AI:         aiFeaturesView.selectedImageAction = imageAction
            // joins with AI:         aiFeaturesView.onCustomPromptClick?.invoke()
            // joins with AI:     } else {
            // joins with AI:         aiFeaturesView.showImageActionReview(imageAction)
            // joins with AI:     }
            // joins with AI: }
            // joins with AI: 5 -> {
            // joins with AI:     val aiFeaturesView = target as AiFeaturesView
            // joins with AI:     val tm = argument as AIActionMode
            // joins with AI:     aiFeaturesView.mode = tm
            // joins with AI:     aiFeaturesView.textModeChipsContainer?.let { container ->
            // joins with AI:         val modeId = tm.getId()
            // joins with AI:         for (i in 0 until container.childCount) {
            // joins with AI:             // Chips are matched to the mode by tag; non-TextView children are skipped.
            // joins with AI:             val chip = container.getChildAt(i) as? TextView ?: continue
            // joins with AI:             val isSelected = chip.tag == modeId
            // joins with AI:             chip.background = aiFeaturesView.createChipBackground(isSelected)
            // joins with AI:             chip.setTextColor(if (isSelected) 0xFF2E7D32.toInt() else aiFeaturesView.resolveTextColor(255))
            // joins with AI:             chip.typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            // joins with AI:         }
            // joins with AI:     }
            // joins with AI: }
            // joins with AI: 6 -> {
            // joins with AI:     val action = target as AiFeaturesView
            // joins with AI:     action.selectedImageStyle = argument as AiImageStyle
            // joins with AI:     // The style is set first so the refreshed strings and selection reflect it.
            // joins with AI:     action.applyLocalizedStrings()
            // joins with AI:     action.updateStyleSelection()
            // joins with AI: }
            // joins with AI: 7 -> {
            // joins with AI:     val action = target as AiFeaturesView
            // joins with AI:     val text = argument as String
            // joins with AI:     // The callback receives the index as it was before it is replaced by the text
            // joins with AI:     // length.
            // joins with AI:     action.onReplySuggestionClick?.invoke(text, action.replySelectedIndex)
            // joins with AI:     action.replySelectedIndex = text.length
            // joins with AI: }
            // joins with other (fact check): 8 -> {
            // joins with other (fact check):     val imageUrl = target as String
            // joins with other (fact check):     val activity = argument as FactCheckActivity
            // joins with other (fact check):     val photoZoomFragment = PhotoZoomFragment.newInstance(imageUrl)
            // joins with other (fact check):     // Replacing the content root covers the whole screen; the back stack entry lets
            // joins with other (fact check):     // Back return to the previous view.
            // joins with other (fact check):     activity.supportFragmentManager.beginTransaction()
            // joins with other (fact check):         .replace(android.R.id.content, photoZoomFragment, "PhotoZoomFragment").addToBackStack("PhotoZoomFragment")
            // joins with other (fact check):         .commit()
            // joins with other (fact check): }
            9 -> {
                val listener = target as QuestionListener?
                val body = argument as QuestionBody
                // With no listener the click is ignored.
                if (listener != null) listener.onGapSelected(body)
            }
            // joins with key maps: 10 -> (target as WebFileLauncher).webFileClickListener.invoke((argument as WebFileItem).getWebFileName(), (argument as WebFileItem).getName())
            // joins with emoji: 11 -> {
            // joins with emoji:     val emojiPalettesView = target as EmojiPalettesView
            // joins with emoji:     val model = argument as CustomThemeModel
            // joins with emoji:     // Ad loading starts before the search view appears.
            // joins with emoji:     InputKeyboardController.getInstance().getmLatinIME().manageEmojiSearchAdsLoad()
            // joins with emoji:     emojiPalettesView.setEmojiSearchSelectedAndAppearSearchView(model)
            // joins with emoji: }
            // joins with emoji: 12 -> (target as StickerOrGifPalettesView).setGifSearchSelectedAndAppearSearchView(argument as CustomThemeModel)
            15 -> {
                val listener = target as BrandedStickerListener?
                val item = argument as BrandedStickerItem
                if (listener != null) listener.onClick(item)
            }
            16 -> {
                val holder = target as StoreItemHolder
                val item = argument as EachStoreItemInGrid?
                (holder.itemView.context as? AppCompatActivity)?.let {
                    OrientationUtils.inflateStoreItemDetails(item?.type, item?.id, item?.free, it)
                }
            }
            17 -> {
                val item = target as StoreGridItem
                val holder = argument as StoreGridSectionViewHolder
                // StoreActivity is only opened when there is a non-empty "more" value.
                if (!item.more.isNullOrEmpty()) {
                    holder.itemView.context.startActivity(Intent(holder.itemView.context, StoreActivity::class.java).apply {
                        putExtra("more_item_param", item.more)
                        putExtra("eligible_app_open", false)
                    })
                }
            }
            else -> {
                val holder = argument as StoreGridItemViewHolder
                val item = target as EachStoreItemInGrid
                // Here the context must be an AppCompatActivity, or the cast throws.
                OrientationUtils.inflateStoreItemDetails(item.type, item.id, item.free, holder.itemView.context as AppCompatActivity)
            }
        }
    }
}
