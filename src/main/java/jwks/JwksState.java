package jwks;

/** Whether a key set has loaded, and the key set once it has. */
public final class JwksState
{
    private final Object keySet;

    /** A null key set is one that has not loaded. */
    public JwksState(final Object keySet)
    {
        this.keySet = keySet;
    }

    public boolean isLoaded()
    {
        return keySet != null;
    }

    public Object getKeySet()
    {
        return keySet;
    }
}
