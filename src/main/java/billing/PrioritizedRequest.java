/*
 * Abstract request carrying a payload, priority, optional id and product. Both factories build a
 * PrioritizedRequestImpl with a null id and DEFAULT priority, and ofDefault also leaves the
 * product null.
 */
package billing;

public abstract class PrioritizedRequest {

    public static PrioritizedRequest ofDefault(Object payload) {
        return new PrioritizedRequestImpl(null, payload, Priority.DEFAULT, null);
    }

    public static PrioritizedRequest of(Object payload, ProductData product) {
        return new PrioritizedRequestImpl(null, payload, Priority.DEFAULT, product);
    }

    public abstract ProductData getProduct();

    public abstract Integer getId();

    public abstract Object getPayload();

    public abstract Priority getPriority();

}
