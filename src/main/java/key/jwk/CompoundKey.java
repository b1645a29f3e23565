/*
 * Pairs a NumericKey with an ArrayValue. The value comes from the key, and the size is the key's
 * size multiplied by the array's last element.
 */
package key.jwk;

import java.math.BigInteger;

class CompoundKey implements CompoundKeyProvider
{
    protected final NumericKey key;

    protected final ArrayValue component;

    CompoundKey(NumericKey key, ArrayValue component)
    {
        this.key = key;
        this.component = component;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompoundKey)) {
            return false;
        }
        final CompoundKey other = (CompoundKey)obj;
        return key.equals(other.key) && component.equals(other.component);
    }

    @Override
    public int hashCode() {
        // The component hash is rotated by 16 bits so that equal key and component hashes don't
        // cancel to zero under XOR.
        return key.hashCode() ^ Integer.rotateLeft(component.hashCode(), 8 * 2);
    }

    @Override
    public ArrayValue getComponent()
    {
        return component;
    }

    @Override
    public int getSize()
    {
        // For example, a BigIntegerKey (size 1) with an IntArrayValue of [3, 4] gives 1 × 4 = 4.
        // An empty IntArrayValue throws here.
        return key.getSize() * component.getLastValue();
    }

    @Override
    public BigInteger getValue()
    {
        return key.getValue();
    }
}
