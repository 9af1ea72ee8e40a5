package normeno.keyboard

/** The store's screen (the store's members join here). */
open class StoreActivity : StoreBaseActivity()
