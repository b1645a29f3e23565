package registry;

import source.StringSource;

import catalog.Catalog;

import catalog.CatalogResolver;

import index.CatalogIndex;

import entry.LookupEntry;

public abstract class EntryLookup {
  public static LookupEntry lookup(String registryName) {
    // Sources are tried in order: index find, index parse, resolver find, resolver parse. The
    // first non-null result wins.
    Catalog exported = CatalogIndex.find(registryName);

    if (exported == null) {
      try {
        // An unparsable name throws IllegalArgumentException, which is dropped so the next source
        // is tried.
        exported = CatalogIndex.parse(new StringSource(registryName));
      } catch (IllegalArgumentException _ignored) {}

      if (exported == null) {
        exported = CatalogResolver.find(registryName);
        if (exported == null) {
          try {
            exported = CatalogResolver.parse(new StringSource(registryName));
          } catch (IllegalArgumentException _ignored) {}
        }
      }
    }

    // Null when every source fails.
    return exported == null ? null : new LookupEntry(
      registryName,
      exported.getPrimary(),
      exported.getSecondary(),
      exported.getTertiary(),
      exported.getQuaternary(),
      exported.getQuinary()
    );
  }
}
