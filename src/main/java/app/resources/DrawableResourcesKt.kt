/*
 * Describes the app's bundled drawables for Compose Multiplatform resources and exposes some of
 * them as public properties. Each init_ builder constructs a new DrawableResource. Its id is
 * "drawable:" plus the name, and its single ResourceItem points at one file under
 * composeResources/me.sample.library.resources/drawable. Callers read an extension property on
 * AppIcons2, which returns the matching member of AppIcons.INSTANCE. The builders stay internal.
 * JvmName fixes the Java facade class name, and the OptIn allows calls to constructors marked
 * InternalResourceApi.
 */
@file:JvmName("DrawableResourcesKt")
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package app.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ResourceItem

// Each builder maps a drawable id to its bundled file, with no qualifiers and unknown offset/size.
internal fun init_bg_onboarding(): DrawableResource = DrawableResource(
    "drawable:bg_onboarding",
    setOf(ResourceItem(emptySet(), "composeResources/me.sample.library.resources/drawable/bg_onboarding.png", -1L, -1L))
)

/**
 * This builder points at an XML file, while bg_onboarding points at a PNG. The id carries no
 * extension, so the path must name the bundled file exactly.
 */
internal fun init_bg_voucher_dovhashi(): DrawableResource = DrawableResource(
    "drawable:bg_voucher_dovhashi",
    setOf(ResourceItem(emptySet(), "composeResources/me.sample.library.resources/drawable/bg_voucher_dovhashi.xml", -1L, -1L))
)

/**
 * The id uses an underscore but the file name uses a hyphen, so renaming either side means editing
 * both strings here. This builder has no AppIcons2 accessor below.
 */
internal fun init_compose_multiplatform(): DrawableResource = DrawableResource(
    "drawable:compose_multiplatform",
    setOf(ResourceItem(emptySet(), "composeResources/me.sample.library.resources/drawable/compose-multiplatform.xml", -1L, -1L))
)

/**
 * Paired with ic_account_selected below. Only this unselected variant is reachable through an
 * AppIcons2 property.
 */
internal fun init_ic_account_nav(): DrawableResource = DrawableResource(
    "drawable:ic_account_nav",
    setOf(ResourceItem(emptySet(), "composeResources/me.sample.library.resources/drawable/ic_account_nav.xml", -1L, -1L))
)

internal fun init_ic_account_selected(): DrawableResource = DrawableResource(
    "drawable:ic_account_selected",
    setOf(ResourceItem(emptySet(), "composeResources/me.sample.library.resources/drawable/ic_account_selected.xml", -1L, -1L))
)

/**
 * Because the qualifier set is empty, this single item is the only candidate, so no language,
 * theme or density variant is chosen. There is no accessor below.
 */
internal fun init_ic_android(): DrawableResource = DrawableResource(
    "drawable:ic_android",
    setOf(ResourceItem(emptySet(), "composeResources/me.sample.library.resources/drawable/ic_android.xml", -1L, -1L))
)

internal fun init_ic_back(): DrawableResource = DrawableResource(
    "drawable:ic_back",
    setOf(ResourceItem(emptySet(), "composeResources/me.sample.library.resources/drawable/ic_back.xml", -1L, -1L))
)

internal fun init_ic_clock(): DrawableResource = DrawableResource(
    "drawable:ic_clock",
    setOf(ResourceItem(emptySet(), "composeResources/me.sample.library.resources/drawable/ic_clock.xml", -1L, -1L))
)

internal fun init_ic_close(): DrawableResource = DrawableResource(
    "drawable:ic_close",
    setOf(ResourceItem(emptySet(), "composeResources/me.sample.library.resources/drawable/ic_close.xml", -1L, -1L))
)

/**
 * Backed by XML, while its counterpart ic_survey_not_complete is a PNG. Only the PNG one has an
 * accessor below.
 */
internal fun init_ic_complete_survey(): DrawableResource = DrawableResource(
    "drawable:ic_complete_survey",
    setOf(ResourceItem(emptySet(), "composeResources/me.sample.library.resources/drawable/ic_complete_survey.xml", -1L, -1L))
)

/**
 * No accessor below reads ic_done.
 */
internal fun init_ic_done(): DrawableResource = DrawableResource(
    "drawable:ic_done",
    setOf(ResourceItem(emptySet(), "composeResources/me.sample.library.resources/drawable/ic_done.xml", -1L, -1L))
)

internal fun init_ic_dovhashi_icon(): DrawableResource = DrawableResource(
    "drawable:ic_dovhashi_icon",
    setOf(ResourceItem(emptySet(), "composeResources/me.sample.library.resources/drawable/ic_dovhashi_icon.xml", -1L, -1L))
)

/**
 * No accessor below reads ic_ellipse.
 */
internal fun init_ic_ellipse(): DrawableResource = DrawableResource(
    "drawable:ic_ellipse",
    setOf(ResourceItem(emptySet(), "composeResources/me.sample.library.resources/drawable/ic_ellipse.xml", -1L, -1L))
)

