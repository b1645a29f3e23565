package limb;

import org.bouncycastle.math.raw.Nat;

/** Carry and borrow steps over len int words, least significant first. */
public abstract class LimbCarry {
    /** Decrements z at pos, borrowing up to len; returns the borrow (0 or -1). */
    public static int propagateBorrow(int len, int[] z, int pos) {
        return Nat.decAt(len, z, pos);
    }

    /** Increments z at pos, carrying up to len; returns the carry. */
    public static int propagateCarry(int len, int[] z, int pos) {
        return Nat.incAt(len, z, pos);
    }

    public static boolean isGreaterOrEqual(int len, int[] x, int[] y) {
        return Nat.gte(len, x, y);
    }

    /** z += w over len words; returns the carry. */
    public static int addWithCarry(int len, int w, int[] z) {
        return Nat.addWordTo(len, w, z);
    }

    /**
     * Shifts len words of x from xOff up one bit into z from zOff, bringing in the top bit of c;
     * returns the bit shifted out.
     */
    public static int mulWord(int len, int[] x, int xOff, int c, int[] z, int zOff) {
        return Nat.shiftUpBit(len, x, xOff, c, z, zOff);
    }

    /** z = x + 1 over len words; returns the carry. */
    public static int negateLimbs(int len, int[] x, int[] z) {
        return Nat.inc(len, x, z);
    }

    /** Copies len words of x from xOff into z from 0. */
    public static void copyLimbs(int len, int[] x, int xOff, int[] z) {
        Nat.copy(len, x, xOff, z, 0);
    }
}
