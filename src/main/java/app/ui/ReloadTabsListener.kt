package app.ui

/** Asked to load the sticker palette's pages anew (reload), then to run the callback. */
interface ReloadTabsListener {
    fun onReload(reload: Boolean, callback: Runnable?)
}
