/*
 * Disposable effect result that, on dispose, clears the activity's fragment result listeners for
 * two request keys.
 */
package app.keyboard.theme;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.fragment.app.FragmentActivity;

public final class ThemeFragmentResultDisposable implements DisposableEffectResult {
   public final FragmentActivity activity;

   public ThemeFragmentResultDisposable(FragmentActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void dispose() {
      // Each key is cleared on its own, so a listener registered under either one is removed.
      this.activity.getSupportFragmentManager().clearFragmentResultListener("update_adapter");
      this.activity.getSupportFragmentManager().clearFragmentResultListener("keyboard_details_update_adapter");
   }
}
