package curve;

import java.math.BigInteger;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

/**
 * A named curve's domain as CurveSpec takes it: getA() the curve, getCofactor() the generator and
 * getOrder() the generator's order.
 */
public interface CurveParams
{
    ECCurve getA();

    ECPoint getCofactor();

    BigInteger getOrder();
}
