/*
 * Represents an element of the prime field of PRIME through Bouncy Castle's ECFieldElement API, by
 * wrapping an eight-limb array and delegating arithmetic to Curve25519Field. Each arithmetic
 * method allocates a fresh output array and returns a new element, leaving the receiver's limbs
 * unchanged. Binary operations cast their argument to this class, so passing another field's
 * element throws ClassCastException. Inversion and division call Bouncy Castle's Mod against
 * Curve25519Field.primeLimbs, while sqrt runs a fixed chain of squarings and multiplications.
 */
package curve25519;

import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.raw.Mod;
import org.bouncycastle.math.raw.Nat256;
import org.bouncycastle.util.Arrays;

import java.math.BigInteger;

public class Curve25519FieldElement extends ECFieldElement{
   public static final BigInteger PRIME = Curve25519Constants.PRIME;
   /**
    * Multiplier for the second square-root candidate. That branch yields roots only if this
    * constant squares to −1 mod p.
    */
   private static final int[] SQRT_MINUS_ONE_LIMBS = {0x4A0EA0B0, 0xC4EE1B27, 0xAD2FE478, 0x2F431806, 0x3DFBD7A7, 0x2B4D0099, 0x4FC1DF0B, 0x2B832480};
   /**
    * Eight little-endian 32-bit limbs. The protected constructor stores the caller's array itself,
    * and sqrt may return this same element.
    */
   protected int[] limbs;

   public Curve25519FieldElement() {
      this.limbs = Nat256.create();
   }

   public Curve25519FieldElement(BigInteger value) {
      // Accepts only 0 ≤ value < PRIME, so the limbs start fully reduced. Null, negative or
      // too-large values throw IllegalArgumentException.
      if (value == null || value.signum() < 0 || value.compareTo(PRIME) >= 0) {
         throw new IllegalArgumentException("x value invalid for Curve25519FieldElement");
      } else {
         this.limbs = Curve25519Field.fromBigInteger(value);
      }
   }

   protected Curve25519FieldElement(int[] limbs) {
      this.limbs = limbs;
   }

   @Override
   public ECFieldElement add(ECFieldElement b) {
      int[] rl = Nat256.create();
      Curve25519Field.add(this.limbs, ((Curve25519FieldElement) b).limbs, rl);
      return new Curve25519FieldElement(rl);
   }

   @Override
   public ECFieldElement addOne() {
      int[] rl = Nat256.create();
      Curve25519Field.addOne(this.limbs, rl);
      return new Curve25519FieldElement(rl);
   }

   @Override
   public ECFieldElement subtract(ECFieldElement b) {
      int[] r = Nat256.create();
      Curve25519Field.subtract(this.limbs, ((Curve25519FieldElement) b).limbs, r);
      return new Curve25519FieldElement(r);
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (!(o instanceof Curve25519FieldElement)) {
         return false;
      } else {
         Curve25519FieldElement that = (Curve25519FieldElement) o;
         // Word-by-word comparison matches numeric equality only while both arrays hold values
         // reduced below p.
         return Nat256.eq(this.limbs, that.limbs);
      }
   }

   @Override
   public String getFieldName() {
      return "Curve25519Field";
   }

   @Override
   public int getFieldSize() {
      return PRIME.bitLength();
   }

   @Override
   public int hashCode() {
      // Mixes the modulus hash with all eight limbs, so elements that are equal under equals hash
      // alike.
      return PRIME.hashCode() ^ Arrays.hashCode(this.limbs, 0, 8);
   }

   @Override
   public ECFieldElement invert() {
      int[] r = Nat256.create();
      // The checked inverse throws for zero, which has no inverse mod p.
      Mod.checkedModOddInverse(Curve25519Field.primeLimbs, this.limbs, r);
      return new Curve25519FieldElement(r);
   }

   @Override
   public boolean testBitZero() {
      // True when the reduced value is odd.
      return Nat256.getBit(this.limbs, 0) == 1;
   }

   @Override
   public boolean isOne() {
      return Nat256.isOne(this.limbs);
   }

