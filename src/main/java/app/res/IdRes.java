/*
 * Holds a single view identifier as a reassignable public static int.
 */
package app.res;

public abstract class IdRes {
    public static int idContainer=0x7f090002;
}
