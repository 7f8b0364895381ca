/*
 * Shows a two-column grid of videos whose list comes from a per-language script endpoint. onCreate
 * builds the views, an ad banner and a background HandlerThread. It then picks scriptUrl from the
 * saved language, which the "videoserver" setting can redirect, and posts AnimalVideosTask code 0
 * to that thread. loadDashImagesFromServer shows the progress bar and sends a Volley JSON array
 * request whose response and error listeners are given this activity. Back needs two presses, the
 * second opening Dashboard through an interstitial when one is ready. onDestroy drops pending
 * background work and stops the thread.
 */
package org.dallerix.animalsounds;

import listeners.ImageResponseListener;

import handlers.ImageErrorListener;

import ads.AdHelper;

import android.content.ActivityNotFoundException;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import logging.ErrorLogger;

import tracking.ScreenTracker;

import helpers.AnimalVideosTask;

public class AnimalVideos extends AppCompatActivity {

    /**
     * Static, so the list view and the data list can be reached without an instance; each onCreate
     * replaces both, so they always refer to the most recently created screen.
     */
    public static RecyclerView recyclerView;

    public static ArrayList videoList;

    /**
     * Stays null when the saved language is none of the seven codes handled in onCreate.
     */
    public String scriptUrl;

    public ProgressBar progressBar;

    /**
     * Thread with its own looper that backgroundHandler posts to; it is created and started in
     * onCreate, then quit and nulled in onDestroy.
     */
    public HandlerThread backgroundThread;

    public Handler backgroundHandler;

    /**
     * Monotonic time from System.nanoTime taken when the instance is constructed; only differences
     * between such values carry meaning, not wall-clock time.
     */
    public final long createdAt = System.nanoTime();

    /**
     * Set by the first back press; a back press while it is true leaves the screen.
     */
    public boolean backPressedOnce = false;

