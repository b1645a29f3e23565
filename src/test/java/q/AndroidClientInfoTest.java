/*
 * Checks that values built through AndroidClientInfo.Builder compare, hash and print by every one
 * of their twelve fields, and that unset fields compare equal only to unset fields. A fully filled
 * builder is the baseline; each change sets exactly one field to another value, so an equals,
 * hashCode or toString that skipped that field would fail here.
 */
package q;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.function.UnaryOperator;

import org.junit.Test;

public class AndroidClientInfoTest {
    /**
     * Returns a fresh builder on each call, so a change applied to one copy never leaks into the
     * baseline value it is compared with.
     */
    private static AbstractAndroidClientInfo.Builder full() {
        return new AndroidClientInfo.Builder().setSdkVersion(35).setModel("model").setHardware("hardware")
            .setDevice("device").setProduct("product").setOsBuild("osBuild").setManufacturer("manufacturer")
            .setFingerprint("fingerprint").setLocale("locale").setCountry("country").setMccMnc("mccMnc")
            .setApplicationBuild("applicationBuild");
    }

    @Test
    public void equalsHashCodeAndToStringCoverAllTwelveFields() {
        AbstractAndroidClientInfo value = full().build();
        assertEquals(value, full().build());
        assertEquals(value.hashCode(), full().build().hashCode());
        List<UnaryOperator<AbstractAndroidClientInfo.Builder>> changes = Arrays.asList(
            b -> b.setSdkVersion(34), b -> b.setModel("x"), b -> b.setHardware("x"), b -> b.setDevice("x"),
            b -> b.setProduct("x"), b -> b.setOsBuild("x"), b -> b.setManufacturer("x"), b -> b.setFingerprint("x"),
            b -> b.setLocale("x"), b -> b.setCountry("x"), b -> b.setMccMnc("x"), b -> b.setApplicationBuild("x"));
        for (UnaryOperator<AbstractAndroidClientInfo.Builder> change : changes) {
            AbstractAndroidClientInfo other = change.apply(full()).build();
            assertNotEquals(value, other);
            // Requires every single-field change to move the hash as well, so hashCode must mix in
            // all twelve fields.
            assertNotEquals(value.hashCode(), other.hashCode());
        }
        for (String field : new String[] {"sdkVersion=35", "model=model", "hardware=hardware", "device=device",
                "product=product", "osBuild=osBuild", "manufacturer=manufacturer", "fingerprint=fingerprint",
                "locale=locale", "country=country", "mccMnc=mccMnc", "applicationBuild=applicationBuild"}) {
            // The expected name=value text doubles as the failure message, naming the pair that
            // toString lacks.
            assertTrue(field, value.toString().contains(field));
        }
    }

    @Test
    public void nullFieldsMatchOnlyNull() {
        AbstractAndroidClientInfo empty = new AndroidClientInfo.Builder().build();
        assertEquals(empty, new AndroidClientInfo.Builder().build());
        // Checked in both directions, so equals must cope with a null field on the receiver as
        // well as on the argument.
        assertNotEquals(empty, new AndroidClientInfo.Builder().setCountry("country").build());
        assertNotEquals(new AndroidClientInfo.Builder().setCountry("country").build(), empty);
    }
}
