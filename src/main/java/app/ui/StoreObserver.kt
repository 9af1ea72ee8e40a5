package app.ui

import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.android.inputmethod.latin.settings.AiSettingsCache
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import java.util.concurrent.Executors
import keyboard.media.StickerMediaUtils
import app.ads.DateUtils
import app.ads.SubscriptionManager
import app.ads.ThemeColorHelper
import normeno.keyboard.KeyboardSettings
import normeno.keyboard.R
import normeno.keyboard.StoreActivity
import normeno.keyboard.adapter.PurchasedItemsAdapter
import normeno.keyboard.adapter.StoreMainAdapter
import normeno.keyboard.model.ApiGenericError
import normeno.keyboard.model.PurchasedApiItems
import normeno.keyboard.model.StoreGridItemList
import normeno.keyboard.model.StoreItemDetails

/**
 * Dispatches on type, which picks both the class target is cast to and how t is shown: 0
 * ThemeDetailsFragment, 1 PurchasedItemsFragment, 2 StickerDetailsFragment, 3 StoreActivity, 4
 * KeyboardSettings, and every other value SubscriptionDetailsFragment. A type that does not match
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
// PurchasedItemsFragment shows its own results (type 1):             1 -> {
// PurchasedItemsFragment shows its own results (type 1):                 val target = target as PurchasedItemsFragment
// PurchasedItemsFragment shows its own results (type 1):                 // On page 1 a failure replaces the screen with the error view. On later pages the
// PurchasedItemsFragment shows its own results (type 1):                 // loaded list stays, and the retry text takes the place of the small progress bar.
// PurchasedItemsFragment shows its own results (type 1):                 if (t == null) {
// PurchasedItemsFragment shows its own results (type 1):                     if (target.page == 1) {
// PurchasedItemsFragment shows its own results (type 1):                         target.showErrorView(true)
// PurchasedItemsFragment shows its own results (type 1):                     } else {
// PurchasedItemsFragment shows its own results (type 1):                         target.tvRetry.visibility = View.VISIBLE
// PurchasedItemsFragment shows its own results (type 1):                         target.progressBarSmall.visibility = View.GONE
// PurchasedItemsFragment shows its own results (type 1):                     }
// PurchasedItemsFragment shows its own results (type 1):                     return
// PurchasedItemsFragment shows its own results (type 1):                 }
// PurchasedItemsFragment shows its own results (type 1):                 if (t is ApiGenericError) {
// PurchasedItemsFragment shows its own results (type 1):                     if (target.page == 1) {
// PurchasedItemsFragment shows its own results (type 1):                         target.showErrorView(false)
// PurchasedItemsFragment shows its own results (type 1):                     } else {
// PurchasedItemsFragment shows its own results (type 1):                         target.tvRetry.visibility = View.VISIBLE
// PurchasedItemsFragment shows its own results (type 1):                         target.progressBarSmall.visibility = View.GONE
// PurchasedItemsFragment shows its own results (type 1):                     }
// PurchasedItemsFragment shows its own results (type 1):                     return
// PurchasedItemsFragment shows its own results (type 1):                 }
// PurchasedItemsFragment shows its own results (type 1):                 if (t !is PurchasedApiItems) {
// PurchasedItemsFragment shows its own results (type 1):                     return
// PurchasedItemsFragment shows its own results (type 1):                 }

// PurchasedItemsFragment shows its own results (type 1):                 // Unless the list already has a PurchasedItemsAdapter, nothing happens here, and
// PurchasedItemsFragment shows its own results (type 1):                 // no progress bar is hidden.
// PurchasedItemsFragment shows its own results (type 1):                 if (target.rvPurchasedItems.adapter is PurchasedItemsAdapter) {
// PurchasedItemsFragment shows its own results (type 1):                     //hide progress bar
// PurchasedItemsFragment shows its own results (type 1):                     if (target.page == 1) {
// PurchasedItemsFragment shows its own results (type 1):                         target.progressBar.visibility = View.GONE
// PurchasedItemsFragment shows its own results (type 1):                     } else {
// PurchasedItemsFragment shows its own results (type 1):                         target.progressBarSmall.visibility = View.GONE
// PurchasedItemsFragment shows its own results (type 1):                     }
// PurchasedItemsFragment shows its own results (type 1):                     //set adapter data
// PurchasedItemsFragment shows its own results (type 1):                     t.purchasedItemsList?.let {
// PurchasedItemsFragment shows its own results (type 1):                         (target.rvPurchasedItems.adapter as PurchasedItemsAdapter).setData(it, true)
// PurchasedItemsFragment shows its own results (type 1):                     }
// PurchasedItemsFragment shows its own results (type 1):                     //list limit validation
// PurchasedItemsFragment shows its own results (type 1):                     val pageSize = if (t.pageSize != null) t.pageSize!! else 0
// PurchasedItemsFragment shows its own results (type 1):                     // A null pageSize counts as 0, so this check is never true and page always
// PurchasedItemsFragment shows its own results (type 1):                     // advances. With pageSize 20, a reply of 12 items sets isLoading and leaves
// PurchasedItemsFragment shows its own results (type 1):                     // page as it is. A null list counts as 0 items.
// PurchasedItemsFragment shows its own results (type 1):                     if ((t.purchasedItemsList?.size ?: 0) < pageSize) {
// PurchasedItemsFragment shows its own results (type 1):                         target.isLoading = true
// PurchasedItemsFragment shows its own results (type 1):                     } else {
// PurchasedItemsFragment shows its own results (type 1):                         target.page++
// PurchasedItemsFragment shows its own results (type 1):                     }
// PurchasedItemsFragment shows its own results (type 1):                 }
// PurchasedItemsFragment shows its own results (type 1):             }
            2 -> {
                val target = target as StickerDetailsFragment
                if (t == null) {
                    target.showErrorView(true)
                } else if (t is ApiGenericError) {
                    target.showErrorView(false)
                } else if (t is StoreItemDetails) {
                    // isGift follows the same rule as isPreviewPending for themes. It is true when
                    // the item is free, or when it is not free and is priced 0 or has no price.
                    target.storeItemDetails = t
                    //is gift
                    target.isGift =
                        if (t.free?.not() ?: true) (if ((t.priceBdt ?: 0) == 0) true else false) else true
                    //title
                    target.tvTitle.text = t.name ?: ""
                    //tv sub title
                    target.tvSubTitle.visibility = View.GONE
                    //tv description
                    target.tvDescription.text = t.description ?: ""
                    //price and gift icon in buynow button
                    if (t.free == true) {
                        target.tvPrice.text =
                            target.tvPrice.context.resources.getString(R.string.free)
                        target.tvPrice.setTextColor(
                            ContextCompat.getColor(
                                target.requireContext(),
                                R.color.colorPrimary
                            )
                        )
                        target.tvGift.visibility = View.GONE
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
                        if ((t.priceBdt ?: 0) > 0) {
                            target.tvGift.visibility = View.VISIBLE
                        } else {
                            target.tvGift.visibility = View.GONE
                        }
                    }

                    if ((t.priceBdtOriginal ?: 0) > 0 && (t.priceBdtOriginal
                            ?: 0) != (t.priceBdt ?: 0)
                    ) {
                        target.tvCrossedPrice.text =
                            target.tvCrossedPrice.context.resources.getString(
                                R.string.price_bdt,
                                t.priceBdtOriginal ?: 0
                            )
                        target.tvCrossedPrice.visibility = View.VISIBLE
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

                    //stickers
                    val stickersUrlList = StickerMediaUtils.getStickersUrlFromRemotePathAndSubPaths(t)

                    //buy now button
                    target.setBuyNowBackgroundAndVariables()
                    //show all views
                    target.progressBar.visibility = View.GONE
                    target.itemsView.visibility = View.VISIBLE
                    target.svRoot.visibility = View.VISIBLE
                    target.tvBuyNow.visibility = View.VISIBLE
                    target.progressBarInBuyNow.visibility = View.GONE
                    //set sticker data
                    if (stickersUrlList.size > 0)
                        (target.rvStickers.adapter as StickerImageAdapter).setData(stickersUrlList)

                    //firebase analytics
                    if (target.storeItemDetails != null && target.context != null) {
                        // This is the same event as for themes, using sticker keys. A null free
                        // flag again counts as paid.
                        val bundle = Bundle()
                        bundle.putString(
                            if (target.storeItemDetails?.free == true) "free_sticker_item_view" else "paid_sticker_item_view",
                            target.storeItemDetails?.name
                        )
                        bundle.putString("sticker_item_view", target.storeItemDetails?.name)
                        FirebaseAnalytics.getInstance(target.requireContext())
                            .logEvent("store_item_view", bundle)
                        target.storeItemDetails?.name
                    }
                }
            }
            3 -> {
                val target = target as StoreActivity
                if (t == null) {
                    // A null value passes true and an ApiGenericError passes false. Any other type
                    // leaves the screen unchanged.
                    target.showErrorView(true)
                } else if (t is ApiGenericError) {
                    target.showErrorView(false)
                } else if (t is StoreGridItemList) {
                    //get main adapter and set data
                    val mainAdapter = target.rvContents.adapter as StoreMainAdapter
                    // The ads flag is set before setData, so the adapter already holds the current
                    // flag when the new grid data arrives.
                    mainAdapter.setAdsEnable(target.isAdsEnabled)
                    mainAdapter.setData(t)
                    //show and hide views
                    target.progressBar.visibility = View.GONE
                    target.rvContents.visibility = View.VISIBLE
                }
            }
            4 -> {
                val target = target as KeyboardSettings
                if (t == null) {
                    return
                }
                if (t is ApiGenericError) {
                    return
                }
                if (t !is PurchasedApiItems) {
                    return
                }

                // Only a non-null, non-empty purchased list goes on. Null values, errors and empty
                // lists leave settings untouched.
                if (t.purchasedItemsList == null) {
                    return
                }

                if (t.purchasedItemsList?.isEmpty() ?: true) {
                    return
                }
                // Each change starts a new single-thread executor, so the TaskRunnable work runs
                // off the main thread that LiveData calls onChanged on.
                Executors.newSingleThreadExecutor().execute(
                        TaskRunnable(
                                2,
                                target,
                                t
                        )
                )
            }

            else -> {
                // Any type outside 0 to 4 lands here.
                val target = target as SubscriptionDetailsFragment
                if (t == null) {
                    target.showErrorView(true)
                } else if (t is ApiGenericError) {
                    target.showErrorView(false)
                } else if (t is StoreItemDetails) {
                    // An image URL ending in .gif, in any letter case, is loaded with asGif so it
                    // animates. Without an image, only the view background is cleared.
                    target.storeItemDetails = t
                    //image
                    if (t.image != null) {
                        //gif
                        if (t.image!!.endsWith(".gif", ignoreCase = true)) {
                            //gif
                            Glide.with(target)
                                .asGif()
                                .load(t.image)
                                .into(target.ivImage)
                        } else {
                            //not gif
                            Glide.with(target)
                                .load(t.image)
                                .into(target.ivImage)
                        }
                    } else {
                        target.ivImage.background = null
                    }

                    //title
                    target.tvTitle.text = t.name ?: ""

                    //tv sub title
                    target.tvSubTitle.visibility = View.GONE

                    //tv description
                    target.tvDescription.text = t.description ?: ""

                    //tv price and gift icon
                    if (t.free == true) {
                        target.tvPrice.text =
                            target.tvPrice.context.resources.getString(R.string.free)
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
                        if ((t.priceBdt ?: 0) > 0) {
                            target.ivGiftImage.visibility = View.VISIBLE
                        } else {
                            target.ivGiftImage.visibility = View.GONE
                        }
                    }

                    if ((t.priceBdtOriginal ?: 0) > 0 && (t.priceBdtOriginal
                            ?: 0) != (t.priceBdt ?: 0)
                    ) {
                        target.tvCrossedPrice.text =
                            target.tvCrossedPrice.context.resources.getString(
                                R.string.price_bdt,
                                t.priceBdtOriginal ?: 0
                            )
                        target.tvCrossedPrice.visibility = View.VISIBLE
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

                    //buy now button
                    target.setBuyNowBackgroundAndVariables()
                    //show all views
                    target.progressBar.visibility = View.GONE
                    target.svRoot.findViewById<View>(R.id.rootOfAllViews).visibility = View.VISIBLE
                    target.svRoot.visibility = View.VISIBLE
                    target.tvBuyNow.visibility = View.VISIBLE
                    target.progressBarInBuyNow.visibility = View.GONE

                    //subscription validity
                    if (target.isAdded) {
                        // This runs only while the fragment is added, because requireContext
                        // throws when it is not attached. Status 1 is the only status that can
                        // show the validity line.
                        val currentUserSubscriptionStatus =
                            SubscriptionManager.getCurrentUserSubscriptionStatus(target.requireContext())
                        if (currentUserSubscriptionStatus == 1) {
                            val auth = FirebaseAuth.getInstance()
                            val uid = auth.uid
                            // With no signed-in uid, or no cached subscribed user, subsInfo is
                            // null and the line is hidden.
                            val eachSubscribedUser = if (uid.isNullOrEmpty()) null else
                                AiSettingsCache.getSubscribedUser(
                                    target.requireContext(),
                                    uid
                                )
                            val subsInfo = eachSubscribedUser?.subsInfo
                            if (subsInfo != null) {
                                // A subsInfo with no validity leaves the line's visibility as it
                                // was.
                                val validity = subsInfo.validity
                                if (validity != null) {
                                    val expireDate = DateUtils.convertDigitToBangla(
                                        DateUtils.convertApiTimeToBeShownOnSubscriptionExpiry(
                                            target.requireContext(),
                                            validity
                                        )
                                    )
                                    // The expiry date goes between the two fixed text parts, with
                                    // its digits passed through convertDigitToBangla first.
                                    val msg =
                                        "\u0986\u09aa\u09a8\u09be\u09b0 \u09b8\u09be\u09ac\u09b8\u09cd\u0995\u09cd\u09b0\u09bf\u09aa\u09b6\u09a8\u09c7\u09b0 \u09ae\u09c7\u09df\u09be\u09a6 <b>" +//<b> makes bold the text
                                                expireDate +
                                                "</b>\u0964 \u09ae\u09c7\u09df\u09be\u09a6 \u09ac\u09be\u09dc\u09be\u09a4\u09c7 \u09aa\u09c1\u09a8\u09b0\u09be\u09df \u0995\u09bf\u09a8\u09c1\u09a8\u0964"
                                    target.tvSubscriptionValidity.text = HtmlCompat.fromHtml(msg, 0)
                                    target.tvSubscriptionValidity.visibility = View.VISIBLE
                                }
                            } else {
                                target.tvSubscriptionValidity.visibility = View.GONE
                            }
                        } else {
                            target.tvSubscriptionValidity.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}
