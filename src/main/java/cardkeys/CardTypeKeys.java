package cardkeys;

/** Card names of the Normeno Plus promo, as the onboarding model's cards give them. */
public final class CardTypeKeys {
    public static final String WELCOME = "welcome";
    public static final String CALL = "call";
    public static final String STICKER = "sticker";
    public static final String THEME = "theme";
    public static final String BITS = "bits";
    public static final String INTERNET = "internet";
    public static final String MYSTERY_BOX = "mystery_box";

    private CardTypeKeys() {
    }
}
