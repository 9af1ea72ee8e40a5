package handlers

import emoji.promo.DispatchFunction

/** Kind 10: the Pellevex ad could not be had: the result goes on without one (null). */
class ShowErrorRunnable(private val onResult: DispatchFunction, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 10) onResult.invoke(null)
    }
}
