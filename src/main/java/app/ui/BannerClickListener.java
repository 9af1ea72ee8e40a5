/*
 * On a tap, the promotion click is reported with the banner's id and its position, then
 * KeyboardViewManager opens the banner's link or app package. The holder is kept as a field but
 * onClick does not read it.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import com.android.inputmethod.keyboard.KeyboardViewManager;

import normeno.keyboard.model.EmojiBannerInfo;

/** A tap on the emoji palette's promotion: opens its link or app, and counts the click. */
public final class BannerClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final EmojiBannerInfo info;
    public final int position;

    public BannerClickListener(final RecyclerView.ViewHolder holder, final EmojiBannerInfo info, final int position) {
        this.holder = holder;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        // The click event is sent before the link or package is opened.
        ThemeHelper.sendEmojiPromotionEvent(info.getId(), position, "promotion_clicked_", view.getContext());
        KeyboardViewManager.getInstance().linkOrPackageClicked(info.getLink(), info.getPackageName());
    }
}
