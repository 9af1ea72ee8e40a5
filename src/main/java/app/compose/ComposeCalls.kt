@file:JvmName("ComposeCalls")

package app.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle

// Library composables whose JVM names Java can't write (a Color, Dp or TextUnit parameter adds a
// "-xxxx" suffix), handed on with plain types. A colour is a packed Color value (ColorKt.Color(argb)).

@Composable
fun Text(text: String, style: TextStyle) = androidx.compose.material3.Text(text = text, style = style)

@Composable
fun Icon(imageVector: ImageVector, contentDescription: String?) = androidx.compose.material3.Icon(imageVector = imageVector, contentDescription = contentDescription)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBar(title: @Composable () -> Unit, navigationIcon: @Composable () -> Unit, colors: TopAppBarColors) =
    androidx.compose.material3.TopAppBar(title = title, navigationIcon = navigationIcon, colors = colors)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun topAppBarColors(containerColor: Long): TopAppBarColors =
    TopAppBarDefaults.topAppBarColors(containerColor = Color(containerColor.toULong()))
