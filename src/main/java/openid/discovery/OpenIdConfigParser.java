/*
 * Turns an OpenID Connect discovery document into an OpenIdConfig through its Builder. It reads
 * four string fields and three array fields, the arrays converted to lists by JsonArrays.
 */
package openid.discovery;

import oidc.OpenIdConfig;
import json.JsonArrays;
import org.json.JSONException;
import org.json.JSONObject;

final class OpenIdConfigParser extends JsonStreamParser
{
    @Override
    protected OpenIdConfig parseJson(final JSONObject json) throws JSONException
    {
        // getString and getJSONArray throw JSONException when a field is missing, so all seven
        // fields are required. The base class then rethrows the error as an IOException.
        return new OpenIdConfig.Builder()
            .issuer(json.getString("issuer"))
            .authorizationEndpoint(json.getString("authorization_endpoint"))
            .tokenEndpoint(json.getString("token_endpoint"))
            .jwksUri(json.getString("jwks_uri"))
            .responseTypes(JsonArrays.toList(json.getJSONArray("response_types_supported")))
            .subjectTypes(JsonArrays.toList(json.getJSONArray("subject_types_supported")))
            .idTokenSigningAlgValues(JsonArrays.toList(json.getJSONArray("id_token_signing_alg_values_supported")))
            .build();
    }
}
