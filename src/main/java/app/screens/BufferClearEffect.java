package app.screens;

import com.android.inputmethod.latin.utils.ClipboardListener;

import androidx.compose.runtime.DisposableEffectResult;

public final class BufferClearEffect implements DisposableEffectResult {
    public final ClipboardListener buffer;

    public BufferClearEffect(ClipboardListener buffer) {
        this.buffer = buffer;
    }

    @Override
    public void dispose() {
        this.buffer.clear();
    }
}
