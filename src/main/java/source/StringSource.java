package source;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/** An OID given as a string, such as "1.2.840.10045.3.1.7". */
public class StringSource extends ASN1ObjectIdentifier
{
    /** Throws IllegalArgumentException when the string is not an OID. */
    public StringSource(final String identifier)
    {
        super(identifier);
    }
}
