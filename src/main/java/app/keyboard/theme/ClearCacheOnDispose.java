package app.keyboard.theme;

import androidx.compose.runtime.DisposableEffectResult;

import com.android.inputmethod.latin.utils.AdViewCache;

public final class ClearCacheOnDispose implements DisposableEffectResult {
   public final AdViewCache cache;

   public ClearCacheOnDispose(AdViewCache cache) {
      super();
      this.cache = cache;
   }

   /**
    * Clears the cache when the effect leaves composition or its keys change.
    */
   @Override
   public void dispose() {
                this.cache.clear();
   }
}
