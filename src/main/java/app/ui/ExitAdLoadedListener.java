/*
 * Receives each native ad that finishes loading for the Exit screen and stores it in that screen's
 * nativeAd field, so a later load replaces the earlier ad.
 */
package app.ui;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.dallerix.animalsounds.Exit;

public class ExitAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final Exit activity;

    public ExitAdLoadedListener(Exit activity) {
        this.activity = activity;
    }

    /**
     * Keeps the loaded native ad in the screen's field.
     */
    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        activity.nativeAd = ad;
    }
}
