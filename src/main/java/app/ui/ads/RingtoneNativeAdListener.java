/*
 * Receives each native ad loaded for RingtoneDialog and stores it in the dialog's nativeAd field,
 * where a later ad replaces the earlier one.
 */
package app.ui.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.dallerix.animalsounds.RingtoneDialog;

public class RingtoneNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    /**
     * The loaded callback arrives later, so the dialog is held here to receive it.
     */
    public final RingtoneDialog activity;

    public RingtoneNativeAdListener(RingtoneDialog activity) {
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
