/*
 * Keeps eight composable lambda objects, each built once when the class loads from a fixed key,
 * false and a content object. They are exposed through getters, so every caller gets the same
 * instance. The first three getters return them typed as ln.m_2 and the remaining five as ln.n_2.
 */
package app.ui.components;

public final class HomeComponentsSingletons {
    public static final HomeComponentsSingletons INSTANCE = new HomeComponentsSingletons();
    /**
     * Each lambda gets its own key number, so keep the keys distinct when adding another.
     */
    public static final q1.b_2 lambda1 = q1.e_2.composableLambdaInstance(-1472108056, false, CtThemeNameRequiredText.instance);
    public static final q1.b_2 lambda2 = q1.e_2.composableLambdaInstance(352648159, false, CtThemeNameConflictText.instance);
    public static final q1.b_2 lambda3 = q1.e_2.composableLambdaInstance(927874962, false, CtThemeNameText.instance);
    public static final q1.b_2 lambda4 = q1.e_2.composableLambdaInstance(1719396732, false, Lambda4Content.INSTANCE);
    public static final q1.b_2 lambda5 = q1.e_2.composableLambdaInstance(645541677, false, Lambda5Content.INSTANCE);
    public static final q1.b_2 lambda6 = q1.e_2.composableLambdaInstance(-344593489, false, Lambda6Content.INSTANCE);
    public static final q1.b_2 lambda7 = q1.e_2.composableLambdaInstance(-849302022, false, Lambda7Content.INSTANCE);
    public static final q1.b_2 lambda8 = q1.e_2.composableLambdaInstance(1113543164, false, CancelButtonComponents.INSTANCE);

    public final ln.m_2 getLambda_1$app_prodRelease() {
        return lambda1;
    }

    public final ln.m_2 getLambda_2$app_prodRelease() {
        return lambda2;
    }

    public final ln.m_2 getLambda_3$app_prodRelease() {
        return lambda3;
    }

    /**
     * From here on the getters return the same kind of stored field typed as ln.n_2, so callers
     * must use the matching getter type.
     */
    public final ln.n_2 getLambda_4$app_prodRelease() {
        return lambda4;
    }

    public final ln.n_2 getLambda_5$app_prodRelease() {
        return lambda5;
    }

    public final ln.n_2 getLambda_6$app_prodRelease() {
        return lambda6;
    }

    public final ln.n_2 getLambda_7$app_prodRelease() {
        return lambda7;
    }

    public final ln.n_2 getLambda_8$app_prodRelease() {
        return lambda8;
    }
}
