/* Stand-in for Firebase Analytics (not served by a registry): events are accepted and kept nowhere. */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    public static final class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    /**
     * Drops every event, whereas Firebase Analytics would queue it for upload.
     */
    public void logEvent(String name, Bundle params) {
    }
}
