package curve;

import java.math.BigInteger;

import org.bouncycastle.jce.spec.ECNamedCurveSpec;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

/** A java.security.spec.ECParameterSpec named after its curve. */
public class CurveSpec extends ECNamedCurveSpec
{
    public CurveSpec(final String name, final ECCurve curve, final ECPoint generator, final BigInteger order)
    {
        super(name, curve, generator, order);
    }
}
