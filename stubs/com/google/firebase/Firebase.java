/* Stand-in for Firebase's Kotlin entry object `Firebase` (Firebase is not served here). */
package com.google.firebase;

public final class Firebase {
    public static final Firebase INSTANCE = new Firebase();

    private Firebase() {
    }
}
