/*
 * Rewarded-ad load callback bound to an Exit activity, whose load override is empty, so a
 * successful load does nothing.
 */
package app.ui;

import org.dallerix.animalsounds.Exit;

public class ExitAdClosedListener extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {
    public final Exit activity;

    public ExitAdClosedListener(Exit context) {
        this.activity = context;
    }

    @Override
    public void onRewardedAdLoaded() {

    }
}
