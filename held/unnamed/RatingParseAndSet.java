/*
 * Coroutine block for a CoroutineScope. invoke clones it through create with the same captured
 * string and state holder, then runs the clone's invokeSuspend. That step parses the string and
 * hands the number and the i1.m2_2 holder to
 * QuestionRatingScreenKt._access$QuestionRatingContent$lambda$8 without suspending.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

/** Parses the stored rating and writes it into the rating state, falling back to 0. */
public final class RatingParseAndSet extends SuspendLambda implements Function2 {
  /**
   * May be null; any text that is not a plain integer is handled the same way as null.
   */
  public final String $serverValue;
  public final i1.m2_2 $ratingState$delegate;

  public RatingParseAndSet(String serverValue, i1.m2_2 ratingState, Continuation continuation) {
    super(2, continuation);
    this.$serverValue = serverValue;
    this.$ratingState$delegate = ratingState;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
    // The scope argument is ignored; only the two captured fields are copied into the new
    // instance.
    return new RatingParseAndSet(this.$serverValue, this.$ratingState$delegate, continuation);
  }

  public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
    return ((RatingParseAndSet) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public Object invoke(Object scope, Object continuation) {
    return invoke((CoroutineScope) scope, (Continuation<? super Unit>) continuation);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    IntrinsicsKt.getCOROUTINE_SUSPENDED();
    ResultKt.throwOnFailure(result);
    String serverValue = this.$serverValue;
    Integer parsed;
    int rating;
    // toIntOrNull takes an optional sign and digits within int range, so "4" gives 4 and "-2"
    // gives -2. "4.5", " 4" and "99999999999" all give null and so reach the else branch.
    if (serverValue != null && (parsed = StringsKt.toIntOrNull(serverValue)) != null) {
      rating = parsed;
    } else {
      rating = 0;
    }
    // No range check happens here, so a stored "-2" or "50" reaches this call unchanged.
    QuestionRatingScreenKt._access$QuestionRatingContent$lambda$8(this.$ratingState$delegate, rating);
    return Unit.INSTANCE;
  }
}
