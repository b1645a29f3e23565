/*
 * Checks CompoundKey, which pairs a key with an IntArrayValue: its size is the inner key's size
 * times the array's last value, its value is the inner key's, and equality and hashing cover both
 * parts, component order included; also that IntArrayValue copies its array in and out.
 */
package key.jwk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.math.BigInteger;

import org.junit.Test;

public class CompoundKeyTest {
    private static CompoundKey key(long value, int... components) {
        return new CompoundKey(new BigIntegerKey(BigInteger.valueOf(value)), new IntArrayValue(components));
    }

    @Test
    public void sizeIsKeySizeTimesLastComponentValue() {
        CompoundKey key = key(7, 2, 4);
        // The BigIntegerKey for 7 counts as size 1, so 1 × 4 gives 4; wrapping this compound key
        // with last value 3 then gives 4 × 3 = 12.
        assertEquals(4, key.getSize());
        assertEquals(BigInteger.valueOf(7), key.getValue());
        assertEquals(12, new CompoundKey(key, new IntArrayValue(new int[] {3})).getSize());
    }

    @Test
    public void equalityAndHashCoverKeyAndComponent() {
        assertEquals(key(7, 2, 4), key(7, 2, 4));
        assertEquals(key(7, 2, 4).hashCode(), key(7, 2, 4).hashCode());
        assertNotEquals(key(7, 2, 4), key(8, 2, 4));
        assertNotEquals(key(7, 2, 4), key(7, 4, 2));
        assertNotEquals(key(7, 2, 4).hashCode(), key(7, 4, 2).hashCode());
    }

    @Test
    public void intArrayValueCopiesItsArrayInAndOut() {
        int[] values = {2, 8};
        IntArrayValue value = new IntArrayValue(values);
        // Changing the source array and the returned array must both leave the stored values at 2
        // and 8.
        values[1] = 9;
        value.getValues()[1] = 9;
        assertArrayEquals(new int[] {2, 8}, value.getValues());
        assertEquals(8, value.getLastValue());
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void lastValueOfEmptyArrayThrows() {
        // An empty array has no last element, so the lookup fails with
        // ArrayIndexOutOfBoundsException.
        new IntArrayValue(new int[0]).getLastValue();
    }
}
