package app.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.keyboard.theme.ClearCacheOnDispose
import com.android.inputmethod.latin.utils.AdViewCache
import kotlin.jvm.functions.Function1

class DisposableEffectFactory(
    private val adViewCache: AdViewCache?,
    private val kind: Int,
) : Function1<DisposableEffectScope, DisposableEffectResult> {

    /**
     * Only kind 0 picks BufferClearEffect; every other value, negatives included, picks
     * ClearCacheOnDispose. Both get the same nullable cache.
     */
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult = when (kind) {
        0 -> BufferClearEffect(adViewCache)
        else -> ClearCacheOnDispose(adViewCache)
    }
}
