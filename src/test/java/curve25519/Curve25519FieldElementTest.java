/*
 * Checks the Curve25519 field element against BigInteger arithmetic modulo the prime: each unary
 * and binary operation on a set of edge and random values must give the same residue, square roots
 * must square back or be null for non-squares, the constructor must accept only values in [0, p),
 * and the 512-bit addMod must reduce modulo p squared.
 */
package curve25519;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigInteger;
import java.util.Random;

import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.raw.Nat;
import org.junit.Test;

public class Curve25519FieldElementTest {
    private static final BigInteger P = Curve25519Constants.PRIME;

    private static Curve25519FieldElement element(BigInteger value) {
        return new Curve25519FieldElement(value);
    }

    private static BigInteger big(long value) {
        return BigInteger.valueOf(value);
    }

    @Test
    public void operationsMatchBigIntegerArithmeticModP() {
        // A fixed seed keeps the random values the same on every run.
        Random random = new Random(25519);
        // Covers 0, 1, small values, p-1 and p-2 at the top of the range, two random residues and
        // a 200-bit value well below p.
        BigInteger[] values = {big(0), big(1), big(2), big(19), P.subtract(big(1)), P.subtract(big(2)),
            new BigInteger(255, random).mod(P), new BigInteger(255, random).mod(P), new BigInteger(200, random)};
        for (BigInteger a : values) {
            ECFieldElement x = element(a);
            assertEquals(a.negate().mod(P), x.negate().toBigInteger());
            assertEquals(a.add(big(1)).mod(P), x.addOne().toBigInteger());
            assertEquals(a.multiply(a).mod(P), x.square().toBigInteger());
            // Zero has no inverse, so the inverse is checked only for non-zero values; division
            // below skips a zero divisor the same way.
            if (a.signum() != 0) {
                assertEquals(a.modInverse(P), x.invert().toBigInteger());
            }
            assertEquals(a.signum() == 0, x.isZero());
            assertEquals(a.equals(big(1)), x.isOne());
            assertEquals(a.testBit(0), x.testBitZero());
            assertEquals(255, x.getFieldSize());
            assertEquals(x, element(a));
            assertEquals(x.hashCode(), element(a).hashCode());
            for (BigInteger b : values) {
                ECFieldElement y = element(b);
                assertEquals(a.add(b).mod(P), x.add(y).toBigInteger());
                assertEquals(a.subtract(b).mod(P), x.subtract(y).toBigInteger());
                assertEquals(a.multiply(b).mod(P), x.multiply(y).toBigInteger());
                assertEquals(a.equals(b), x.equals(y));
                if (b.signum() != 0) {
                    assertEquals(a.multiply(b.modInverse(P)).mod(P), x.divide(y).toBigInteger());
                }
            }
        }
    }

    @Test
    public void sqrtGivesARootOfASquareAndNullOtherwise() {
        // 9's root comes from the first candidate; 4's needs the multiple by a root of -1.
        for (long square : new long[] {0, 1, 9, 4, 12}) {
            BigInteger root = element(big(square)).sqrt().toBigInteger();
            assertEquals(big(square), root.multiply(root).mod(P));
        }
        // p-1 is -1 in the field, and it must still have a root.
        BigInteger root = element(P.subtract(big(1))).sqrt().toBigInteger();
        assertEquals(P.subtract(big(1)), root.multiply(root).mod(P));
        // 2 and p-2 have no roots, so sqrt must return null rather than a wrong value.
        assertNull(element(big(2)).sqrt());
        assertNull(element(P.subtract(big(2))).sqrt());
    }

    @Test
    public void constructorRejectsNullNegativeAndValuesFromP() {
        // Only canonical values below p are accepted: null, a negative, p itself and p+1 must each
        // throw IllegalArgumentException.
        for (BigInteger value : new BigInteger[] {null, big(-1), P, P.add(big(1))}) {
            try {
                element(value);
                throw new AssertionError("accepted " + value);
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void addModReducesPastPSquared() {
        BigInteger pSquared = P.multiply(P);
        // Each pair holds 512-bit inputs below p squared; p²-3 plus 3 sums to exactly p² and must
        // reduce to 0, and two p²-1 terms sum to 2p²-2 and must reduce once to p²-2.
        BigInteger[][] cases = {{big(1), big(2)}, {pSquared.subtract(big(1)), big(5)},
            {pSquared.subtract(big(1)), pSquared.subtract(big(1))}, {pSquared.subtract(big(3)), big(3)}};
        for (BigInteger[] pair : cases) {
            int[] z = new int[16];
            Curve25519Field.addMod(Nat.fromBigInteger(512, pair[0]), Nat.fromBigInteger(512, pair[1]), z);
            assertEquals(pair[0].add(pair[1]).mod(pSquared), Nat.toBigInteger(16, z));
        }
    }
}
