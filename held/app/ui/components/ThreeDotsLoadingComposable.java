/*
 * Replays ThreeDotsLoading_ek8zF_U with a stored color. Before the call it sets bit 0 of the
 * stored change flags and runs them through updateChangedFlags. The flags given to invoke are
 * ignored.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;

public final class ThreeDotsLoadingComposable implements ln.m_2 {
    /**
     * Kept as the raw long color form that ThreeDotsLoading_ek8zF_U takes.
     */
    public final long color;
    public final int changedFlags;

    public ThreeDotsLoadingComposable(long color, int changedFlags) {
        this.color = color;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedWrapper) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedWrapper).intValue();
        int updatedFlags = i1.x3_2.updateChangedFlags(this.changedFlags | 1);
        HomeComponentsKt.ThreeDotsLoading_ek8zF_U(this.color, composer, updatedFlags);
        return vm.y0_2.a;
    }
}
