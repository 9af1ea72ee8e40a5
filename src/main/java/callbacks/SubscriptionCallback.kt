package callbacks

import app.ads.SubscriptionManager

/**
 * Hears the end of an ID-token fetch: success with the fresh token, or failed(). Some callers
 * take the older, single form instead: onSubscription with SubscriptionManager.RESULT_TOKEN_SUCCESS
 * or RESULT_TOKEN_FAILED, which the two calls hand on to unless overridden.
 */
interface SubscriptionCallback {
    fun success(token: String) = onSubscription(SubscriptionManager.RESULT_TOKEN_SUCCESS)

    fun failed() = onSubscription(SubscriptionManager.RESULT_TOKEN_FAILED)

    fun onSubscription(result: Int) {}
}
