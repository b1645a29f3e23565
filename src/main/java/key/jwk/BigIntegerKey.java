/*
 * Wraps a BigInteger as a NumericKey whose size is always 1, with equality and hash taken from the
 * wrapped value.
 */
package key.jwk;

import java.math.BigInteger;

class BigIntegerKey implements NumericKey
{
    protected final BigInteger value;

    BigIntegerKey(BigInteger value)
    {
        // The value is stored as given, so a null here makes equals and hashCode throw.
        this.value = value;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BigIntegerKey)) {
            return false;
        }
        final BigIntegerKey other = (BigIntegerKey)obj;
        return value.equals(other.value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public int getSize()
    {
        return 1;
    }

    @Override
    public BigInteger getValue()
    {
        return value;
    }
}
