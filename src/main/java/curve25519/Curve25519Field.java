package curve25519;

import limb.LimbArithmetic;
import limb.LimbCarry;

import java.math.BigInteger;

public abstract class Curve25519Field {
    static final int[] primeLimbs = new int[8];
    private static final int[] ZERO_LIMBS;

    private static int addModulus(int[] z) {
        long zz0 = (((long) z[0]) & 4294967295L) - 19;
        z[0] = (int) zz0;
        long t1 = zz0 >> 32;
        if (t1 != 0) {
            t1 = LimbCarry.propagateBorrow(7, z, 1);
        }
        long t2 = t1 + ((((long) z[7]) & 4294967295L) + 2147483648L);
        z[7] = (int) t2;
        return (int) (t2 >> 32);
    }

    private static int reduceOnce(int[] carry) {
        long carry2 = (((long) carry[0]) & 4294967295L) + 19;
        carry[0] = (int) carry2;
        carry2 >>= 32;
        if (carry2 != 0) {
            carry2 = LimbCarry.propagateCarry(7, carry, 1);
        }
        carry2 += (((long) carry[7]) & 4294967295L) - 2147483648L;
        carry[7] = (int) carry2;
        return (int) (carry2 >> 32);
    }

    private static int subtractModulus(int[] z) {
        long zz0 = (((long) z[0]) & 4294967295L) - (((long) ZERO_LIMBS[0]) & 4294967295L);
        z[0] = (int) zz0;
        long t1 = zz0 >> 32;
        if (t1 != 0) {
            t1 = LimbCarry.propagateBorrow(8, z, 1);
        }
        t1 += (((long) z[8]) & 4294967295L) + 19;
        z[8] = (int) t1;
        t1 >>= 32;
        if (t1 != 0) {
            t1 = LimbCarry.propagateCarry(15, z, 9);
        }
        t1 += (((long) z[15]) & 4294967295L) - (((long) (ZERO_LIMBS[15] + 1)) & 4294967295L);
        z[15] = (int) t1;
        return (int) (t1 >> 32);
    }

    public static void addMod(int[] x, int[] y, int[] z) {
        LimbArithmetic.addRaw(x, y, z);
        if (LimbCarry.isGreaterOrEqual(16, z, ZERO_LIMBS)) {
            subtractModulus(z);
        }
    }

    public static void conditionalNegate(int[] p, int[] r, int[] s) {
        if (LimbArithmetic.subtractWithBorrow(p, r, s) != 0) {
            addModulus(s);
        }
    }

    public static int[] fromBigInteger(BigInteger bigInteger) {
        int[] x = LimbArithmetic.toLimbs(bigInteger);
        while (LimbArithmetic.greaterOrEqual(x, primeLimbs)) {
            LimbArithmetic.subtractInPlace(primeLimbs, x);
        }
        return x;
    }

    public static void invert(int[] x, int[] r) {
        if (LimbArithmetic.isZeroLimbs(x)) {
            LimbArithmetic.setZero(r);
        } else {
            LimbArithmetic.subtractWithBorrow(primeLimbs, x, r);
        }
    }

    public static void mulSmall(int x, int[] z) {
        int[] limbs = z;
        int z7 = limbs[7];
        int c = LimbCarry.addWithCarry(7, ((x << 1) | (z7 >>> 31)) * 19, limbs);
        limbs[7] = (z7 & Integer.MAX_VALUE) + c;
        if (LimbArithmetic.greaterOrEqual(limbs, primeLimbs)) {
            reduceOnce(limbs);
        }
    }

    public static void multiply(int[] x, int[] y, int[] r) {
        int[] wx = LimbArithmetic.newLimbs16();
        LimbArithmetic.multiplyWide(x, y, wx);
        multiplyRaw(wx, r);
    }

    public static void multiplyRaw(int[] y, int[] z) {
        int y7 = y[7];
        LimbCarry.mulWord(8, y, 8, y7, z, 0);
        int c = LimbArithmetic.mulSmallRaw(19, y, z) << 1;
        int z7 = z[7];
        c += (z7 >>> 31) - (y7 >>> 31);
        z[7] = (z7 & Integer.MAX_VALUE) + LimbCarry.addWithCarry(7, c * 19, z);
        if (LimbArithmetic.greaterOrEqual(z, primeLimbs)) {
            reduceOnce(z);
        }
    }

    public static void negateInto(int[] x, int[] z) {
        LimbCarry.negateLimbs(8, x, z);
        if (LimbArithmetic.greaterOrEqual(z, primeLimbs)) {
            reduceOnce(z);
        }
    }

    public static void reduceInto(int[] decimal, int[] limbs) {
        LimbCarry.copyLimbs(8, decimal, 0, limbs);
        if (LimbArithmetic.greaterOrEqual(limbs, primeLimbs)) {
            reduceOnce(limbs);
        }
    }

    public static void square(int[] x, int[] r) {
        int[] wx = LimbArithmetic.newLimbs16();
        LimbArithmetic.squareRaw(x, wx);
        multiplyRaw(wx, r);
    }

    public static void squareRepeated(int[] limbs, int n, int[] temp) {
        int[] wx = LimbArithmetic.newLimbs16();
        LimbArithmetic.squareRaw(limbs, wx);
        multiplyRaw(wx, temp);
        while (true) {
            n--;
            if (n > 0) {
                LimbArithmetic.squareRaw(temp, wx);
                multiplyRaw(wx, temp);
            } else {
                return;
            }
        }
    }

    public static void subtract(int[] p, int[] r, int[] s) {
        LimbArithmetic.subtractRaw(p, r, s);
        if (LimbArithmetic.greaterOrEqual(s, primeLimbs)) {
            reduceOnce(s);
        }
    }

    static {
        primeLimbs[0] = -19;
        primeLimbs[1] = -1;
        primeLimbs[2] = -1;
        primeLimbs[3] = -1;
        primeLimbs[4] = -1;
        primeLimbs[5] = -1;
        primeLimbs[6] = -1;
        primeLimbs[7] = Integer.MAX_VALUE;
        ZERO_LIMBS = new int[]{0x00000169, 0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000000,
            0xFFFFFFED, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0x3FFFFFFF};
    }
}
