package ads;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.dallerix.animalsounds.R;

/**
 * The banner and the interstitial of the screens that show ads. One interstitial is kept for the
 * whole app and loaded again by each screen that prepares ads.
 */
public final class AdHelper {

    /**
     * Null until loadInterstitial first runs; each call replaces it, so a show uses the ad loaded
     * last.
     */
    public static InterstitialAd interstitialAd;

    /**
     * An adaptive banner as wide as the screen in dp; the caller adds it to its layout.
     */
    public static AdView createBanner(Activity activity) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getResources().getString(R.string.banner_ad_unit_id));
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The width is given in dp: e.g. 1080 px at density 2.625 gives 411.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (metrics.widthPixels / metrics.density)));
        return adView;
    }

    public static void loadBanner(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void loadInterstitial(Activity activity) {
        // Built on the application context, so the static field holds no activity through the ad.
        interstitialAd = new InterstitialAd(activity.getApplicationContext());
        interstitialAd.setAdUnitId(activity.getResources().getString(R.string.interstitital_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static boolean isInterstitialReady() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    /**
     * Shows the interstitial; when it is closed, the target screen opens and the activity finishes.
     */
    public static void showInterstitialAndOpen(final Activity activity, final Class<?> target) {
        // Callers check isInterstitialReady first, since the field is null before any load. The
        // listener is set before show so that the close is caught.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                activity.startActivity(new Intent(activity, target));
                activity.finish();
            }
        });
        interstitialAd.show();
    }
}
