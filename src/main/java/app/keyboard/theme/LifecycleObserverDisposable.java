/*
 * Result of a disposable effect. When the effect is disposed, it removes the stored observer from
 * the owner's lifecycle, so the observer gets no further lifecycle events.
 */
package app.keyboard.theme;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleObserverDisposable implements DisposableEffectResult {
   public final LifecycleObserver observer;
   public final LifecycleOwner owner;

   public LifecycleObserverDisposable(LifecycleOwner owner, LifecycleObserver observer) {
      super();
      this.owner = owner;
      this.observer = observer;
   }

   @Override
   public void dispose() {
                this.owner.getLifecycle().removeObserver(this.observer);
   }
}
