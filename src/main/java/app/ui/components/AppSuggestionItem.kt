/*
 * Draws one lazy-list row as a suggestion card for the app at the given position, paired with an
 * ActionDispatcher built from the value 21, that app and the context. When the row is drawn, the
 * suggested-app list in the state must be non-null and must contain the index.
 */
package app.ui.components

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import normeno.keyboard.composeUi.screens.SuggestedApp
import unnamed.ActionDispatcher

class AppSuggestionItem(private val context: Context, private val suggestedApps: State<List<SuggestedApp>?>) { @Composable operator fun LazyItemScope.invoke(index: Int) {
        val app = suggestedApps.value!![index]
        AppSuggestionCard(app, ActionDispatcher(21, app, context))
} }
