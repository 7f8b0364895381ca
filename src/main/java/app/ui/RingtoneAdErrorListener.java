/*
 * Ad listener bound to a RingtoneDialog, whose onAdFailedToLoad override is empty, so load errors
 * produce no reaction.
 */
package app.ui;

import org.dallerix.animalsounds.RingtoneDialog;

public class RingtoneAdErrorListener extends com.google.android.gms.ads.AdListener {
    public final RingtoneDialog activity;

    public RingtoneAdErrorListener(RingtoneDialog dialog) {
        this.activity = dialog;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
}
