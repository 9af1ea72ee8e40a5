/*
 * Renders the brightness row of a theme-customization section from a theme view model. It reads
 * the current brightness, fixes the slider range at 0 to 2, and passes a change callback that is
 * cached in the composition. The generic two-argument invoke unboxes the changed flags and
 * delegates to the typed invoke. The typed invoke may skip its whole body when the composer
 * reports skipping.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;

import app.keyboard.theme.CustomThemeViewModel;

import kotlin.jvm.functions.Function1;

public final class BackgroundSectionContent implements ln.m_2 {
    public final CustomThemeViewModel themeState;

    public BackgroundSectionContent(CustomThemeViewModel themeState) {
        this.themeState = themeState;
    }

    @Override
    public Object invoke(Object composerObj, Object changedWrapper) {
        invoke((Composer) composerObj, ((Number) changedWrapper).intValue());
        return vm.y0_2.a;
    }

    public final void invoke(Composer composer, int changed) {
        // Skipping is only considered when the low two bits of changed equal 2. Any other value
        // always runs the body.
        if ((changed & 3) == 2) {
            i1.b0_2 composerImpl = (i1.b0_2) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        if (i1.c0_2.isTraceInProgress()) {
            int key = 190193673;
            int changed2 = -1;
            String groupDescription = "normeno.keyboard.composeUi.components.BackgroundSection.<anonymous> (CustomThemeComponents.kt:229)";
            i1.c0_2.traceEventStart(key, changed, changed2, groupDescription);
        }
        float brightness = this.themeState.getBrightness();
        rn.g_2 range = rn.o_2.rangeTo(0.0f, 2.0f);
        i1.b0_2 composerImpl = (i1.b0_2) composer;
        composerImpl.startReplaceGroup(226741753);
        boolean dirty = composerImpl.changedInstance(this.themeState);
        Object value = composerImpl.rememberedValue();
        // the brightness callback is remembered until the theme state instance changes
        if (dirty || value == i1.u_2.a.getEmpty()) {
            value = new KeyboardSettingsCallback(this.themeState, 1);
            composerImpl.updateRememberedValue(value);
        }
        Function1 onBrightnessChange = (Function1) value;
        composerImpl.endReplaceGroup();
        int rowChanged = 0;
        CustomThemeComponentsKt.BrightnessRow(brightness, range, onBrightnessChange, composerImpl, rowChanged);
        // traceEventEnd sits behind the same trace check as the start, so start and end calls stay
        // paired.
        if (i1.c0_2.isTraceInProgress()) {
            i1.c0_2.traceEventEnd();
        }
    }
}
