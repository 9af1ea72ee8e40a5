package callbacks;

/** Told when the user closed the promotion of an emoji tab's banner row. */
public interface BannerCallback {
    void onBannerClosed(int tab);
}
