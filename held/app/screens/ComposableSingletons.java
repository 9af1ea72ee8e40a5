/*
 * Builds seventeen composable lambda wrappers once, when the class loads, each from a fixed key
 * and a shared lambda instance, and exposes them through one getter per wrapper. Every caller
 * receives the identical wrapper object each time. The getters differ only in their declared
 * return type: Function3 for lambdas 1, 6, 7, 10, 16 and 17, Function4 for lambda 11, and
 * Function2 for the rest. The type tells a caller how many arguments that wrapper takes.
 */
package app.screens;

import functions.Function2;
import functions.Function3;
import kotlin.jvm.functions.Function4;
import lambdas.ComposableLambda;
import lambdas.ComposableLambdaKt;

public final class ComposableSingletons {
    /**
     * The getters are instance methods, so callers reach the static wrappers through this instance
     * field.
     */
    public static final ComposableSingletons instance = new ComposableSingletons();

    /**
     * The key and the wrapped instance are fixed here, and a getter hands out this exact object.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(
            -1338097738, false, PinnedSectionHeader.INSTANCE
    );

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(
            1216810652, false, ClipboardPlaceholderLambda2.instance
    );

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(
            1194780572, false, ClipboardPickImageIcon.instance
    );

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(
            628840814, false, ClipboardDeleteIcon.instance
    );

    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(
            -1687601992, false, ClipboardPlaceholderText.instance
    );

    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(
            13404428, false, CancelButtonLambda.Instance
    );

    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(
            1233804042, false, ClipboardSaveButtonContent.instance
    );

    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(
            -1074083737, false, ClipboardDividerContent.instance
    );

    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(
            1081564135, false, ClipboardPlaceholderLambda9.instance
    );

    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(
            217958514, false, ClipboardCloseLabel.instance
    );

    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(
            -413054867, false, ClipboardLabelText.instance
    );

    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(
            -333558636, false, ClipboardPinIconLambda.INSTANCE
    );

    public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(
            786926717, false, ClipboardDeleteIconComposable.INSTANCE
    );

    public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(
            1920765729, false, ClipboardAddIconComposable.INSTANCE
    );

    public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(
            832615049, false, ClipboardPlaceholderLambda15.instance
    );

    public static final ComposableLambda lambda16 = ComposableLambdaKt.composableLambdaInstance(
            1663641410, false, ClipboardCancelButtonContent.instance
    );

    public static final ComposableLambda lambda17 = ComposableLambdaKt.composableLambdaInstance(
            486481984, false, ClipboardDeleteButtonContent.instance
    );

    /**
     * The getters are listed in string order of the lambda number (1, 10, 11 up to 17, then 2 up
     * to 9), not numeric order, so find a getter by its name, not its position.
     */
    public final Function3 getLambda_1$app_prodRelease() {
        return lambda1;
    }

    public final Function3 getLambda_10$app_prodRelease() {
        return lambda10;
    }

    /**
     * This is the only getter typed Function4, so lambda11 is called with one more argument than
     * the Function3 wrappers.
     */
    public final Function4 getLambda_11$app_prodRelease() {
        return lambda11;
    }

    public final Function2 getLambda_12$app_prodRelease() {
        return lambda12;
    }

    public final Function2 getLambda_13$app_prodRelease() {
        return lambda13;
    }

    public final Function2 getLambda_14$app_prodRelease() {
        return lambda14;
    }


    public final Function2 getLambda_15$app_prodRelease() {
        return lambda15;
    }


    public final Function3 getLambda_16$app_prodRelease() {
        return lambda16;
    }

    public final Function3 getLambda_17$app_prodRelease() {
        return lambda17;
    }

    public final Function2 getLambda_2$app_prodRelease() {
        return lambda2;
    }

    public final Function2 getLambda_3$app_prodRelease() {
        return lambda3;
    }

    public final Function2 getLambda_4$app_prodRelease() {
        return lambda4;
    }

    public final Function2 getLambda_5$app_prodRelease() {
        return lambda5;
    }

    public final Function3 getLambda_6$app_prodRelease() {
        return lambda6;
    }

    public final Function3 getLambda_7$app_prodRelease() {
        return lambda7;
    }

    public final Function2 getLambda_8$app_prodRelease() {
        return lambda8;
    }

    public final Function2 getLambda_9$app_prodRelease() {
        return lambda9;
    }
}
