package app.resources;

import graphics.IconImage;

import icons.IconFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds lazily built images. Each image is created on the first getter call and reused after that,
 * and the default lazy mode builds it only once across threads.
 */
public final class AppIcons {
    public static final AppIcons INSTANCE = new AppIcons();
    /**
     * The number passed to IconFactory or RouteFactory selects the image, so these numbers must
     * match the cases in those factories.
     */
    public static final Lazy bgOnboarding = LazyKt.lazy(new IconFactory(2));
    public static final Lazy bgVoucherDovhashi = LazyKt.lazy(new IconFactory(4));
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
        // Lazies that are not stored in a field are created but can never be read, so their images
        // are never built.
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
        // RouteFactory codes 0 to 4 are its icon cases. The lazies for codes 2 and 4 are never
        // read.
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

    public final IconImage getBg_onboarding() {
        // The cast runs on every call. If a factory code returns something other than an
        // IconImage, the getter throws ClassCastException.
        return (IconImage) bgOnboarding.getValue();
    }

    public final IconImage getBg_voucher_dovhashi() {
        return (IconImage) bgVoucherDovhashi.getValue();
    }

    public final IconImage getIc_account_nav() {
        return (IconImage) icAccountNav.getValue();
    }

    public final IconImage getIc_back() {
        return (IconImage) icBack.getValue();
    }

    public final IconImage getIc_clock() {
        return (IconImage) icClock.getValue();
    }

    public final IconImage getIc_close() {
        return (IconImage) icClose.getValue();
    }

    public final IconImage getIc_dovhashi_icon() {
        return (IconImage) icDovhashiIcon.getValue();
    }

    public final IconImage getIc_error() {
        return (IconImage) icError.getValue();
    }

    public final IconImage getIc_gift() {
        return (IconImage) icGift.getValue();
    }

    public final IconImage getIc_home() {
        return (IconImage) icHome.getValue();
    }

    public final IconImage getIc_leaderboard_nav() {
        return (IconImage) icLeaderboardNav.getValue();
    }

    public final IconImage getIc_poll_k() {
        return (IconImage) icPollK.getValue();
    }

    public final IconImage getIc_right_arrow() {
        return (IconImage) icRightArrow.getValue();
    }

    public final IconImage getIc_settings() {
        return (IconImage) icSettings.getValue();
    }

    public final IconImage getIc_star_rating() {
        return (IconImage) icStarRating.getValue();
    }

    public final IconImage getIc_star_rating_selected() {
        return (IconImage) icStarRatingSelected.getValue();
    }

    public final IconImage getIc_submitted() {
        return (IconImage) icSubmitted.getValue();
    }

    public final IconImage getIc_survey_not_complete() {
        return (IconImage) icSurveyNotComplete.getValue();
    }

    public final IconImage getIc_survey_point() {
        return (IconImage) icSurveyPoint.getValue();
    }

    public final IconImage getIc_tick_arrow() {
        return (IconImage) icTickArrow.getValue();
    }

    public final IconImage getIc_total_point() {
        return (IconImage) icTotalPoint.getValue();
    }
}
