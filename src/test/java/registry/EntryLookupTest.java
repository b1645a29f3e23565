/*
 * Checks that EntryLookup.lookup resolves elliptic curves by common name and by dotted OID,
 * returns null for an unknown name, and keeps the name it was asked for on the spec it returns.
 */
package registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.math.BigInteger;

import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec;
import org.junit.Test;

public class EntryLookupTest {
    private static final BigInteger P256_ORDER =
        new BigInteger("FFFFFFFF00000000FFFFFFFFFFFFFFFFBCE6FAADA7179E84F3B9CAC2FC632551", 16);

    @Test
    public void findsCurvesByNameAndByOid() {
        for (String name : new String[] {"P-256", "secp256r1", "1.2.840.10045.3.1.7"}) {
            ECNamedCurveParameterSpec entry = EntryLookup.lookup(name);
            assertEquals(P256_ORDER, entry.getN());
            // The generator must sit on the very curve the spec reports.
            assertEquals(entry.getCurve(), entry.getG().getCurve());
            assertEquals(name, entry.getName());
        }
        assertNotNull(EntryLookup.lookup("curve25519"));
        assertNull(EntryLookup.lookup("no-such-curve"));
    }

    @Test
    public void fallsBackToTheResolverByNameAndByOid() {
        // brainpoolP256r1 has no custom implementation, so only the resolver knows it.
        BigInteger order = EntryLookup.lookup("brainpoolP256r1").getN();
        // The name and the OID must reach the same curve through the resolver.
        assertEquals(order, EntryLookup.lookup("1.3.36.3.3.2.8.1.1.7").getN());
        assertEquals(new BigInteger("A9FB57DBA1EEA9BC3E660A909D838D718C397AA3B561A6F7901E0E82974856A7", 16), order);
    }
}
