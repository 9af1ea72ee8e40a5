package app.ui

// StickerDetailsFragment's inner class StoreObserver (src/main/java/app/ui/StickerDetailsFragment.kt),
// moved here verbatim: another version of the details observer. It observes a
// Pair<StoreItemDetails?, Pair<String?, Int>?> that no fetch gives and reads title, shortDescription,
// isFeatured and crossedPriceBdt, which StoreItemDetails doesn't have; it also passes the stickers
// String to an updateStickerList the adapter doesn't have (StickerImageAdapter.setData takes the
// sticker URLs, as StoreObserver type 2 gives them). The fragment's details are shown by
// app.ui.StoreObserver type 2, which fits StoreViewModel.fetchStoreItemsDetails.
//
// class StickerDetailsFragment : Fragment() {
    /**
     * The first element is the loaded details. The second carries a message, used only to choose
     * the error view, and a crossed price override. A null first element always means the error
     * view.
     */
    inner class StoreObserver(val stickerDetailsFragmentRef: StickerDetailsFragment) :
        Observer<Pair<StoreItemDetails?, Pair<String?, Int>?>> {
        override fun onChanged(storeItemDetails1: Pair<StoreItemDetails?, Pair<String?, Int>?>) {

            val storeItemDetail1Pair: Pair<StoreItemDetails?, Pair<String?, Int>?> =
                storeItemDetails1 ?: Pair(null, null)
            val storeItemDetails2: StoreItemDetails? = storeItemDetail1Pair.first
            val storeItemPair2: Pair<String?, Int?>? = storeItemDetail1Pair.second

            if (storeItemDetails2 == null) {

                // This counts as an internet issue when the second pair is missing or its message
                // is null or empty. Only a non-empty message shows the generic "something went
                // wrong" view.
                stickerDetailsFragmentRef.showErrorView(storeItemPair2?.first?.isNullOrEmpty() != false)

            } else {

                stickerDetailsFragmentRef.storeItemDetails = storeItemDetails2

                // Change UI for it
                progressBar.visibility = View.GONE
                itemsView.visibility = View.VISIBLE

                // Groups thousands, so 12500 becomes "12,500" with no decimals.
                val formatter: NumberFormat = DecimalFormat("#,###")
                tvTitle.text = storeItemDetails2.title
                tvSubTitle.text = storeItemDetails2.shortDescription
                tvDescription.text = storeItemDetails2.description
                tvPrice.text = "৳ ${formatter.format(storeItemDetails2.priceBdt)}"

                if (storeItemDetails2.isFeatured) {
                    viewFeatured.visibility = View.VISIBLE;
                } else {
                    viewFeatured.visibility = View.GONE;
                }

                // A positive override from the response wins; 0 or a negative value falls back to
                // crossedPriceBdt. When both are absent the crossed price is hidden.
                val crossedPriceInInt =
                    (storeItemPair2?.second)?.takeIf { it > 0 } ?: storeItemDetails2.crossedPriceBdt
                crossedPriceInInt?.let {
                    tvCrossedPrice.text = formatter.format(it)
                    tvCrossedPrice.paintFlags =
                        tvCrossedPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    tvCrossedPrice.visibility = View.VISIBLE
                } ?: run {
                    tvCrossedPrice.visibility = View.GONE
                }

                run {
                    // A null giftable value hides the gift button.
                    val giftable = storeItemDetails2.giftable == true
                    if (giftable) {
                        tvGift.visibility = View.VISIBLE
                    } else {
                        tvGift.visibility = View.GONE
                    }
                }

                // Null stickers leave the adapter's current list unchanged.
                storeItemDetails2.stickers?.let { stickers ->
                    (stickerDetailsFragmentRef.rvStickers.adapter as StickerImageAdapter).also {
                        it.updateStickerList(stickers)
                    }
                }

                // This must run after storeItemDetails is set, because the button state reads
                // free, priceBdt and purchased from it.
                stickerDetailsFragmentRef.setBuyNowBackgroundAndVariables()
            }

        }

    }
// }
