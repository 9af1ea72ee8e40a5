/*
 * Embeds a Fragment in Compose. An AndroidView supplies a container whose id is generated once per
 * composition. The fragment is committed into that container when the host enters composition and
 * removed when it leaves.
 */
package app.compose.nav

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.work.query.ViewFactory

@Composable
fun FragmentHost(
    modifier: Modifier = Modifier.fillMaxSize(),
    fragmentProvider: () -> Fragment
) {
    // The cast throws unless the composition's context is a FragmentActivity.
    val fragmentManager = (LocalContext.current as FragmentActivity).supportFragmentManager
    // remember keeps the id stable across recompositions, so the view and the transactions always
    // target the same container.
    val containerId = remember { View.generateViewId() }

    AndroidView(
        factory = ViewFactory(containerId, 3),
        modifier = modifier
    )

    // Keyed on Unit, so fragmentProvider is called once per entry into composition, and a
    // different provider passed later is ignored.
    DisposableEffect(Unit) {
        // Committed, not run now: the container joins the window once this frame is applied
        val fragment = fragmentProvider()
        fragmentManager.beginTransaction().replace(containerId, fragment).commit()
        onDispose {
            // commitAllowingStateLoss lets the removal go through after the activity has saved its
            // state, where plain commit would throw.
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }
}
