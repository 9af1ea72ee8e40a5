/*
 * Switch-change handler for the layout bottom sheet. It writes the new boolean into the state held
 * in sohojState, applies branch-specific side effects, then calls
 * LayoutSwitchBottomSheetKt.onToggle. That call receives the states, the preferences, the dismiss
 * callback, and a ToggleAction that writes the opposite value back when invoked. sectionKind is
 * fixed at construction and picks the branch: cases 0 to 5 or the default. Some branches clear
 * competing flags or reset the static KeyboardViewManager.layoutMode to 1 when a switch turns off,
 * and each branch orders the states differently for onToggle.
 */
package app.ui.components;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function1;

import com.android.inputmethod.keyboard.KeyboardViewManager;
import com.android.inputmethod.latin.settings.AiSettingsCache;
import core.Unit;
import functions.Function0;
import runtime.MutableState;

public final class LayoutToggleListener implements Function1 {
    // Selects which layout toggle this listener handles
    public final int sectionKind;
    public final Context context;

    /**
     * General constructor: the caller supplies sectionKind. The first MutableState becomes
     * sohojState, the state every branch writes the toggled value into.
     */
    public LayoutToggleListener(MutableState mutableState, Context context, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, SharedPreferences sharedPreferences, Function0 function0, int i) {
        this.sectionKind = i;
        this.sohojState = mutableState;
        this.context = context;
        this.normenoState = mutableState2;
        this.sohojTypingState = mutableState3;
        this.autoCapState = mutableState4;
        this.emojiState = mutableState5;
        this.numberRowState = mutableState6;
        this.symbolState = mutableState7;
        this.hintState = mutableState8;
        this.prefs = sharedPreferences;
        this.onDismiss = function0;
    }

    /**
     * Constructor fixed to case 3. The preferences come first here, and case 3 is the only branch
     * that also writes them directly.
     */
    public LayoutToggleListener(SharedPreferences sharedPreferences, MutableState mutableState, Context context, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, Function0 function0) {
        this.sectionKind = 3;
        this.prefs = sharedPreferences;
        this.sohojState = mutableState;
        this.context = context;
        this.normenoState = mutableState2;
        this.sohojTypingState = mutableState3;
        this.autoCapState = mutableState4;
        this.emojiState = mutableState5;
        this.numberRowState = mutableState6;
        this.symbolState = mutableState7;
        this.hintState = mutableState8;
        this.onDismiss = function0;
    }

    /**
     * Holds the same fields as the first constructor, but context is the fourth argument. Because
     * only the positions differ, callers must match each state to its slot with care.
     */
    public LayoutToggleListener(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Context context, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, SharedPreferences sharedPreferences, Function0 function0, int i) {
        this.sectionKind = i;
        this.sohojState = mutableState;
        this.normenoState = mutableState2;
        this.sohojTypingState = mutableState3;
        this.context = context;
        this.autoCapState = mutableState4;
        this.emojiState = mutableState5;
        this.numberRowState = mutableState6;
        this.symbolState = mutableState7;
        this.hintState = mutableState8;
        this.prefs = sharedPreferences;
        this.onDismiss = function0;
    }

    public final SharedPreferences prefs;
    public final MutableState sohojState;

    public final MutableState normenoState;

    public final MutableState emojiState;

    public final MutableState numberRowState;

    public final MutableState sohojTypingState;

    public final MutableState autoCapState;

    public final MutableState symbolState;

    public final MutableState hintState;

    public final Function0 onDismiss;

