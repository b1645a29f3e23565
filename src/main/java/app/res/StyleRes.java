/*
 * Holds four style identifiers as public static ints that can be reassigned.
 */
package app.res;

public abstract class StyleRes {
    public static int styleButton=0x7f1001f0;
    public static int styleDialog=0x7f10013d;
    public static int styleTitle=0x7f1001e1;
    public static int styleNoTitle=0x7f1001e9;
}
