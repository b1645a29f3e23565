package app.common;

/** The app's data-collection consent. */
public interface ConsentSettings {
    /** Whether collection is subject to consent at all. */
    boolean isCollectionRequired();

    /** Whether collection is on until the user says otherwise. */
    boolean isDataCollectionDefaultEnabled();
}
