/*
 * Packs one of four composable calls with its arguments so it can be run later with no parameters.
 * Arguments are kept as untyped fields and cast back to the target's parameter types in invoke, so
 * each kind uses its own mapping of fields to parameters. The secondary constructors set kind to 1
 * and 3; kinds 0 and 2 come only from the primary constructor.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import f1.MaterialTheme
import f1.h1_2
import f1.n6_2
import f1.v8_2
import f1.wd_2
import model.QuestionDao
import tr.NavHost
import tr.s0_2
import viewmodel.SurveyViewModel
import vr.a_2

// Re-invokes one of several composables with its captured arguments; kind selects which one
internal class ScreenContentLambda(
    private val subject: Any?,
    private val state: Any?,
    private val route: Any?,
    private val viewModel: Any?,
    private val builder: Function<*>,
    private val changedFlags: Int,
    private val defaultsFlags: Int,
    private val kind: Int,
) {
    /**
     * Sets kind 1, the SurveyDetailsScreen branch, reordering its parameters into the primary
     * constructor's field order.
     */
    constructor(
        state: () -> Unit,
        subject: QuestionDao,
        builder: Function1<*, *>,
        route: String,
        viewModel: SurveyViewModel,
        changedFlags: Int,
        defaultsFlags: Int,
    ) : this(subject, state, route, viewModel, builder, changedFlags, defaultsFlags, 1)

    constructor(
        state: s0_2,
        route: String,
        subject: Modifier,
        viewModel: a_2,
        builder: Function1<*, *>,
        changedFlags: Int,
        defaultsFlags: Int,
    ) : this(subject, state, route, viewModel, builder, changedFlags, defaultsFlags, 3)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Kind 3, and any value other than 0, 1 or 2, goes to NavHost. A field of the wrong type
        // throws ClassCastException here, at invoke rather than at construction.
        when (this@ScreenContentLambda.kind) {
            0 -> HomeScreen(
                subject as QuestionDao,
                state as s0_2,
                route as String,
                viewModel as SurveyViewModel,
                builder as (Any?) -> Unit,
            )

            1 -> SurveyDetailsScreen(
                state as () -> Unit,
                subject as QuestionDao,
                builder as (Any?) -> Unit,
                route as String,
                viewModel as SurveyViewModel,
            )

            2 -> MaterialTheme(
                subject as h1_2,
                state as n6_2,
                route as v8_2,
                viewModel as wd_2,
                builder as @Composable () -> Unit,
            )

            else -> NavHost(
                state as s0_2,
                route as String,
                subject as Modifier,
                viewModel as a_2,
                null,
                builder as (Any?) -> Unit,
            )
        }
    }
}
