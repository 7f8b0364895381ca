/*
 * Plays an animal sound when one of eight animal images is tapped, and shows an adaptive banner ad
 * while logging one analytics event on creation. onCreate binds the images and the ad, then
 * applies the language saved in shared preferences to the resources. It then gives each image a
 * click listener that passes a fixed asset file name to playSound. One MediaPlayer is kept in a
 * field and replaced on each play; playSound, the back key and onDestroy release it. The banner is
 * paused, resumed and destroyed along with the activity.
 */
package org.dallerix.animalsounds;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.Locale;

public class Animalspiano extends Activity {
    public ImageView catImage, dogImage, cowImage, elephantImage, monkeyImage, frogImage, goatImage, horseImage;
    public Locale locale;
    public String savedLanguage;
    /**
     * Null until the first play, and set back to null by the back key. Methods that use it check
     * for null or catch the resulting exception.
     */
    public MediaPlayer mediaPlayer;
    public FirebaseAnalytics analytics;
    public AdView adView;
    public FrameLayout adContainer;
    /**
     * Each call releases the previous player, then creates a new one and plays the named asset
     * file. Open, prepare and state errors are logged here rather than passed to the caller.
     */
    public void playSound(String sound) {
        try {
            // isPlaying runs first, so a null field throws NullPointerException and a released
            // player throws IllegalStateException, either of which skips release. Both are
            // RuntimeExceptions and are ignored.
            mediaPlayer.isPlaying();
            mediaPlayer.release();
        } catch (RuntimeException ignored) {
        }
        AssetFileDescriptor afd = null;
        try {
            // The new player is stored before the asset is opened, so if opening fails the field
            // still holds an unprepared player, which the next call or onDestroy releases.
            mediaPlayer = new MediaPlayer();
            afd = getAssets().openFd(sound);
            // An asset descriptor can cover a region inside a larger file, so the start offset and
            // length bound what the player reads.
            mediaPlayer.setDataSource(afd.getFileDescriptor(),
                    afd.getStartOffset(), afd.getLength());
            // prepare is synchronous, so the tap handler waits until the clip is ready before
            // start.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | NullPointerException | IllegalStateException e) {
            Log.i("Error playing sound: ", e.toString());
        } finally {
            if (afd != null) {
                try {
                    afd.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.animalspiano);
        catImage = findViewById(R.id.cat);
        dogImage = findViewById(R.id.dog);
        cowImage = findViewById(R.id.cow);
        elephantImage = findViewById(R.id.elephant);
        frogImage = findViewById(R.id.frog);
        goatImage = findViewById(R.id.goat);
        monkeyImage = findViewById(R.id.monkey);
        horseImage = findViewById(R.id.horse);
        adContainer = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        adContainer.addView(adView);
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest adRequest = requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density));
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

        analytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Animal_Sounds_Piano");
        analytics.logEvent("Animal_Sounds_Piano", params);
        // The language code defaults to "en" when none has been saved.
        SharedPreferences prefs = getSharedPreferences("languageSettingPrefName", MODE_PRIVATE);
        savedLanguage = prefs.getString("selectedlang", "en");
        locale = new Locale(savedLanguage);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        conf.locale = locale;
        // The layout is already inflated, so only resources looked up after this point use the
        // saved locale.
        resources.updateConfiguration(conf, dm);
        // Every listener follows the same pattern: a fixed asset name goes to playSound. Open,
        // prepare and state errors are already logged inside playSound, so these catches cover
        // only what escapes it.
        catImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    try {
                        playSound("cat.mp3");
                    } catch (NullPointerException | InflateException
                           | Resources.NotFoundException error) {
                        error.printStackTrace();
                    }
                }
            });
        dogImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    playSound("dog.mp3");
                } catch (NullPointerException | InflateException
                        | Resources.NotFoundException error) {
                    error.printStackTrace();
                }
            }
        });
        cowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    playSound("cow.mp3");
                } catch (NullPointerException | InflateException
                        | Resources.NotFoundException error) {
                    error.printStackTrace();
                }
            }
        });
        elephantImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    playSound("elephant.mp3");
                } catch (NullPointerException | InflateException
                        | Resources.NotFoundException error) {
                    error.printStackTrace();
                }
            }
        });
        frogImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    playSound("frog.mp3");
                } catch (NullPointerException | InflateException
                        | Resources.NotFoundException error) {
                    error.printStackTrace();
                }
            }
        });
        goatImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    playSound("goat.mp3");
                } catch (NullPointerException | InflateException
                        | Resources.NotFoundException error) {
                    error.printStackTrace();
                }
            }
        });
        monkeyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    playSound("monkey.mp3");
                } catch (NullPointerException | InflateException
                        | Resources.NotFoundException error) {
                    error.printStackTrace();
                }
            }
        });
        horseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    playSound("horse.mp3");
                } catch (NullPointerException | InflateException
                        | Resources.NotFoundException error) {
                    error.printStackTrace();
                }
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back, the player is released and Dashboard is started before this activity finishes.
        // The key event is still passed to the superclass afterwards.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            try {
                try {
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        // Clearing the field stops onDestroy from releasing the same player a
                        // second time.
                        mediaPlayer = null;
                    }
                } catch (NullPointerException | IllegalStateException e1) {
                    Log.i("stopPlaying", e1 + "");
                }
                Intent dashboardIntent = new Intent(Animalspiano.this, Dashboard.class);
                startActivity(dashboardIntent);
                finish();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Releases the ad and any remaining player before the superclass teardown.
        AdView adView1 = adView;
        if (adView1 != null) {
            adView1.destroy();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }
    @Override
    public void onPause() {
        // The banner is paused whenever the activity leaves the foreground, and resumed in
        // onResume once it returns.
        AdView adView1 = adView;
        if (adView1 != null) {
            adView1.pause();
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
