/*
 * A NumericKey that also exposes an ArrayValue component.
 */
package key.jwk;

public interface CompoundKeyProvider extends NumericKey
{
    ArrayValue getComponent();
}
