/*
 * Performs arithmetic modulo p = 2^255 − 19 on numbers stored as eight little-endian 32-bit limbs,
 * with sixteen-limb arrays for double-width values. Public operations write into a caller-supplied
 * output array and then bring the result below p. Sums and increments do this with one conditional
 * subtraction, while products and squares fold the high half back in, because 2^255 is congruent
 * to 19 mod p. The private helpers add or subtract p by touching only the bottom and top limbs
 * plus a borrow or carry chain. primeLimbs is filled in the static initializer and is read by
 * Curve25519FieldElement too.
 */
package curve25519;

import org.bouncycastle.math.raw.Nat;
import org.bouncycastle.math.raw.Nat256;

import java.math.BigInteger;

public abstract class Curve25519Field {
    static final int[] primeLimbs = new int[8];
    private static final int[] PRIME_SQUARED_LIMBS;

    /**
     * Adds p in place: takes 19 from the low limb with borrow and adds 2^31 to the top limb,
     * together +2^255 − 19. Returns the carry out of 256 bits.
     */
    private static int addModulus(int[] z) {
        long zz0 = (((long) z[0]) & 4294967295L) - 19;
        z[0] = (int) zz0;
        long t1 = zz0 >> 32;
        if (t1 != 0) {
            t1 = Nat.decAt(7, z, 1);
        }
        long t2 = t1 + ((((long) z[7]) & 4294967295L) + 2147483648L);
        z[7] = (int) t2;
        return (int) (t2 >> 32);
    }

    /**
     * Subtracts p in place as +19 at the bottom and −2^31 at the top. One pass leaves z below p
     * only when z starts below 2p.
     */
    private static int reduceOnce(int[] carry) {
        long carry2 = (((long) carry[0]) & 4294967295L) + 19;
        carry[0] = (int) carry2;
        carry2 >>= 32;
        if (carry2 != 0) {
            carry2 = Nat.incAt(7, carry, 1);
        }
        carry2 += (((long) carry[7]) & 4294967295L) - 2147483648L;
        carry[7] = (int) carry2;
        return (int) (carry2 >> 32);
    }

    /**
     * Subtracts the sixteen-limb PRIME_SQUARED_LIMBS from z in place and returns the final borrow.
     * Its limbs 1–7 are zero, and its limbs 8–14 are absorbed into +19 at limb 8, a borrow chain,
     * and the extra +1 at limb 15.
     */
    private static int subtractModulus(int[] z) {
        long zz0 = (((long) z[0]) & 4294967295L) - (((long) PRIME_SQUARED_LIMBS[0]) & 4294967295L);
        z[0] = (int) zz0;
        long t1 = zz0 >> 32;
        if (t1 != 0) {
            t1 = Nat.decAt(8, z, 1);
        }
        t1 += (((long) z[8]) & 4294967295L) + 19;
        z[8] = (int) t1;
        t1 >>= 32;
        if (t1 != 0) {
            t1 = Nat.incAt(15, z, 9);
        }
        t1 += (((long) z[15]) & 4294967295L) - (((long) (PRIME_SQUARED_LIMBS[15] + 1)) & 4294967295L);
        z[15] = (int) t1;
        return (int) (t1 >> 32);
    }

    /**
     * Adds two sixteen-limb values and subtracts PRIME_SQUARED_LIMBS once if the sum reaches it.
     * The carry out of Nat.add is not examined.
     */
    public static void addMod(int[] x, int[] y, int[] z) {
        Nat.add(16, x, y, z);
        if (Nat.gte(16, z, PRIME_SQUARED_LIMBS)) {
            subtractModulus(z);
        }
    }

    /**
     * A borrow means the 256-bit difference wrapped to x − y + 2^256, and adding p then gives x −
     * y + p mod 2^256. Example: 1 − 3 gives 2^256 − 2, and adding p yields p − 2.
     */
    public static void subtract(int[] x, int[] y, int[] z) {
        if (Nat256.sub(x, y, z) != 0) {
            addModulus(z);
        }
    }

    /**
     * Subtracts p until the value is below p. A 256-bit value needs at most two passes, because 3p
     * exceeds 2^256.
     */
    public static int[] fromBigInteger(BigInteger bigInteger) {
        int[] x = Nat256.fromBigInteger(bigInteger);
        while (Nat256.gte(x, primeLimbs)) {
            Nat256.subFrom(primeLimbs, x);
        }
        return x;
    }

