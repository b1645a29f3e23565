package com.google.firebase.messaging;

import java.util.UUID;

import com.google.android.gms.tasks.Task;

/** Stand-in for Firebase Messaging: the push token is made on this device, once. */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return new Task<>(token);
    }
}
