/*
 * Restart lambda that calls MultiTypeQuestionKt.ChoiceMultiTypeItem again with the title,
 * description, selection flag and content slot it captured, so a later recomposition repeats the
 * original call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChoiceMultiTypeItemContent implements Function2 {
  public final Function2<? super Composer, ? super Integer, Unit> $content;
  public final int $$changed;
  public final String $description;
  public final boolean $selected;
  public final String $title;

  public ChoiceMultiTypeItemContent(String title, String description, boolean selected, Function2<? super Composer, ? super Integer, Unit> content, int changed) {
    this.$title = title;
    this.$description = description;
    this.$selected = selected;
    this.$content = content;
    this.$$changed = changed;
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    // The incoming changed argument is ignored. Instead, the stored flags get their lowest bit
    // set, pass through updateChangedFlags and go to the call with the new composer.
    MultiTypeQuestionKt.ChoiceMultiTypeItem(this.$title, this.$description, this.$selected, this.$content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    return Unit.INSTANCE;
  }
}
