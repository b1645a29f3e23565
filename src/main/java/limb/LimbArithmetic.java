package limb;

import org.bouncycastle.math.raw.Nat;
import org.bouncycastle.math.raw.Nat256;

import java.math.BigInteger;

/** 256-bit arithmetic on 8 int words, least significant first; wide values take 16 words. */
public abstract class LimbArithmetic {
    public static int[] newLimbs() {
        return Nat256.create();
    }

    public static int[] newLimbs16() {
        return Nat256.createExt();
    }

    /** zz = xx + yy over 16 words; returns the carry. */
    public static int addRaw(int[] xx, int[] yy, int[] zz) {
        return Nat.add(16, xx, yy, zz);
    }

    /** z = x + y over 8 words; returns the carry. */
    public static int subtractRaw(int[] x, int[] y, int[] z) {
        return Nat256.add(x, y, z);
    }

    /** z = x - y; returns the borrow (0 or -1). */
    public static int subtractWithBorrow(int[] x, int[] y, int[] z) {
        return Nat256.sub(x, y, z);
    }

    /** z -= x; returns the borrow (0 or -1). */
    public static int subtractInPlace(int[] x, int[] z) {
        return Nat256.subFrom(x, z);
    }

    public static int[] toLimbs(BigInteger x) {
        return Nat256.fromBigInteger(x);
    }

    public static BigInteger toBigInteger(int[] x) {
        return Nat256.toBigInteger(x);
    }

    public static boolean greaterOrEqual(int[] x, int[] y) {
        return Nat256.gte(x, y);
    }

    public static boolean isZeroLimbs(int[] x) {
        return Nat256.isZero(x);
    }

    public static boolean isOneLimbs(int[] x) {
        return Nat256.isOne(x);
    }

    public static boolean limbsEqual(int[] x, int[] y) {
        return Nat256.eq(x, y);
    }

    public static void setZero(int[] z) {
        Nat.zero(8, z);
    }

    /** zz = x * y, 512 bits. */
    public static void multiplyWide(int[] x, int[] y, int[] zz) {
        Nat256.mul(x, y, zz);
    }

    /** zz = x * x, 512 bits. */
    public static void squareRaw(int[] x, int[] zz) {
        Nat256.square(x, zz);
    }

    /** z += w * x over 8 words; returns the carry word. */
    public static int mulSmallRaw(int w, int[] x, int[] z) {
        return Nat256.mulByWordAddTo(w, x, z);
    }

    /** Bit n of x. */
    public static int getLowBits(int[] x, int n) {
        return Nat256.getBit(x, n);
    }
}
