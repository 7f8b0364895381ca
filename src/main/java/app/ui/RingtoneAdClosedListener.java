/*
 * Rewarded-ad load callback bound to a RingtoneDialog, whose load override is empty, so a loaded
 * ad triggers nothing here.
 */
package app.ui;

import org.dallerix.animalsounds.RingtoneDialog;

public class RingtoneAdClosedListener extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {
    public final RingtoneDialog activity;

    public RingtoneAdClosedListener(RingtoneDialog dialog) {
        this.activity = dialog;
    }

    @Override
    public void onRewardedAdLoaded() {
    }
}
