package app.keyboard.theme

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import normeno.keyboard.R

// The contents of ThemeChooserTopBar's slots: its fixed title, the back button
// (NavigationIconLambda) and the add button (ActionsContentLambda).

val themeChooserTitle: @Composable () -> Unit = {
    Text(text = stringResource(R.string.theme_chooser_title))
}

@Composable
fun ThemeChooserBackButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.cd_back))
    }
}

@Composable
fun ThemeChooserAddButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(Icons.Filled.Add, contentDescription = stringResource(R.string.cd_add_theme))
    }
}