internal fun init_ic_error(): DrawableResource = DrawableResource(
    "drawable:ic_error",
    setOf(ResourceItem(emptySet(), "composeResources/me.sample.library.resources/drawable/ic_error.xml", -1L, -1L))
)

internal fun init_ic_gift(): DrawableResource = DrawableResource(
    "drawable:ic_gift",
    setOf(ResourceItem(emptySet(), "composeResources/me.sample.library.resources/drawable/ic_gift.xml", -1L, -1L))
)

internal fun init_ic_home(): DrawableResource = DrawableResource(
    "drawable:ic_home",
    setOf(ResourceItem(emptySet(), "composeResources/me.sample.library.resources/drawable/ic_home.xml", -1L, -1L))
)

internal fun init_ic_home_nav(): DrawableResource = DrawableResource(
    "drawable:ic_home_nav",
    setOf(ResourceItem(emptySet(), "composeResources/me.sample.library.resources/drawable/ic_home_nav.xml", -1L, -1L))
)

internal fun init_ic_leaderboard_nav(): DrawableResource = DrawableResource(
    "drawable:ic_leaderboard_nav",
    setOf(ResourceItem(emptySet(), "composeResources/me.sample.library.resources/drawable/ic_leaderboard_nav.xml", -1L, -1L))
)

/**
 * The selected leaderboard state has no accessor, so only ic_leaderboard_nav is exposed. The star
 * rating pair, by contrast, has both states exposed.
 */
internal fun init_ic_leaderboard_selected(): DrawableResource = DrawableResource(
    "drawable:ic_leaderboard_selected",
    setOf(ResourceItem(emptySet(), "composeResources/me.sample.library.resources/drawable/ic_leaderboard_selected.xml", -1L, -1L))
)

/**
 * No accessor below reads ic_not_internet.
 */
internal fun init_ic_not_internet(): DrawableResource = DrawableResource(
    "drawable:ic_not_internet",
    setOf(ResourceItem(emptySet(), "composeResources/me.sample.library.resources/drawable/ic_not_internet.xml", -1L, -1L))
)

internal fun init_ic_poll_k(): DrawableResource = DrawableResource(
    "drawable:ic_poll_k",
    setOf(ResourceItem(emptySet(), "composeResources/me.sample.library.resources/drawable/ic_poll_k.xml", -1L, -1L))
)

/**
 * Neither rating number state, this one nor ic_rating_number_selected, has an accessor below.
 */
internal fun init_ic_rating_number(): DrawableResource = DrawableResource(
    "drawable:ic_rating_number",
    setOf(ResourceItem(emptySet(), "composeResources/me.sample.library.resources/drawable/ic_rating_number.xml", -1L, -1L))
)

internal fun init_ic_rating_number_selected(): DrawableResource = DrawableResource(
    "drawable:ic_rating_number_selected",
    setOf(ResourceItem(emptySet(), "composeResources/me.sample.library.resources/drawable/ic_rating_number_selected.xml", -1L, -1L))
)

internal fun init_ic_right_arrow(): DrawableResource = DrawableResource(
    "drawable:ic_right_arrow",
    setOf(ResourceItem(emptySet(), "composeResources/me.sample.library.resources/drawable/ic_right_arrow.xml", -1L, -1L))
)

internal fun init_ic_settings(): DrawableResource = DrawableResource(
    "drawable:ic_settings",
    setOf(ResourceItem(emptySet(), "composeResources/me.sample.library.resources/drawable/ic_settings.xml", -1L, -1L))
)

/**
 * The star rating pair is exposed in full: this builder and ic_star_rating_selected both have
 * matching accessors.
 */
internal fun init_ic_star_rating(): DrawableResource = DrawableResource(
    "drawable:ic_star_rating",
    setOf(ResourceItem(emptySet(), "composeResources/me.sample.library.resources/drawable/ic_star_rating.xml", -1L, -1L))
)

internal fun init_ic_star_rating_selected(): DrawableResource = DrawableResource(
    "drawable:ic_star_rating_selected",
    setOf(ResourceItem(emptySet(), "composeResources/me.sample.library.resources/drawable/ic_star_rating_selected.xml", -1L, -1L))
)

internal fun init_ic_submitted(): DrawableResource = DrawableResource(
    "drawable:ic_submitted",
    setOf(ResourceItem(emptySet(), "composeResources/me.sample.library.resources/drawable/ic_submitted.xml", -1L, -1L))
)

/**
 * One of four PNG-backed builders, with bg_onboarding, ic_survey_point and ic_total_point.
 * Swapping it for a vector file also means changing the extension in this path.
 */
internal fun init_ic_survey_not_complete(): DrawableResource = DrawableResource(
    "drawable:ic_survey_not_complete",
    setOf(ResourceItem(emptySet(), "composeResources/me.sample.library.resources/drawable/ic_survey_not_complete.png", -1L, -1L))
)

