package app.ui

import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
// joins with store: import com.bumptech.glide.Glide
// joins with store: import com.android.inputmethod.latin.settings.AiSettingsCache
import com.google.firebase.analytics.FirebaseAnalytics
// joins with store: import com.google.firebase.auth.FirebaseAuth
import androidx.core.content.ContextCompat
// joins with store: import html.HtmlText
// joins with store: import java.util.concurrent.Executors
// joins with store: import keyboard.media.StickerMediaUtils
// joins with store: import app.ads.DateUtils
// joins with store: import app.ads.SubscriptionManager
import app.ads.ThemeColorHelper
// joins with store: import normeno.keyboard.KeyboardSettings
import normeno.keyboard.R
// joins with store: import normeno.keyboard.StoreActivity
// joins with store: import normeno.keyboard.adapter.PurchasedItemsAdapter
// joins with store: import normeno.keyboard.adapter.StoreMainAdapter
import normeno.keyboard.model.ApiGenericError
// joins with store: import normeno.keyboard.model.PurchasedApiItems
// joins with store: import normeno.keyboard.model.StoreGridItemList
import normeno.keyboard.model.StoreItemDetails

/**
 * Dispatches on type, which picks both the class target is cast to and how t is shown: 0
 * ThemeDetailsFragment, 1 PurchasedItemsFragment, 2 StickerDetailsFragment, 3 StoreActivity, 4
 * KeyboardSettings, and every other value SubscriptionDetailsFragment (these join with the store). A type that does not match
 * target's class throws ClassCastException on the first change.
 */
