/*
 * Defines the Curve25519 field prime as a BigInteger constant.
 */
package curve25519;

import java.math.BigInteger;

public abstract class Curve25519Constants {
    /** The field prime, 2^255 - 19. */
    public static final BigInteger PRIME = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));
}
