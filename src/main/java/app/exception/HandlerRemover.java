/*
 * Coroutine disposable handle that, when disposed, asks the handler field of the given
 * HandlerHolder to remove callbacks for its runnable.
 */
package app.exception;

import kotlinx.coroutines.DisposableHandle;

public final class HandlerRemover implements DisposableHandle {
    public final HandlerHolder handler;
    public final Runnable runnable;

    public HandlerRemover(HandlerHolder handlerHolder, Runnable runnable) {
        this.handler = handlerHolder;
        this.runnable = runnable;
    }

    @Override
    public final void dispose() {
        this.handler.handler.removeCallbacks(this.runnable);
    }
}
