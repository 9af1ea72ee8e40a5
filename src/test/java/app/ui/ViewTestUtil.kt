package app.ui

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import normeno.keyboard.composeUi.composeTexts
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import normeno.keyboard.composeUi.idleFrames

/**
 * Runs frames until [get] gives a value (background work such as a server call included). Views in
 * a Compose AndroidView are laid out by Compose's layout pass, which composeTexts runs.
 */
fun <T : Any> Activity.waitFor(what: String, timeoutMillis: Long = 10_000, get: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        idleFrames(64)
        composeTexts()
        get()?.let { return it }
        check(System.currentTimeMillis() < end) { "waited for $what" }
        Thread.sleep(20)
    }
}

/** The host's Wi-Fi and mobile networks as Android names them (Robolectric's carry no type name), as the context sees them. */
fun nameNetworks(context: Context) {
    val networks = shadowOf(context.getSystemService(ConnectivityManager::class.java))
    for ((type, name) in listOf(ConnectivityManager.TYPE_WIFI to "WIFI", ConnectivityManager.TYPE_MOBILE to "MOBILE")) {
        val info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED)
        ReflectionHelpers.setField(info, "mTypeName", name)
        networks.setNetworkInfo(type, info)
    }
}

/** Runs the main looper until [check] holds (background work goes on meanwhile). */
fun waitUntil(what: String, check: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!check()) {
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** The shown text view under this view whose text is [text], or null. */
fun View.shownText(text: String): TextView? {
    if (!isShown) return null
    if (this is TextView && this.text.toString() == text) return this
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).shownText(text)?.let { return it }
    return null
}

/** Clicks the nearest view, this one or a parent, that takes clicks. */
fun View.tap() {
    var view = this
    while (!view.hasOnClickListeners()) view = view.parent as View
    view.performClick()
}
