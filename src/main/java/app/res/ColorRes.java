/*
 * Holds color identifiers as public static non-final ints, read by name and reassignable at run
 * time.
 */
package app.res;

public abstract class ColorRes {
    public static int colorAccent = 0x7f06008f;
    public static int colorPrimary = 0x7f060092;
    public static int colorDivider = 0x7f060094;
    public static int colorBackground = 0x7f060077;
    public static int colorSecondary = 0x7f060081;
    public static int colorHighlight = 0x7f06008e;
}
