/*
 * Holds one layout identifier as a public static, non-final int.
 */
package app.res;

public abstract class LayoutRes{
    public static int idLayoutRoot=0x7f0b0031;
}
