/*
 * Read access to a sequence of ints and its final element.
 */
package key.jwk;

public interface ArrayValue
{
    int[] getValues();
    int getLastValue();
}
