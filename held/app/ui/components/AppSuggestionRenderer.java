/*
 * Re-runs the home screen's app suggestion section as a restartable composable. The constructor
 * captures the view model, context and change flags. invoke receives the Composer and forwards the
 * captured values to HomeComponentsKt.AppSuggestionSection. The flags handed on come from the
 * captured value, not from invoke's own integer argument.
 */
package app.ui.components;

import android.content.Context;

import androidx.compose.runtime.Composer;

import functions.Function2;

import runtime.RecomposeScopeImplKt;

import app.screens.SpinViewModel;

import stdlib.Unit;

public final class AppSuggestionRenderer implements Function2 {
    // Variant index; both variants render the same section
    public final int $nParametersOffset;
    public final SpinViewModel suggestionState;
    public final Context context;
    /**
     * Change bits from the first call, kept so a restart describes its parameters the same way.
     */
    public final int changedFlags;

    public AppSuggestionRenderer(SpinViewModel suggestionState, Context context, int changedFlags, int nParametersOffset) {
        this.$nParametersOffset = nParametersOffset;
        this.suggestionState = suggestionState;
        this.context = context;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int updateChangedFlags = this.$nParametersOffset;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (updateChangedFlags) {
            case 0:
                SpinViewModel suggestionState = this.suggestionState;
                Context context = this.context;
                // OR-ing in 1 sets the lowest change bit, which forces the section to recompose.
                // updateChangedFlags then adjusts the remaining bits for a restart. For example, a
                // captured 0 becomes 0|1 = 1 before that adjustment.
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HomeComponentsKt.AppSuggestionSection(suggestionState, context, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                SpinViewModel suggestionState2 = this.suggestionState;
                Context context2 = this.context;
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HomeComponentsKt.AppSuggestionSection(suggestionState2, context2, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
