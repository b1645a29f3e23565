/*
 * Immutable value wrapping a non-null encoding name. forName builds a new instance on every call,
 * but equals and hashCode depend only on the name, so two instances with the same name compare
 * equal and can serve as the same map key.
 */
package billing;

public final class Encoding {

    private final String name;

    private Encoding(String name) {
        // A null name is rejected here, which lets equals and hashCode use name without null
        // checks.
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    public static Encoding forName(String name) {
        return new Encoding(name);
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Encoding)) {
            return false;
        }
        return name.equals(((Encoding) other).name);
    }

    @Override
    public int hashCode() {
        return 1000003 ^ name.hashCode();
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Encoding{" +
                "name=\"" + name + "\"" +
                '}';
    }
}
