/*
 * Builds a one-key set from a freshly generated P-256 key pair and checks the resolver that reads
 * key sets through a JwksState supplier: a matching key id yields the public key, letting JJWT
 * verify an ES256 token; an unknown id or a state with no key set gives null; and a
 * non-elliptic-curve algorithm throws SecurityException.
 */
package openid.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import io.jsonwebtoken.JwsHeader;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.security.SecurityException;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.util.Arrays;
import java.util.Base64;

import jwks.JwksState;
import oidc.KeySet;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JwtSigningKeyResolverTest {
    private KeyPair pair;
    private JwtSigningKeyResolver resolver;

    /**
     * JWK coordinates are unsigned big-endian bytes in base64url without padding, so a leading
     * zero that toByteArray adds for the sign bit is dropped.
     */
    private static String base64Url(BigInteger value) {
        byte[] bytes = value.toByteArray();
        bytes = bytes[0] == 0 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static JwsHeader header(String algorithm, String keyId) {
        return (JwsHeader) Jwts.jwsHeader().setAlgorithm(algorithm).setKeyId(keyId);
    }

    @Before
    public void loadKeySet() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        pair = generator.generateKeyPair();
        ECPublicKey key = (ECPublicKey) pair.getPublic();
        KeySet keySet = new KeySet(new KeySet.EcKey("key-1", "P-256",
            base64Url(key.getW().getAffineX()), base64Url(key.getW().getAffineY())));
        // The supplier returns a new JwksState around the same key set on each call.
        resolver = new JwtSigningKeyResolver(() -> new JwksState(keySet));
    }

    @Test
    public void verifiesATokenSignedByTheKeySetsKey() {
        // The kid header must match the key set's id for the resolver to find the key.
        String token = Jwts.builder().setHeaderParam("kid", "key-1").setSubject("player")
            .signWith(pair.getPrivate(), SignatureAlgorithm.ES256).compact();
        assertEquals("player", Jwts.parserBuilder().setSigningKeyResolver(resolver).build()
            .parseClaimsJws(token).getBody().getSubject());
        ECPublicKey key = (ECPublicKey) resolver.resolveSigningKey(header("ES256", "key-1"), "");
        // Equal curve points show the coordinates survived the base64url round trip.
        assertEquals(((ECPublicKey) pair.getPublic()).getW(), key.getW());
    }

    @Test
    public void unknownKeyIdAndUnloadedKeySetGiveNull() {
        assertNull(resolver.resolveSigningKey(header("ES256", "key-2"), ""));
        assertNull(new JwtSigningKeyResolver(() -> new JwksState(null)).resolveSigningKey(header("ES256", "key-1"), ""));
    }

    @Test(expected = SecurityException.class)
    public void nonEllipticCurveAlgorithmThrows() {
        // HS256 is an HMAC algorithm, not an elliptic-curve one.
        resolver.resolveSigningKey(header("HS256", "key-1"), "");
    }
}
