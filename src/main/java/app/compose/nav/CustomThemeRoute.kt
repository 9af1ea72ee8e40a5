/*
 * Type-safe route arguments for the theme editor. The fixed serial name, not the package path,
 * identifies this route.
 */
package app.compose.nav

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("normeno.keyboard.composeUi.AppRoute.CustomTheme")
internal data class CustomTheme(
    val themeId: Int,
    val isNewTheme: Boolean,
    val themeName: String? = null,
)
