/*
 * Checks that OpenIdConfigParser reads a discovery JSON document from a UTF-8 stream into an
 * OpenIdConfig with seven fields, that a missing field or malformed JSON surfaces as an
 * IOException whose cause is a JSONException, and that EmptyParser returns the same shared object
 * whatever the stream holds.
 */
package openid.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import oidc.OpenIdConfig;
import org.json.JSONException;
import org.junit.Test;

public class OpenIdConfigParserTest {
    /**
     * Holds exactly the seven fields checked below, three of them arrays that must come back as
     * lists in order.
     */
    private static final String DOCUMENT = "{\"issuer\":\"https://issuer.example\","
        + "\"authorization_endpoint\":\"https://issuer.example/auth\",\"token_endpoint\":\"https://issuer.example/token\","
        + "\"jwks_uri\":\"https://issuer.example/jwks\",\"response_types_supported\":[\"code\",\"id_token\"],"
        + "\"subject_types_supported\":[\"pairwise\"],\"id_token_signing_alg_values_supported\":[\"ES256\"]}";

    private static InputStream stream(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void parsesTheSevenFieldsOfADiscoveryDocument() throws IOException {
        OpenIdConfig config = (OpenIdConfig) new OpenIdConfigParser().parse(stream(DOCUMENT));
        assertEquals("https://issuer.example", config.getIssuer());
        assertEquals("https://issuer.example/auth", config.getAuthorizationEndpoint());
        assertEquals("https://issuer.example/token", config.getTokenEndpoint());
        assertEquals("https://issuer.example/jwks", config.getJwksUri());
        assertEquals(Arrays.asList("code", "id_token"), config.getResponseTypes());
        assertEquals(Arrays.asList("pairwise"), config.getSubjectTypes());
        assertEquals(Arrays.asList("ES256"), config.getIdTokenSigningAlgValues());
    }

    @Test
    public void missingFieldOrNonJsonGivesIOExceptionCausedByJSONException() {
        // Renaming jwks_uri drops one required field from otherwise valid JSON; the second text is
        // not JSON at all.
        for (String text : new String[] {DOCUMENT.replace("jwks_uri", "jwks"), "not json"}) {
            try {
                new OpenIdConfigParser().parse(stream(text));
                throw new AssertionError("parsed " + text);
            } catch (IOException e) {
                // The JSON failure is wrapped, so callers need only handle IOException.
                assertTrue(e.getCause() instanceof JSONException);
            }
        }
    }

    @Test
    public void emptyParserGivesItsSharedObjectWhateverTheStream() {
        EmptyParser parser = new EmptyParser();
        // A full document and an empty stream must give the same instance.
        assertSame(parser.parse(stream(DOCUMENT)), parser.parse(stream("")));
    }
}
