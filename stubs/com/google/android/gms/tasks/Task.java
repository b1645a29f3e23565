package com.google.android.gms.tasks;

/** Stand-in for Google Play services' Task: one that has completed with its result. */
public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return true;
    }

    public T getResult() {
        return result;
    }

    public Exception getException() {
        return null;
    }

    /** The task has completed, so the listener is called at once. */
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
