package actions;

import callbacks.BannerCallback;
import emoji.promo.EmojiBannerBinder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * An action of the emoji palette's banner row on the tab it is invoked with. Kind 10: the
 * promotion was closed (its close mark): it goes until the palette shows another one.
 */
public final class EmojiBannerAction implements Function1<Integer, Unit> {
    public final int kind;
    public final EmojiBannerBinder binder;
    public final BannerCallback callback;

    public EmojiBannerAction(final int kind, final EmojiBannerBinder binder, final BannerCallback callback) {
        this.kind = kind;
        this.binder = binder;
        this.callback = callback;
    }

    @Override
    public Unit invoke(final Integer tab) {
        if (kind == 10) {
            binder.emojiPalettesView.bannerInfo = null;
            if (callback != null) callback.onBannerClosed(tab);
        }
        return Unit.INSTANCE;
    }
}
