package app.ui

/** The local broadcast that asks the host to open a purchased item, and its extras. */
object BroadcastIntentAction {
    const val ACTION_MOVE_TO_PURCHASED_ITEM_DETAIL = "action_move_to_purchased_item_detail"
    const val KEY_STORE_ID = "key_store_id"
    const val KEY_STORE_CATEGORY = "key_store_category"
    const val KEY_IS_SUBSCRIPTION_PURCHASE = "key_is_subscription_purchase"
}
