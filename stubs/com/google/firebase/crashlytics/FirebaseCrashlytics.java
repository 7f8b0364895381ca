/* Stand-in for Firebase Crashlytics (not served by a registry): reports nothing. */
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {
    public static FirebaseCrashlytics getInstance() {
        return new FirebaseCrashlytics();
    }

    /**
     * Ignores the flag, whereas Crashlytics persists it.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }
}