    /**
     * Zero maps to zero so the result stays below p. Any other x gives p − x, which assumes x is
     * already reduced.
     */
    public static void negate(int[] x, int[] z) {
        if (Nat256.isZero(x)) {
            Nat.zero(8, z);
        } else {
            Nat256.sub(primeLimbs, x, z);
        }
    }

    /**
     * Folds a word x of weight 2^256, together with bit 255 of z, into the low limbs. They count
     * 2x + bit multiples of 2^255, each congruent to 19, so that count times 19 is added and bit
     * 255 is cleared.
     */
    public static void reduce27(int x, int[] z) {
        int z7 = z[7];
        int c = Nat.addWordTo(7, ((x << 1) | (z7 >>> 31)) * 19, z);
        z[7] = (z7 & Integer.MAX_VALUE) + c;
        if (Nat256.gte(z, primeLimbs)) {
            reduceOnce(z);
        }
    }

    /**
     * The full 512-bit product goes to a scratch array first, so r may alias x or y.
     */
    public static void multiply(int[] x, int[] y, int[] r) {
        int[] wx = Nat256.createExt();
        Nat256.mul(x, y, wx);
        reduce(wx, r);
    }

    /**
     * z first receives bits 255 and up of y via a one-bit shift of the high half, then
     * mulByWordAddTo makes z 19 times that plus the low 256 bits. Bit 255 of y7 was counted in
     * both parts, so it is taken off the carry. The carry word weighs 2^256 = 2·2^255, hence the
     * doubling before scaling by 19.
     */
    public static void reduce(int[] y, int[] z) {
        int y7 = y[7];
        Nat.shiftUpBit(8, y, 8, y7, z, 0);
        int c = Nat256.mulByWordAddTo(19, y, z) << 1;
        int z7 = z[7];
        c += (z7 >>> 31) - (y7 >>> 31);
        z[7] = (z7 & Integer.MAX_VALUE) + Nat.addWordTo(7, c * 19, z);
        if (Nat256.gte(z, primeLimbs)) {
            reduceOnce(z);
        }
    }

    /**
     * With x below p, x + 1 is at most p, so one conditional subtraction keeps the result below p.
     */
    public static void addOne(int[] x, int[] z) {
        Nat.inc(8, x, z);
        if (Nat256.gte(z, primeLimbs)) {
            reduceOnce(z);
        }
    }

    /**
     * Copies x and subtracts p at most once, so the output is below p only when x is below 2p.
     */
    public static void reduceInto(int[] x, int[] z) {
        Nat.copy(8, x, 0, z, 0);
        if (Nat256.gte(z, primeLimbs)) {
            reduceOnce(z);
        }
    }

    public static void square(int[] x, int[] r) {
        int[] wx = Nat256.createExt();
        Nat256.square(x, wx);
        reduce(wx, r);
    }

    /**
     * Leaves limbs^(2^n) in temp; e.g. n = 3 gives limbs^8. An n of 0 or less still squares once,
     * because the counter is decremented before it is tested.
     */
    public static void squareRepeated(int[] limbs, int n, int[] temp) {
        int[] wx = Nat256.createExt();
        Nat256.square(limbs, wx);
        reduce(wx, temp);
        while (true) {
            n--;
            if (n > 0) {
                Nat256.square(temp, wx);
                reduce(wx, temp);
            } else {
                return;
            }
        }
    }

    /**
     * Both inputs are below p, so the sum is at most 2p − 2, which is under 2^256. No carry is
     * lost, and one subtraction of p suffices.
     */
    public static void add(int[] x, int[] y, int[] z) {
        Nat256.add(x, y, z);
        if (Nat256.gte(z, primeLimbs)) {
            reduceOnce(z);
        }
    }

    static {
        // Sets p = 2^255 − 19 in little-endian limbs: a low word of −19, six all-ones words, and a
        // top word without its high bit.
        primeLimbs[0] = -19;
        primeLimbs[1] = -1;
        primeLimbs[2] = -1;
        primeLimbs[3] = -1;
        primeLimbs[4] = -1;
        primeLimbs[5] = -1;
        primeLimbs[6] = -1;
        primeLimbs[7] = Integer.MAX_VALUE;
        PRIME_SQUARED_LIMBS = new int[]{0x00000169, 0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000000,
            0xFFFFFFED, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0x3FFFFFFF};
    }
}