internal fun init_ic_survey_point(): DrawableResource = DrawableResource(
    "drawable:ic_survey_point",
    setOf(ResourceItem(emptySet(), "composeResources/me.sample.library.resources/drawable/ic_survey_point.png", -1L, -1L))
)

internal fun init_ic_tick_arrow(): DrawableResource = DrawableResource(
    "drawable:ic_tick_arrow",
    setOf(ResourceItem(emptySet(), "composeResources/me.sample.library.resources/drawable/ic_tick_arrow.xml", -1L, -1L))
)

/**
 * The last of the four PNG-backed builders.
 */
internal fun init_ic_total_point(): DrawableResource = DrawableResource(
    "drawable:ic_total_point",
    setOf(ResourceItem(emptySet(), "composeResources/me.sample.library.resources/drawable/ic_total_point.png", -1L, -1L))
)

internal fun init_ic_union_title(): DrawableResource = DrawableResource(
    "drawable:ic_union_title",
    setOf(ResourceItem(emptySet(), "composeResources/me.sample.library.resources/drawable/ic_union_title.xml", -1L, -1L))
)

/**
 * These accessors forward to the lazy holder AppIcons instead of calling the builders, so each read returns
 * whatever AppIcons holds at that moment. Only some of the builders above have an accessor here.
 * For example, ic_account_selected, ic_home_nav and ic_union_title have none, so exposing one
 * means adding a line to this block.
 */
val AppIcons2.bg_onboarding: DrawableResource get() = AppIcons.INSTANCE.bg_onboarding

/**
 * No accessor has a backing field, and each ignores its AppIcons2 receiver. The value comes only
 * from AppIcons.INSTANCE, whose member must carry the same name or the line stops compiling.
 */
val AppIcons2.bg_voucher_dovhashi: DrawableResource get() = AppIcons.INSTANCE.bg_voucher_dovhashi

/**
 * Only the unselected account icon gets an accessor.
 */
val AppIcons2.ic_account_nav: DrawableResource get() = AppIcons.INSTANCE.ic_account_nav

val AppIcons2.ic_back: DrawableResource get() = AppIcons.INSTANCE.ic_back

val AppIcons2.ic_clock: DrawableResource get() = AppIcons.INSTANCE.ic_clock

val AppIcons2.ic_close: DrawableResource get() = AppIcons.INSTANCE.ic_close

/**
 * Exposed alongside bg_voucher_dovhashi, so both dovhashi drawables can be read through AppIcons2.
 */
val AppIcons2.ic_dovhashi_icon: DrawableResource get() = AppIcons.INSTANCE.ic_dovhashi_icon

val AppIcons2.ic_error: DrawableResource get() = AppIcons.INSTANCE.ic_error

val AppIcons2.ic_gift: DrawableResource get() = AppIcons.INSTANCE.ic_gift

val AppIcons2.ic_home: DrawableResource get() = AppIcons.INSTANCE.ic_home

/**
 * Only the unselected leaderboard icon gets an accessor.
 */
val AppIcons2.ic_leaderboard_nav: DrawableResource get() = AppIcons.INSTANCE.ic_leaderboard_nav

val AppIcons2.ic_poll_k: DrawableResource get() = AppIcons.INSTANCE.ic_poll_k

/**
 * Both arrow drawables, ic_right_arrow and ic_tick_arrow, have accessors, though they point at
 * different files.
 */
val AppIcons2.ic_right_arrow: DrawableResource get() = AppIcons.INSTANCE.ic_right_arrow

val AppIcons2.ic_settings: DrawableResource get() = AppIcons.INSTANCE.ic_settings

/**
 * Both star rating states are exposed here and below. A caller can therefore switch between them
 * without reaching AppIcons directly.
 */
val AppIcons2.ic_star_rating: DrawableResource get() = AppIcons.INSTANCE.ic_star_rating

val AppIcons2.ic_star_rating_selected: DrawableResource get() = AppIcons.INSTANCE.ic_star_rating_selected

val AppIcons2.ic_submitted: DrawableResource get() = AppIcons.INSTANCE.ic_submitted

/**
 * This accessor resolves to a PNG-backed resource, as its builder's path shows.
 */
val AppIcons2.ic_survey_not_complete: DrawableResource get() = AppIcons.INSTANCE.ic_survey_not_complete

/**
 * Also resolves to a PNG-backed resource.
 */
val AppIcons2.ic_survey_point: DrawableResource get() = AppIcons.INSTANCE.ic_survey_point

val AppIcons2.ic_tick_arrow: DrawableResource get() = AppIcons.INSTANCE.ic_tick_arrow

/**
 * Any new accessor should follow this one-line shape, with a member of the same name on AppIcons.
 */
val AppIcons2.ic_total_point: DrawableResource get() = AppIcons.INSTANCE.ic_total_point
