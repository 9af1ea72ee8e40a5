/*
 * Draws a premium unlock screen inside the given padding. It shows a centred spinner while state
 * is true and apps is still empty. Otherwise it shows PremiumUnlockContent with apps as the promo
 * list and a remembered dispatch object. invoke only renders the content lambda with the padding.
 */
package app.screens

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.components.PremiumUnlockContent
import emoji.promo.DispatchFunction

class PremiumUnlockScreenContent(private val apps: ArrayList<*>, private val context: Context, private val appsRepository: SpinViewModel, private val onUnlock: () -> kotlin.Unit, private val state: State<Boolean>) :
    @Composable (PaddingValues) -> kotlin.Unit {

    // Screen body
    private val content: @Composable (PaddingValues) -> kotlin.Unit = { p ->
                androidx.compose.foundation.layout.Box(
                    modifier = Modifier.fillMaxSize()
                        .padding(p)
                        .background(MaterialTheme.colorScheme.background),
                    contentAlignment = Alignment.TopStart
                ) {

                    // Only the loading-and-empty case shows the spinner. With state true and apps
                    // already filled, the list is shown. With state false and apps empty, the
                    // content is shown with an empty list.
                    if (state.value && apps.isEmpty()) {
                        CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.Center)
                        )
                    } else {
                        // Keyed on context and appsRepository, so the same DispatchFunction
                        // survives recompositions and is rebuilt only when either key changes.
                        val dispatch = remember(context, appsRepository) {
                            DispatchFunction(14, context, appsRepository)
                        }
                        // Both onDismiss and onUnlock receive onUnlock, so dismissing and
                        // unlocking run the same callback.
                        PremiumUnlockContent(
                            onDismiss = onUnlock,
                            onUnlock = onUnlock,
                            promoApps = apps,
                            dispatch = dispatch
                        )
                    }
                }
            }

    @Composable
    override fun invoke(p: PaddingValues) {
        content(p)
    }
}
