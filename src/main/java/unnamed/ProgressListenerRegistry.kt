/*
 * Maps each image URL to one progress listener; setting it again replaces the old one, and
 * removing an absent URL does nothing.
 */
package unnamed

private val progressListeners = LinkedHashMap<String, ProgressListener>()

fun setProgressListenerForRequest(imageUrl: String, listener: ProgressListener) {
    progressListeners[imageUrl] = listener
}

fun removeProgressListenerForRequest(imageUrl: String) {
    progressListeners.remove(imageUrl)
}
