/*
 * Shows a grid of bird pictures and plays the matching sound from the app's assets when one is
 * tapped, while also hosting a banner ad, an interstitial offered after a delay and an analytics
 * event on open. onCreate wires every picture to onClick, which maps the view id to an asset file
 * name and hands it to playSound; the one non-bird tile instead opens another app or a store page.
 * A single MediaPlayer field is shared by playSound and stopSound, and stopSound runs on pause,
 * destroy, Back and up navigation so a clip does not outlive the screen. Back and up both return
 * to Dashboard and finish this activity.
 */
package org.dallerix.animalsounds;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;

public class Birds extends AppCompatActivity implements View.OnClickListener {
    public ImageView blackbirdView;
    public ImageView bluejayView;
    public ImageView canaryView;
    public ImageView cardinalView;
    public ImageView chaffinchView;
    public ImageView doveView;
    public ImageView eagleView;
    public ImageView flamingoView;
    public ImageView geeseView;
    public ImageView greyWagtailView;
    public ImageView hawkView;
    public ImageView hoopoeView;
    public ImageView kingfisherView;
    public ImageView loonView;
    public ImageView nightingaleView;
    public ImageView ostrichView;
    public ImageView parrotView;
    public ImageView peacockView;
    public ImageView roosterView;
    public ImageView seagullView;
    public ImageView sparrowView;
    public ImageView turkeyView;
    public ImageView birdSoundsView;
    /**
     * Null when no clip is loaded; playSound puts a new player here and stopSound releases it and
     * resets it to null, so at most one clip plays at a time.
     */
    public MediaPlayer mediaPlayer;
    public AdView bannerAd;
    public FrameLayout adContainer;
    public FirebaseAnalytics analytics;

    public InterstitialAd interstitialAd;
    public final Handler handler = new Handler();

    /**
     * All tiles share this listener; the switch turns the clicked view's id into an asset file
     * name in s.
     */
    public void onClick(View view) {
        String s = null;
        switch (view.getId()) {
            case R.id.birdsounds:
                try {
                    boolean installed = false;
                    try {
                        // The lookup throws NameNotFoundException when the package is absent, and
                        // the catch turns that into installed = false.
                        getPackageManager().getPackageInfo("com.dallerix.talkingmicky", PackageManager.GET_ACTIVITIES);
                        installed = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        installed = false;
                    }
                    if (installed) {
                        // When installed, the launch intent is started and the store page is then
                        // started as well; in either branch any failure to start is caught and
                        // printed below instead of leaving the method.
                        startActivity(getPackageManager()
                                .getLaunchIntentForPackage("com.dallerix.birdsounds"));
                        startActivity(new Intent(Intent.ACTION_VIEW,

                                Uri.parse("https://play.google.com/store/apps/details?id=com.dallerix.birdsounds")));
                    } else {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.dallerix.birdsounds")));
                    }
                } catch (ActivityNotFoundException e) {
                    // ActivityNotFoundException and IllegalStateException are both
                    // RuntimeExceptions, so the last catch takes every other unchecked failure
                    // from the starts above.
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }


                // Returns so the shared playSound call at the end is skipped for this tile.
                return;

            case R.id.blackbird:
                s = "blackbird.mp3";
                break;

            case R.id.bluejay:
                s = "bluejay.mp3";
                break;

            case R.id.canary:
                s = "canary.mp3";
                break;

            case R.id.cardinal:
                s = "cardinal.mp3";
                break;

            case R.id.chaffinch:
                s = "chaffinch.mp3";
                break;

            case R.id.dove:
                s = "dove.mp3";
                break;

            case R.id.eagle:
                s = "eagle.mp3";
                break;

            case R.id.flamingo:
                s = "flamingo.mp3";
                break;

            case R.id.geese:
                s = "geese.mp3";
                break;

            case R.id.greywagtail:
                s = "greywagtail.mp3";
                break;

            case R.id.hawk:
                s = "hawk.mp3";
                break;

            case R.id.hoopoe:
                s = "hoopoe.mp3";
                break;

            case R.id.kingfisher:
                s = "kingfisher.mp3";
                break;

            case R.id.loon:
                s = "loon.mp3";
                break;

            case R.id.nightingale:
                s = "nightingale.mp3";
                break;

            case R.id.ostrich:
                s = "ostrich.mp3";
                break;
            case R.id.parrot:
                s = "parrot.mp3";
                break;

            case R.id.peacock:
                s = "peacock.mp3";
                break;

            case R.id.rooster:
                s = "rooster.mp3";
                break;

            case R.id.seagull:
                s = "seagull.mp3";
                break;

            case R.id.sparrow:
                s = "sparrow.mp3";
                break;

            case R.id.turkey:
                s = "turkey.mp3";
                break;

            // Any id not listed leaves s null and returns here, before playSound.
            default:
                return;
        }
        // Reached only through a break, so s always holds one of the file names above, resolved
        // from the assets root.
        playSound(s);
    }

