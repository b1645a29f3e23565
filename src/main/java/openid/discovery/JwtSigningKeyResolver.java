/*
 * Supplies JJWT with the public key for checking a signed token's signature. Both
 * resolveSigningKey overloads, for claims and for plaintext payloads, share resolveKey. resolveKey
 * reads the current JWKS state from the JwksSource and finds a key by the header's key id. For
 * elliptic-curve algorithms, it builds an ECPublicKey from the key's base64url x and y coordinates
 * and its named curve. It returns null if the set isn't loaded, no key matches, or the key can't
 * be built, and throws for any other algorithm.
 */
package openid.discovery;

import android.util.Base64;

import oidc.KeySet;
import jwks.JwksState;
import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwsHeader;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.SigningKeyResolver;
import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec;
import org.bouncycastle.jce.spec.ECNamedCurveSpec;

import java.math.BigInteger;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.InvalidKeySpecException;

import registry.EntryLookup;

public class JwtSigningKeyResolver implements SigningKeyResolver
{
    private final JwksSource config;

    public JwtSigningKeyResolver(final JwksSource config)
    {
        this.config = config;
    }

    private static BigInteger decodeUnsigned(final String base64)
    {
        final byte[] valueBytes = Base64.decode(base64, Base64.URL_SAFE);
        // Signum 1 reads the bytes as an unsigned big-endian magnitude, so a leading byte of 0xFF
        // still gives a positive coordinate.
        return new BigInteger(1, valueBytes);
    }

    private static ECPublicKey toEcPublicKey(final KeySet.EcKey key)
    {
        final BigInteger x = decodeUnsigned(key.getX());
        final BigInteger y = decodeUnsigned(key.getY());
        try {
            final KeyFactory kf = KeyFactory.getInstance("EC");
            final ECPoint point = new ECPoint(x, y);

            // curve parameters are looked up by the key's curve name
            final ECNamedCurveParameterSpec params = EntryLookup.lookup(key.getCurveName());
            // The named-curve spec supplies the curve, the generator G and the order n. An EC
            // KeyFactory produces EC public keys, so the cast holds.
            return (ECPublicKey)kf.generatePublic(new ECPublicKeySpec(point, new ECNamedCurveSpec(
                key.getCurveName(),
                params.getCurve(),
                params.getG(),
                params.getN())));
        }
        catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            // A key that can't be built is reported as null, the same as a key that isn't found.
            return null;
        }
    }

    private Key resolveKey(final JwsHeader header)
    {
        final String algorithm = header.getAlgorithm();
        final JwksState jwksState = config.getState();
        // With no loaded key set there is nothing to look up, so no key is returned.
        if (!jwksState.isLoaded()) {
            return null;
        }
        KeySet keySet = (KeySet) jwksState.getKeySet();
        KeySet.EcKey jwk = keySet.findKey(header.getKeyId());
        if (jwk == null) {
            return null;
        }
        // The key id is looked up before the algorithm is checked, so a missing key yields null
        // even for an unsupported algorithm. Only elliptic-curve algorithms such as ES256 get a
        // key; others with a matching key reach the exception below.
        if (SignatureAlgorithm.forName(algorithm).isEllipticCurve()) {
            return toEcPublicKey(jwk);
        }
        throw new io.jsonwebtoken.security.SecurityException("Unsupported signature algorithm '" + algorithm + "'");
    }

    @Override
    public Key resolveSigningKey(final JwsHeader header, final Claims claims)
    {
        return resolveKey(header);
    }

    @Override
    public Key resolveSigningKey(final JwsHeader header, final String plaintext)
    {
        return resolveKey(header);
    }
}
