package cards;

/** One promo card: its picture and the text under it. */
public final class CardItem {
    private final int imageRes;
    private final String description;

    public CardItem(int imageRes, String description) {
        this.imageRes = imageRes;
        this.description = description;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getDescription() {
        return description;
    }
}
