/*
 * Each instance holds one integer code. When invoked, it calls the matching generated init
 * function, which yields the Compose Multiplatform DrawableResource, so a drawable is built only
 * when the lazy holding its factory is first read. Codes 2 through 29 each map to a different
 * drawable; any other code, including 0 and 1, throws IllegalArgumentException.
 */
package icons

import app.resources.init_bg_onboarding
import app.resources.init_bg_voucher_dovhashi
import app.resources.init_compose_multiplatform
import app.resources.init_ic_account_nav
import app.resources.init_ic_account_selected
import app.resources.init_ic_android
import app.resources.init_ic_back
import app.resources.init_ic_clock
import app.resources.init_ic_close
import app.resources.init_ic_complete_survey
import app.resources.init_ic_done
import app.resources.init_ic_dovhashi_icon
import app.resources.init_ic_ellipse
import app.resources.init_ic_error
import app.resources.init_ic_not_internet
import app.resources.init_ic_poll_k
import app.resources.init_ic_rating_number
import app.resources.init_ic_rating_number_selected
import app.resources.init_ic_right_arrow
import app.resources.init_ic_settings
import app.resources.init_ic_star_rating
import app.resources.init_ic_star_rating_selected
import app.resources.init_ic_submitted
import app.resources.init_ic_survey_not_complete
import app.resources.init_ic_survey_point
import app.resources.init_ic_tick_arrow
import app.resources.init_ic_total_point
import app.resources.init_ic_union_title
import org.jetbrains.compose.resources.DrawableResource

/**
 * Builds the drawable of one AppIcons lazy; the code is the one AppIcons passes for it
 * (RouteFactory builds codes 0 to 4 of the same set).
 */
class IconFactory(private val code: Int) : () -> DrawableResource {
    /**
     * The caller fixes the codes, so renumbering a branch here swaps which icon that caller gets;
     * each code must stay paired with its init function.
     */
    override fun invoke(): DrawableResource = when (code) {
        2 -> init_bg_onboarding()
        3 -> init_ic_not_internet()
        4 -> init_bg_voucher_dovhashi()
        5 -> init_ic_poll_k()
        6 -> init_ic_rating_number()
        7 -> init_ic_rating_number_selected()
        8 -> init_ic_right_arrow()
        9 -> init_ic_settings()
        10 -> init_ic_star_rating()
        11 -> init_ic_star_rating_selected()
        12 -> init_ic_submitted()
        13 -> init_ic_done()
        14 -> init_ic_survey_not_complete()
        15 -> init_ic_survey_point()
        16 -> init_compose_multiplatform()
        17 -> init_ic_tick_arrow()
        18 -> init_ic_total_point()
        19 -> init_ic_union_title()
        // 20 and 21 pair the account navigation icon with its selected form, as 6–7 and 10–11 do
        // for the rating icons.
        20 -> init_ic_account_nav()
        21 -> init_ic_account_selected()
        22 -> init_ic_android()
        23 -> init_ic_back()
        24 -> init_ic_dovhashi_icon()
        25 -> init_ic_clock()
        26 -> init_ic_close()
        27 -> init_ic_complete_survey()
        28 -> init_ic_ellipse()
        // 29 is the highest code handled; a new icon needs a new code here and in the caller, or
        // invoking its factory throws.
        29 -> init_ic_error()
        else -> throw IllegalArgumentException("IconFactory code $code")
    }
}
