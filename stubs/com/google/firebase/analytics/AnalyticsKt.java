/* Stand-in for Firebase Analytics' Kotlin extension `Firebase.analytics`. */
package com.google.firebase.analytics;

import com.google.firebase.Firebase;

public final class AnalyticsKt {
    public static FirebaseAnalytics getAnalytics(Firebase firebase) {
        return FirebaseAnalytics.INSTANCE;
    }
}
