package app.common;

/** The type of the analytics connector's events. */
public interface AnalyticsConnector {
}
