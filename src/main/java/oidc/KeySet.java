package oidc;

import java.util.Arrays;
import java.util.List;

/** A JSON Web Key Set's elliptic-curve keys. */
public final class KeySet
{
    private final List<EcKey> keys;

    public KeySet(final EcKey... keys)
    {
        this.keys = Arrays.asList(keys);
    }

    /** The key with this key id, or null. */
    public EcKey findKey(final String keyId)
    {
        for (final EcKey key : keys) {
            if (key.keyId.equals(keyId)) {
                return key;
            }
        }
        return null;
    }

    /** One key: its id, its curve's name and its point's coordinates in base64url. */
    public static final class EcKey
    {
        private final String keyId;
        private final String curveName;
        private final String x;
        private final String y;

        public EcKey(final String keyId, final String curveName, final String x, final String y)
        {
            this.keyId = keyId;
            this.curveName = curveName;
            this.x = x;
            this.y = y;
        }

        public String getCurveName() { return curveName; }

        public String getX() { return x; }

        public String getY() { return y; }
    }
}
