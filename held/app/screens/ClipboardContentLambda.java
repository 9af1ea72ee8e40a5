/*
 * Composes the clipboard screen's top bar slot. Each run counts the clips held in the items state
 * and remembers three callbacks, each in its own replace group keyed on the inputs it captures. It
 * then calls ClipboardTopBar with the selection flag, the count, the three callbacks and the raw
 * onClear. Remembering keeps callback identity stable across recompositions, so ClipboardTopBar is
 * only handed a new lambda when one of that lambda's captured inputs actually changes.
 */
package app.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.ActionDispatcher;
import unnamed.CallbackAction;

// Top bar content lambda of ClipboardScreenContent: remembers the callbacks and shows ClipboardTopBar
public final class ClipboardContentLambda implements Function2 {

    /**
     * All six captured values are fixed for this instance; changes arrive as a new instance that
     * the remembered groups below compare against.
     */
    public ClipboardContentLambda(boolean selectionMode, ClipboardViewModel state, Function0 onSelectAll, Function1 onItemClick, i1.k6_2 items, Function0 onClear) {
        this.selectionMode = selectionMode;
        this.state = state;
        this.onSelectAll = onSelectAll;
        this.onItemClick = onItemClick;
        this.items = items;
        this.onClear = onClear;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // When the low two bits of changed equal 2 and the composer is skipping, the bar is not
        // recomposed.
        if ((changed & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(739282353, changed, -1,
                        "normeno.keyboard.composeUi.screens.ClipboardScreenContent.<anonymous> (ClipboardScreen.kt:279)");
            }

            // Number of clips shown in the top bar
            int size = ClipboardScreenKt.getClipsList(items).size();

            ComposerImpl composerImpl = (ComposerImpl) composer;
            // Each replace group has its own key, so the three remembered slots stay separate and
            // are read back in the same order every run.
            composerImpl.startReplaceGroup(-335013693);
            boolean selectionMode = this.selectionMode;
            // The bitwise OR chain makes every changed call run, since each one also stores the
            // current value for the next comparison.
            boolean changedSelection = composerImpl.changed(selectionMode);
            ClipboardViewModel state = this.state;
            // changedInstance compares state by identity rather than by equality.
            boolean changedState = changedSelection | composerImpl.changedInstance(state);
            Function0 onSelectAll = this.onSelectAll;
            boolean changedSelectAll = changedState | composerImpl.changed(onSelectAll);
            Object selectAllValue = composerImpl.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // The callback is rebuilt when any of its three inputs changed, or on first
            // composition when the slot still holds the empty marker.
            if (changedSelectAll || selectAllValue == companion.getEmpty()) {
                // The rebuilt callback is stored so that later runs with unchanged inputs reuse
                // the same object.
                selectAllValue = new CallbackAction(selectionMode, state, onSelectAll, 6);
                composerImpl.updateRememberedValue(selectAllValue);
            }
            Function0 onSelectAllCallback = (Function0) selectAllValue;
            composerImpl.endReplaceGroup();

            composerImpl.startReplaceGroup(-335010355);
            Function1 onItemClick = this.onItemClick;
            // This callback depends on onItemClick and items, so it is rebuilt only when either of
            // them changes.
            boolean changedItemClick = composerImpl.changed(onItemClick) | composerImpl.changed(items);
            Object itemClickValue = composerImpl.rememberedValue();
            if (changedItemClick || itemClickValue == companion.getEmpty()) {
                itemClickValue = new ActionDispatcher(25, onItemClick, items);
                composerImpl.updateRememberedValue(itemClickValue);
            }
            Function0 onItemClickCallback = (Function0) itemClickValue;
            composerImpl.endReplaceGroup();

            composerImpl.startReplaceGroup(-335007717);
            // The third callback captures only state, so a new view model instance is its only
            // trigger for rebuilding.
            boolean changedStateInstance = composerImpl.changedInstance(state);
            Object stateActionValue = composerImpl.rememberedValue();
            if (changedStateInstance || stateActionValue == companion.getEmpty()) {
                stateActionValue = new SelectionActionClick(state, 1);
                composerImpl.updateRememberedValue(stateActionValue);
            }
            Function0 onClearCallback = (Function0) stateActionValue;
            composerImpl.endReplaceGroup();

            // onClear is passed straight through without remembering, while the other three
            // callbacks are the stable remembered ones.
            ClipboardScreenKt.ClipboardTopBar(
                    selectionMode, size,
                    onSelectAllCallback, onItemClickCallback,
                    onClearCallback, onClear,
                    composerImpl, 0);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    // Field: selectionMode (boolean)
    public final boolean selectionMode;
    // Field: state (ClipboardViewModel)
    public final ClipboardViewModel state;
    // Field: onSelectAll (Function0)
    public final Function0 onSelectAll;
    // Field: onItemClick (Function1)
    public final Function1 onItemClick;
    // Field: items (state holding the clip list)
    public final i1.k6_2 items;
    // Field: onClear (Function0)
    public final Function0 onClear;
}
