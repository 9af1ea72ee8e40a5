package app.ads;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** Companion of StoreThemeStatus. */
public final class StoreThemeStatusCompanion {
  public StoreThemeStatusCompanion(DefaultConstructorMarker marker) {
  }

  /** The status of a store theme with no row: theme id -1 (callers test for it), no key background. */
  public final StoreThemeStatus defaultInstance() {
    return new StoreThemeStatus(-1, 0);
  }
}
