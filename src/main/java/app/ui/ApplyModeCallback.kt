package app.ui

import java.util.concurrent.Executors

/** The apply-mode sheet's answer on ThemeDetailsFragment (kind 0): saves and applies the theme under that mode. */
class ApplyModeCallback(
    private val fragment: ThemeDetailsFragment,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(mode: String) {
        val executor = Executors.newSingleThreadExecutor()
        executor.execute(AddStoreThemeTask(fragment, true, mode, false))
        executor.shutdown()
    }
}
