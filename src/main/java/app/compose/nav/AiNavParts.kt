package app.compose.nav

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.NavHostController

/**
 * What DispatchingFunction1 kind 7 returns: the window's navigation bar colour and system bar
 * appearance from before the AI onboarding screen, put back when the screen leaves.
 */
class WindowInsetsState(
    private val window: Window,
    private val navigationBarColor: Int,
    private val insetsController: WindowInsetsControllerCompat,
    private val lightStatusBars: Boolean,
    private val lightNavigationBars: Boolean,
) : DisposableEffectResult {
    override fun dispose() {
        window.navigationBarColor = navigationBarColor
        insetsController.isAppearanceLightStatusBars = lightStatusBars
        insetsController.isAppearanceLightNavigationBars = lightNavigationBars
    }
}

/**
 * A screen's system bar appearance, applied after each composition: kinds 1 (premium unlock) and
 * 9 (AI subscription) sit on the light theme background and get dark bar icons; kind 2 (spin &
 * win) sits on a dark background and gets light ones.
 */
class WindowFlagEffect(private val window: Window, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val light = kind != 2
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightStatusBars = light
        controller.isAppearanceLightNavigationBars = light
    }
}

/** The AI subscription screen's window effect (see [WindowFlagEffect]). */
fun windowAction(window: Window, kind: Int): () -> Unit = WindowFlagEffect(window, kind)

/** The AI subscription screen's navigation callbacks (see [NavAction]). */
fun navigationAction(navController: NavHostController, type: Int): () -> Unit = NavAction(navController, type)
