/*
 * When the captured item list is empty, tells the sticker or GIF palettes view to show its error
 * page data with false; a non-empty list leaves the view as it is. invoke copies the captured list
 * and view into a new instance with the given continuation and runs it at once. The body never
 * suspends and returns Unit.
 */
package emoji.promo;

import com.android.inputmethod.keyboard.emoji.StickerOrGifPalettesView;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class StickerOrGifErrorPageJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final List items;
   public final StickerOrGifPalettesView view;

   public StickerOrGifErrorPageJob(List items, StickerOrGifPalettesView view, Continuation continuation) {
      super(2, continuation);
      this.items = items;
      this.view = view;
   }

   @Override
   public final Continuation create(Object value, Continuation<?> continuation) {
      return new StickerOrGifErrorPageJob(this.items, this.view, continuation);
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      return invoke((CoroutineScope) scope, (Continuation) continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // A failed resume result is rethrown here, before the list is read.
      ResultKt.throwOnFailure(result);
      if (this.items.isEmpty()) {
         StickerOrGifPalettesView._access$showErrorPageData(this.view, false);
      }

      return Unit.INSTANCE;
   }

   public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
      // create builds the copy bound to this continuation, and invokeSuspend runs it with Unit as
      // a successful result.
      return ((StickerOrGifErrorPageJob) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
   }
}
