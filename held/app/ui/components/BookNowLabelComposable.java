/*
 * Draws a fixed "BOOK NOW" text label: 11 sp bold text in one constant color, padded 12 dp
 * horizontally and 6 dp vertically. The class has no fields, so the single INSTANCE serves every
 * caller. The generic invoke unboxes the flags and calls the typed one.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;

import f1.mc_2;

public final class BookNowLabelComposable implements ln.m_2 {
    public static final BookNowLabelComposable INSTANCE = new BookNowLabelComposable();

    @Override
    public Object invoke(Object composerObj, Object changedWrapper) {
        invoke((Composer) composerObj, ((Number) changedWrapper).intValue());
        return vm.y0_2.a;
    }

    public final void invoke(Composer composer, int changed) {
        // The body runs unless the low two bits of changed are 2 and the composer is skipping. In
        // that case it jumps to the group end instead.
        if ((changed & 3) != 2 || !((i1.b0_2) composer).getSkipping()) {
            if (i1.c0_2.isTraceInProgress()) {
                int key = -599766292;
                int changed2 = -1;
                String groupDescription = "normeno.keyboard.composeUi.components.ComposableSingletons$HomeComponentsKt.lambda-3.<anonymous> (HomeComponents.kt:1005)";
                i1.c0_2.traceEventStart(key, changed, changed2, groupDescription);
            }
            long fontSize = r3.g0_2.getSp(11);
            j3.w0_2 fontWeight = j3.w0_2.b.getBold();
            long textColor = c2.v0_2.Color(4279592384L);
            // padH and padV become the horizontal and vertical padding arguments of
            // padding_VpY3zN4, in that order.
            float padH = r3.k_2.constructor_impl(12);
            float padV = r3.k_2.constructor_impl(6);
            // The trailing integers are the change and default masks passed to Text. They must
            // stay consistent with which arguments are given as null or zero.
            mc_2.Text_Nvy7gAk("BOOK NOW", androidx.compose.foundation.layout.PaddingKt.padding_VpY3zN4(v1.s_2.a, padH, padV), textColor, null, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597878, 0, 262056);
            if (i1.c0_2.isTraceInProgress()) {
                i1.c0_2.traceEventEnd();
            }
        } else {
            i1.b0_2 composerImpl = (i1.b0_2) composer;
            composerImpl.skipToGroupEnd();
        }
    }
}
