/*
 * Renders the account screen body as a composable lambda. It collects the view model's user
 * account stream into a state, then builds an AccountContent lambda from that state and the
 * navigator and passes it to the Scaffold as content.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import java.util.List;

import viewmodel.AccountViewModel;

public final class AccountScreenContent implements ln.m_2 {
    public final AccountViewModel viewModel;
    public final tr.s0_2 navigator;

    public AccountScreenContent(AccountViewModel viewModel, tr.s0_2 navigator) {
        this.viewModel = viewModel;
        this.navigator = navigator;
    }

    /**
     * Casts the state's current value to List without a check, so a non-List value throws
     * ClassCastException.
     */
    public static final List _access$invoke$lambda$0(i1.k6_2 state) {
        return (List)state.getValue();
    }

    @Override
    public Object invoke(Object object, Object changed) {
        this.invoke((Composer)object, ((Number)changed).intValue());
        return vm.y0_2.a;
    }

    public final void invoke(Composer composer, int changed) {
        // The body is skipped only when the low two bits of changed equal 2 and the composer is
        // skipping: changed 2 or 6 qualifies, 3 does not.
        if ((changed & 3) == 2) {
            i1.b0_2 composerImpl = (i1.b0_2)composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        if (i1.c0_2.isTraceInProgress()) {
            i1.c0_2.traceEventStart(-188431138, changed, -1, "Account.<anonymous> (Account.kt:60)");
        }
        // The state object, not its current value, goes to AccountContent, so the account is read
        // inside that lambda.
        i1.k6_2 userAccount = i1.s5_2.collectAsState(this.viewModel.getUserAccount(), null, composer, 0, 1);
        z0.f8_2.Scaffold_27mzLpw(null, null, SurveyComposableLambdas.INSTANCE.getLambda_4$survey_release(), null, null, null, 0, false, null, false,
                null, 0.0F, 0L, 0L, 0L, 0L, 0L, q1.e_2.composableLambda(composer, 479983516, true, new AccountContent(this.navigator, userAccount)),
                composer, 384, 12582912, 131067);
        if (i1.c0_2.isTraceInProgress()) {
            i1.c0_2.traceEventEnd();
        }
    }
}
