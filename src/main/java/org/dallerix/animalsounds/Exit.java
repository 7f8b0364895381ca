/*
 * Closing screen shown when leaving the app: it logs an analytics event, shows one ad, and offers
 * a rating bar that opens the app's store page and an exit button that goes to the home screen. In
 * onCreate, whether the Facebook app is installed decides the ad: a Facebook rectangle banner in
 * bannerContainer, or a native ad requested through listener classes that receive this activity,
 * with adPlaceholder shown instead. Only one of the two containers is left visible. onDestroy
 * releases the Facebook banner if one was created.
 */
package org.dallerix.animalsounds;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ui.ExitAdErrorListener;
import app.ui.ExitAdLoadedListener;

public class Exit extends Activity {
    public Button exitButton;
    public RatingBar rateBar;
    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences prefs;
    public FrameLayout adPlaceholder;
    public UnifiedNativeAd nativeAd;

    public FirebaseAnalytics analytics;
    // Facebook
    public AdView facebookAdView;
    public LinearLayout bannerContainer;
    /**
     * Set once in onCreate by the package lookup; it alone chooses which ad path runs.
     */
    public boolean facebookInstalled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit);

        // Below API 26 the screen is locked to portrait; from API 26 on, no orientation is
        // requested here.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        exitButton = (Button) findViewById(R.id.exit);
        rateBar = (RatingBar) findViewById(R.id.rateme);
        bannerContainer = (LinearLayout)findViewById(R.id.banner_container);
        adPlaceholder = (FrameLayout)findViewById(R.id.fl_adplaceholder);
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putInt("item_id", 1);
        params.putString("item_name", "Animal_Sounds_Exit");
        analytics.logEvent("Animal_Sounds_Exit", params);
        // Returning false lets the rating bar still receive the touch, so the store page opens on
        // touch rather than only on a completed click; only the touch's first event opens it.
        rateBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=org.dallerix.animalsounds")));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });
        final PackageManager PM = getPackageManager();
        try {
            // The lookup throws NameNotFoundException when the Facebook app is absent; any other
            // runtime failure is also treated as not installed.
            PM.getPackageInfo("com.facebook.katana", PackageManager.GET_ACTIVITIES);
            facebookInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            facebookInstalled = false;
        } catch (RuntimeException exception) {
            facebookInstalled = false;
        }

        if (facebookInstalled) {
            // The native ad placeholder is hidden so only the Facebook banner area shows.
            adPlaceholder.setVisibility(View.GONE);

            // A rectangle banner 250 dp high, added to its container before loading.
            facebookAdView = new AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);
            bannerContainer.addView(facebookAdView);
            facebookAdView.loadAd();
            bannerContainer.setVisibility(View.VISIBLE);
        }
        else {
            // The reverse of the branch above: the Facebook container is hidden and the native
            // placeholder shown.
            bannerContainer.setVisibility(View.GONE);
            adPlaceholder.setVisibility(View.VISIBLE);

            String adUnitId = getResources().getString(R.string.native_ad_unit_id);
            // The loaded listener gets the native ad and the ad listener gets load errors; both
            // receive this activity.
            AdLoader adLoader = new AdLoader.Builder(this, adUnitId)
                    .forUnifiedNativeAd(new ExitAdLoadedListener(this))
                    .withAdListener(new ExitAdErrorListener(this))
                    .build();
            adLoader.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
        }

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // The stored language choice is reset to "en" on exit; commit writes
                    // synchronously, so the value is saved before the activity finishes.
                    prefs = getSharedPreferences("languageSettingPrefName",
                            Context.MODE_PRIVATE);
                    prefsEditor = prefs.edit();
                    prefsEditor.putString("selectedlang", "en");
                    prefsEditor.commit();

                    // A HOME intent brings up the launcher, and finish removes this screen from
                    // the back stack.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent);
                    finish();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        });
        // A completed click also opens the store page; NEW_TASK lets the browser or store open in
        // its own task.
        rateBar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(android.net.Uri.parse("https://play.google.com/store/apps/details?id=org.dallerix.animalsounds"));

                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }

        });

    }

    @Override
    public void onDestroy() {
        // The Facebook banner is destroyed before the activity's own teardown, and only if the
        // installed branch created it.
        if (facebookAdView != null) {
            facebookAdView.destroy();
        }
        super.onDestroy();
    }
}
