package entry;

import java.math.BigInteger;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

import curve.CurveParams;

/** One named curve's domain, as EntryLookup found it. */
public final class LookupEntry implements CurveParams
{
    private final String name;
    private final ECCurve curve;
    private final ECPoint generator;
    private final BigInteger order;
    private final BigInteger cofactor;
    private final byte[] seed;

    public LookupEntry(final String name, final ECCurve curve, final ECPoint generator, final BigInteger order,
                       final BigInteger cofactor, final byte[] seed)
    {
        this.name = name;
        this.curve = curve;
        this.generator = generator;
        this.order = order;
        this.cofactor = cofactor;
        this.seed = seed;
    }

    public String getName() { return name; }

    @Override
    public ECCurve getA() { return curve; }

    @Override
    public ECPoint getCofactor() { return generator; }

    @Override
    public BigInteger getOrder() { return order; }

    public BigInteger getH() { return cofactor; }

    public byte[] getSeed() { return seed; }
}
