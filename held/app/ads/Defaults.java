/*
 * Holds one shared DefaultValues object, built once when the class loads.
 */
package app.ads;

public abstract class Defaults {
  public static final DefaultValues instance;

  static {
    instance = new DefaultValues(null);
  }
}
