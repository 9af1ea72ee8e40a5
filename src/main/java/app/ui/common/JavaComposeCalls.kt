package app.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Library composables whose JVM names Java can't write (inline-class parameters give them a
// "-xxxx" suffix), each taking plain types and handing on to the library.

/** TopAppBar with the container colour as an ARGB int and the other colours as the defaults. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBarWithContainerColor(
    title: @Composable () -> Unit,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit,
    containerColor: Int,
) {
    TopAppBar(
        title = title,
        navigationIcon = navigationIcon,
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color(containerColor)),
    )
}
