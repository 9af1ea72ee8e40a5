/*
 * One click listener is shared by several controls on the sticker page, and actionType chooses
 * what a tap does. 0 retries and 1 refreshes through the page's static handlers. 2 opens the store
 * screen as a new task and logs an analytics event. 3 or any other value clears the items, shows
 * the empty view and reloads the page.
 */
package emoji.promo;

import android.content.Intent;
import android.view.View;

import analytics.AdAnalyticsHelper;

import com.android.inputmethod.keyboard.emoji.StickerKeyboardPage;
import com.google.firebase.analytics.FirebaseAnalytics;

import normeno.keyboard.StoreActivity;

public final class StickerKeyboardPageClickListener implements View.OnClickListener {
   public final int actionType;
   public final StickerKeyboardPage page;

   public StickerKeyboardPageClickListener(StickerKeyboardPage page, int actionType) {
      this.actionType = actionType;
      this.page = page;
   }

   @Override
   public final void onClick(View clickedView) {
      int actionType = this.actionType;
      StickerKeyboardPage page = this.page;
      switch(actionType) {
      case 0:
         StickerKeyboardPage.onRetryClick(page);
         break;
      case 1:
         StickerKeyboardPage.onRefreshClick(page);
         break;
      case 2:
         int flag = StickerKeyboardPage.STATIC_FLAG;
         Intent intent = new Intent(page.getContext(), StoreActivity.class);
         // Starting an activity from a context that is not an activity requires
         // FLAG_ACTIVITY_NEW_TASK.
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         page.getContext().startActivity(intent);
         AdAnalyticsHelper.logEvent(FirebaseAnalytics.getInstance(page.getContext()), "fet_store_from_keyboard");
         break;
      case 3:
         page.clearItems();
         View emptyView = page.emptyView;
         if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
         }

         page.refreshPage();
         break;
      // The default runs the same steps as case 3, so any unknown action code behaves like 3.
      default:
         page.clearItems();
         View defaultEmptyView = page.emptyView;
         if (defaultEmptyView != null) {
            defaultEmptyView.setVisibility(View.VISIBLE);
         }

         page.refreshPage();
      }

   }
}