    /**
     * requestWindowFeature has to run before setContentView, because window features cannot be
     * requested once content has been added.
     */
    public void onCreate(Bundle bundle) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        setContentView(R.layout.birds);
        // The up arrow shown here arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.birdsounds);
        birdSoundsView = (ImageView) findViewById(R.id.birdsounds);
        blackbirdView = (ImageView) findViewById(R.id.blackbird);
        bluejayView = (ImageView) findViewById(R.id.bluejay);
        canaryView = (ImageView) findViewById(R.id.canary);
        cardinalView = (ImageView) findViewById(R.id.cardinal);
        chaffinchView = (ImageView) findViewById(R.id.chaffinch);
        ostrichView = (ImageView) findViewById(R.id.ostrich);
        doveView = (ImageView) findViewById(R.id.dove);
        eagleView = (ImageView) findViewById(R.id.eagle);
        flamingoView = (ImageView) findViewById(R.id.flamingo);
        geeseView = (ImageView) findViewById(R.id.geese);
        greyWagtailView = (ImageView) findViewById(R.id.greywagtail);
        hawkView = (ImageView) findViewById(R.id.hawk);
        hoopoeView = (ImageView) findViewById(R.id.hoopoe);
        kingfisherView = (ImageView) findViewById(R.id.kingfisher);
        loonView = (ImageView) findViewById(R.id.loon);
        nightingaleView = (ImageView) findViewById(R.id.nightingale);
        parrotView = (ImageView) findViewById(R.id.parrot);
        peacockView = (ImageView) findViewById(R.id.peacock);
        roosterView = (ImageView) findViewById(R.id.rooster);
        seagullView = (ImageView) findViewById(R.id.seagull);
        sparrowView = (ImageView) findViewById(R.id.sparrow);
        turkeyView = (ImageView) findViewById(R.id.turkey);
        // This activity is the one listener for every tile; onClick tells them apart by view id.
        birdSoundsView.setOnClickListener(this);
        blackbirdView.setOnClickListener(this);
        bluejayView.setOnClickListener(this);
        canaryView.setOnClickListener(this);
        cardinalView.setOnClickListener(this);
        chaffinchView.setOnClickListener(this);
        ostrichView.setOnClickListener(this);
        doveView.setOnClickListener(this);
        eagleView.setOnClickListener(this);
        flamingoView.setOnClickListener(this);
        geeseView.setOnClickListener(this);
        greyWagtailView.setOnClickListener(this);
        hawkView.setOnClickListener(this);
        hoopoeView.setOnClickListener(this);
        kingfisherView.setOnClickListener(this);
        loonView.setOnClickListener(this);
        nightingaleView.setOnClickListener(this);
        parrotView.setOnClickListener(this);
        peacockView.setOnClickListener(this);
        roosterView.setOnClickListener(this);
        seagullView.setOnClickListener(this);
        sparrowView.setOnClickListener(this);
        turkeyView.setOnClickListener(this);