    /**
     * Each call builds a new Volley request queue and adds one JSON array GET for url. Volley
     * hands the result either to ImageResponseListener or, together with the same url, to
     * ImageErrorListener. An OutOfMemoryError while building the queue or the request is only
     * logged.
     */
    public final void loadDashImagesFromServer(String url) {
        try {
            this.progressBar.setVisibility(View.VISIBLE);
            Volley.newRequestQueue(getApplicationContext()).add(new JsonArrayRequest(url, new ImageResponseListener(this, 16), new ImageErrorListener(this, url)));
        } catch (OutOfMemoryError e) {
            Log.d("150AnimalSounds", "AnimalVideos loadDashImagesFromServer OutOfMemoryError" + e);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.animalvideos);
        getSupportActionBar().setTitle(R.string.videos_title);
        // Started before backgroundHandler is built below, since HandlerThread.getLooper returns
        // null for a thread that has not been started.
        this.backgroundThread = new HandlerThread("BackgroundThread");
        this.backgroundThread.start();
        videoList = new ArrayList();
        this.progressBar = findViewById(R.id.videos_progress);
        recyclerView = findViewById(R.id.videos_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Ad setup failures, including running out of memory, are logged and do not stop the
        // screen from loading.
        try {
            FrameLayout frameLayout = findViewById(R.id.ad_view_container);
            AdView bannerView = AdHelper.createBanner(this);
            frameLayout.addView(bannerView);
            AdHelper.loadBanner(bannerView);
            AdHelper.loadInterstitial(this);
        } catch (OutOfMemoryError | Exception e) {
            ErrorLogger.logError("AnimalsSlideshow startAdRequesting NullPointerException", "150AnimalSounds", e);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Language code saved in "languageSettingPrefName" under "selectedlang", or "en" when none
        // is saved.
        String language = getSharedPreferences("languageSettingPrefName", MODE_PRIVATE).getString("selectedlang", "en");
        ScreenTracker.logScreenView(getApplicationContext(), "Videos", ScreenTracker.getSelectedLanguage(this));
        // Each language has its own script endpoint
        switch (language) {
            case "ar":
                this.scriptUrl = "https://script.google.com/macros/s/YOUR_SCRIPT_ID_AR/exec";
                break;
            case "en":
                this.scriptUrl = "https://script.google.com/macros/s/YOUR_SCRIPT_ID_EN/exec";
                break;
            case "es":
                this.scriptUrl = "https://script.google.com/macros/s/YOUR_SCRIPT_ID_ES/exec";
                break;
            case "fr":
                this.scriptUrl = "https://script.google.com/macros/s/YOUR_SCRIPT_ID_FR/exec";
                break;
            case "id":
                this.scriptUrl = "https://script.google.com/macros/s/YOUR_SCRIPT_ID_ID/exec";
                break;
            case "pt":
                this.scriptUrl = "https://script.google.com/macros/s/YOUR_SCRIPT_ID_PT/exec";
                break;
            case "ru":
                this.scriptUrl = "https://script.google.com/macros/s/YOUR_SCRIPT_ID_RU/exec";
                break;
        }
        // The "videoserver" setting points the request at another host that serves the list of
        // the language, such as the stand-in server of stubs/.
        String videoServer = getSharedPreferences("languageSettingPrefName", MODE_PRIVATE).getString("videoserver", null);
        // The override applies only when a script endpoint was found above, so an unlisted
        // language keeps scriptUrl null. For example, with videoserver set and language "fr",
        // scriptUrl becomes that host followed by "?lang=fr".
        if (videoServer != null && this.scriptUrl != null) {
            this.scriptUrl = videoServer + "?lang=" + language;
        }
        // getLooper waits until the started thread has its looper ready, so the task posted next
        // runs on that thread, not on the UI thread.
        this.backgroundHandler = new Handler(this.backgroundThread.getLooper());
        this.backgroundHandler.post(new AnimalVideosTask(this, 0));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second back press within the delay leaves the screen
            if (this.backPressedOnce) {
                try {
                    if (AdHelper.isInterstitialReady()) {
                        AdHelper.showInterstitialAndOpen(this, Dashboard.class);
                    } else {
                        ScreenTracker.openScreen(this, Dashboard.class);
                        finish();
                    }
                } catch (ActivityNotFoundException | NullPointerException e) {
                    ErrorLogger.logError("AnimalVideos onKeyDown ActivityNotFoundException", "150AnimalSounds", e);
                }
            }
            // Reached on every back press, including right after the second press has started
            // leaving. The toast shows again, and AnimalVideosTask code 1 is posted to run 3000 ms
            // later on the thread that handled the key.
            this.backPressedOnce = true;
            Toast.makeText(this, getResources().getText(R.string.press_back_again), Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new AnimalVideosTask(this, 1), 3000L);
            return true;
        }
        // Other keys keep the default handling.
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Resources.NotFoundException e;
        StringBuilder sb;
        // The "inapppurchased" flag in "Showmsg" decides which of the two menu resources is
        // inflated.
        if (getSharedPreferences("Showmsg", 0).getBoolean("inapppurchased", false)) {
            try {
                getMenuInflater().inflate(R.menu.theme_settings_inapp_purchased, menu);
                return true;
            } catch (Resources.NotFoundException ex) {
                e = ex;
                sb = new StringBuilder("AnimalsSlideshow onCreateOptionsMenu Resources.NotFoundException");
            }
        } else {
            try {
                getMenuInflater().inflate(R.menu.theme_settings, menu);
                return true;
            } catch (Resources.NotFoundException ex) {
                e = ex;
                sb = new StringBuilder("AnimalsSlideshow onCreateOptionsMenu Resources.NotFoundException");
            }
        }
        // Reached only after inflation threw in either branch; the error is logged and true is
        // still returned.
        sb.append(e);
        Log.d("150AnimalSounds", sb.toString());
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pending posts are removed before the thread quits, so tasks still waiting in the queue
        // do not run after the activity is destroyed.
        Handler handler = this.backgroundHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        HandlerThread handlerThread = this.backgroundThread;
        if (handlerThread != null) {
            // quit ends the looper; the fields are nulled so the stopped thread and its handler
            // are not reused.
            handlerThread.quit();
            this.backgroundThread = null;
        }
        this.backgroundHandler = null;
        // This only asks the runtime to collect; collection is not guaranteed.
        Runtime.getRuntime().gc();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // With the purchase flag set, only the home item is handled here and it skips the
        // interstitial; beyondads gets only the default handling.
        if (getSharedPreferences("Showmsg", 0).getBoolean("inapppurchased", false)) {
            if (itemId == R.id.home) {
                ScreenTracker.openScreen(this, Dashboard.class);
                finish();
            }
        } else if (itemId == R.id.home) {
            if (AdHelper.isInterstitialReady()) {
                AdHelper.showInterstitialAndOpen(this, Dashboard.class);
            } else {
                ScreenTracker.openScreen(this, Dashboard.class);
                finish();
            }
        } else if (itemId == R.id.beyondads) {
            ScreenTracker.openScreen(this, AdFree.class);
        }
        // Every item still reaches the default handling, including the ones handled above.
        return super.onOptionsItemSelected(menuItem);
    }
}
