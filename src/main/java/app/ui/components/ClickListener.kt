/*
 * Adapts a callback into a LinkInteractionListener that runs it whichever link is clicked.
 */
package app.ui.components

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener

class ClickListener(
    private val action: () -> Unit
) : LinkInteractionListener {
    override fun onClick(link: LinkAnnotation) {
        action()
    }
}