   @Override
   public boolean isZero() {
      return Nat256.isZero(this.limbs);
   }

   @Override
   public ECFieldElement multiply(ECFieldElement b) {
      int[] r = Nat256.create();
      Curve25519Field.multiply(this.limbs, ((Curve25519FieldElement) b).limbs, r);
      return new Curve25519FieldElement(r);
   }

   @Override
   public ECFieldElement divide(ECFieldElement b) {
      int[] r = Nat256.create();
      // Writes b's inverse into r, then multiplies in place. multiply builds its product in
      // scratch storage, so r can be both input and output.
      Mod.checkedModOddInverse(Curve25519Field.primeLimbs, ((Curve25519FieldElement) b).limbs, r);
      Curve25519Field.multiply(r, this.limbs, r);
      return new Curve25519FieldElement(r);
   }

   @Override
   public ECFieldElement negate() {
      int[] r = Nat256.create();
      Curve25519Field.negate(this.limbs, r);
      return new Curve25519FieldElement(r);
   }

   @Override
   public ECFieldElement sqrt() {
      int[] rl0 = this.limbs;
      // Zero and one are their own square roots and come back unchanged.
      if (!Nat256.isZero(rl0) && !Nat256.isOne(rl0)) {
         // The chain builds x^(2^k − 1) for k = 3, 4, 7, 11, 15, 30, 60, 120, 131 and 251. The
         // final squaring gives x^(2^252 − 2), which equals x^((p + 3)/8).
         int[] t0 = Nat256.create();
         Curve25519Field.square(rl0, t0);
         Curve25519Field.multiply(t0, rl0, t0);
         Curve25519Field.square(t0, t0);
         Curve25519Field.multiply(t0, rl0, t0);
         int[] t1 = Nat256.create();
         Curve25519Field.square(t0, t1);
         Curve25519Field.multiply(t1, rl0, t1);
         int[] t2 = Nat256.create();
         Curve25519Field.squareRepeated(t1, 3, t2);
         Curve25519Field.multiply(t2, t0, t2);
         Curve25519Field.squareRepeated(t2, 4, t0);
         Curve25519Field.multiply(t0, t1, t0);
         Curve25519Field.squareRepeated(t0, 4, t2);
         Curve25519Field.multiply(t2, t1, t2);
         Curve25519Field.squareRepeated(t2, 15, t1);
         Curve25519Field.multiply(t1, t2, t1);
         Curve25519Field.squareRepeated(t1, 30, t2);
         Curve25519Field.multiply(t2, t1, t2);
         Curve25519Field.squareRepeated(t2, 60, t1);
         Curve25519Field.multiply(t1, t2, t1);
         Curve25519Field.squareRepeated(t1, 11, t2);
         Curve25519Field.multiply(t2, t0, t2);
         Curve25519Field.squareRepeated(t2, 120, t0);
         Curve25519Field.multiply(t0, t1, t0);
         Curve25519Field.square(t0, t0);
         // t1 is the candidate squared; a match with x means the candidate is a root.
         Curve25519Field.square(t0, t1);
         if (Nat256.eq(rl0, t1)) {
            return new Curve25519FieldElement(t0);
         } else {
            // For a square x, the candidate squared is otherwise −x, and scaling by
            // SQRT_MINUS_ONE_LIMBS corrects that. A second mismatch means x has no square root,
            // and null is returned.
            Curve25519Field.multiply(t0, SQRT_MINUS_ONE_LIMBS, t0);
            Curve25519Field.square(t0, t1);
            return Nat256.eq(rl0, t1) ? new Curve25519FieldElement(t0) : null;
         }
      } else {
         return this;
      }
   }

   @Override
   public ECFieldElement square() {
      int[] r = Nat256.create();
      Curve25519Field.square(this.limbs, r);
      return new Curve25519FieldElement(r);
   }

   @Override
   public BigInteger toBigInteger() {
      // Reads the limbs as an unsigned 256-bit number.
      return Nat256.toBigInteger(this.limbs);
   }
}
