/* Stand-in for Firebase app initialisation (not served by a registry): nothing to set up. */
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    /**
     * Returns a new object on every call, whereas Firebase keeps one default app.
     */
    public static FirebaseApp initializeApp(Context context) {
        return new FirebaseApp();
    }
}
