package app.screens;

import com.android.inputmethod.latin.utils.ClipboardListener;

import runtime.EffectDisposable;

public final class BufferClearEffect implements EffectDisposable {
    public final ClipboardListener buffer;

    public BufferClearEffect(ClipboardListener buffer) {
        this.buffer = buffer;
    }

    @Override
    public void dispose() {
        this.buffer.clear();
    }
}
