/*
 * Supplies the padded body of a screen as a composable function object that reads the held account
 * list and renders it through AccountItems.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import moe.tlaster.precompose.navigation.Navigator

class AccountContent(val navigator: Navigator, val state: State<List<AccountItem>>) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(contentPadding: PaddingValues) {
        Box(modifier = Modifier.padding(contentPadding), contentAlignment = Alignment.TopStart) {
            // The list is read from state on each composition, and any destination picked in
            // AccountItems goes straight to navigator.navigate.
            AccountItems(items = state.value) { destination -> navigator.navigate(destination) }
        }
    }
}
