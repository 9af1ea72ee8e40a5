/*
 * Replays one of two context-only home cards: AppInfoCard when kind is 0, KeyboardInactiveCard
 * otherwise. The flags given to invoke are ignored. The stored changedFlags, with bit 0 set, go
 * through updateChangedFlags and are passed along with the context.
 */
package app.ui.components;

import android.content.Context;

import androidx.compose.runtime.Composer;

public final class InfoCardComposable implements ln.m_2 {
    public final Context context;
    public final int changedFlags;
    // 0 renders AppInfoCard, any other value renders KeyboardInactiveCard
    public final int kind;

    public InfoCardComposable(Context context, int changedFlags, int kind) {
        this.kind = kind;
        this.context = context;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedWrapper) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedWrapper).intValue();
        // The flags are prepared before the switch because both branches need the same value.
        int updatedFlags = i1.x3_2.updateChangedFlags(this.changedFlags | 1);
        switch (this.kind) {
            case 0: {
                HomeComponentsKt.AppInfoCard(this.context, composer, updatedFlags);
                return vm.y0_2.a;
            }
            default: {
                HomeComponentsKt.KeyboardInactiveCard(this.context, composer, updatedFlags);
                return vm.y0_2.a;
            }
        }
    }
}
