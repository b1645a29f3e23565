/*
 * Abstract holder of a nullable product id, created through fromProductId.
 */
package billing;

public abstract class ProductData {

    public static ProductData fromProductId(Integer productId) {
        return new ProductDataImpl(productId);
    }

    public abstract Integer getProductId();

}
