package openid.discovery;

import jwks.JwksState;

/** Gives the current state of the key set that signing keys are resolved from. */
public interface JwksSource
{
    JwksState getState();
}
