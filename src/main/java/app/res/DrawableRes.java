/*
 * Holds four drawable identifiers as public static ints that are not final.
 */
package app.res;

public abstract class DrawableRes {
    public static int iconBack= 0x7f080104;
    public static int iconClose= 0x7f08007e;
    public static int iconCheck= 0x7f08007f;
    public static int iconMenu= 0x7f080103;
}
