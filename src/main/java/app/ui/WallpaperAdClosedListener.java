/*
 * Rewarded-ad load callback bound to a WallpaperDialog, whose load override is empty, so a
 * successful load triggers no action.
 */
package app.ui;

import org.dallerix.animalsounds.WallpaperDialog;

public class WallpaperAdClosedListener extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {
    public final WallpaperDialog activity;

    public WallpaperAdClosedListener(WallpaperDialog dialog) {
        this.activity = dialog;
    }

    @Override
    public void onRewardedAdLoaded() {
    }
}
