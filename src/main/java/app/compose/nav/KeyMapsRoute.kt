/*
 * A serializable navigation route that carries a title and a file name under a fixed serial name.
 */
package app.compose.nav

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("normeno.keyboard.composeUi.AppRoute.KepMaps")
data class KeyMapsRoute(val title:String, val fileName:String)
