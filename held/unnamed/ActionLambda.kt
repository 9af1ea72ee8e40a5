/*
 * Runs one of three actions picked by kind, from two captured values and two call arguments: kind
 * 0 toggles an id in a state-held selection set, kind 1 stores a context element into an array at
 * a shared counter, and other kinds act on the second argument by its runtime type.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

// Shared callback; [kind] selects which captured action runs.
class ActionLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Function2<Any?, Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        // Every cast is unchecked, so a kind paired with the wrong payload fails with
        // ClassCastException at the cast.
        when (kind) {
            0 -> {
                val answer = first as String
                val selectedAnswers = second as MutableState<Set<String>>
                val isSelected = p1 as Boolean
                val id = p2 as String
                // Selected ids are removed, others added
                selectedAnswers.value = if (isSelected) selectedAnswers.value - id else selectedAnswers.value + id
                println(" id $id selectedAnswers ${selectedAnswers.value} answer $answer")
            }

            1 -> {
                val elements = first as Array<CoroutineContext?>
                val index = second as Ref.IntRef
                val element = p2 as CoroutineContext.Element
                // The post-increment writes at the counter's current value and then advances it,
                // so repeated calls fill the array in order; the array must be sized for every
                // call.
                elements[index.element++] = element
            }

            else -> {
                val effect = first as i1.l4_2
                val slots = second as i1.a5_2
                val group = p1 as Int
                when (p2) {
                    is i1.q_2 -> {
                        (effect as q1.o_2).deactivating(p2)
                    }
                    is i1.n4_2 -> {
                        if (p2.wrapped !is i1.x_2) {
                            i1.c0_2.c(slots, group, p2)
                            (effect as q1.o_2).forgetting(p2)
                        }
                    }
                    is i1.w3_2 -> {
                        i1.c0_2.c(slots, group, p2)
                        p2.release()
                    }
                }
            }
        }
    }
}
