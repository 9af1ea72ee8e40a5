/*
 * Static holder that creates four ComposableLambda wrappers, with tracking off, around singleton
 * bodies and exposes each through a getter. AccountTopBarSingleton's body reads lambda1 and
 * lambda3 back from here.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SurveyComposableLambdas {
  public static final SurveyComposableLambdas INSTANCE = new SurveyComposableLambdas();
  public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-159734177, false, AccountTitleLambda.INSTANCE);
  public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(247886448, false, SettingsIconLambda.INSTANCE);
  /**
   * TopAppBarNavIcon is reached through a lowercase instance field, and getLambda_3 returns this
   * wrapper typed as Function3, while the other getters use Function2.
   */
  public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(633428180, false, TopAppBarNavIcon.instance);
  /**
   * Key -663389021 matches the trace key inside AccountTopBarSingleton.
   */
  public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-663389021, false, AccountTopBarSingleton.INSTANCE);

  public final Function2 getLambda_1$survey_release() {
    return lambda1;
  }

  public final Function2 getLambda_2$survey_release() {
    return lambda2;
  }

  public final Function3 getLambda_3$survey_release() {
    return lambda3;
  }

  public final Function2 getLambda_4$survey_release() {
    return lambda4;
  }
}
