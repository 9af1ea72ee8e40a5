/*
 * Registry of drawable resources, each held in a Lazy so that its factory runs on the first getter
 * call rather than when the class loads. The static fields and block create one Lazy per code from
 * IconFactory or RouteFactory, and each getter reads its Lazy and casts the result to
 * DrawableResource.
 */
package app.resources;

import org.jetbrains.compose.resources.DrawableResource;

import icons.IconFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AppIcons {
    public static final AppIcons INSTANCE = new AppIcons();
    /**
     * Static initializers run in textual order, so bgOnboarding and bgVoucherDovhashi exist before
     * the static block fills the remaining fields.
     */
    public static final Lazy bgOnboarding = LazyKt.lazy(new IconFactory(2));
    public static final Lazy bgVoucherDovhashi = LazyKt.lazy(new IconFactory(4));
    /**
     * Assigned once in the static block below; the factory code chosen there, not the field's
     * position, decides which drawable it yields.
     */
    public static final Lazy icAccountNav;
    public static final Lazy icBack;
    public static final Lazy icClock;
    public static final Lazy icClose;
    public static final Lazy icDovhashiIcon;
    public static final Lazy icError;
    public static final Lazy icGift;
    public static final Lazy icHome;
    public static final Lazy icLeaderboardNav;
    public static final Lazy icPollK;
    public static final Lazy icRightArrow;
    public static final Lazy icSettings;
    public static final Lazy icStarRating;
    public static final Lazy icStarRatingSelected;
    public static final Lazy icSubmitted;
    public static final Lazy icSurveyNotComplete;
    public static final Lazy icSurveyPoint;
    public static final Lazy icTickArrow;
    public static final Lazy icTotalPoint;

    static {
        // Lazies are created here but not invoked, so no factory runs during class initialization.
        LazyKt.lazy(new IconFactory(16));
        icAccountNav = LazyKt.lazy(new IconFactory(20));
        LazyKt.lazy(new IconFactory(21));
        LazyKt.lazy(new IconFactory(22));
        icBack = LazyKt.lazy(new IconFactory(23));
        icClock = LazyKt.lazy(new IconFactory(25));
        icClose = LazyKt.lazy(new IconFactory(26));
        LazyKt.lazy(new IconFactory(27));
        LazyKt.lazy(new IconFactory(13));
        icDovhashiIcon = LazyKt.lazy(new IconFactory(24));
        LazyKt.lazy(new IconFactory(28));
        icError = LazyKt.lazy(new IconFactory(29));
        // RouteFactory codes 0 to 4 give the drawables built by init_ic_gift, init_ic_home,
        // init_ic_home_nav, init_ic_leaderboard_nav and init_ic_leaderboard_selected, in that
        // order; here code 0 gives the gift drawable.
        icGift = LazyKt.lazy(new RouteFactory(0));
        icHome = LazyKt.lazy(new RouteFactory(1));
        LazyKt.lazy(new RouteFactory(2));
        icLeaderboardNav = LazyKt.lazy(new RouteFactory(3));
        LazyKt.lazy(new RouteFactory(4));
        LazyKt.lazy(new IconFactory(3));
        icPollK = LazyKt.lazy(new IconFactory(5));
        LazyKt.lazy(new IconFactory(6));
        LazyKt.lazy(new IconFactory(7));
        icRightArrow = LazyKt.lazy(new IconFactory(8));
        icSettings = LazyKt.lazy(new IconFactory(9));
        icStarRating = LazyKt.lazy(new IconFactory(10));
        icStarRatingSelected = LazyKt.lazy(new IconFactory(11));
        icSubmitted = LazyKt.lazy(new IconFactory(12));
        icSurveyNotComplete = LazyKt.lazy(new IconFactory(14));
        icSurveyPoint = LazyKt.lazy(new IconFactory(15));
        icTickArrow = LazyKt.lazy(new IconFactory(17));
        icTotalPoint = LazyKt.lazy(new IconFactory(18));
        LazyKt.lazy(new IconFactory(19));
    }

    /**
     * The first call runs IconFactory(2) under the Lazy's default synchronized mode and caches the
     * object; later calls return that same object without running the factory again.
     */
    public final DrawableResource getBg_onboarding() {
        // If the factory throws, nothing is cached and the next call runs it again; a result that
        // is not a DrawableResource fails this cast with ClassCastException.
        return (DrawableResource) bgOnboarding.getValue();
    }

    public final DrawableResource getBg_voucher_dovhashi() {
        return (DrawableResource) bgVoucherDovhashi.getValue();
    }

    public final DrawableResource getIc_account_nav() {
        return (DrawableResource) icAccountNav.getValue();
    }

    public final DrawableResource getIc_back() {
        return (DrawableResource) icBack.getValue();
    }

    public final DrawableResource getIc_clock() {
        return (DrawableResource) icClock.getValue();
    }

    public final DrawableResource getIc_close() {
        return (DrawableResource) icClose.getValue();
    }

    /**
     * Backed by IconFactory code 24, which is created after codes 27 and 13 in the static block;
     * that order has no effect, because nothing is invoked there.
     */
    public final DrawableResource getIc_dovhashi_icon() {
        return (DrawableResource) icDovhashiIcon.getValue();
    }

    public final DrawableResource getIc_error() {
        return (DrawableResource) icError.getValue();
    }

    /**
     * Backed by RouteFactory code 0 instead of IconFactory, so this value comes from init_ic_gift.
     */
    public final DrawableResource getIc_gift() {
        return (DrawableResource) icGift.getValue();
    }

    /**
     * RouteFactory code 1, which resolves through init_ic_home.
     */
    public final DrawableResource getIc_home() {
        return (DrawableResource) icHome.getValue();
    }

    /**
     * RouteFactory code 3, which resolves through init_ic_leaderboard_nav.
     */
    public final DrawableResource getIc_leaderboard_nav() {
        return (DrawableResource) icLeaderboardNav.getValue();
    }

    public final DrawableResource getIc_poll_k() {
        return (DrawableResource) icPollK.getValue();
    }

    public final DrawableResource getIc_right_arrow() {
        return (DrawableResource) icRightArrow.getValue();
    }

    public final DrawableResource getIc_settings() {
        return (DrawableResource) icSettings.getValue();
    }

    public final DrawableResource getIc_star_rating() {
        return (DrawableResource) icStarRating.getValue();
    }

    public final DrawableResource getIc_star_rating_selected() {
        return (DrawableResource) icStarRatingSelected.getValue();
    }

    public final DrawableResource getIc_submitted() {
        return (DrawableResource) icSubmitted.getValue();
    }

    public final DrawableResource getIc_survey_not_complete() {
        return (DrawableResource) icSurveyNotComplete.getValue();
    }

    public final DrawableResource getIc_survey_point() {
        return (DrawableResource) icSurveyPoint.getValue();
    }

    public final DrawableResource getIc_tick_arrow() {
        return (DrawableResource) icTickArrow.getValue();
    }

    public final DrawableResource getIc_total_point() {
        return (DrawableResource) icTotalPoint.getValue();
    }
}
