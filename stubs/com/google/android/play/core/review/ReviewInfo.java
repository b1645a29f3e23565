package com.google.android.play.core.review;

/** Stand-in for Play's in-app review info: what launching a review needs. */
public class ReviewInfo {
    ReviewInfo() {}
}
