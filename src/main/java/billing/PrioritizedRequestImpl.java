/*
 * Holds one prioritized request as four final values (an id, an opaque payload, a priority and a
 * product), each set once in the constructor and returned as is by its getter.
 */
package billing;

final class PrioritizedRequestImpl extends PrioritizedRequest {

    private final Integer id;
    private final Object payload;
    private final Priority priority;
    private final ProductData product;

    /**
     * No argument is checked, so any of the four may be null, and its getter then returns null.
     */
    PrioritizedRequestImpl(Integer id, Object payload, Priority priority, ProductData product) {
        this.id = id;
        this.payload = payload;
        this.priority = priority;
        this.product = product;
    }

    @Override
    public ProductData getProduct() {
        return product;
    }

    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public Object getPayload() {
        return payload;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }
}
