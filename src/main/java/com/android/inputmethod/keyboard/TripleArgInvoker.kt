/*
 * Serves as a three-argument function whose work is chosen by actionType. It casts target and the
 * arguments to the types that kind expects. Kind 0 sends an AI image built from three strings
 * through the keyboard's LatinIME and returns null. Kind 1 is a Compose measure block that
 * enforces a minimum height. Kind 2 forwards a Throwable to a handler, and kind 4 navigates to a
 * CustomTheme route. Every other kind returns Unit.
 */
package com.android.inputmethod.keyboard

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrainHeight
import androidx.navigation.NavController
import app.compose.nav.CustomTheme
import keyboard.media.StickerMediaUtils as AiImageUploader

/**
 * Three-argument callback whose work on [target] is selected by [actionType]. Kinds 3 and the else
 * branch copied library internals; they wait in held/com/android/inputmethod/keyboard/TripleArgInvokerLibraryKinds.kt.
 */
class TripleArgInvoker(val target: Any, val actionType: Int) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        return when (actionType) {
            0 -> {
                val instance = target as KeyboardViewManager
                AiImageUploader.sendAIImage(first as String, second as String, third as String, instance.latinIme)
                null
            }
            1 -> {
                val measureScope = first as MeasureScope
                val measurable = second as Measurable
                val constraints = third as Constraints
                val height = (target as () -> Dp).invoke()
                // The height from target sets the minimum height. Dp.Unspecified means 0; any
                // other value is rounded to pixels and clamped into the constraints. For example,
                // 48.dp at density 2 gives 96 px, which drops to 80 if maxHeight is 80.
                val constrainedHeight = constraints.constrainHeight(
                    if (height != Dp.Unspecified) with(measureScope) { height.roundToPx() } else 0
                )
                val placeable = measurable.measure(constraints.copy(minHeight = constrainedHeight))
                // The layout takes the child's measured size and places the child at the origin.
                // This MeasureResult is the value invoke returns.
                measureScope.layout(placeable.width, placeable.height) {
                    placeable.place(0, 0)
                }
            }
            2 -> {
                (target as (Throwable) -> Unit).invoke(first as Throwable)
                Unit
            }
            4 -> {
                (target as NavController).navigate(CustomTheme(first as Int, second as Boolean, third as String))
                Unit
            }
            else -> Unit
        }
    }

}
