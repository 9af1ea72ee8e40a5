package sheets

/** Told when the user picks "buy now" on a sheet. */
fun interface BuyNowCallback {
    fun buyNow()
}
