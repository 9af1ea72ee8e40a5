/*
 * Singleton composable body that produces the same output as QuestionRootBackIcon and differs only
 * in its trace key: a 25 by 28 dp back icon tinted custom black with the description Back.
 * QuestionRootComposableSingletons registers it as lambda_2.
 */
package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import app.resources.AppIcons2;
import app.resources.DrawableResourcesKt;

public final class QuestionRootBackIconSecond implements ln.m_2 {
    public static final QuestionRootBackIconSecond INSTANCE = new QuestionRootBackIconSecond();

    @Override
    public Object invoke(Object object, Object changed) {
        this.invoke((Composer)object, ((Number)changed).intValue());
        return vm.y0_2.a;
    }

    public final void invoke(Composer composer, int changed) {
        // Skip path: if changed has low bits 2, for example 2 or 10, and the composer is skipping,
        // the body jumps to the group end and returns.
        if ((changed & 3) == 2) {
            i1.b0_2 composerImpl = (i1.b0_2)composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        if (i1.c0_2.isTraceInProgress()) {
            // Key -1491215761 matches this body's lambda_2 registration.
            i1.c0_2.traceEventStart(-1491215761, changed, -1, "ComposableSingletons$QuestionRootScreenKt.lambda-2.<anonymous> (QuestionRootScreen.kt:181)");
        }
        h2.d_2 painter = xs.y_2.painterResource(DrawableResourcesKt.getIc_back(AppIcons2.INSTANCE), composer, 0);
        long customBlack = AppColors.getCustomBlack();
        float iconWidth = r3.k_2.constructor_impl(25);
        // A change to the size or color here does not reach the first icon; the two copies must be
        // edited separately.
        z0.r4_2.Icon_ww6aTOc_2(painter, "Back", SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(v1.s_2.a, iconWidth), r3.k_2.constructor_impl(28)), customBlack, composer, 3504, 0);
        if (i1.c0_2.isTraceInProgress()) {
            i1.c0_2.traceEventEnd();
        }
    }
}
