/*
 * Shows the reptiles as a slideshow, one animal at a time, with its picture, its localized name
 * and its recorded sound, in an order shuffled once each time the screen is created. onCreate
 * fills two parallel lists, sound asset names and name keys, and shuffles both with one seed so
 * they stay aligned; showAnimal then draws the entry at index. Buttons and horizontal flings move
 * index through showNext and showPrevious, which also enable or blank the arrow buttons at the two
 * ends. For each animal shown, text-to-speech speaks the name in the language saved under
 * "selectedlang", and 800 ms later a MediaPlayer plays the sound; the player is released when the
 * animal changes, the screen pauses or the screen is destroyed. Banner and interstitial ads load
 * on creation, and the interstitial is offered after reaching the last animal or when back is
 * pressed.
 */
package org.dallerix.animalsounds;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.common.util.ConnectionChecker;
import app.ui.ReptilesSpeechInitListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;

import org.dallerix.animalsounds.puzzlegame.PuzzleDialog;

/**
 * The activity is its own click listener for every button and for the image, and onClick picks the
 * action by view id; the animation listener callbacks are empty.
 */
public class Reptiles extends AppCompatActivity implements View.OnClickListener,
        Animation.AnimationListener {
    /**
     * Player for the sound on screen, or null when none is held; playSound creates it, and
     * stopPlaying and releasePlayer release it and set it back to null.
     */
    public MediaPlayer mediaPlayer;
    public ImageView animalImageView, detailsButton;
    public TextView animalNameView, topAnimalNameView;
    public ImageButton wallpaperButton, ringtoneButton, puzzleButton,
            previousButton, nextButton, speakButton,playButton,languagesButton;
    public Animation blinkAnimation;
    /**
     * Seed shared by both shuffles in onCreate; because both use the same value, both lists
     * receive the same permutation.
     */
    public long seed = System.nanoTime();
    /**
     * Position shown in both parallel lists. showNext and showPrevious move it by one, the arrow
     * buttons are disabled at 0 and at the last position, and the fling handler checks the same
     * two ends.
     */
    public int index = 0;
    /**
     * Asset file names in the same order as animalNames, so soundFiles.get(index) is the sound of
     * animalNames.get(index).
     */
    public ArrayList<String> soundFiles = new ArrayList<>();
    /**
     * Keys used as both drawable and string resource names; the string resource gives the label
     * shown in the current language.
     */
    public ArrayList<String> animalNames = new ArrayList<>();
    public ConnectionChecker connectivityHelper;
    public TextToSpeech tts;
    /**
     * Network state sampled once in onCreate; it decides whether the details button is shown or
     * removed.
     */
    public boolean connected = false;
    /**
     * Holds the result of the latest setLanguage or isLanguageAvailable call in speakAnimalName,
     * and starts as missing data.
     */
    public int languageStatus = TextToSpeech.LANG_MISSING_DATA;

    public FirebaseAnalytics analytics;
    /**
     * currentAnimal is the name key of the animal on screen; showAnimal sets it and the wallpaper
     * click passes it on.
     */
    public String currentAnimal,selectedName;

    /*** Google Ad banner and Interstitial ***/
    public FrameLayout adContainer;
    public AdView adView;
    public InterstitialAd interstitialAd;

    /**
     * Kept as one field so the detector holds its gesture state across all the events the image's
     * touch listener feeds it.
     */
    public final GestureDetector gestureDetector = new GestureDetector(
            new SwipeListener());
    // Runs the delayed sound starts; only the last one posted is kept.
    public final Handler soundHandler = new Handler();

    /**
     * Turns horizontal flings on the animal image into next/previous navigation; it always returns
     * false, so the touch listener leaves the touch to the image's click listener.
     */
    public class SwipeListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent start, MotionEvent finish,
                               float velocityX, float velocityY) {

            // A leftward drag longer than 120 px with a horizontal speed above 200 px/s moves
            // forward. For example, a start x of 400 and an end x of 250 give 150, which is more
            // than 120.
            if (start.getX() - finish.getX() > 120  && (Math.abs(velocityX) > 200)) {
                // At the last position a leftward fling does nothing, so a fling never pushes
                // index past size - 1.
                if (index != animalNames.size() - 1) {
                    try {
                        showNext();
                    } catch (ArrayIndexOutOfBoundsException e) {
                        Log.i("nextbutton", e + "");
                    }
                }
                return false;

            } else if (finish.getX() - start.getX() > 120  && (Math.abs(velocityX) > 200)) {
                if (index != 0) {
                    try {
                        showPrevious();
                    } catch (ArrayIndexOutOfBoundsException e) {
                        Log.i("previousbuttonclick", e + "");
                    }
                }
            }

            return false;
        }
    }
    @Override
    public void onClick(View v) {
        // Each case matches a clicked view's id; a view with no case is ignored.
        switch (v.getId()) {
            // Replays the current sound at once without speaking the name, after releasing any
            // player still held.
            case R.id.play:
                stopPlaying();
                if (index <= soundFiles.size() - 1)
                    playSound(soundFiles.get(index));
                break;
            case R.id.puzzle:
                Intent puzzleDialog = new Intent(this.getApplicationContext(),
                        PuzzleDialog.class);
                // The puzzle screen receives the name key, not the localized label.
                puzzleDialog.putExtra("puzzlename", animalNames.get(index));
                startActivity(puzzleDialog);
                break;
            case R.id.wallpaper:
                Intent wallpaperDialog = new Intent(this.getApplicationContext(), WallpaperDialog.class);
                wallpaperDialog.putExtra("animalname", currentAnimal);
                startActivity(wallpaperDialog);
                break;
            // Reads the top label, which showAnimal fills with the same key as currentAnimal.
            case R.id.ringtone:
                String animalName = topAnimalNameView.getText().toString();
                Intent ringtoneDialog = new Intent(this,RingtoneDialog.class);
                ringtoneDialog.putExtra("animalname",animalName);
                startActivity(ringtoneDialog);
                break;
            // Tapping the image repeats the spoken name now and the sound 800 ms later.
            case R.id.animalImageView:
                stopPlaying();
                playSoundDelayed();
                break;
            case R.id.btnnext:
                showNext();
                break;
            case R.id.btnprevious:
                showPrevious();
                break;
            // Resolves the current animal's string resource in an English configuration, so the
            // details screen gets the English name whatever the device language is.
            case R.id.details:
                Context context = this.getApplicationContext();
                // getIdentifier maps a key such as "snake" to the string resource with the same
                // name.
                int resId = getResources().getIdentifier(animalNames.get(index), "string", getPackageName());
                String englishName;
                // API 24 and later take a LocaleList, and 17 to 23 use setLocale. Below 17,
                // createConfigurationContext does not exist, so the name comes from the current
                // locale.
                if (Build.VERSION.SDK_INT >= 24 ) {
                    // Creating locale
                    Configuration config = new Configuration(context.getResources().getConfiguration());
                    Locale locale = new Locale("en");
                    config.setLocales(new LocaleList(locale));

                    Context enContext = context.createConfigurationContext(config);
                    englishName = enContext.getString(resId);
                }
                else if (Build.VERSION.SDK_INT < 17) {
                    englishName = context.getString(resId);
                }
                else{// from API 17
                    // Creating locale
                    Configuration config = new Configuration(context.getResources().getConfiguration());
                    Locale locale = new Locale("en");
                    config.setLocale(locale);

                    // Retrieving resourced in required language
                    Context enContext = context.createConfigurationContext(config);
                    englishName = enContext.getString(resId);
                }

                // If the details activity cannot be found, the error is logged and the click does
                // nothing more.
                try{
                    Intent r = new Intent(this.getApplicationContext(), Animaldetails.class);
                    r.putExtra("animalname", englishName);
                    startActivity(r);
                }
                catch(ActivityNotFoundException e){
                    Log.i("ActivityNotFoundEx",""+e);
                }
                break;
            case R.id.speak:
                speakAnimalName();
                break;
            // The language chosen in that screen is not applied here; speakAnimalName reads it
            // again when the next name is spoken.
            case R.id.languages:
                Intent r = new Intent(this.getApplicationContext(), Langsettings.class);
                startActivity(r);
                break;
        }
    }

    /**
     * Builds the screen in this order: views and listeners, then the lists and the shuffle, then
     * the ads, and last showAnimal(0), which needs the filled lists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Has to run before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slideshow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //This is display the back button icon like previous button
        this.getSupportActionBar().setTitle(R.string.reptiles);


        connectivityHelper = new ConnectionChecker(getApplicationContext());
        // Each view is looked up after setContentView has created it, and each later gets this
        // activity as its click listener.
        playButton = (ImageButton) findViewById(R.id.play);
        animalImageView = (ImageView) findViewById(R.id.animalImageView);
        animalNameView = (TextView) findViewById(R.id.animalname);
        wallpaperButton = (ImageButton) findViewById(R.id.wallpaper);
        topAnimalNameView = (TextView) findViewById(R.id.topanimalnames);
        speakButton = (ImageButton) findViewById(R.id.speak);
        languagesButton = (ImageButton) findViewById(R.id.languages);
        ringtoneButton = (ImageButton) findViewById(R.id.ringtone);
        puzzleButton = (ImageButton) findViewById(R.id.puzzle);
        previousButton = (ImageButton) findViewById(R.id.btnprevious);
        nextButton = (ImageButton) findViewById(R.id.btnnext);
        detailsButton = (ImageView) findViewById(R.id.details);

        // The screen starts at index 0, so the previous arrow starts as a blank dot and is
        // disabled below.
        previousButton.setImageResource(R.drawable.dot);
        blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
        blinkAnimation.setAnimationListener(this);
        connected = connectivityHelper.isConnected();
        if (connected) detailsButton.setVisibility(View.VISIBLE);
        else detailsButton.setVisibility(View.GONE);

        SharedPreferences prefs = getSharedPreferences("languageSettingPrefName", Context.MODE_PRIVATE);

        // The engine starts asynchronously and reports back through the listener, which receives
        // this activity.
        tts = new TextToSpeech(getApplicationContext(), new ReptilesSpeechInitListener(this));

        previousButton.setEnabled(false);


        previousButton.setOnClickListener(this);
        animalImageView.setOnClickListener(this);
        languagesButton.setOnClickListener(this);
        detailsButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        wallpaperButton.setOnClickListener(this);
        puzzleButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        ringtoneButton.setOnClickListener(this);
        speakButton.setOnClickListener(this);

        // Asks for a sound before the lists exist. The runnable reads index and soundFiles only
        // when it runs, and it runs on this thread's queue, so it cannot run until onCreate has
        // filled the lists.
        playSoundDelayed();
        // Logs one analytics event, naming the reptiles category, each time this screen is
        // created.
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Animal_Sounds_Reptiles");
        analytics.logEvent("Animal_Sounds_Reptiles", bundle);
        // Both lists are built in matching order, with each animal's sound at the same position as
        // its name.
        soundFiles.clear();
        soundFiles.add("chameleon.mp3");
        soundFiles.add("crocodile.mp3");
        soundFiles.add("frog.mp3");
        soundFiles.add("snake.mp3");
        soundFiles.add("turtle.mp3");

        animalNames.clear();
        animalNames.add("chameleon");
        animalNames.add("crocodile");
        animalNames.add("frog");
        animalNames.add("snake");
        animalNames.add("turtle");

        // Each shuffle gets a new Random with the same seed, and the lists have the same length,
        // so the same swaps apply to both. For example, if chameleon moves to position 3,
        // chameleon.mp3 moves to position 3 too.
        Collections.shuffle(animalNames, new Random(seed));
        Collections.shuffle(soundFiles, new Random(seed));
        //// Locate the FrameLayout
        adContainer = (FrameLayout)findViewById(R.id.ad_view_container);

        //// Create an ad
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        adContainer.addView(adView);

        //// Load the ad
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        // The adaptive banner needs the width in dp, which is pixels divided by density. For
        // example, 1080 px / 2.625 gives 411.4, and the cast truncates it to 411.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        float widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        int adWidth = (int) (widthPixels / density);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
        adView.loadAd(adRequest);


        // Create the InterstitialAd and set the adUnit ID.
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitital_ad_unit_id));
        // Loads the interstitial now; the last-animal and back-key paths show it only once
        // isLoaded is true.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        playSoundDelayed();
        // Shows the first animal of the shuffled order; its delayed sound replaces the two already
        // requested in this method.
        showAnimal(0);

        animalImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The gesture detector sees the whole down/move/up sequence it needs to recognise
                // a fling; a touch it does not consume still reaches the image's click listener.
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Steps back one animal: releases the sound, shows the new index, then sets the arrows for the
     * new position.
     */
    public final void showPrevious(){
        stopPlaying();
        // The pre-decrement updates the field before showAnimal and the delayed sound read it;
        // from index 1 this shows index 0.
        showAnimal(--index);

        try {

            // At 0 the previous arrow becomes a disabled dot and the next arrow is enabled again.
            if (index == 0) {
                //Hide previous button
                previousButton.setImageResource(R.drawable.dot);
                previousButton.setEnabled(false);
                nextButton.setEnabled(true);
            } else if (index == animalNames.size() - 1) {
                previousButton.setEnabled(true);
                nextButton.setImageResource(R.drawable.dot);
                nextButton.setEnabled(false);

            } else {
                previousButton.setEnabled(true);
                nextButton.setEnabled(true);
                previousButton.setImageResource(R.drawable.left);
                nextButton.setImageResource(R.drawable.right);
            }
        }catch(ArrayIndexOutOfBoundsException | NullPointerException | IllegalStateException e){

        }
    }

   /**
    * Finds the drawable named after the key. Clearing the view to 0 first drops the previous
    * image, and an unknown name gives id 0, so the view stays empty.
    */
   public void setAnimalImage(String drawableName) {
       int imageResourceId;
       try{
           imageResourceId = getResources().getIdentifier(drawableName, "drawable", getPackageName());
           animalImageView.setImageResource(0);
           animalImageView.setImageResource(imageResourceId);
       }catch(NullPointerException e){
            Log.i("setImageOf",""+e);

       }


   }
    /**
     * The parameter shadows the field. The delayed sound in playSoundDelayed uses the field, so
     * callers update index before calling, as showNext and showPrevious do.
     */
    public final void showAnimal(int index) {
        try {

            if (index == animalNames.size() - 1 || index ==0 ||index < animalNames.size() - 1) {
                releasePlayer();
                currentAnimal = animalNames.get(index);
                setAnimalImage(currentAnimal);
                animateImage();

                int resId = getResources().getIdentifier(currentAnimal, "string", getPackageName());



                // Passing a resource id to setText shows the translated name. speakAnimalName
                // later reads this text aloud, so it must be set before playSoundDelayed.
                animalNameView.setText(resId);
                // The top label holds the raw key, which the ringtone click reads back.
                topAnimalNameView.setText(animalNames.get(index));



                playSoundDelayed();
            }
        }catch(NullPointerException | OutOfMemoryError | ArrayIndexOutOfBoundsException e){

        }catch (IllegalStateException e){
            Log.i("setupimage_ISE",""+e);
        }
        catch (Resources.NotFoundException e){
            e.printStackTrace();
        }

    }
    /**
     * Starts the zoom animations from the anim resources on the image; any failure is ignored.
     */
    public final void animateImage() {

        try {
            Animation zoomInAnimation = AnimationUtils.loadAnimation(
                    getApplicationContext(), R.anim.zoomin);
            animalImageView.startAnimation(zoomInAnimation);
            Animation zoomOutAnimation = AnimationUtils.loadAnimation(
                    getApplicationContext(), R.anim.zoomout);
            animalImageView.startAnimation(zoomOutAnimation);
        }catch(NullPointerException | IllegalStateException e){
        }

    }

    /**
     * Speaks the current name at once and starts the sound 800 ms later, so the two do not
     * overlap; the sound is looked up when the delay ends, so it follows whatever index holds
     * then. A start still pending is dropped, so only the newest runs.
     */
    public void playSoundDelayed() {
        //Use a Handler to delay sound.
        speakAnimalName();
        soundHandler.removeCallbacksAndMessages(null);
        soundHandler.postDelayed(new Runnable() {
            public void run() {
                if (index <= soundFiles.size() - 1)
                    playSound(soundFiles.get(index));
            }
        }, 800);
    }

    // entry point for the TTS init listener
    public static void speakNameStatic(Reptiles reptiles) {
        reptiles.speakAnimalName();
    }

    /**
     * Speaks animalNameView's current text in the saved language; QUEUE_FLUSH drops any speech
     * still queued, so names never pile up.
     */
    public final void speakAnimalName(){
        try {
            // Uses "en" when no language has been saved.
            SharedPreferences prefs = getSharedPreferences("languageSettingPrefName", Context.MODE_PRIVATE);
            String name = prefs.getString("selectedlang", "en");
            String txt = animalNameView.getText().toString();
            this.tts.setSpeechRate(1.0f);
            // From API 21, each supported code gets a locale built from the code, its display
            // country and a "variant" tag. A code with no matching branch means nothing is spoken
            // on this call.
            if(Build.VERSION.SDK_INT >= 21) {
                if (name == null) {
                    if(languageStatus != TextToSpeech.LANG_MISSING_DATA && languageStatus!=TextToSpeech.LANG_NOT_SUPPORTED) return;
                    final Locale defaultLocale = Locale.getDefault();
                    languageStatus = this.tts.isLanguageAvailable(defaultLocale);
                    this.tts.speak(null,tts.QUEUE_FLUSH,null);
                }
                else if(name.equals("en")){
                    Locale english = new Locale("en");
                    Locale enLanguage = new Locale(english.getLanguage(), english.getDisplayCountry(), "variant");
                    languageStatus = this.tts.setLanguage(enLanguage);
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("af")){
                    Locale afrikaans = new Locale("af");
                    // Afrikaans is the only case with a fixed "NA" country instead of the display
                    // country.
                    languageStatus = this.tts.setLanguage(new Locale("af", "NA", "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("bn")){
                    Locale bengali = new Locale("bn");
                    languageStatus = this.tts.setLanguage(new Locale(bengali.getLanguage(), bengali.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("be")){
                    Locale belarusian = new Locale("be");
                    languageStatus = this.tts.setLanguage(new Locale(belarusian.getLanguage(), belarusian.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("bg")){
                    Locale bulgarian = new Locale("bg");
                    languageStatus = this.tts.setLanguage(new Locale(bulgarian.getLanguage(), bulgarian.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("ca")){
                    Locale catalan = new Locale("ca");
                    languageStatus = this.tts.setLanguage(new Locale(catalan.getLanguage(), catalan.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("zh")){
                    Locale chinese = new Locale("zh");
                    languageStatus = this.tts.setLanguage(new Locale(chinese.getLanguage(), chinese.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("hr")){
                    Locale croatian = new Locale("hr");
                    languageStatus = this.tts.setLanguage(new Locale(croatian.getLanguage(), croatian.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("cs")){
                    Locale czech = new Locale("cs");
                    languageStatus = this.tts.setLanguage(new Locale(czech.getLanguage(), czech.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("da")){
                    Locale danish = new Locale("da");
                    languageStatus = this.tts.setLanguage(new Locale(danish.getLanguage(), danish.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("nl")){
                    Locale dutch = new Locale("nl");
                    languageStatus = this.tts.setLanguage(new Locale(dutch.getLanguage(), dutch.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("et")){
                    Locale estonian = new Locale("et");
                    languageStatus = this.tts.setLanguage(new Locale(estonian.getLanguage(), estonian.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("fi")){
                    Locale finnish = new Locale("fi");
                    languageStatus = this.tts.setLanguage(new Locale(finnish.getLanguage(), finnish.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("fil")){
                    Locale filipino = new Locale("fil");
                    languageStatus = this.tts.setLanguage(new Locale(filipino.getLanguage(), filipino.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("fr")){
                    Locale french = new Locale("fr");
                    languageStatus = this.tts.setLanguage(new Locale(french.getLanguage(), french.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("de")){
                    Locale german = new Locale("de");
                    languageStatus = this.tts.setLanguage(new Locale(german.getLanguage(), german.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("el")){
                    Locale greek = new Locale("el");
                    languageStatus = this.tts.setLanguage(new Locale(greek.getLanguage(), greek.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("gu")){
                    Locale gujarati = new Locale("gu");
                    languageStatus = this.tts.setLanguage(new Locale(gujarati.getLanguage(), gujarati.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("hi")){
                    Locale hindi = new Locale("hi");
                    languageStatus = this.tts.setLanguage(new Locale(hindi.getLanguage(), hindi.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("hu")){
                    Locale hungarian = new Locale("hu");
                    languageStatus = this.tts.setLanguage(new Locale(hungarian.getLanguage(), hungarian.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("ar")){
                    Locale arabic = new Locale("ar");
                    languageStatus = this.tts.setLanguage(new Locale(arabic.getLanguage(), arabic.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("iw")){
                    Locale hebrew = new Locale("iw");
                    languageStatus = this.tts.setLanguage(new Locale(hebrew.getLanguage(), hebrew.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("id")){
                    Locale indonesian = new Locale("id");
                    languageStatus = this.tts.setLanguage(new Locale(indonesian.getLanguage(), indonesian.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("it")){
                    Locale italian = new Locale("it");
                    languageStatus = this.tts.setLanguage(new Locale(italian.getLanguage(), italian.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("ja")){
                    Locale japanese = new Locale("ja");
                    languageStatus = this.tts.setLanguage(new Locale(japanese.getLanguage(), japanese.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("kn")){
                    Locale kannada = new Locale("kn");
                    languageStatus = this.tts.setLanguage(new Locale(kannada.getLanguage(), kannada.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("ko")){
                    Locale korean = new Locale("ko");
                    languageStatus = this.tts.setLanguage(new Locale(korean.getLanguage(), korean.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("lv")){
                    Locale latvian = new Locale("lv");
                    languageStatus = this.tts.setLanguage(new Locale(latvian.getLanguage(), latvian.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("ms")){
                    Locale malay = new Locale("ms");
                    languageStatus = this.tts.setLanguage(new Locale(malay.getLanguage(), malay.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("ml")){
                    Locale malayalam = new Locale("ml");
                    languageStatus = this.tts.setLanguage(new Locale(malayalam.getLanguage(), malayalam.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("no")){
                    Locale norwegian = new Locale("no");
                    languageStatus = this.tts.setLanguage(new Locale(norwegian.getLanguage(), norwegian.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("fa")){
                    Locale persian = new Locale("fa");
                    languageStatus = this.tts.setLanguage(new Locale(persian.getLanguage(), persian.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("pl")){
                    Locale polish = new Locale("pl");
                    languageStatus = this.tts.setLanguage(new Locale(polish.getLanguage(), polish.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("pt")){
                    Locale portuguese = new Locale("pt");
                    languageStatus = this.tts.setLanguage(new Locale(portuguese.getLanguage(), portuguese.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("ro")){
                    Locale romanian = new Locale("ro");
                    languageStatus = this.tts.setLanguage(new Locale(romanian.getLanguage(), romanian.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("ru")){
                    Locale russian = new Locale("ru");
                    languageStatus = this.tts.setLanguage(new Locale(russian.getLanguage(), russian.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("sr")){
                    Locale serbian = new Locale("sr");
                    languageStatus = this.tts.setLanguage(new Locale(serbian.getLanguage(), serbian.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("sl")){
                    Locale slovenian = new Locale("sl");
                    languageStatus = this.tts.setLanguage(new Locale(slovenian.getLanguage(), slovenian.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("sk")){
                    Locale slovak = new Locale("sk");
                    languageStatus = this.tts.setLanguage(new Locale(slovak.getLanguage(), slovak.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("es")){
                    Locale spanish = new Locale("es");
                    languageStatus = this.tts.setLanguage(new Locale(spanish.getLanguage(), spanish.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("sv")){
                    Locale swedish = new Locale("sv");
                    languageStatus = this.tts.setLanguage(new Locale(swedish.getLanguage(), swedish.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("sw")){
                    Locale swahili = new Locale("sw");
                    languageStatus = this.tts.setLanguage(new Locale(swahili.getLanguage(), swahili.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("ta")){
                    Locale tamil = new Locale("ta");
                    languageStatus = this.tts.setLanguage(new Locale(tamil.getLanguage(), tamil.getDisplayCountry(), "variant"));
                    // Only Tamil is slower; speakAnimalName sets the normal rate before each name.
                    this.tts.setSpeechRate(0.2f);
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("te")){
                    Locale telugu = new Locale("te");
                    languageStatus = this.tts.setLanguage(new Locale(telugu.getLanguage(), telugu.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("th")){
                    Locale thai = new Locale("th");
                    languageStatus = this.tts.setLanguage(new Locale(thai.getLanguage(), thai.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("tr")){
                    Locale turkish = new Locale("tr");
                    languageStatus = this.tts.setLanguage(new Locale(turkish.getLanguage(), turkish.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("uk")){
                    Locale ukrainian = new Locale("uk");
                    languageStatus = this.tts.setLanguage(new Locale(ukrainian.getLanguage(), ukrainian.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("vi")){
                    Locale vietnamese = new Locale("vi");
                    languageStatus = this.tts.setLanguage(new Locale(vietnamese.getLanguage(), vietnamese.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }
                else if(name.equals("zu")){
                    Locale zulu = new Locale("zu");
                    languageStatus = this.tts.setLanguage(new Locale(zulu.getLanguage(), zulu.getDisplayCountry(), "variant"));
                    this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                }

            }
            else{
                // Below API 21, the saved code is used directly as the locale, Arabic is not
                // spoken at all, and languageStatus is left unchanged.
                if (name == null) return;
                else if(name.equals("ar")) return;
                Locale locale = new Locale(name);
                this.tts.setLanguage(locale);
                this.tts.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
            }
        }catch(IllegalArgumentException e){
            // If an argument is rejected, the stack trace is printed and this name is not spoken.
            e.printStackTrace();
        }
    }
    /**
     * Releases the player and clears the field, so the next playSound builds a new player. Callers
     * use it before a new sound starts and when the screen is left.
     */
    public final void stopPlaying() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }catch(NullPointerException | IllegalStateException e){
            Log.i("stopPlaying",e+"");
        }

    }


    /**
     * Plays an asset once with a new player. If the held player is still playing, it is only
     * stopped and released, and no new sound starts.
     */
    public void playSound(String sound) {
        boolean mediaPlayerIsPlaying;
        try{
            // Any exception here, such as the one from a null player, counts as not playing.
            mediaPlayerIsPlaying = mediaPlayer.isPlaying();
        }catch (Exception i){mediaPlayerIsPlaying = false;}
        if (mediaPlayerIsPlaying) {
            mediaPlayer.stop();
            mediaPlayer.release();
            return;
        }
        else{
            AssetFileDescriptor descriptor = null;
            try {
                mediaPlayer = new MediaPlayer();
                // openFd gives this asset's offset and length inside the app package, so the
                // player reads only this asset.
                descriptor = getAssets().openFd(sound);
                mediaPlayer.setDataSource(descriptor.getFileDescriptor(),
                        descriptor.getStartOffset(),
                        descriptor.getLength());
                // prepare is synchronous, so start can follow directly.
                mediaPlayer.prepare();
                mediaPlayer.start();

            } catch (Exception e) {

                // A missing asset or a player error is logged, and the animal stays silent.
                Log.i("Error playing sound: ", e.toString());

            } finally {
                // The descriptor is closed in every case; the player no longer needs it once
                // setDataSource has returned.
                if (descriptor != null) {
                    try {
                        descriptor.close();
                    } catch (IOException e) { /** no need to handle */ }
                }
            }

        }

    }

    /**
     * Callback for blinkAnimation; it does nothing, like the other two below.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Pending sound starts are removed before the player is released, so a queued start cannot
     * create a new player after teardown; the speech engine is shut down last, before super.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        soundHandler.removeCallbacksAndMessages(null);
        stopPlaying();
        //Release media player
        tts.shutdown();
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the interstitial if it has loaded; otherwise it opens the dashboard and
        // finishes this screen. In both cases the key then goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)  {
            stopPlaying();
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                try{
                    Intent i = new Intent(this, Dashboard.class);
                    startActivity(i);
                    this.finish();
                }catch(ActivityNotFoundException e){
                    e.printStackTrace();
                }

            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem) {
        // The action-bar up arrow opens the dashboard with activities above it cleared and
        // finishes this screen; the item counts as handled even if that fails.
        if(menuitem.getItemId() == android.R.id.home){
            stopPlaying();
            try{
                final Intent r = new Intent(getApplicationContext(), Dashboard.class);
                r.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(r);
                this.finish();
            }catch(NullPointerException|ActivityNotFoundException e){
                return true;
            }
            return true;
        }else{
            return super.onOptionsItemSelected(menuitem);
        }
    }

    /**
     * Pauses the banner and releases the player whenever the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        stopPlaying();
        //Release media player
        super.onPause();
    }
    /**
     * Resumes the banner after super.onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Does the same release as stopPlaying but catches no exceptions; showAnimal calls it before
     * it changes the animal.
     */
    public void releasePlayer(){
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Steps forward one animal and then sets the arrows; reaching the last position also schedules
     * the interstitial.
     */
    public final void showNext(){
        stopPlaying();
        // The pre-increment lets showAnimal and the delayed sound see the new index; with five
        // animals, moving from 3 shows 4, the last one.
        showAnimal(++index);
        if (index == 0) {
            //Hide previous button
            previousButton.setEnabled(false);
            previousButton.setImageResource(R.drawable.dot);
            nextButton.setEnabled(true);
        } else if (index == animalNames.size() - 1) {
            //Show interstitital ad

            previousButton.setEnabled(true);
            nextButton.setEnabled(false);
            nextButton.setImageResource(R.drawable.dot);
            // The interstitial is shown 800 ms later, the same delay as the sound, and only if it
            // has finished loading; otherwise a log line records that it was not ready.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (interstitialAd.isLoaded()) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    } else {
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                    }
                }
            }, 800);


        } else {
            previousButton.setEnabled(true);
            nextButton.setEnabled(true);
            previousButton.setImageResource(R.drawable.left);
            nextButton.setImageResource(R.drawable.right);
        }

    }

}
