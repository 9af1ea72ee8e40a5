/*
 * Passes a buy-now tap from a sheet to StickerDetailsFragment.buyNowClicked. It sends the plan id
 * fixed at construction and false as the second argument.
 */
package app.ui;

public final class BuyNowListener implements sheets.BuyNowCallback {
    public final StickerDetailsFragment presenter;
    public final String planId;

    public BuyNowListener(StickerDetailsFragment fragment, String currentPlan) {
        this.presenter = fragment;
        this.planId = currentPlan;
    }

    @Override
    public void buyNow() {
        String planId = this.planId;
        this.presenter.buyNowClicked(planId, false);
    }
}