        // The interstitial starts loading now so it has the 5-second delay below to become ready.
        interstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitital_ad_unit_id));
        AdRequest adRequestinter = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequestinter);

        // The banner is built in code and placed inside this container from the layout.
        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);

        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        adContainer.addView(bannerAd);
        AdRequest.Builder builder = new AdRequest.Builder();

        // register the test device on the request builder
        builder.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest request = builder.build();
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Dividing pixels by density gives the screen width in dp, the unit the adaptive banner
        // size expects; for example 1080 px at density 2.625 gives 411.43, truncated to 411.
        int adWidth = (int) (widthPixels / density);
        // The adaptive size depends on the width passed and the current orientation, so it is
        // computed before loadAd.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        bannerAd.setAdSize(adSize);

        bannerAd.loadAd(request);

        // One event per opening of this screen, with the screen name as both event name and
        // item_name.
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putInt("item_id", 1);
        params.putString("item_name", "Animal_Sounds_Birds");
        analytics.logEvent("Animal_Sounds_Birds", params);

        // The Handler is created on the UI thread, so the runnable runs there once, 5000 ms (5 s)
        // after onCreate; it is not reposted, and onDestroy drops it if it has not run yet.
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                // The ad is shown only if it finished loading by now; otherwise the miss is logged
                // and nothing retries.
                if(interstitialAd.isLoaded()) {
                    InterstitialAd interstitialAd = Birds.this.interstitialAd;

                    if (interstitialAd.isLoaded()) interstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        };
        handler.postDelayed(runnable, 5000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on this handler, so the delayed
        // interstitial cannot fire after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        // Releases any player still held, since onPause may not have run the same cleanup on a
        // player created later.
        stopSound();
    }

    /**
     * For Back, the sound stops and Dashboard opens before this activity finishes; other keys go
     * straight to the default handling, which still runs after the Back branch as well.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            stopSound();
            try {
                Intent myIntent = new Intent(Birds.this, Dashboard.class);
                startActivity(myIntent);
                finish();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            stopSound();
            Intent intent = new Intent(getApplicationContext(), Dashboard.class);
            // CLEAR_TOP brings an existing Dashboard in the task to the front and clears
            // activities above it, while NEW_TASK is needed because the intent is built on the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sound stops whenever the screen leaves the foreground, not only when it closes.
     */
    public void onPause() {
        super.onPause();

        stopSound();
    }

    /**
     * Each call first drops the current clip through stopSound, then loads and plays the named
     * asset on a fresh MediaPlayer.
     */
    public void playSound(String file) {
        stopSound();
        boolean playing = false;

        try {
            // stopSound has just set mediaPlayer to null, so this call throws a
            // NullPointerException, which the catch reads as not playing and the else branch runs.
            playing = mediaPlayer.isPlaying();
        } catch (Exception localException) {
            playing = false;
        }
        if (playing) {
            mediaPlayer.stop();
            mediaPlayer.release();
        } else {
            AssetFileDescriptor descriptor = null;
            try {
                mediaPlayer = new MediaPlayer();
                descriptor = getAssets().openFd(file);
                // The start offset and length select the clip inside the packaged file the asset
                // descriptor points into.
                mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                // prepare is synchronous, blocking this thread until the local clip is ready to
                // start.
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception e) {
                // Any failure in opening, preparing or starting is only logged, so a missing or
                // unreadable asset gives silence rather than an error.
                Log.i("Error playing sound: ", e.toString());
            } finally {
                // The descriptor is closed whether or not playback started; the player keeps its
                // own reference to the data after setDataSource returns.
                if (descriptor != null)
                    try {
                        descriptor.close();
                    } catch (IOException e) {
                    }
            }
        }
    }

    /**
     * Safe to call repeatedly: once mediaPlayer is null, later calls do nothing.
     */
    public final void stopSound() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }
}