class StoreObserver(val target: Any, val type: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                val target = target as ThemeDetailsFragment
                // A null value shows the error view with true and an ApiGenericError with false.
                // Any other value that is not StoreItemDetails is ignored.
                if (t == null) {
                    target.showNoInternetOrError(true)
                    return
                }
                if (t is ApiGenericError) {
                    target.showNoInternetOrError(false)
                    return
                }
                if (t !is StoreItemDetails) {
                    return
                }
                t.toString()
                t.storeKeyboardItem?.keyBackgroundColor
                var strKeyBGColor = "#0FFF38B4"
                if (t.storeKeyboardItem != null && t.storeKeyboardItem!!.keyBackgroundColor != null) {
                    strKeyBGColor = t.storeKeyboardItem!!.keyBackgroundColor!!
                }
                ThemeColorHelper.getAlphaPercentageFromColor(strKeyBGColor)
                target.storeItemDetails = t
                var _isPreviewPending = true
                // free null counts as not free. The preview stays pending for free items and for
                // non-free items priced 0 or with no price. free false with priceBdt 150 gives
                // false.
                if (t.free?.not() ?: true) {
                    _isPreviewPending = (t.priceBdt ?: 0) == 0
                } else {
                    _isPreviewPending = true
                }
                target.isPreviewPending = _isPreviewPending
                //tv title
                if (TextUtils.isEmpty(t.name)) {
                    // TextUtils.isEmpty treats null the same as "", so a missing name hides the
                    // title instead of showing it blank.
                    target.tvTitle.visibility = View.GONE
                } else {
                    target.tvTitle.text = t.name ?: ""
                    target.tvTitle.visibility = View.VISIBLE
                }

                //tv sub title
                target.tvSubTitle.visibility = View.GONE

                //tv description
                if (TextUtils.isEmpty(t.description)) {
                    target.tvDescription.visibility = View.GONE
                } else {
                    target.tvDescription.text = t.description ?: ""
                    target.tvDescription.visibility = View.VISIBLE
                }

                //tv price and gift icon
                if (t.free == true) {
                    target.tvPrice.text = target.tvPrice.context.resources.getString(R.string.free)
                    target.tvPrice.setTextColor(
                        ContextCompat.getColor(
                            target.requireContext(),
                            R.color.colorPrimary
                        )
                    )
                    target.ivGiftImage.visibility = View.GONE
                } else {
                    target.tvPrice.text = target.tvPrice.context.resources.getString(
                        R.string.price_bdt,
                        t.priceBdt ?: 0
                    )
                    target.tvPrice.setTextColor(
                        ContextCompat.getColor(
                            target.requireContext(),
                            R.color.typography_primary_text_color
                        )
                    )
                    // The gift icon shows only for non-free items priced above 0. A missing price
                    // shows as 0 with no icon.
                    if ((t.priceBdt ?: 0) > 0) {
                        target.ivGiftImage.visibility = View.VISIBLE
                    } else {
                        target.ivGiftImage.visibility = View.GONE
                    }
                }
                // The original price is shown struck through only when it is above 0 and differs
                // from the current price. Original 200 with price 150 shows it; original 150 with
                // price 150 hides it. A null price counts as 0 on both sides.
                if ((t.priceBdtOriginal ?: 0) > 0 && (t.priceBdtOriginal
                        ?: 0) != (t.priceBdt ?: 0)
                ) {
                    target.tvCrossedPrice.text = target.tvCrossedPrice.context.resources.getString(
                        R.string.price_bdt,
                        t.priceBdtOriginal ?: 0
                    )
                    target.tvCrossedPrice.visibility = View.VISIBLE
                    // Assigning rather than or-ing replaces any other paint flags on the view with
                    // strike-through alone.
                    target.tvCrossedPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    target.tvCrossedPrice.visibility = View.GONE
                }
                //tv featured text
                if (TextUtils.isEmpty(t.featuredText)) {
                    target.viewFeatured.visibility = View.GONE
                } else {
                    target.viewFeatured.visibility = View.VISIBLE
                    val tvFeaturedText =
                        target.viewFeatured.findViewById<TextView>(R.id.tvFeaturedText)
                    tvFeaturedText.text = t.featuredText
                }

                //preview keyboard
                target.keyBackgroundEnabled =
                    t.storeKeyboardItem?.keyBackgroundEnabled ?: target.keyBackgroundEnabled
                // keyBackgroundEnabled above keeps its earlier value when storeKeyboardItem or its flag is
                // null. It must be set before showKeyboardPreview reads it further down.
                t.storeKeyboardItem?.keyBackgroundEnabled

                //buy now button
                target.setBuyNowBackgroundAndVariables()

                //show all views
                target.progressBar.visibility = View.GONE
                target.svRoot.visibility = View.VISIBLE

                //preview keyboard
                target.showKeyboardPreview(target.keyBackgroundEnabled)

                //firebase ANALYTICS
                if (target.storeItemDetails != null && target.context != null) {
                    // A null free flag is logged under the paid key. The item name goes under both
                    // the kind-specific key and the shared key of one "store_item_view" event.
                    val bundle = Bundle()
                    bundle.putString(
                        if (target.storeItemDetails?.free == true) "free_theme_item_view" else "paid_theme_item_view",
                        target.storeItemDetails?.name
                    )
                    bundle.putString("theme_item_view", target.storeItemDetails?.name)
                    FirebaseAnalytics.getInstance(target.requireContext())
                        .logEvent("store_item_view", bundle)

                    target.storeItemDetails?.name
                }
            }
            // joins with store: 1 -> {
            // joins with store:     val target = target as PurchasedItemsFragment
            // joins with store:     // On page 1 a failure replaces the screen with the error view. On later pages the
            // joins with store:     // loaded list stays, and the retry text takes the place of the small progress bar.
            // joins with store:     if (t == null) {
            // joins with store:         if (target.page == 1) {
            // joins with store:             target.showErrorView(true)
            // joins with store:         } else {
            // joins with store:             target.tvRetry.visibility = View.VISIBLE
            // joins with store:             target.progressBarSmall.visibility = View.GONE
            // joins with store:         }
            // joins with store:         return
            // joins with store:     }
            // joins with store:     if (t is ApiGenericError) {
            // joins with store:         if (target.page == 1) {
            // joins with store:             target.showErrorView(false)
            // joins with store:         } else {
            // joins with store:             target.tvRetry.visibility = View.VISIBLE
            // joins with store:             target.progressBarSmall.visibility = View.GONE
            // joins with store:         }
            // joins with store:         return
            // joins with store:     }
            // joins with store:     if (t !is PurchasedApiItems) {
            // joins with store:         return
            // joins with store:     }
            // joins with store:
            // joins with store:     // Unless the list already has a PurchasedItemsAdapter, nothing happens here, and
            // joins with store:     // no progress bar is hidden.
            // joins with store:     if (target.rvPurchasedItems.adapter is PurchasedItemsAdapter) {
            // joins with store:         //hide progress bar
            // joins with store:         if (target.page == 1) {
            // joins with store:             target.progressBar.visibility = View.GONE
            // joins with store:         } else {
            // joins with store:             target.progressBarSmall.visibility = View.GONE
            // joins with store:         }
            // joins with store:         //set adapter data
            // joins with store:         t.purchasedItemsList?.let {
            // joins with store:             (target.rvPurchasedItems.adapter as PurchasedItemsAdapter).setData(it, true)
            // joins with store:         }
            // joins with store:         //list limit validation
            // joins with store:         val pageSize = if (t.pageSize != null) t.pageSize!! else 0
            // joins with store:         // A null pageSize counts as 0, so this check is never true and page always
            // joins with store:         // advances. With pageSize 20, a reply of 12 items sets isLoading and leaves
            // joins with store:         // page as it is. A null list counts as 0 items.
            // joins with store:         if ((t.purchasedItemsList?.size ?: 0) < pageSize) {
            // joins with store:             target.isLoading = true
            // joins with store:         } else {
            // joins with store:             target.page++
            // joins with store:         }
            // joins with store:     }
            // joins with store: }
            // joins with store: 2 -> {
            // joins with store:     val target = target as StickerDetailsFragment
            // joins with store:     if (t == null) {
            // joins with store:         target.showErrorView(true)
            // joins with store:     } else if (t is ApiGenericError) {
            // joins with store:         target.showErrorView(false)
            // joins with store:     } else if (t is StoreItemDetails) {
            // joins with store:         // isGift follows the same rule as isPreviewPending for themes. It is true when
            // joins with store:         // the item is free, or when it is not free and is priced 0 or has no price.
            // joins with store:         target.storeItemDetails = t
            // joins with store:         //is gift
            // joins with store:         target.isGift =
            // joins with store:             if (t.free?.not() ?: true) (if ((t.priceBdt ?: 0) == 0) true else false) else true
            // joins with store:         //title
            // joins with store:         target.tvTitle.text = t.name ?: ""
            // joins with store:         //tv sub title
            // joins with store:         target.tvSubTitle.visibility = View.GONE
            // joins with store:         //tv description
            // joins with store:         target.tvDescription.text = t.description ?: ""
            // joins with store:         //price and gift icon in buynow button
            // joins with store:         if (t.free == true) {
            // joins with store:             target.tvPrice.text =
            // joins with store:                 target.tvPrice.context.resources.getString(R.string.free)
            // joins with store:             target.tvPrice.setTextColor(
            // joins with store:                 ColorCompat.getColor(
            // joins with store:                     target.requireContext(),
            // joins with store:                     R.color.colorPrimary
            // joins with store:                 )
            // joins with store:             )
            // joins with store:             target.tvGift.visibility = View.GONE
            // joins with store:         } else {
            // joins with store:             target.tvPrice.text = target.tvPrice.context.resources.getString(
            // joins with store:                 R.string.price_bdt,
            // joins with store:                 t.priceBdt ?: 0
            // joins with store:             )
            // joins with store:             target.tvPrice.setTextColor(
            // joins with store:                 ColorCompat.getColor(
            // joins with store:                     target.requireContext(),
            // joins with store:                     R.color.typography_primary_text_color
            // joins with store:                 )
            // joins with store:             )
            // joins with store:             if ((t.priceBdt ?: 0) > 0) {
            // joins with store:                 target.tvGift.visibility = View.VISIBLE
            // joins with store:             } else {
            // joins with store:                 target.tvGift.visibility = View.GONE
            // joins with store:             }
            // joins with store:         }
            // joins with store:
            // joins with store:         if ((t.priceBdtOriginal ?: 0) > 0 && (t.priceBdtOriginal
            // joins with store:                 ?: 0) != (t.priceBdt ?: 0)
            // joins with store:         ) {
            // joins with store:             target.tvCrossedPrice.text =
            // joins with store:                 target.tvCrossedPrice.context.resources.getString(
            // joins with store:                     R.string.price_bdt,
            // joins with store:                     t.priceBdtOriginal ?: 0
            // joins with store:                 )
            // joins with store:             target.tvCrossedPrice.visibility = View.VISIBLE
            // joins with store:             target.tvCrossedPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            // joins with store:         } else {
            // joins with store:             target.tvCrossedPrice.visibility = View.GONE
            // joins with store:         }
            // joins with store:
            // joins with store:         //tv featured text
            // joins with store:         if (TextUtils.isEmpty(t.featuredText)) {
            // joins with store:             target.viewFeatured.visibility = View.GONE
            // joins with store:         } else {
            // joins with store:             target.viewFeatured.visibility = View.VISIBLE
            // joins with store:             val tvFeaturedText =
            // joins with store:                 target.viewFeatured.findViewById<TextView>(R.id.tvFeaturedText)
            // joins with store:             tvFeaturedText.text = t.featuredText
            // joins with store:         }
            // joins with store:
            // joins with store:         //stickers
            // joins with store:         val stickersUrlList = StickerMediaUtils.getStickersUrlFromRemotePathAndSubPaths(t)
            // joins with store:
            // joins with store:         //buy now button
            // joins with store:         target.setBuyNowBackgroundAndVariables()
            // joins with store:         //show all views
            // joins with store:         target.progressBar.visibility = View.GONE
            // joins with store:         target.itemsView.visibility = View.VISIBLE
            // joins with store:         target.svRoot.visibility = View.VISIBLE
            // joins with store:         target.tvBuyNow.visibility = View.VISIBLE
            // joins with store:         target.progressBarInBuyNow.visibility = View.GONE
            // joins with store:         //set sticker data
            // joins with store:         if (stickersUrlList.size > 0)
            // joins with store:             (target.rvStickers.adapter as StickerDetailsFragment.StickerDetailsAdapter).setData(stickersUrlList)
            // joins with store:
            // joins with store:         //firebase analytics
            // joins with store:         if (target.storeItemDetails != null && target.context != null) {
            // joins with store:             // This is the same event as for themes, using sticker keys. A null free
            // joins with store:             // flag again counts as paid.
            // joins with store:             val bundle = Bundle()
            // joins with store:             bundle.putString(
            // joins with store:                 if (target.storeItemDetails?.free == true) "free_sticker_item_view" else "paid_sticker_item_view",
            // joins with store:                 target.storeItemDetails?.name
            // joins with store:             )
            // joins with store:             bundle.putString("sticker_item_view", target.storeItemDetails?.name)
            // joins with store:             FirebaseAnalytics.getInstance(target.requireContext())
            // joins with store:                 .logEvent("store_item_view", bundle)
            // joins with store:             target.storeItemDetails?.name
            // joins with store:         }
            // joins with store:     }
            // joins with store: }
            // joins with store: 3 -> {
            // joins with store:     val target = target as StoreActivity
            // joins with store:     if (t == null) {
            // joins with store:         // A null value passes true and an ApiGenericError passes false. Any other type
            // joins with store:         // leaves the screen unchanged.
            // joins with store:         target.showErrorView(true)
            // joins with store:     } else if (t is ApiGenericError) {
            // joins with store:         target.showErrorView(false)
            // joins with store:     } else if (t is StoreGridItemList) {
            // joins with store:         //get main adapter and set data
            // joins with store:         val mainAdapter = target.rvContents.adapter as StoreMainAdapter
            // joins with store:         // The ads flag is set before setData, so the adapter already holds the current
            // joins with store:         // flag when the new grid data arrives.
            // joins with store:         mainAdapter.setAdsEnable(target.isAdsEnabled)
            // joins with store:         mainAdapter.setData(t)
            // joins with store:         //show and hide views
            // joins with store:         target.progressBar.visibility = View.GONE
            // joins with store:         target.rvContents.visibility = View.VISIBLE
            // joins with store:     }
            // joins with store: }
            // joins with store: 4 -> {
            // joins with store:     val target = target as KeyboardSettings
            // joins with store:     if (t == null) {
            // joins with store:         return
            // joins with store:     }
            // joins with store:     if (t is ApiGenericError) {
            // joins with store:         return
            // joins with store:     }
            // joins with store:     if (t !is PurchasedApiItems) {
            // joins with store:         return
            // joins with store:     }
            // joins with store:
            // joins with store:     // Only a non-null, non-empty purchased list goes on. Null values, errors and empty
            // joins with store:     // lists leave settings untouched.
            // joins with store:     if (t.purchasedItemsList == null) {
            // joins with store:         return
            // joins with store:     }
            // joins with store:
            // joins with store:     if (t.purchasedItemsList?.isEmpty() ?: true) {
            // joins with store:         return
            // joins with store:     }
            // joins with store:     // Each change starts a new single-thread executor, so the TaskRunnable work runs
            // joins with store:     // off the main thread that LiveData calls onChanged on.
            // joins with store:     Executors.newSingleThreadExecutor().execute(
            // joins with store:             TaskRunnable(
            // joins with store:                     2,
            // joins with store:                     target,
            // joins with store:                     t
            // joins with store:             )
            // joins with store:     )
            // joins with store: }
            // joins with store: else -> {
            // joins with store:     // Any type outside 0 to 4 lands here.
            // joins with store:     val target = target as SubscriptionDetailsFragment
            // joins with store:     if (t == null) {
            // joins with store:         target.showErrorView(true)
            // joins with store:     } else if (t is ApiGenericError) {
            // joins with store:         target.showErrorView(false)
            // joins with store:     } else if (t is StoreItemDetails) {
            // joins with store:         // An image URL ending in .gif, in any letter case, is loaded with asGif so it
            // joins with store:         // animates. Without an image, only the view background is cleared.
            // joins with store:         target.storeItemDetails = t
            // joins with store:         //image
            // joins with store:         if (t.image != null) {
            // joins with store:             //gif
            // joins with store:             if (t.image!!.endsWith(".gif", ignoreCase = true)) {
            // joins with store:                 //gif
            // joins with store:                 Glide.with(target)
            // joins with store:                     .asGif()
            // joins with store:                     .load(t.image)
            // joins with store:                     .into(target.ivImage)
            // joins with store:             } else {
            // joins with store:                 //not gif
            // joins with store:                 Glide.with(target)
            // joins with store:                     .load(t.image)
            // joins with store:                     .into(target.ivImage)
            // joins with store:             }
            // joins with store:         } else {
            // joins with store:             target.ivImage.background = null
            // joins with store:         }
            // joins with store:
            // joins with store:         //title
            // joins with store:         target.tvTitle.text = t.name ?: ""
            // joins with store:
            // joins with store:         //tv sub title
            // joins with store:         target.tvSubTitle.visibility = View.GONE
            // joins with store:
            // joins with store:         //tv description
            // joins with store:         target.tvDescription.text = t.description ?: ""
            // joins with store:
            // joins with store:         //tv price and gift icon
            // joins with store:         if (t.free == true) {
            // joins with store:             target.tvPrice.text =
            // joins with store:                 target.tvPrice.context.resources.getString(R.string.free)
            // joins with store:             target.tvPrice.setTextColor(
            // joins with store:                 ColorCompat.getColor(
            // joins with store:                     target.requireContext(),
            // joins with store:                     R.color.colorPrimary
            // joins with store:                 )
            // joins with store:             )
            // joins with store:             target.ivGiftImage.visibility = View.GONE
            // joins with store:         } else {
            // joins with store:             target.tvPrice.text = target.tvPrice.context.resources.getString(
            // joins with store:                 R.string.price_bdt,
            // joins with store:                 t.priceBdt ?: 0
            // joins with store:             )
            // joins with store:             target.tvPrice.setTextColor(
            // joins with store:                 ColorCompat.getColor(
            // joins with store:                     target.requireContext(),
            // joins with store:                     R.color.typography_primary_text_color
            // joins with store:                 )
            // joins with store:             )
            // joins with store:             if ((t.priceBdt ?: 0) > 0) {
            // joins with store:                 target.ivGiftImage.visibility = View.VISIBLE
            // joins with store:             } else {
            // joins with store:                 target.ivGiftImage.visibility = View.GONE
            // joins with store:             }
            // joins with store:         }
            // joins with store:
            // joins with store:         if ((t.priceBdtOriginal ?: 0) > 0 && (t.priceBdtOriginal
            // joins with store:                 ?: 0) != (t.priceBdt ?: 0)
            // joins with store:         ) {
            // joins with store:             target.tvCrossedPrice.text =
            // joins with store:                 target.tvCrossedPrice.context.resources.getString(
            // joins with store:                     R.string.price_bdt,
            // joins with store:                     t.priceBdtOriginal ?: 0
            // joins with store:                 )
            // joins with store:             target.tvCrossedPrice.visibility = View.VISIBLE
            // joins with store:             target.tvCrossedPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            // joins with store:         } else {
            // joins with store:             target.tvCrossedPrice.visibility = View.GONE
            // joins with store:         }
            // joins with store:
            // joins with store:
            // joins with store:         //tv featured text
            // joins with store:         if (TextUtils.isEmpty(t.featuredText)) {
            // joins with store:             target.viewFeatured.visibility = View.GONE
            // joins with store:         } else {
            // joins with store:             target.viewFeatured.visibility = View.VISIBLE
            // joins with store:             val tvFeaturedText =
            // joins with store:                 target.viewFeatured.findViewById<TextView>(R.id.tvFeaturedText)
            // joins with store:             tvFeaturedText.text = t.featuredText
            // joins with store:         }
            // joins with store:
            // joins with store:         //buy now button
            // joins with store:         target.setBuyNowBackgroundAndVariables()
            // joins with store:         //show all views
            // joins with store:         target.progressBar.visibility = View.GONE
            // joins with store:         target.svRoot.visibility = View.VISIBLE
            // joins with store:         target.tvBuyNow.visibility = View.VISIBLE
            // joins with store:         target.progressBarInBuyNow.visibility = View.GONE
            // joins with store:
            // joins with store:         //subscription validity
            // joins with store:         if (target.isAdded) {
            // joins with store:             // This runs only while the fragment is added, because requireContext
            // joins with store:             // throws when it is not attached. Status 1 is the only status that can
            // joins with store:             // show the validity line.
            // joins with store:             val currentUserSubscriptionStatus =
            // joins with store:                 SubscriptionManager.getCurrentUserSubscriptionStatus(target.requireContext())
            // joins with store:             if (currentUserSubscriptionStatus == 1) {
            // joins with store:                 val auth = FirebaseAuth.getInstance()
            // joins with store:                 val uid = auth.uid
            // joins with store:                 // With no signed-in uid, or no cached subscribed user, subsInfo is
            // joins with store:                 // null and the line is hidden.
            // joins with store:                 val eachSubscribedUser = if (uid.isNullOrEmpty()) null else
            // joins with store:                     AiSettingsCache.getSubscribedUser(
            // joins with store:                         target.requireContext(),
            // joins with store:                         uid
            // joins with store:                     )
            // joins with store:                 val subsInfo = eachSubscribedUser?.subsInfo
            // joins with store:                 if (subsInfo != null) {
            // joins with store:                     // A subsInfo with no validity leaves the line's visibility as it
            // joins with store:                     // was.
            // joins with store:                     val validity = subsInfo.validity
            // joins with store:                     if (validity != null) {
            // joins with store:                         val expireDate = DateUtils.convertDigitToBangla(
            // joins with store:                             DateUtils.convertApiTimeToBeShownOnSubscriptionExpiry(
            // joins with store:                                 target.requireContext(),
            // joins with store:                                 validity
            // joins with store:                             )
            // joins with store:                         )
            // joins with store:                         // The expiry date goes between the two fixed text parts, with
            // joins with store:                         // its digits passed through convertDigitToBangla first.
            // joins with store:                         val msg =
            // joins with store:                             "\u0986\u09aa\u09a8\u09be\u09b0 \u09b8\u09be\u09ac\u09b8\u09cd\u0995\u09cd\u09b0\u09bf\u09aa\u09b6\u09a8\u09c7\u09b0 \u09ae\u09c7\u09df\u09be\u09a6 <b>" +//<b> makes bold the text
            // joins with store:                                     expireDate +
            // joins with store:                                     "</b>\u0964 \u09ae\u09c7\u09df\u09be\u09a6 \u09ac\u09be\u09dc\u09be\u09a4\u09c7 \u09aa\u09c1\u09a8\u09b0\u09be\u09df \u0995\u09bf\u09a8\u09c1\u09a8\u0964"
            // joins with store:                         target.tvSubscriberValidity.text = HtmlText.fromHtml(msg, 0)
            // joins with store:                         target.tvSubscriberValidity.visibility = View.VISIBLE
            // joins with store:                     }
            // joins with store:                 } else {
            // joins with store:                     target.tvSubscriberValidity.visibility = View.GONE
            // joins with store:                 }
            // joins with store:             } else {
            // joins with store:                 target.tvSubscriberValidity.visibility = View.GONE
            // joins with store:             }
            // joins with store:         }
            // joins with store:     }
            // joins with store: }
        }
    }
}
