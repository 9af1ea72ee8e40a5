package config;

/** Switches of the app's features. */
public final class FeatureFlags {
    /** Promotions in the emoji palette's banner row. */
    public static boolean promoEnabled = true;

    private FeatureFlags() {
    }
}
