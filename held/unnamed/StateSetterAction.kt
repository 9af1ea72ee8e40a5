package unnamed

import app.test.FilterType
import app.screens.ClipboardScreenKt
import app.keyboard.theme.ThemeChooserContent
import androidx.compose.runtime.MutableState
import s2.j0_2

/**
 * The type code chooses the cast applied before storing p1; a value of the wrong type throws
 * ClassCastException. Codes 0 and 3 both store a String.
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

            2 -> {
                state.value = p1 as j0_2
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

            6 -> {
                ClipboardScreenKt.`_access$ClipEditBottomSheet$lambda$68`(
                    state,
                    p1 as String
                )
            }

            else -> {
                // Every code outside 0 to 6 ends here and needs a Boolean.
                ThemeChooserContent.`_access$invoke$lambda$3`(
                    state,
                    p1 as Boolean
                )
            }
        }
    }
}
