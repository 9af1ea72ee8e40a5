/*
 * Holds the full argument set of a GradientCard call, including its color and enabled flag, and
 * replays it on invoke. The flags handed to invoke are read and ignored. The stored changedFlags
 * get bit 0 set and pass through updateChangedFlags, while flags is forwarded as stored.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;

import java.util.List;

public final class GradientCardComposable implements ln.m_2 {
    public final String title;
    public final String subtitle;
    public final String label;
    public final List items;
    /**
     * Kept as the raw long color value that GradientCard_3f6hBDE takes.
     */
    public final long backgroundColor;
    public final boolean enabled;
    public final ln.a_2 onClick;
    public final int changedFlags;
    public final int flags;

    public GradientCardComposable(String title, String subtitle, String label, List items, long backgroundColor, boolean enabled, ln.a_2 onClick, int changedFlags, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.items = items;
        this.backgroundColor = backgroundColor;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedWrapper) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedWrapper).intValue();
        // Example: changedFlags 0 is sent as 1 into updateChangedFlags, and changedFlags 3 stays
        // 3.
        int updatedFlags = i1.x3_2.updateChangedFlags(this.changedFlags | 1);
        HomeComponentsKt.GradientCard_3f6hBDE(this.title, this.subtitle, this.label, this.items, this.backgroundColor, this.enabled, this.onClick, composer, updatedFlags, this.flags);
        return vm.y0_2.a;
    }
}
