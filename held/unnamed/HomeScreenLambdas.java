/*
 * Holds two static ComposableLambda wrappers, created with tracking off, around HomeTitleLambda
 * and HomeTopBarLambda, and exposes each through a getter.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;

public final class HomeScreenLambdas {
  public static final HomeScreenLambdas INSTANCE = new HomeScreenLambdas();
  public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-26376634, false, HomeTitleLambda.INSTANCE);
  /**
   * lambda2's body reads lambda1 back through getLambda_1 and passes it on to TopAppBar_xWeB9_s,
   * so both wrappers come from this one holder.
   */
  public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(71225218, false, HomeTopBarLambda.INSTANCE);

  public final Function2 getLambda_1$survey_release() {
    return lambda1;
  }

  public final Function2 getLambda_2$survey_release() {
    return lambda2;
  }
}
