/*
 * Sizes an ad banner after the first layout pass of a view. It stores the view's measured height,
 * minus the fragment's ads hint height, as the ad view height. It then turns that height into dp
 * and sets the banner up only when enough room is left.
 */
package app.ui;

import android.util.DisplayMetrics;
import android.view.View;

public final class AdBannerLayoutListener implements View.OnLayoutChangeListener {

    public final DisplayMetrics displayMetrics;
    public final ThemeDetailsFragment banner;

    public AdBannerLayoutListener(ThemeDetailsFragment banner, DisplayMetrics displayMetrics) {
        this.banner = banner;
        this.displayMetrics = displayMetrics;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removing itself first makes this a one-shot listener, so later layout passes never run
        // the banner setup again.
        v.removeOnLayoutChangeListener(this);
        int fullMeasuredHeight = v.getMeasuredHeight();
        ThemeDetailsFragment themeDetailsFragment = this.banner;
        themeDetailsFragment.setAdViewHeight(fullMeasuredHeight - themeDetailsFragment.getAdsHintHeight());
        // Without display metrics a density of 1 is used, so the pixel height is treated as dp.
        float density = this.displayMetrics != null ? this.displayMetrics.density : 1.0f;
        // Free space in dp less 20; the banner is only set up when at least 50 remain
        int adsSpaceHeightInDp = ((int) (themeDetailsFragment.getAdViewHeight() / density)) - 20;
        // Example: a measured height of 660 px with a 60 px hint stores 600. At density 3.0 that
        // is 200 dp, minus 20 gives 180, so adBannerSetUp receives 180.
        if (adsSpaceHeightInDp >= 50) {
            themeDetailsFragment.adBannerSetUp(adsSpaceHeightInDp);
            int adHeight = themeDetailsFragment.getAdViewHeight();
            int viewHeight = v.getMeasuredHeight();
        }
    }
}
