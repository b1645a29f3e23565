/*
 * Groups public static int attribute identifiers under named fields. None are final, so any code
 * can reassign them at run time.
 */
package app.res;

public abstract class AttrRes {
    public static int attrTint=0x7f0301c6;
    public static int attrTintMode=0x7f0301c7;
    public static int attrPadding=0x7f0301c8;
    public static int attrBackground=0x7f030091;
    public static int attrElevation=0x7f0301c9;
    public static int attrTextSize=0x7f0301ef;
    public static int attrHeight=0x7f030094;
    public static int attrWidth=0x7f03017e;
}
