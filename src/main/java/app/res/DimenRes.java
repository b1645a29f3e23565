/*
 * Holds one dimension identifier as a public static, reassignable int.
 */
package app.res;

public abstract class DimenRes {
    public static int dimenRadius= 0x7f0700b5;
}
