package ec;

import java.math.BigInteger;

/** An element of a finite field; each operation gives a new element. */
public abstract class ECFieldElement {
    public abstract ECFieldElement add(ECFieldElement b);

    public abstract ECFieldElement addOne();

    public abstract ECFieldElement subtract(ECFieldElement b);

    public abstract int getFieldSize();

    public abstract ECFieldElement invert();

    public abstract boolean testBitZero();

    public abstract boolean isOne();

    public abstract boolean isZero();

    public abstract ECFieldElement multiply(ECFieldElement b);

    public abstract ECFieldElement divide(ECFieldElement b);

    public abstract ECFieldElement negate();

    public abstract ECFieldElement sqrt();

    public abstract ECFieldElement square();

    public abstract BigInteger toBigInteger();
}
