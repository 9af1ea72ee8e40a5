/*
 * Handles a switch toggle in the layout switch bottom sheet. It receives a Boolean, updates the
 * sheet states in a fixed order, and delegates the main work to the sheet's onToggle helper.
 * Turning on clears the primary and secondary states. Turning off may move the static
 * KeyboardViewManager.layoutMode from 2 to 1. After onToggle runs, turning on can also mark
 * pendingState as true. All states are captured MutableState objects shared with the sheet, so the
 * writes here become visible to its composables.
 */
package app.ui.components;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.inputmethod.keyboard.KeyboardViewManager;

import functions.Function0;

import kotlin.jvm.functions.Function1;

import runtime.MutableState;

import stdlib.Unit;

public final class SwitchToggleListener implements Function1 {

    /**
     * Receives the new switch value first, then goes into both ToggleAction and onToggle.
     */
    public final MutableState expanded;
    public final MutableState primaryState;
    public final MutableState secondaryState;
    public final Context context;
    public final MutableState keyboardState;
    public final MutableState themeState;
    public final MutableState colorState;
    public final MutableState fontState;
    public final MutableState soundState;
    /**
     * Passed through to onToggle; never read here.
     */
    public final SharedPreferences prefs;
    public final Function0 onChanged;
    /**
     * Only ever set to true here, and only after turning the switch on.
     */
    public final MutableState pendingState;

    public SwitchToggleListener(MutableState expanded, MutableState primaryState, MutableState secondaryState, Context context, MutableState keyboardState, MutableState themeState, MutableState colorState, MutableState fontState, MutableState soundState, SharedPreferences prefs, Function0 onChanged, MutableState pendingState) {
        this.expanded = expanded;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.context = context;
        this.keyboardState = keyboardState;
        this.themeState = themeState;
        this.colorState = colorState;
        this.fontState = fontState;
        this.soundState = soundState;
        this.prefs = prefs;
        this.onChanged = onChanged;
        this.pendingState = pendingState;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean add = ((Boolean) obj).booleanValue();
        MutableState mutableState = this.expanded;
        // The toggle value is written before onToggle runs, so the helper and ToggleAction see the
        // new value.
        LayoutSwitchBottomSheetKt._access$LayoutSwitchBottomSheet$lambda$11(mutableState, add);
        MutableState mutableState2 = this.primaryState;
        MutableState mutableState3 = this.secondaryState;
        // Turning on resets both other states to false, which leaves the toggled state as the only
        // one set.
        if (add) {
            LayoutSwitchBottomSheetKt._access$LayoutSwitchBottomSheet$lambda$14(mutableState2, false);
            LayoutSwitchBottomSheetKt._access$LayoutSwitchBottomSheet$lambda$8(mutableState3, false);
        }
        // Switching off while layout mode 2 with variant 7 is active falls back to layout mode 1
        if (!add && KeyboardViewManager.layoutMode == 2 && KeyboardViewManager.layoutVariant == 7) {
            KeyboardViewManager.layoutMode = 1;
        }
        // Wraps the new value and the toggled state for onToggle. The trailing 1 is a selector
        // stored by ToggleAction.
        ToggleAction toggleAction = new ToggleAction(add, mutableState, 1);
        LayoutSwitchBottomSheetKt._access$LayoutSwitchBottomSheet$onToggle(this.context, this.keyboardState, mutableState3, mutableState, mutableState2, this.themeState, this.colorState, this.fontState, this.soundState, this.prefs, this.onChanged, toggleAction);
        // The check runs after onToggle, so it reads the state as the helper left it. When the
        // switch is turned on and that read returns true, pendingState is raised.
        if (add && LayoutSwitchBottomSheetKt._access$LayoutSwitchBottomSheet$lambda$10(mutableState)) {
            LayoutSwitchBottomSheetKt._access$LayoutSwitchBottomSheet$lambda$29(this.pendingState, true);
        }
        return Unit.INSTANCE;
    }
}
