/*
 * Wraps an int array, copying it both in and out with Bouncy Castle's Arrays, and compares and
 * hashes it by contents.
 */
package key.jwk;

import org.bouncycastle.util.Arrays;

class IntArrayValue implements ArrayValue
{
    protected final int values[];

    IntArrayValue(final int values[])
    {
        // Copying keeps later changes to the caller's array out of this value. getValues copies
        // again so callers can't alter it.
        this.values = Arrays.clone(values);
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntArrayValue)) {
            return false;
        }
        final IntArrayValue other = (IntArrayValue)obj;
        return Arrays.areEqual(values, other.values);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values);
    }

    @Override
    public int[] getValues()
    {
        return Arrays.clone(values);
    }

    @Override
    public int getLastValue()
    {
        // For [7, 2, 5] this returns 5. An empty array throws an index exception.
        return values[values.length - 1];
    }
}
