/*
 * Restart callback that calls one of six sheet or screen composables again with the two stored
 * callbacks and the given composer. kind selects the target: 0 the survey-not-completed content, 1
 * the delete theme sheet, 2 the exit theme sheet, 3 the layout switch sheet, 4 the AI onboarding
 * screen, and any other value the logout confirmation sheet.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import app.ui.components.CustomThemeComponentsKt;
import app.ui.components.LayoutSwitchBottomSheetKt;
import app.screens.AiOnboardingScreenKt;
import app.screens.ProfileScreenKt;

public final class SheetContentDispatcher implements ln.m_2 {
    public final int kind;
    public final ln.a_2 firstArg;
    public final ln.a_2 secondArg;
    /**
     * Flags from the original call, reused unchanged on every re-invoke.
     */
    public final int changedFlags;

    public SheetContentDispatcher(ln.a_2 firstArg, ln.a_2 secondArg, int changedFlags, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object changed) {
        int kind = this.kind;
        Composer composer = (Composer)object;
        ((Integer)changed).intValue();
        // The second argument was cast to Integer just above, which throws if it is not one, but
        // its value is dropped and the stored flags are used.
        switch (kind) {
            case 0: {
                // Bit 1 is set before the update call: stored flags 6 become 7, and 7 stays 7;
                // every branch does the same.
                int flags = i1.x3_2.updateChangedFlags(this.changedFlags | 1);
                UserAccountComposables.SurveyNotCompletedContent(this.firstArg, this.secondArg, composer, flags);
                break;
            }
            case 1: {
                int flags = i1.x3_2.updateChangedFlags(this.changedFlags | 1);
                CustomThemeComponentsKt.DeleteThemeSheet(this.firstArg, this.secondArg, composer, flags);
                break;
            }
            case 2: {
                int flags = i1.x3_2.updateChangedFlags(this.changedFlags | 1);
                CustomThemeComponentsKt.ExitThemeSheet(this.firstArg, this.secondArg, composer, flags);
                break;
            }
            case 3: {
                int flags = i1.x3_2.updateChangedFlags(this.changedFlags | 1);
                LayoutSwitchBottomSheetKt.LayoutSwitchBottomSheet(this.firstArg, this.secondArg, composer, flags);
                break;
            }
            case 4: {
                int flags = i1.x3_2.updateChangedFlags(this.changedFlags | 1);
                AiOnboardingScreenKt.AIOnboardingScreen(this.firstArg, this.secondArg, composer, flags);
                break;
            }
            // The default branch also catches unknown kinds, such as 9, and shows the logout
            // sheet.
            default: {
                int flags = i1.x3_2.updateChangedFlags(this.changedFlags | 1);
                ProfileScreenKt.logoutConfirmBottomSheet(this.firstArg, this.secondArg, composer, flags);
            }
        }
        return vm.y0_2.a;
    }
}
