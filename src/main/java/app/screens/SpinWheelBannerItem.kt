/*
 * Wraps SpinWheelBanner in a LazyItemScope lambda for use as a lazy list item, forwarding the
 * NavController it is given.
 */
package app.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.ui.components.SpinWheelBanner

fun SpinWheelBannerItem(
    spinBannerState: NavController
): @Composable LazyItemScope.() -> Unit = {
    SpinWheelBanner(spinBannerState)
}
