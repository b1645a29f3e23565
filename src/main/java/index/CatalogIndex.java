package index;

import org.bouncycastle.crypto.ec.CustomNamedCurves;

import catalog.Catalog;
import source.StringSource;

/** The named curves with Bouncy Castle's own fast arithmetic, by name or by OID. */
public abstract class CatalogIndex
{
    public static Catalog find(final String name)
    {
        return Catalog.of(CustomNamedCurves.getByName(name));
    }

    public static Catalog parse(final StringSource oid)
    {
        return Catalog.of(CustomNamedCurves.getByOID(oid));
    }
}
