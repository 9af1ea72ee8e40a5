/*
 * Asks the sticker page's list adapter to redraw its first item, but only when the page's
 * RecyclerView has an adapter that holds at least one item. invoke builds a fresh instance bound
 * to the given continuation through create, then runs invokeSuspend at once with Unit. The body
 * never suspends, so it finishes in that one call and returns Unit. The only state it reads is the
 * page's recyclerView field, which it reads twice.
 */
package emoji.promo;

import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.keyboard.emoji.StickerKeyboardPage;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class StickerPageRefreshJob extends SuspendLambda implements Function2 {
   public final StickerKeyboardPage stickerPage;

   public StickerPageRefreshJob(StickerKeyboardPage stickerPage, Continuation continuation) {
      super(2, continuation);
      this.stickerPage = stickerPage;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      return new StickerPageRefreshJob(this.stickerPage, continuation);
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      return invoke((CoroutineScope) scope, (Continuation) continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // throwOnFailure rethrows the exception when the coroutine was resumed with a failed result,
      // so a failure never reaches the adapter calls below.
      ResultKt.throwOnFailure(result);
      StickerKeyboardPage page = this.stickerPage;
      RecyclerView recyclerView = page.recyclerView;
      RecyclerView.Adapter adapter;
      int itemCount;
      if (recyclerView != null && (adapter = recyclerView.getAdapter()) != null) {
         itemCount = adapter.getItemCount();
      } else {
         // A missing view or adapter counts as an empty list, so no refresh is attempted.
         itemCount = 0;
      }

      // Refresh the first item once the list has content.
      if (itemCount > 0) {
         // The view and adapter are read again rather than reused, so the change goes to whatever
         // adapter the page holds now; if either has become null, nothing happens.
         RecyclerView currentRecyclerView = page.recyclerView;
         if (currentRecyclerView != null) {
            RecyclerView.Adapter currentAdapter = currentRecyclerView.getAdapter();
            if (currentAdapter != null) {
               currentAdapter.notifyItemChanged(0);
            }
         }
      }

      return Unit.INSTANCE;
   }

   public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
      // create copies the captured page into a new instance with this continuation, and
      // invokeSuspend runs it straight away with Unit as a successful result.
      return ((StickerPageRefreshJob) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
   }
}
