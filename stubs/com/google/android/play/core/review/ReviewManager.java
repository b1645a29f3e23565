package com.google.android.play.core.review;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.Task;

/** Stand-in for Play's in-app review manager: each request completes at once. */
public class ReviewManager {
    ReviewManager() {}

    /** Requests the info that launching a review needs. */
    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(new ReviewInfo());
    }

    /** Launches the review flow. */
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        Log.i("ReviewManager", "review launched");
        return new Task<>(null);
    }
}
