/*
 * Builds, once when the class loads, an int table sized to the number of LoadingState constants
 * and fills seven fixed slots with branch numbers 1 to 7. For example, slot 3 gets 1 and slot 2
 * gets 7.
 */
package app.screens;

// Maps LoadingState constants to the branch numbers of a when expression.
public abstract class LoadingStateSwitchMap {
    public static final int[] $SwitchMap$app$screens$LoadingState;

    static {
        int[] mapping = new int[LoadingState.values().length];
        // Each write sits in its own try, so a NoSuchFieldError from one enum constant lookup
        // skips only that slot, which then keeps 0.
        try {
            LoadingState state = LoadingState.Loading;
            mapping[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            LoadingState state = LoadingState.Loading;
            mapping[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            LoadingState state = LoadingState.Loading;
            mapping[0] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            LoadingState state = LoadingState.Loading;
            mapping[1] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            LoadingState state = LoadingState.Loading;
            mapping[5] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            LoadingState state = LoadingState.Loading;
            mapping[6] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            LoadingState state = LoadingState.Loading;
            mapping[2] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$screens$LoadingState = mapping;
    }
}
