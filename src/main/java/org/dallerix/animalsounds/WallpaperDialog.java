/*
 * Asks whether to use the animal's picture as the wallpaper. The "animalname" intent extra is used
 * as a drawable resource name. Yes decodes that drawable, stretches it to the screen size and
 * hands it to WallpaperManager, closing the activity on success, while No just closes it. Creation
 * also starts a native ad load and logs one analytics event.
 */
package org.dallerix.animalsounds;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.WallpaperAdErrorListener;
import app.ui.ads.WallpaperNativeAdListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;

public class WallpaperDialog extends Activity {
    public TextView messageView;
    public Button yesButton, noButton;
    public UnifiedNativeAd nativeAd;
    public String animalName;
    public FirebaseAnalytics analytics;

    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaperdialog);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        this.messageView = (TextView) findViewById(R.id.message);
        this.yesButton = (Button) findViewById(R.id.yes);
        this.noButton = (Button) findViewById(R.id.no);
        // The extra doubles as the drawable's resource name, e.g. "cat" looks up the drawable
        // named cat.
        this.animalName = getIntent().getStringExtra("animalname");
        String testAdUnitId = getResources().getString(R.string.native_ad_unit_id);
        AdLoader adLoader = new AdLoader.Builder(this, testAdUnitId)
                .forUnifiedNativeAd(new WallpaperNativeAdListener(this))
                .withAdListener(new WallpaperAdErrorListener(this))
                .build();
        adLoader.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
        this.analytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putInt("item_id", 1);
        params.putString("item_name", "Animal_Sounds_Wallpaper");
        this.analytics.logEvent("Animal_Sounds_Wallpaper", params);

        this.yesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String tag;
                String message;
                try {
                    // Display.getSize reports the app's usable area, which can be smaller than the
                    // full panel when system bars take space.
                    Display display = WallpaperDialog.this.getWindowManager().getDefaultDisplay();
                    Point outSize = new Point();
                    display.getSize(outSize);
                    int screenWidth = outSize.x;
                    int screenHeight = outSize.y;
                    // createScaledBitmap stretches to exactly the screen's width and height
                    // without keeping the aspect ratio: a 1000 x 1000 drawable on a 1080 x 2160
                    // screen is scaled by 1.08 across and 2.16 down. filter=true smooths the
                    // resampling.
                    Bitmap bmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(WallpaperDialog.this.getResources(), WallpaperDialog.this.getResources().getIdentifier(WallpaperDialog.this.animalName, "drawable", WallpaperDialog.this.getPackageName())), screenWidth, screenHeight, true);
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(WallpaperDialog.this);
                    wallpaperManager.setWallpaperOffsetSteps(1.0f, 1.0f);
                    // Tells the system the wallpaper should be exactly screen-sized.
                    wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
                    if (bmp != null) {
                        // setBitmap can throw IOException, which the catch below logs.
                        wallpaperManager.setBitmap(bmp);
                        Toast.makeText(WallpaperDialog.this, "Wallpaper set succesfully", Toast.LENGTH_SHORT).show();
                        WallpaperDialog.this.finish();// activity closed after setting the wallpaper.
                    } else {
                        Toast.makeText(WallpaperDialog.this, "Not supporting", Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e2) {
                    tag = "IOException";
                    message = e2 + "";
                    Log.i(tag, message);  
                } catch (NullPointerException e3) {
                    tag = "NullPointerException";
                    message = e3 + "";
                    Log.i(tag, message);
                } catch (OutOfMemoryError e4) {
                    tag = "OutOfMemoryError";
                    message = e4 + "";
                    Log.i(tag, message);
                }
            }
        });

        // No closes the activity without changing the wallpaper.
        this.noButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    WallpaperDialog.this.finish();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e2) {
                    e2.printStackTrace();
                } catch (RuntimeException e3) {
                    e3.printStackTrace();
                }
            }
        });


    }

}
