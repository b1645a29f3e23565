/*
 * Value implementation of ProductData whose equality and hash depend only on productId, which may
 * be null.
 */
package billing;

final class ProductDataImpl extends ProductData {

    private final Integer productId;

    ProductDataImpl(Integer productId) {
        this.productId = productId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        // Equality accepts any ProductData subclass and compares through getProductId, so two null
        // ids count as equal.
        if (obj instanceof ProductData) {
            ProductData that = (ProductData) obj;
            if (productId == null ? that.getProductId() == null : productId.equals(that.getProductId()))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1000003;

        // A null id leaves h at 1000003, while id 5 gives 1000003 ^ 5 = 1000006.
        h ^= productId == null ? 0 : productId.hashCode();

        return h;
    }

    @Override
    public Integer getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return "ProductData{productId=" + productId + "}";
    }
}
