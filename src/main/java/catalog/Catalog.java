package catalog;

import java.math.BigInteger;

import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

/** One curve's domain as a catalog holds it. */
public final class Catalog
{
    private final X9ECParameters parameters;

    /** Null for a curve the catalog does not hold. */
    public static Catalog of(final X9ECParameters parameters)
    {
        return parameters == null ? null : new Catalog(parameters);
    }

    private Catalog(final X9ECParameters parameters)
    {
        this.parameters = parameters;
    }

    /** The curve. */
    public ECCurve getPrimary() { return parameters.getCurve(); }

    /** The generator. */
    public ECPoint getSecondary() { return parameters.getG(); }

    /** The generator's order. */
    public BigInteger getTertiary() { return parameters.getN(); }

    /** The cofactor. */
    public BigInteger getQuaternary() { return parameters.getH(); }

    /** The seed, or null. */
    public byte[] getQuinary() { return parameters.getSeed(); }
}
