/*
 * Immutable pair of a theme id and a withKeyBg integer with value equality. Two instances are
 * equal exactly when both ints match, and hashCode combines them as themeId * 31 + withKeyBg, so
 * (2, 1) gives 63. The default instance is supplied by the companion object.
 */
package app.ads;

public final class StoreThemeStatus {
  public final int themeId;
  public final int withKeyBg;
  public static final StoreThemeStatusCompanion Companion = new StoreThemeStatusCompanion(null);

  public final int getThemeId() {
    return this.themeId;
  }

  public final int getWithKeyBg() {
    return this.withKeyBg;
  }

  public StoreThemeStatus(int themeId, int withKeyBg) {
    this.themeId = themeId;
    this.withKeyBg = withKeyBg;
  }

  public static final StoreThemeStatus defaultInstance() {
    return Companion.defaultInstance();
  }

  @Override
  public String toString() {
    return "StoreThemeStatus(themeId=" + this.themeId + ", withKeyBg=" + this.withKeyBg + ')';
  }

  @Override
  public int hashCode() {
    int result = this.themeId;
    result = result * 31 + this.withKeyBg;
    return result;
  }

  @Override
  public boolean equals(Object other) {
    // The same reference short-circuits to true; null or any other type is unequal.
    if(this != other) {
      if(other instanceof StoreThemeStatus) {
        StoreThemeStatus that = (StoreThemeStatus)other;
        if(this.themeId == that.themeId && this.withKeyBg == that.withKeyBg) {
          return true;
        }

        return false;
      }

      return false;
    } else {
      return true;
    }
  }
}
