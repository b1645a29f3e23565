/*
 * A key reduced to a BigInteger value and an int size.
 */
package key.jwk;

import java.math.BigInteger;

public interface NumericKey
{
    int getSize();
    BigInteger getValue();
}
