/*
 * Checks the billing value types: a prioritized request returns the payload and product it was
 * built from, with no id and the default priority; product data is equal, and hashes alike,
 * exactly when ids match, a null id included; and an encoding compares by name and refuses a null
 * name.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class BillingValuesTest {
    @Test
    public void requestsGiveBackPayloadAndProduct() {
        Object payload = new Object();
        ProductData product = ProductData.fromProductId(7);
        PrioritizedRequest request = PrioritizedRequest.of(payload, product);
        assertSame(payload, request.getPayload());
        assertSame(product, request.getProduct());
        // Neither factory sets an id, so both requests report null here and the default priority
        // on the next line.
        assertNull(request.getId());
        assertEquals(Priority.DEFAULT, request.getPriority());

        PrioritizedRequest plain = PrioritizedRequest.ofDefault(payload);
        assertSame(payload, plain.getPayload());
        assertNull(plain.getProduct());
        assertNull(plain.getId());
        assertEquals(Priority.DEFAULT, plain.getPriority());
    }

    @Test
    public void productDataComparesAndHashesById() {
        assertEquals(ProductData.fromProductId(5), ProductData.fromProductId(5));
        assertEquals(ProductData.fromProductId(5).hashCode(), ProductData.fromProductId(5).hashCode());
        assertNotEquals(ProductData.fromProductId(5), ProductData.fromProductId(6));
        // A null id must equal only another null id, so equality has to handle null on either
        // side.
        assertNotEquals(ProductData.fromProductId(5), ProductData.fromProductId(null));
        assertEquals(ProductData.fromProductId(null), ProductData.fromProductId(null));
        assertEquals(ProductData.fromProductId(null).hashCode(), ProductData.fromProductId(null).hashCode());
    }

    @Test
    public void encodingComparesByNameAndRejectsNull() {
        assertEquals(Encoding.forName("UTF-8"), Encoding.forName("UTF-8"));
        assertEquals(Encoding.forName("UTF-8").hashCode(), Encoding.forName("UTF-8").hashCode());
        assertNotEquals(Encoding.forName("UTF-8"), Encoding.forName("UTF-16"));
        try {
            Encoding.forName(null);
            // Reached only if no NullPointerException was thrown, so the test fails here.
            throw new AssertionError("null name accepted");
        } catch (NullPointerException expected) {
        }
    }
}
