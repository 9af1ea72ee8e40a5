/*
 * Draws a fixed two-line "50%\nOFF" label: 14 sp bold white text, centered, with 16 dp padding on
 * every side. Like the other stateless labels it has one shared INSTANCE. The generic invoke
 * unboxes the changed flags before calling the typed invoke.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;

import f1.mc_2;

public final class DiscountLabelComposable implements ln.m_2 {
    public static final DiscountLabelComposable INSTANCE = new DiscountLabelComposable();

    @Override
    public Object invoke(Object composerObj, Object changedWrapper) {
        invoke((Composer) composerObj, ((Number) changedWrapper).intValue());
        return vm.y0_2.a;
    }

    public final void invoke(Composer composer, int changed) {
        // If the low two bits of changed are 2 and the composer is skipping, nothing is drawn and
        // the group is skipped.
        if ((changed & 3) != 2 || !((i1.b0_2) composer).getSkipping()) {
            if (i1.c0_2.isTraceInProgress()) {
                int key = 1762214434;
                int changed2 = -1;
                String groupDescription = "normeno.keyboard.composeUi.components.ComposableSingletons$HomeComponentsKt.lambda-4.<anonymous> (HomeComponents.kt:1019)";
                i1.c0_2.traceEventStart(key, changed, changed2, groupDescription);
            }
            long fontSize = r3.g0_2.getSp(14);
            j3.w0_2 fontWeight = j3.w0_2.b.getBold();
            long textColor = c2.s0_2.b.getWhite_0d7_KjU();
            // Center alignment matters here because the text has a line break, so each of the two
            // lines is centered.
            int textAlign = q3.a0_2.b.getCenter_e0LSkKk();
            float pad = r3.k_2.constructor_impl(16);

            // The last mask is 1024 lower than in the BOOK NOW label, clearing bit 10. That bit
            // matches the textAlign argument, which this call supplies instead of leaving null.
            mc_2.Text_Nvy7gAk("50%\nOFF", androidx.compose.foundation.layout.PaddingKt.padding_3ABfNKs(v1.s_2.a, pad), textColor, null, fontSize, null, fontWeight, null, 0L, null, q3.a0_2.box_impl(textAlign), 0L, 0, false, 0, 0, null, null, composer, 1597878, 0, 261032);
            if (i1.c0_2.isTraceInProgress()) {
                i1.c0_2.traceEventEnd();
            }
        } else {
            i1.b0_2 composerImpl = (i1.b0_2) composer;
            composerImpl.skipToGroupEnd();
        }
    }
}
