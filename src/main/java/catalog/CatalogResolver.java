package catalog;

import org.bouncycastle.asn1.x9.ECNamedCurveTable;

import source.StringSource;

/** Every named curve that Bouncy Castle knows, by name or by OID. */
public abstract class CatalogResolver
{
    public static Catalog find(final String name)
    {
        return Catalog.of(ECNamedCurveTable.getByName(name));
    }

    public static Catalog parse(final StringSource oid)
    {
        return Catalog.of(ECNamedCurveTable.getByOID(oid));
    }
}
