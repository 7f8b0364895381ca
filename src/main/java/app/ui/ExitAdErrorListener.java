/*
 * Ad listener bound to an Exit activity, whose onAdFailedToLoad override is empty, so load
 * failures are ignored.
 */
package app.ui;

import org.dallerix.animalsounds.Exit;

public class ExitAdErrorListener extends com.google.android.gms.ads.AdListener {
    public final Exit activity;

    public ExitAdErrorListener(Exit context) {
        this.activity = context;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
}