    @Override
    public final Object invoke(Object obj) {
        int i = this.sectionKind;
        // The argument must be a Boolean; any other type fails the cast before any state is
        // touched.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                MutableState mutableState = this.sohojState;
                // Case 0 sets flag 4 and passes the states in field order. Its ToggleAction has
                // kind 2, which later writes the negated value through setFlag4.
                LayoutSwitchBottomSheetKt.setFlag4(mutableState, booleanValue);
                LayoutSwitchBottomSheetKt.onToggle(this.context, mutableState, this.normenoState, this.sohojTypingState, this.autoCapState, this.emojiState, this.numberRowState, this.symbolState, this.hintState, this.prefs, this.onDismiss, new ToggleAction(booleanValue, mutableState, 2));
                return Unit.INSTANCE;
            case 1:
                MutableState mutableState4 = this.sohojState;
                MutableState mutableState5 = this.normenoState;
                MutableState mutableState6 = this.sohojTypingState;
                // Turning this switch on clears the flags held in normenoState and
                // sohojTypingState. Turning it off leaves them as they are.
                LayoutSwitchBottomSheetKt.setFlag14(mutableState4, booleanValue);
                if (booleanValue) {
                    LayoutSwitchBottomSheetKt.setFlag8(mutableState5, false);
                    LayoutSwitchBottomSheetKt.setFlag11(mutableState6, false);
                }
                // Falls back to layoutMode 1 only when switching off while mode is 2 and index is
                // 6. For example, mode 2 with index 6 becomes mode 1, but mode 2 with index 7 is
                // untouched here.
                if (!booleanValue && KeyboardViewManager.layoutMode == 2 && KeyboardViewManager.layoutIndex == 6) {
                    KeyboardViewManager.layoutMode = 1;
                }
                // The changed state is passed in the fourth state slot, after autoCapState,
                // normenoState and sohojTypingState. ToggleAction kind 0 reverts it through
                // setFlag14.
                LayoutSwitchBottomSheetKt.onToggle(this.context, this.autoCapState, mutableState5, mutableState6, mutableState4, this.emojiState, this.numberRowState, this.symbolState, this.hintState, this.prefs, this.onDismiss, new ToggleAction(booleanValue, mutableState4, 0));
                return Unit.INSTANCE;
            case 2:
                MutableState mutableState7 = this.sohojState;
                MutableState mutableState8 = this.normenoState;
                MutableState mutableState9 = this.sohojTypingState;
                // Mirrors case 1 with the roles swapped: here flag 8 is set, and turning it on
                // clears flag 14 in normenoState and flag 11 in sohojTypingState.
                LayoutSwitchBottomSheetKt.setFlag8(mutableState7, booleanValue);
                if (booleanValue) {
                    LayoutSwitchBottomSheetKt.setFlag14(mutableState8, false);
                    LayoutSwitchBottomSheetKt.setFlag11(mutableState9, false);
                }
                // Switching off resets the mode only for mode 2 with index 7, the counterpart of
                // case 1's index 6.
                if (!booleanValue && KeyboardViewManager.layoutMode == 2 && KeyboardViewManager.layoutIndex == 7) {
                    KeyboardViewManager.layoutMode = 1;
                }
                // The changed state goes in the second state slot, and ToggleAction kind 3 reverts
                // it through setFlag8.
                LayoutSwitchBottomSheetKt.onToggle(this.context, this.autoCapState, mutableState7, mutableState9, mutableState8, this.emojiState, this.numberRowState, this.symbolState, this.hintState, this.prefs, this.onDismiss, new ToggleAction(booleanValue, mutableState7, 3));
                return Unit.INSTANCE;
            case 3:
                MutableState mutableState11 = this.sohojState;
                LayoutSwitchBottomSheetKt.setFlag26(mutableState11, booleanValue);
                SharedPreferences prefs = this.prefs;
                // Case 3 persists the new value through AiSettingsCache before onToggle runs, so
                // the stored setting changes even if onToggle later calls the ToggleAction.
                AiSettingsCache.writeSohojEnabled(prefs, booleanValue);
                // Switching off while KeyboardViewManager.sohojActive is true also writes false
                // for the active setting. Switching on never writes it.
                if (!booleanValue && KeyboardViewManager.sohojActive) {
                    AiSettingsCache.writeNormenoSohojActive(prefs, false);
                }
                // The changed state is passed last among the states, after hintState, with
                // ToggleAction kind 4 reverting it through setFlag26.
                LayoutSwitchBottomSheetKt.onToggle(this.context, this.normenoState, this.sohojTypingState, this.autoCapState, this.emojiState, this.numberRowState, this.symbolState, this.hintState, mutableState11, prefs, this.onDismiss, new ToggleAction(booleanValue, mutableState11, 4));
                return Unit.INSTANCE;
            case 4:
                MutableState mutableState12 = this.sohojState;
                LayoutSwitchBottomSheetKt.setFlag23(mutableState12, booleanValue);
                // Switching off while layoutMode is 5 resets it to 1; any other mode is left as it
                // is.
                if (!booleanValue && KeyboardViewManager.layoutMode == 5) {
                    KeyboardViewManager.layoutMode = 1;
                }
                // The changed state takes the slot between symbolState and hintState, and
                // ToggleAction kind 5 reverts it.
                LayoutSwitchBottomSheetKt.onToggle(this.context, this.normenoState, this.sohojTypingState, this.autoCapState, this.emojiState, this.numberRowState, this.symbolState, mutableState12, this.hintState, this.prefs, this.onDismiss, new ToggleAction(booleanValue, mutableState12, 5));
                return Unit.INSTANCE;
            case 5:
                MutableState mutableState16 = this.sohojState;
                LayoutSwitchBottomSheetKt.setFlag20(mutableState16, booleanValue);
                // Switching off while layoutMode is 4 resets it to 1.
                if (!booleanValue && KeyboardViewManager.layoutMode == 4) {
                    KeyboardViewManager.layoutMode = 1;
                }
                // The changed state takes the slot between numberRowState and symbolState, and
                // ToggleAction kind 6 reverts it.
                LayoutSwitchBottomSheetKt.onToggle(this.context, this.normenoState, this.sohojTypingState, this.autoCapState, this.emojiState, this.numberRowState, mutableState16, this.symbolState, this.hintState, this.prefs, this.onDismiss, new ToggleAction(booleanValue, mutableState16, 6));
                return Unit.INSTANCE;
            // Any sectionKind above 5, or a negative one, lands here. It sets flag 17 and pairs it
            // with ToggleAction kind 7, which ToggleAction also handles in its own default branch.
            default:
                MutableState mutableState20 = this.sohojState;
                LayoutSwitchBottomSheetKt.setFlag17(mutableState20, booleanValue);
                // Switching off while layoutMode is 3 resets it to 1.
                if (!booleanValue && KeyboardViewManager.layoutMode == 3) {
                    KeyboardViewManager.layoutMode = 1;
                }
                LayoutSwitchBottomSheetKt.onToggle(this.context, this.normenoState, this.sohojTypingState, this.autoCapState, this.emojiState, mutableState20, this.numberRowState, this.symbolState, this.hintState, this.prefs, this.onDismiss, new ToggleAction(booleanValue, mutableState20, 7));
                return Unit.INSTANCE;
        }
    }
}
