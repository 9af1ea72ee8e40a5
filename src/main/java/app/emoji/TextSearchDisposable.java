/*
 * Undoes a text-driven search setup by detaching the watcher, dropping pending handler work and
 * stopping the executor.
 */
package app.emoji;

import android.os.Handler;
import android.widget.EditText;

import java.util.concurrent.ExecutorService;

public final class TextSearchDisposable implements Disposable {
    public final EditText editText;
    public final Keyboard watcher;
    public final Handler handler;
    public final ExecutorService executor;

    public TextSearchDisposable(EditText editText, Keyboard watcher, Handler handler, ExecutorService executor) {
        this.editText = editText;
        this.watcher = watcher;
        this.handler = handler;
        this.executor = executor;
    }

    /**
     * A null token clears every pending callback and message on this handler, not only search
     * results. shutdownNow interrupts running tasks and makes the executor reject new ones, so the
     * executor cannot be reused after this call.
     */
    public void uninstall() {
        editText.removeTextChangedListener(watcher);
        handler.removeCallbacksAndMessages(null);
        executor.shutdownNow();
    }
}
