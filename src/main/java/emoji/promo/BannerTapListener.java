package emoji.promo;

import android.view.View;

import actions.EmojiBannerAction;

/** A tap on a part of the emoji palette's banner row: kind 1, its close mark, runs the action on the row's tab. */
public final class BannerTapListener implements View.OnClickListener {
    public final EmojiBannerAction action;
    public final int position;
    public final int kind;

    public BannerTapListener(final EmojiBannerAction action, final int position, final int kind) {
        this.action = action;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(final View view) {
        if (kind == 1) action.invoke(position);
    }
}
