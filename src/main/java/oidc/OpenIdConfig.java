/*
 * Carries an OpenID Connect discovery document's issuer, endpoints, key-set URI and
 * supported-value lists, built only through the nested Builder because the constructor is private.
 * A caller sets fields on a Builder in any order and then calls build, which copies every field
 * into a new OpenIdConfig. Fields left unset stay null, and neither the Builder nor the
 * constructor checks any value.
 */
package oidc;

import java.util.List;

/** An OpenID Connect discovery document's endpoints and supported values. */
public final class OpenIdConfig
{
    private final String issuer;
    private final String authorizationEndpoint;
    private final String tokenEndpoint;
    private final String jwksUri;
    private final List<String> responseTypes;
    private final List<String> subjectTypes;
    private final List<String> idTokenSigningAlgValues;

    /**
     * The lists are kept as the same objects handed to the Builder, not copies, so later changes
     * to those lists show through the getters.
     */
    private OpenIdConfig(final Builder b)
    {
        issuer = b.issuer;
        authorizationEndpoint = b.authorizationEndpoint;
        tokenEndpoint = b.tokenEndpoint;
        jwksUri = b.jwksUri;
        responseTypes = b.responseTypes;
        subjectTypes = b.subjectTypes;
        idTokenSigningAlgValues = b.idTokenSigningAlgValues;
    }

    public String getIssuer() { return issuer; }

    public String getAuthorizationEndpoint() { return authorizationEndpoint; }

    public String getTokenEndpoint() { return tokenEndpoint; }

    public String getJwksUri() { return jwksUri; }

    public List<String> getResponseTypes() { return responseTypes; }

    public List<String> getSubjectTypes() { return subjectTypes; }

    public List<String> getIdTokenSigningAlgValues() { return idTokenSigningAlgValues; }

    /**
     * Each setter returns the same Builder for chaining, and setting a field twice keeps the last
     * value. build may be called again after further setters, and each call gives a new
     * OpenIdConfig from the Builder's current values.
     */
    public static final class Builder
    {
        private String issuer;
        private String authorizationEndpoint;
        private String tokenEndpoint;
        private String jwksUri;
        private List<String> responseTypes;
        private List<String> subjectTypes;
        private List<String> idTokenSigningAlgValues;

        public Builder issuer(final String issuer) { this.issuer = issuer; return this; }

        public Builder authorizationEndpoint(final String authorizationEndpoint) { this.authorizationEndpoint = authorizationEndpoint; return this; }

        public Builder tokenEndpoint(final String tokenEndpoint) { this.tokenEndpoint = tokenEndpoint; return this; }

        public Builder jwksUri(final String jwksUri) { this.jwksUri = jwksUri; return this; }

        public Builder responseTypes(final List<String> responseTypes) { this.responseTypes = responseTypes; return this; }

        public Builder subjectTypes(final List<String> subjectTypes) { this.subjectTypes = subjectTypes; return this; }

        public Builder idTokenSigningAlgValues(final List<String> idTokenSigningAlgValues) { this.idTokenSigningAlgValues = idTokenSigningAlgValues; return this; }

        public OpenIdConfig build() { return new OpenIdConfig(this); }
    }
}
