/*
 * Renders one row of a lazy list: it reads accounts[index] and hands that account's username,
 * email, image, survey points and total points, along with the shared onAccountClick, to
 * UserProfileCard.
 */
package unnamed

import account.UserAccountItem
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

class UserProfileCardItemLambda(
    @JvmField val accounts: List<UserAccountItem>,
    @JvmField val onAccountClick: Function1<Any?, Any?>
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        item: LazyItemScope,
        index: Int,
        composer: Composer,
        n: Int
    ) {
        var n = n
        // When the caller left the item bits unset, asks the composer and records 4 for changed or
        // 2 for unchanged; index gets 32 or 16 the same way below.
        if ((n and 14) == 0) {
            n = n or (if (composer.changed(item)) 4 else 2)
        }
        if ((n and 112) == 0) {
            n = n or (if (composer.changed(index)) 32 else 16)
        }
        // Masking with 731 and matching 146 needs both unchanged marks (2 and 16) plus bit 128: n
        // = 18 masks to 18 and redraws, while n = 146 may skip.
        if ((n and 731) == 146) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -632812321,
                n,
                -1,
                "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)"
            )
        }
        // Throws IndexOutOfBoundsException if index is not below accounts.size.
        val account = accounts[index]
        composer.startReplaceableGroup(466689123)
        val username = account.account.username
        val email = account.account.email
        val surveysPoints = account.account.surveysPoints
        val totalPoints = account.account.totalPoints

        UserProfileCardKt.UserProfileCard(
            username,
            email,
            account.account.image,
            surveysPoints,
            totalPoints,
            onAccountClick,
            composer,
            0
        )
        composer.endReplaceableGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
