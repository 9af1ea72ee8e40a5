/*
 * Packs a branch selector, two untyped arguments and a boolean into one no-argument callback
 * object. When invoke runs, each branch casts arg0 and arg1 back to the types it expects. The
 * secondary constructors only reorder their parameters into the private primary one. If a kind is
 * paired with arguments of the wrong types, the failure is a ClassCastException at call time, not
 * at construction.
 */
package unnamed

import app.common.AnalyticsTracker
import app.common.analytics
import app.device.Device
import app.device.InputSettings
import app.screens.ClipboardViewModel
import backhandler.BackCallback
import backhandler.BackDispatcher
import navhost.NavBackCallback
import navstate.ControllerNavigatorState
import navstate.StackEntry

// Runs one of several callbacks; kind selects which one.
class CallbackAction private constructor(val kind: Int, val arg0: Any?, val arg1: Any?, val flag: Boolean) : () -> Unit {
    /**
     * Fixes kind at 2, so objects built here always take the stack-pop branch with a typed state
     * and entry.
     */
    constructor(state: ControllerNavigatorState, entry: StackEntry, flag: Boolean) : this(2, state, entry, flag)

    constructor(arg0: Any?, flag: Boolean, arg1: Any?, kind: Int) : this(kind, arg0, arg1, flag)

    constructor(flag: Boolean, arg0: Any?, arg1: Any?, kind: Int) : this(kind, arg0, arg1, flag)

    override fun invoke() {
        when (kind) {
            0 -> {
                val lambda = arg0 as (String) -> Unit
                val id = arg1 as String
                // When flag is false, the lambda is not called and no analytics event is logged.
                if (flag) {
                    lambda(id)
                    (analytics as AnalyticsTracker).logEvent("survey_click_details", mapOf("survey_id" to id))
                }
            }
            1 -> {
                val lambda = arg0 as (Boolean, String) -> Unit
                val value = arg1 as String
                lambda(flag, value)
            }
            2 -> {
                val state = arg0 as ControllerNavigatorState
                val entry = arg1 as StackEntry
                ControllerNavigatorState.popEntry(state, entry, flag)
            }
            3 -> {
                val device = arg0 as Device
                val inputSettings = arg1 as InputSettings
                device.applyAndAckSettings(flag, inputSettings)
            }
            4 -> {
                val backCallback = arg0 as NavBackCallback
                val backDispatcher = arg1 as BackDispatcher
                // The dispatcher is notified only when the enabled state actually changes, for
                // example from true to false, and before the new value is stored. Setting the same
                // value again triggers no notification.
                if (backCallback.isEnabled != flag) {
                    backDispatcher.onBackStackChanged()
                }
                backCallback.isEnabled = flag
            }
            5 -> {
                val backCallback = arg0 as BackCallback
                val backDispatcher = arg1 as BackDispatcher
                // Same rule as kind 4, applied to a plain BackCallback instead of the
                // navigation-host one.
                if (backCallback.isEnabled != flag) {
                    backDispatcher.onBackStackChanged()
                }
                backCallback.isEnabled = flag
            }
            else -> {
                val viewModel = arg0 as ClipboardViewModel
                val finish = arg1 as () -> Unit
                // Every kind outside 0 to 5 ends up here. With flag true only the selection is
                // cleared; otherwise only finish runs.
                if (flag) {
                    viewModel.clearSelection()
                } else {
                    finish()
                }
            }
        }
    }
}
