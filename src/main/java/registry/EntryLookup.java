package registry;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import org.bouncycastle.asn1.x9.X9ECParameters;

import org.bouncycastle.asn1.x9.ECNamedCurveTable;

import org.bouncycastle.crypto.ec.CustomNamedCurves;

import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec;

public abstract class EntryLookup {
  public static ECNamedCurveParameterSpec lookup(String curveName) {
    // Sources are tried in order: custom curves by name, then by OID, then the full table by name,
    // then by OID. The first non-null result wins.
    X9ECParameters parameters = CustomNamedCurves.getByName(curveName);

    if (parameters == null) {
      try {
        // An unparsable name throws IllegalArgumentException, which is dropped so the next source
        // is tried.
        parameters = CustomNamedCurves.getByOID(new ASN1ObjectIdentifier(curveName));
      } catch (IllegalArgumentException _ignored) {}

      if (parameters == null) {
        parameters = ECNamedCurveTable.getByName(curveName);
        if (parameters == null) {
          try {
            parameters = ECNamedCurveTable.getByOID(new ASN1ObjectIdentifier(curveName));
          } catch (IllegalArgumentException _ignored) {}
        }
      }
    }

    // Null when every source fails.
    return parameters == null ? null : new ECNamedCurveParameterSpec(
      curveName,
      parameters.getCurve(),
      parameters.getG(),
      parameters.getN(),
      parameters.getH(),
      parameters.getSeed()
    );
  }
}
