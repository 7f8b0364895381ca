package app.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the slideshow screens whether a network is connected, so they show the details button
 * (which needs the network) only when it can work.
 */
public class ConnectionChecker {
    public final Context context;

    public ConnectionChecker(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network gives null; an active one that is still connecting counts as not
        // connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
