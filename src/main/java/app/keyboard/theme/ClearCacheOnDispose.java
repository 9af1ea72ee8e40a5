package app.keyboard.theme;

import androidx.compose.runtime.DisposableEffectResult;

import com.android.inputmethod.latin.utils.ClipboardListener;

public final class ClearCacheOnDispose implements DisposableEffectResult {
   public final ClipboardListener cache;

   public ClearCacheOnDispose(ClipboardListener cache) {
      super();
      this.cache = cache;
   }

   /**
    * Clears the listener when the effect leaves composition or its keys change.
    */
   @Override
   public void dispose() {
                this.cache.clear();
   }
}
