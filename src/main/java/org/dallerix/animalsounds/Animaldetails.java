/*
 * Shows the details of one animal, taken from a bundled JSON asset. onCreate sets up an adaptive
 * banner ad and logs an analytics event, then binds the text views. It then reads the animal name
 * from the launching intent, upper-cases its first letter, loads the asset text into jsonData and
 * calls loadAnimal. loadAnimal fills the views and starts a Glide image load for the matching
 * record. Failures in these steps are printed or ignored, so the screen stays open showing
 * whatever was filled.
 */
package org.dallerix.animalsounds;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Animaldetails extends Activity {
    public TextView nameView, descriptionView, scientificNameView, doYouKnowView,
            gestationPeriodView, lifespanView, massView, tropicalLevelView;
    public ImageView closeButton;
    public ProgressBar progressBar;
    public String animalName, description, scientificName,
            gestationPeriod, lifespan, mass, tropicalLevel, imageUrl,
            doYouKnow, jsonData, requestedName;
    public FirebaseAnalytics analytics;
    public AdView adView;
    public FrameLayout adContainer;
    public String[] animalNames;
    /**
     * Parses the jsonData field, which must already hold the asset text, and walks every element
     * of the Sheet1 array. Each record whose name equals animalname exactly, case included, fills
     * the fields and views, so with duplicate names the last match wins. With no match nothing is
     * filled and the progress bar stays visible. If the matching record lacks a key read here, a
     * JSONException is thrown and printed before any view of that record is set.
     */
    public final void loadAnimal(String animalname) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            JSONArray animalsArray = jsonObject.getJSONArray("Sheet1");
            // Rebuilt on every call with one slot per record; an exception part-way through leaves
            // the later slots null.
            animalNames = new String[animalsArray.length()];
            for (int i = 0; i < animalsArray.length(); i++) {
                // This local shadows the jsonData field, so inside the loop the name refers to the
                // current record only.
                JSONObject jsonData = animalsArray.getJSONObject(i);
                animalNames[i] = jsonData.getString("name");
                if (animalNames[i].equals(animalname)) {
                    animalName = jsonData.getString("name");
                    description = jsonData.getString("description");
                    scientificName = jsonData.getString("sciname");
                    gestationPeriod = jsonData.getString("gestationperiod");
                    lifespan = jsonData.getString("lifespan");
                    mass = jsonData.getString("mass");
                    tropicalLevel = jsonData.getString("tropicallevel");
                    doYouKnow = jsonData.getString("douknow");
                    imageUrl = jsonData.getString("imgurl");
                    nameView.setText(animalName);
                    descriptionView.setText(description);
                    scientificNameView.setText(scientificName);
                    gestationPeriodView.setText(gestationPeriod);
                    lifespanView.setText(lifespan);
                    massView.setText(mass);
                    tropicalLevelView.setText(tropicalLevel);
                    doYouKnowView.setText(doYouKnow);
                    progressBar.setVisibility(View.GONE);
                    Log.i("animalurl", imageUrl);
                    RequestBuilder<Drawable> load = Glide.with(Animaldetails.this).load(imageUrl);
                    // The bg drawable is set as both the placeholder and the error image for the
                    // request.
                    load.apply(new RequestOptions().placeholder(
                    R.drawable.bg).error(R.drawable.bg));
                    load.into((ImageView) findViewById(R.id.wave_head));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.animaldetailfragment);
        closeButton = findViewById(R.id.close);
        progressBar = findViewById(R.id.progressBar);
        adContainer = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        adContainer.addView(adView);
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        // Requests from the listed test device are served test ads.
        AdRequest adRequest = requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Banner width in dp is the pixel width divided by density. For example, 1080 pixels at
        // density 3.0 gives 360 dp, truncated to an int.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density));
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Animal_Sounds_Details");
        analytics.logEvent("Animal_Sounds_Details", params);
        nameView = findViewById(R.id.anname);
        descriptionView = findViewById(R.id.description);
        scientificNameView = findViewById(R.id.scientificname);
        gestationPeriodView = findViewById(R.id.gestationperiod);
        lifespanView = findViewById(R.id.lifespan);
        massView = findViewById(R.id.mass);
        tropicalLevelView = findViewById(R.id.tropical_level);
        doYouKnowView = findViewById(R.id.douknow);
        Intent intent = getIntent();
        try {
            // requestedName stays null when the extra is absent; the next steps ignore the
            // exceptions that causes.
            requestedName = intent.getStringExtra("animalname");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        try {
            // Upper-cases the first character using the default locale, so "lion" becomes "Lion".
            // An empty name throws StringIndexOutOfBoundsException and a null name throws
            // NullPointerException. Both are ignored, leaving the name as it was.
            requestedName = requestedName.substring(0, 1).
                    toUpperCase() + requestedName.substring(1, requestedName.length());
        } catch (StringIndexOutOfBoundsException ignored) {
        } catch (NullPointerException ignored) {
        }
        Toast.makeText(this, "Loading....", Toast.LENGTH_SHORT).show();
        progressBar.setVisibility(View.VISIBLE);
        try {
            // The read must come before loadAnimal, which parses the jsonData field instead of
            // taking the text as an argument.
            jsonData = readAsset("animals.json");
            loadAnimal(requestedName);
        } catch (IllegalStateException ignored) {
        } catch (NullPointerException ignored) {
        } catch (NoClassDefFoundError ignored) {
        }
        // finish closes this screen and returns to whatever activity launched it.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    finish();
                } catch (NullPointerException ignored) {
                }
            }
        });
    }
    /**
     * Sizes one buffer by available(), fills it with a single read call and decodes it as UTF-8.
     * Returns null if opening or reading throws IOException. The finally block closes the stream
     * on the error path.
     */
    public String readAsset(String assetName) {
        InputStream input = null;
        try {
            input = getAssets().open(assetName);
            int size = input.available();
            byte[] buffer = new byte[size];
            input.read(buffer);
            input.close();
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
