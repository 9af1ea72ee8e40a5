/*
 * On dispose, clears the AdViewCache passed in at construction; the cache is not created or
 * replaced here.
 */
package app.screens;

import com.android.inputmethod.latin.utils.AdViewCache;

import androidx.compose.runtime.DisposableEffectResult;

public final class BufferClearEffect implements DisposableEffectResult {
    public final AdViewCache buffer;

    public BufferClearEffect(AdViewCache buffer) {
        this.buffer = buffer;
    }

    @Override
    public void dispose() {
        this.buffer.clear();
    }
}
