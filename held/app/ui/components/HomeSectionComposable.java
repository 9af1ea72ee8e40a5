/*
 * Repeats a home-screen call for a given model and context, choosing between FeatureCard and
 * QuickAccessGrid by the kind field. invoke sets bit 0 of the stored change flags and runs them
 * through updateChangedFlags. It then passes the result along with the model and context.
 */
package app.ui.components;

import android.content.Context;

import androidx.compose.runtime.Composer;

public final class HomeSectionComposable implements ln.m_2 {
    public final i6.j0_2 model;
    public final Context context;
    public final int changedFlags;
    // 0 renders FeatureCard, any other value renders QuickAccessGrid
    public final int kind;

    public HomeSectionComposable(i6.j0_2 model, Context context, int changedFlags, int kind) {
        this.kind = kind;
        this.model = model;
        this.context = context;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedWrapper) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedWrapper).intValue();
        int updatedFlags = i1.x3_2.updateChangedFlags(this.changedFlags | 1);
        // Both branches pass identical arguments, so only kind decides which composable is drawn.
        switch (this.kind) {
            case 0: {
                HomeComponentsKt.FeatureCard(this.model, this.context, composer, updatedFlags);
                return vm.y0_2.a;
            }
            default: {
                HomeComponentsKt.QuickAccessGrid(this.model, this.context, composer, updatedFlags);
                return vm.y0_2.a;
            }
        }
    }
}
