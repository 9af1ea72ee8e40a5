package unnamed

import app.test.FilterType
// the older ClipboardScreenKt is held: import app.screens.ClipboardScreenKt
import androidx.compose.runtime.MutableState

/**
 * The type code chooses the cast applied before storing p1; a value of the wrong type throws
 * ClassCastException. Codes 0 and 3 both store a String. Code 2 (a value of an obfuscated type)
 * waits in held/unnamed/StateSetterActionKind2.kt.
 */
class StateSetterAction(state: MutableState<Any?>, i: Int) : Function1<Any?, Unit> {
    val type = i
    val state = state
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                state.value = p1 as String
            }

            1 -> {
                state.value = p1 as Set<*>
            }

            3 -> {
                state.value = p1 as String
            }

            4 -> {
                state.value = p1 as FilterType
            }

            5 -> {
                state.value = p1 as Int
            }

            // the older ClipboardScreenKt is held: 6 -> {
            // the older ClipboardScreenKt is held:     ClipboardScreenKt.`_access$ClipEditBottomSheet$lambda$68`(
            // the older ClipboardScreenKt is held:         state,
            // the older ClipboardScreenKt is held:         p1 as String
            // the older ClipboardScreenKt is held:     )
            // the older ClipboardScreenKt is held: }

            else -> {
                // Every code outside 0 to 6 ends here and needs a Boolean.
                state.value = p1 as Boolean
            }
        }
    }
}
