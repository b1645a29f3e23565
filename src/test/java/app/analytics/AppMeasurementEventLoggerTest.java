/*
 * Robolectric tests for AppMeasurementEventLogger that read its effects back from log lines under
 * the AppMeasurement tag and from a fake registrar that records each event type registered. Before
 * each test the logger's cached instance is cleared, so getInstance builds a fresh one. The tests
 * cover consent handling at creation, reuse of one instance, and which events and user properties
 * get forwarded or dropped.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.Bundle;

import app.common.AnalyticsConnector;
import app.common.ConsentSettings;
import app.events.ComponentRegistrar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppMeasurementEventLoggerTest {
    /**
     * Only the event types are recorded. The executor and handler are ignored, so no handler ever
     * runs.
     */
    private final List<Class<?>> registered = new ArrayList<>();
    private final ComponentRegistrar registrar = new ComponentRegistrar() {
        @Override
        public <T> void register(Class<T> eventType, java.util.concurrent.Executor executor, java.util.function.Consumer<T> handler) {
            registered.add(eventType);
        }
    };
    private final Context context = RuntimeEnvironment.getApplication();

    private static ConsentSettings consent(boolean required) {
        return new ConsentSettings() {
            @Override
            public boolean isCollectionRequired() {
                return required;
            }

            @Override
            public boolean isDataCollectionDefaultEnabled() {
                return true;
            }
        };
    }

    /**
     * Lines come back in order and include the options line that is written when the logger is
     * created.
     */
    private static List<String> measured() {
        return ShadowLog.getLogsForTag("AppMeasurement").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * Without nulling the private static field by reflection, one test's instance, and the options
     * line it wrote, would carry into the next test.
     */
    @Before
    public void forgetInstance() throws Exception {
        Field instance = AppMeasurementEventLogger.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void requiredConsentRegistersAHandlerAndPassesTheDefault() {
        EventLogger logger = AppMeasurementEventLogger.getInstance(consent(true), context, registrar);
        assertEquals(List.of(AnalyticsConnector.class), registered);
        assertEquals(List.of("options Bundle[{dataCollectionDefaultEnabled=true}]"), measured());
        // A second getInstance is expected to return the same object and register nothing more.
        assertSame(logger, AppMeasurementEventLogger.getInstance(consent(true), context, registrar));
        assertEquals(1, registered.size());
    }

    @Test
    public void consentNotRequiredRegistersNothingAndLeavesOptionsEmpty() {
        AppMeasurementEventLogger.getInstance(consent(false), context, registrar);
        assertEquals(List.of(), registered);
        assertEquals(List.of("options Bundle[{}]"), measured());
    }

    @Test
    public void logEventForwardsEventsThatPassTheChecks() {
        EventLogger logger = AppMeasurementEventLogger.getInstance(consent(false), context, registrar);
        logger.logEvent("app", "level_up", null);
        Bundle params = new Bundle();
        logger.logEvent("clx", "_ae", params);
        // An _ae event from the clx origin is expected to gain _r = 1 in the caller's own bundle,
        // while a null bundle is logged as empty.
        assertEquals(1L, params.getLong("_r"));
        // subList(1, 3) skips the options line at index 0.
        assertEquals(List.of("event app level_up Bundle[{}]", "event clx _ae Bundle[{_r=1}]"), measured().subList(1, 3));
    }

    @Test
    public void logEventDropsEventsThatFailTheChecks() {
        EventLogger logger = AppMeasurementEventLogger.getInstance(consent(false), context, registrar);
        Bundle nullKey = new Bundle();
        nullKey.putString(null, "value");
        // The four calls are expected to be dropped: an empty origin, an empty name, a null bundle
        // key, and _ae from an origin other than clx. Only the options line remains.
        logger.logEvent("", "level_up", null);
        logger.logEvent("app", "", null);
        logger.logEvent("app", "level_up", nullKey);
        logger.logEvent("app", "_ae", null);
        assertEquals(1, measured().size());
    }

    @Test
    public void setUserPropertyForwardsOnlyPropertiesThatPassTheChecks() {
        EventLogger logger = AppMeasurementEventLogger.getInstance(consent(false), context, registrar);
        logger.setUserProperty("app", "favorite_food", "rice");
        logger.setUserProperty("", "favorite_food", "rice");
        logger.setUserProperty("app", "", "rice");
        logger.setUserProperty("app", "_reserved", "rice");
        // Only the first property is expected to pass. An empty origin, an empty name and the name
        // _reserved are rejected.
        assertEquals(List.of("property app favorite_food=rice"), measured().subList(1, measured().size()));
    }
}
