/*
 * Maps one object to another through its single apply method.
 */
package billing;

public interface Transformer {
    public Object apply(Object enqueued);
}
