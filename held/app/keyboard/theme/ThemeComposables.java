/*
 * Holds eleven composable lambdas as static singletons, created once when the class loads, so
 * callers reuse the same instances instead of allocating new ones in each composition. Each one
 * wraps a fixed singleton block with its own group key, and tracking is turned off. The getters
 * return lambda1 to lambda3 typed as Function2 and lambda4 to lambda11 typed as Function3, which
 * takes one extra leading parameter before the composer.
 */
package app.keyboard.theme;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ThemeComposables {
   /**
    * INSTANCE is the receiver callers use to reach the getters.
    */
   public static final ThemeComposables INSTANCE = new ThemeComposables();
   /**
    * The false argument creates the lambda untracked. The number is its composition group key and
    * has to stay unique and stable.
    */
   public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-514999166, false, ThemeLambda1.INSTANCE);
   public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(939823074, false, ThemeLambda2.INSTANCE);
   public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-912962603, false, ThemeLambda3.INSTANCE);
   public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1252212831, false, ThemeLambda4.INSTANCE);
   public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(1128609129, false, ThemeLambda5.INSTANCE);
   public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(1654958876, false, ThemeLambda6.INSTANCE);
   public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(1765731978, false, ThemeLambda7.INSTANCE);
   public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-1295171031, false, ThemeLambda8.INSTANCE);
   public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(1701087442, false, ThemeLambda9.INSTANCE);
   public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(-61106744, false, ThemeLambda10.INSTANCE);
   /**
    * Unlike the others, lambda11 wraps SpacerItemContent.
    */
   public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(-1359815567, false, SpacerItemContent.INSTANCE);

   public final Function2 getLambda_1$app_prodRelease() {
      return lambda1;
   }

   public final Function3 getLambda_10$app_prodRelease() {
      return lambda10;
   }

   public final Function3 getLambda_11$app_prodRelease() {
      return lambda11;
   }

   public final Function2 getLambda_2$app_prodRelease() {
      return lambda2;
   }

   public final Function2 getLambda_3$app_prodRelease() {
      return lambda3;
   }

   public final Function3 getLambda_4$app_prodRelease() {
      return lambda4;
   }

   public final Function3 getLambda_5$app_prodRelease() {
      return lambda5;
   }

   public final Function3 getLambda_6$app_prodRelease() {
      return lambda6;
   }

   public final Function3 getLambda_7$app_prodRelease() {
      return lambda7;
   }

   public final Function3 getLambda_8$app_prodRelease() {
      return lambda8;
   }

   public final Function3 getLambda_9$app_prodRelease() {
      return lambda9;
   }
}
