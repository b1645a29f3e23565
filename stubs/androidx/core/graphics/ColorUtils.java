package androidx.core.graphics;

/** Stand-in for androidx.core's ColorUtils: only setAlphaComponent, which the project calls. */
public final class ColorUtils {
  private ColorUtils() {}

  /** Returns color with its alpha byte replaced by alpha (0 to 255). */
  public static int setAlphaComponent(int color, int alpha) {
    return (color & 0x00ffffff) | (alpha << 24);
  }
}
