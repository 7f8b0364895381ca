/*
 * Shows farm animals one at a time, each with a picture, a name spoken through text-to-speech and
 * a sound clip read from the app assets. Two parallel lists, animal keys and sound file names, are
 * shuffled with one shared seed, so a single index picks a matching picture, name and sound.
 * currentIndex is the shared position that buttons, swipes and delayed tasks all read. Each move
 * to an animal goes through showAnimal, which releases the old player, sets the image and texts,
 * then speaks the name and posts the sound start 800 ms later. Other buttons open detail, puzzle,
 * wallpaper, ringtone and language screens for the current animal, and ads and one analytics event
 * are set up in onCreate.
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;

import app.common.util.ConnectionChecker;
import app.ui.FarmSpeechInitListener;
import org.dallerix.animalsounds.puzzlegame.PuzzleDialog;

/**
 * The activity is the click listener of every button and of the animal image, and the listener of
 * the blink animation.
 */
public class Farm extends AppCompatActivity implements View.OnClickListener, Animation.AnimationListener

{
    public AdView bannerAd;
    public FrameLayout adContainer;
    public InterstitialAd interstitialAd;
    public ConnectionChecker connectionChecker;
    /**
     * Read once in onCreate; it only decides whether the details view is hidden and is not
     * refreshed later.
     */
    public boolean isOnline=false;
    public TextView topNamesView;
    public TextToSpeech tts;
    public ImageButton wallpaperButton;
    public ImageButton puzzleButton;
    /**
     * Position into both animalNames and soundFiles; the navigation code keeps it between 0 and
     * size - 1 by disabling buttons and refusing swipes at either end.
     */
    public int currentIndex=0;
    public String currentLabel;
    public ImageButton languagesButton;
    public Animation blink;
    /**
     * Set by showAnimal to the key of the animal on screen; it names the drawable and string
     * resources and is passed to the wallpaper screen.
     */
    public String currentAnimalKey;
    public ImageButton playButton,speakButton,ringtoneButton, nextButton,previousButton;
    public ImageView animalImageView;
    public ImageView detailsView;
    public TextView animalNameView;
    public MediaPlayer mediaPlayer;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Holds the result of the last setLanguage call in speakName; it starts at -1 until speakName
     * sets a language.
     */
    public int ttsresult=-1;

    /**
     * The detector wraps a SwipeListener, which needs this activity instance and so is created in
     * a field initializer rather than a static context.
     */
    public final GestureDetector gestureDetector = new GestureDetector(new SwipeListener());
    // Runs the delayed sound starts; only the last one posted is kept.
    public final android.os.Handler soundHandler = new android.os.Handler();
    /**
     * Kept in step with animalNames: index i of one list must describe the same animal as index i
     * of the other, both before and after shuffling.
     */
    public ArrayList<String> soundFiles=new ArrayList<>();
    public ArrayList<String> animalNames=new ArrayList<>();
    /**
     * Taken once per activity instance, so every new instance gets its own animal order while both
     * lists within it share one order.
     */
    public long randomeseed=System.nanoTime();


    @Override
    public void onClick(View view) {
        // Each case acts on the animal at currentIndex, so the result depends on what showAnimal
        // last displayed.
        switch (view.getId()) {

            case R.id.btnprevious:
                showPrevious();
               break;
            case R.id.btnnext:
                showNext();
                break;

            case R.id.details:
                // The key is a resource name, not display text; it must match a string resource or
                // the lookup below yields 0 and getString fails.
                String animalKey = animalNames.get(currentIndex);


                // getIdentifier returns 0 when no string resource has this name.
                int nameId = getResources().getIdentifier(animalKey, "string", this.getPackageName());//get int id of lan word
                // Reading the name through an English-configured context gives the English word
                // whatever language the app shows, so the details screen always receives the same
                // name per animal.
                Context localizedcontext = getEnglishContext();//get localized/translated context
                String englishName = localizedcontext.getString(nameId);
                try {
                    Intent callanimalDetails = new Intent(getApplicationContext() ,Animaldetails.class);
                    callanimalDetails.putExtra("animalname",englishName );

                    // A missing activity is only logged; the user stays on this screen.
                    startActivity(callanimalDetails);
                } catch (ActivityNotFoundException e) {
                    Log.i("ActivityNotFoundEx", e + "");
                }

                break;


            case R.id.puzzle:
                Intent callpuzzle = new Intent( getApplicationContext(),PuzzleDialog.class);
                // Same value as currentAnimalKey once showAnimal has run for this index.
                callpuzzle.putExtra("puzzlename", animalNames.get(currentIndex));
                startActivity(callpuzzle);
                break;

            case R.id.wallpaper://wallpapers
                Intent callwallpaper = new Intent( getApplicationContext(),WallpaperDialog.class);
                // Passes the raw resource key, not the translated name.
                callwallpaper.putExtra("animalname", currentAnimalKey);
                startActivity(callwallpaper);
                break;

            case R.id.ringtone:
                // topNamesView holds the raw key set by showAnimal, so the ringtone screen also
                // receives the key rather than the translated name.
                String ringtonename=topNamesView.getText().toString();
                Intent ringtone=new Intent(this,RingtoneDialog.class);
                ringtone.putExtra("animalname",ringtonename);
                startActivity(ringtone);
                break;

            case R.id.play:
                // Releasing first means a second tap restarts the clip from the start instead of
                // stacking players.
                stopPlayback();

                // Only the upper bound is checked; a sound is played only when the index has a
                // matching file.
                if(currentIndex<=soundFiles.size()-1) {
                    playSound(soundFiles.get(currentIndex));
                }

                break;

            case R.id.speak://speak image name
                speakName();

                break;

            case R.id.languages://language settings
                Intent langsettings = new Intent( getApplicationContext(),Langsettings.class);
                startActivity(langsettings);
                break;

            case R.id.animalImageView://speak image name, then play its sound
                // The player is released before the name is spoken and the sound is rescheduled,
                // so a tap restarts the sequence from the name.
                stopPlayback();
                speakThenPlay();
                break;
        }
    }

    // change locals to get string resourses in english
    private Context getEnglishContext() {
        Context appContext = getApplicationContext();
        Resources resources = appContext.getResources();
        // A copy of the configuration is changed, so the app's own resources keep the user's
        // locale.
        Configuration configuration = new Configuration(resources.getConfiguration());
        Locale locale = new Locale("en");
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.N)
        {
            configuration.setLocales(new LocaleList(locale));
            // createConfigurationContext returns a separate context; only lookups made through it
            // use English.
            Context localizedContext = appContext.createConfigurationContext(configuration);
            return localizedContext;
        }

        else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            // Before API 24 a single locale is set instead of a locale list.
            configuration.setLocale(locale);
            Context localizedContext = appContext.createConfigurationContext(configuration);
            return localizedContext;
        }

        else
        {
            // Before API 17 no configuration context can be made, so lookups use the device locale
            // and may not return English.
            return appContext;
        }
    }

    // entry point used from outside the activity to speak the current name
    public static void triggerSpeak(Farm farm) {
        // Forwards to speakName on the given instance; a null argument throws NullPointerException
        // here.
        farm.speakName();
    }




@Override
    public void onCreate(Bundle savedInstanceState) {

// requestWindowFeature must run before any content is added, so it comes before setContentView.
requestWindowFeature(Window.FEATURE_NO_TITLE);
super.onCreate(savedInstanceState);
        setContentView(R.layout.slideshow);

        playButton = (ImageButton) findViewById(R.id.play);
        animalImageView = (ImageView) findViewById(R.id.animalImageView);
        animalNameView = (TextView) findViewById(R.id.animalname);

        wallpaperButton = (ImageButton) findViewById(R.id.wallpaper);
        topNamesView = (TextView) findViewById(R.id.topanimalnames);

        languagesButton = (ImageButton) findViewById(R.id.languages);



        speakButton = (ImageButton) findViewById(R.id.speak);


        ringtoneButton = (ImageButton) findViewById(R.id.ringtone);

        puzzleButton = (ImageButton) findViewById(R.id.puzzle);

        previousButton = (ImageButton) findViewById(R.id.btnprevious);
        nextButton = (ImageButton) findViewById(R.id.btnnext);
        detailsView = (ImageView) findViewById(R.id.details);


        // Index 0 is shown first, so the previous button starts with the dot image and is disabled
        // further down.
        previousButton.setImageResource(R.drawable.dot);
        blink = AnimationUtils.loadAnimation(this, R.anim.blink);
        blink.setAnimationListener(this);
//check if there is internet connection
        connectionChecker=new ConnectionChecker(getApplicationContext());
        // Connectivity is checked once; the details view stays hidden for the life of this
        // activity if offline at creation.
        isOnline = connectionChecker.isConnected();
        if(!isOnline)
        {
            detailsView.setVisibility(View.GONE);
        }
        //text to speech//
        getSharedPreferences("languageSettingPrefName", Context.MODE_PRIVATE);
        // TextToSpeech initializes asynchronously and reports to the given listener, which
        // receives this activity.
        tts = new TextToSpeech(getApplicationContext(), new FarmSpeechInitListener(this));


        // Matches the start at index 0; showNext and showPrevious update enabled states after each
        // move.
        previousButton.setEnabled(false);


        // All these views route through onClick, which dispatches on the view id.
        previousButton.setOnClickListener(this);
        animalImageView.setOnClickListener(this);
        detailsView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        wallpaperButton.setOnClickListener(this);
        puzzleButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        speakButton.setOnClickListener(this);
        languagesButton.setOnClickListener(this);
        ringtoneButton.setOnClickListener(this);

// This runs before the lists are filled; it speaks whatever text the name view has, and its
// pending sound start is cancelled by the later calls, since the delayed task cannot run until
// onCreate returns on the same thread.
speakThenPlay();

        getSupportActionBar().setTitle(R.string.farmanimals);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

// The lists are refilled on each creation; the order of entries here must match animalNames entry
// for entry.
soundFiles.clear();
soundFiles.add("buffalo.mp3");
soundFiles.add("bees.mp3");
soundFiles.add("bull.mp3");
soundFiles.add("cow.mp3");
soundFiles.add("donkey.mp3");
soundFiles.add("dove.mp3");
soundFiles.add("duck.mp3");
soundFiles.add("emu.mp3");
soundFiles.add("goat.mp3");
soundFiles.add("geese.mp3");
soundFiles.add("guineapig.mp3");
soundFiles.add("horse.mp3");
soundFiles.add("hamster.mp3");
soundFiles.add("hen.mp3");
soundFiles.add("lama.mp3");
soundFiles.add("pig.mp3");
soundFiles.add("quail.mp3");
soundFiles.add("rabbit.mp3");
soundFiles.add("rhea.mp3");
soundFiles.add("rooster.mp3");
soundFiles.add("sheep.mp3");
soundFiles.add("swan.mp3");
soundFiles.add("turkey.mp3");
soundFiles.add("yak.mp3");
soundFiles.add("zebu.mp3");

// Same 25 animals in the same order as soundFiles, so index i names the animal whose sound is
// soundFiles[i].
animalNames.clear();
animalNames.add("buffalo");
animalNames.add("bee");
animalNames.add("bull");
animalNames.add("cow");
animalNames.add("donkey");
animalNames.add("dove");
animalNames.add("duck");
animalNames.add("emu");
animalNames.add("goat");
animalNames.add("geese");
animalNames.add("guineapig");
animalNames.add("horse");
animalNames.add("hamster");
animalNames.add("hen");
animalNames.add("lama");
animalNames.add("pig");
animalNames.add("quail");
animalNames.add("rabbit");
animalNames.add("rhea");
animalNames.add("rooster");
animalNames.add("sheep");
animalNames.add("swan");
animalNames.add("turkey");
animalNames.add("yak");
animalNames.add("zebu");

// same seed keeps names and sounds in matching order
Collections.shuffle( animalNames,new Random(randomeseed));
// Two Random objects with one seed produce the same swap sequence on lists of equal length: cow at
// 3 and cow.mp3 at 3 both land on the same new index, so the lists must have equal size before
// this point.
Collections.shuffle( soundFiles,new Random(randomeseed));

//JOIN BANNER AD
    adContainer = findViewById(R.id.ad_view_container);
    // The banner view is built in code and placed into the layout container before its size is set
    // and it is loaded.
    bannerAd = new AdView(this);
    bannerAd.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));

    adContainer.addView(bannerAd);
    AdRequest.Builder builder1 = new AdRequest.Builder();
    // register the test device
    AdRequest adRequest = builder1.addTestDevice("YOUR_TEST_DEVICE_ID").build();

    // Get a Display object.
    Display display = getWindowManager().getDefaultDisplay();

    // Get the width of the screen.
    DisplayMetrics outMetrics = new DisplayMetrics();
    // Screen metrics give the width in pixels and the density used to convert it.
    display.getMetrics(outMetrics);
    float density = outMetrics.density;
    float adWidthPixels = outMetrics.widthPixels;
    // Converts pixels to density-independent units: 1080 px at density 2.625 gives 411.43,
    // truncated to 411.
    int adWidth = (int) (adWidthPixels/density);


    // The adaptive banner size is computed for the current orientation and the full screen width
    // in dp.
    AdSize adSize=AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth);
    bannerAd.setAdSize(adSize);

    // The size is set before loading, as the banner needs a size to request an ad.
    bannerAd.loadAd(adRequest);

//ads framework//
    interstitialAd = new InterstitialAd(getApplicationContext());
    // The interstitial ad unit ID.
    interstitialAd.setAdUnitId(getResources().getString(R.string.interstitital_ad_unit_id));
    //  Request an interstitial ad .
    AdRequest.Builder adBuilder = new AdRequest.Builder();
    // Load ads.
    AdRequest interstitialadRequest = adBuilder.build();

    // Loaded now so it can be shown at once later, either when the last animal is reached or when
    // back is pressed.
    interstitialAd.loadAd(interstitialadRequest);

    // Cancels the pending sound start from the earlier call and posts a new one; showAnimal below
    // replaces it again.
    speakThenPlay();



//generate firebase analytics for Animal_Farm//
    firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    Bundle params = new Bundle();
    // One event per creation, with a fixed item id and name.
    params.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
    params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Animal_Sounds_Farm");
    firebaseAnalytics.logEvent("Animal_Sounds_Farm", params);
// Shows the first animal of the shuffled order; showAnimal speaks its name and schedules its
// sound, replacing the start posted just above.
showAnimal(0);

    // Every touch on the image is passed to the gesture detector so swipes can change animals.
    // A touch the detector does not consume still reaches the image's click listener.
    animalImageView.setOnTouchListener(new View.OnTouchListener() {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector's result is returned as the touch result, so the click listener still gets
        // the touch unless the detector consumes it.
        return gestureDetector.onTouchEvent(event);
    }
});

    }


    /**
     * Callers must not call this at the last index; the next button is disabled there and the
     * swipe listener checks the end itself.
     */
    public final void showNext() {
        stopPlayback();
        // The index is advanced before showAnimal reads it, so the new animal is displayed and its
        // sound scheduled.
        currentIndex++;
        showAnimal( currentIndex);
         // After an increment the index is at least 1 when coming from 0, so the usual paths are
         // the last-index and middle branches.
         if (currentIndex == 0)
         {
                previousButton.setEnabled(false);
                previousButton.setImageResource(R.drawable.dot);
                nextButton.setEnabled(true);


         } else if (currentIndex == animalNames.size() - 1)

           {
                // Reaching the last index, for example moving from 23 to 24 with 25 animals,
                // disables next and gives it the dot image.
                previousButton.setEnabled(true);
                nextButton.setEnabled(false);
                nextButton.setImageResource(R.drawable.dot);


//show an interstitial ad when the last animal is reached
                    new android.os.Handler().postDelayed(
                        new Runnable() {
                        @Override
                        public void run() {
                            // Runs 800 ms after reaching the end on its own handler, separate from
                            // soundHandler, so speakThenPlay's cancel does not remove it; nothing
                            // is shown if the ad has not loaded yet.
                            if (interstitialAd.isLoaded()) {
                                if (interstitialAd.isLoaded()) {

                                    interstitialAd.show();
                                }
                            } else {
                                Log.d("TAG", "The interstitial wasn't loaded yet.");

                            }
                        }
                    },800);//call after 800 ms
        }

        else
        {
                // Any middle index enables both buttons and restores both arrow images, undoing a
                // dot set at either end.
                previousButton.setEnabled(true);
                nextButton.setEnabled(true);
                previousButton.setImageResource(R.drawable.left);
                nextButton.setImageResource(R.drawable.right);

         }

    }


    /**
     * Mirror of showNext: decrements first, then displays and updates the buttons; the previous
     * button is disabled at index 0.
     */
    public final void showPrevious() {
        stopPlayback();
        currentIndex--;
        showAnimal( currentIndex);
         // The listed exceptions are swallowed, leaving button states as they were.
         try {
            if (currentIndex == 0) {
                previousButton.setImageResource(R.drawable.dot);
                previousButton.setEnabled(false);
                nextButton.setEnabled(true);

            } else if (currentIndex == animalNames.size() - 1) {
                previousButton.setEnabled(true);
                nextButton.setImageResource(R.drawable.dot);
                nextButton.setEnabled(false);
            } else {
                previousButton.setEnabled(true);
                nextButton.setEnabled(true);
                previousButton.setImageResource(R.drawable.left);
                nextButton.setImageResource(R.drawable.right);
            }
        } catch (ArrayIndexOutOfBoundsException | NullPointerException | IllegalStateException e) {
        }
    }


    //set the image of the currently viewed animal
    public void setAnimalImage(String label)
    {

        try {
            // getIdentifier returns 0 when no drawable has this name; the view is reset with 0
            // before the new id is applied.
            int id =this.getResources().getIdentifier(label, "drawable", this.getPackageName());
            animalImageView.setImageResource(0);
            animalImageView.setImageResource(id);


        } catch (NullPointerException e) {
            Log.i("setImageOf", "" + e);
            // On a NullPointerException the slideshow moves on to the next animal instead of
            // staying on a broken entry.
            showNext();

        }


    }


    /**
     * Central display step used by onCreate, showNext and showPrevious; it reads the key at index
     * and drives image, texts, animation, speech and sound.
     */
    public final void showAnimal(int index)

    {
        //get AnimalName through index

        try {

            // The condition admits every index up to the last one; an index past the end is not
            // displayed.
            if (index == animalNames.size() - 1 ||index == 0|| index < animalNames.size() - 1) {
                // The old player goes first so the previous clip stops before the new animal is
                // shown.
                releasePlayer();
                currentAnimalKey = animalNames.get(index);
                setAnimalImage(currentAnimalKey);
                startZoomAnimation();
                int animalNameID = getResources().getIdentifier(currentAnimalKey, "string", this.getPackageName());
                // The name view gets the translated string resource with the same name as the key;
                // an id of 0 throws Resources.NotFoundException, caught below.
                animalNameView.setText(animalNameID);
                // The top line shows the raw key, not the translated name.
                topNamesView.setText(animalNames.get(index));
                // Runs after the name view is set, because speakName reads the text to speak from
                // that view.
                speakThenPlay();

            }
        }
        catch(NullPointerException|OutOfMemoryError|ArrayIndexOutOfBoundsException e)
        {}
        catch (IllegalStateException e) {
            Log.i("setupimage_ISE",e+"");
        }
        catch (Resources.NotFoundException e)
        {

            e.printStackTrace();
        }
    }

    /**
     * Speaks the name at once and starts the sound 800 ms later, so the speech and the sound do
     * not start together. The delayed task reads currentIndex when it runs, not when it is posted.
     * If the user moves to another animal within 800 ms, the new animal's sound plays once: a
     * start still pending is dropped.
     */
    public void speakThenPlay()
    {
        // The name is spoken at once; only the sound is delayed.
        speakName();
        // Clearing all pending messages keeps at most one sound start queued on this handler.
        soundHandler.removeCallbacksAndMessages(null);
        soundHandler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // The index is read when the task runs, so it plays the sound of whatever
                        // animal is then on screen.
                        if (currentIndex<= soundFiles.size() - 1) {
                            playSound(soundFiles.get(currentIndex));
                        }

                    }
                },
                800);//call after delayed miliseconds(1sec=1000milisec)
    }

    /**
     * Reads the chosen language code from preferences, picks a voice language for it and speaks
     * the current name view text, replacing any speech still queued.
     */
    public final void speakName() {
        //change locale

        try {

            // Same preference file that onCreate opens; the key holds a language code such as en
            // or fr.
            SharedPreferences prefs = getSharedPreferences("languageSettingPrefName", MODE_PRIVATE);
            // A missing entry falls back to en.
            String langcode = prefs.getString("selectedlang", "en");
            // The spoken text comes from the name view, so it is the translated name that
            // showAnimal set.
            String speak = animalNameView.getText().toString();
            // Reset to normal speed on every call, so the slower Tamil rate does not carry over to
            // other languages.
            tts.setSpeechRate(1.0f);

            // From API 21 each supported code maps to its own branch; a code with no branch speaks
            // nothing.
            if (Build.VERSION.SDK_INT >= 21) {

                if (langcode == null) {
                    if (ttsresult == TextToSpeech.LANG_MISSING_DATA || ttsresult == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Locale currentlocal = Locale.getDefault();
                        ttsresult = tts.isLanguageAvailable(currentlocal);
                        tts.speak(null, TextToSpeech.QUEUE_FLUSH, null);
                    }

                } else {
                    // Each branch stores the setLanguage result in ttsresult and speaks with
                    // QUEUE_FLUSH, which drops speech that has not finished yet.
                    if (langcode.equals("en")) {
                        Locale english = new Locale("en");
                        ttsresult = tts.setLanguage(new Locale(english.getLanguage(), english.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("af")) {
                        Locale afrikaans = new Locale("af");
                        // Afrikaans is the only branch that passes an explicit country, NA,
                        // instead of one derived from the language locale.
                        ttsresult = tts.setLanguage(new Locale("af", "NA", "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("ar")) {
                        Locale arabic = new Locale("ar");
                        ttsresult = tts.setLanguage(new Locale(arabic.getLanguage(), arabic.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("bn")) {
                        Locale bengali = new Locale("bn");
                        ttsresult = tts.setLanguage(new Locale(bengali.getLanguage(), bengali.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("be")) {
                        Locale belarusian = new Locale("be");
                        ttsresult = tts.setLanguage(new Locale(belarusian.getLanguage(), belarusian.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("bg")) {
                        Locale bulgarian = new Locale("bg");
                        ttsresult = tts.setLanguage(new Locale(bulgarian.getLanguage(), bulgarian.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("ca")) {
                        Locale catalan = new Locale("ca");
                        ttsresult = tts.setLanguage(new Locale(catalan.getLanguage(), catalan.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("zh")) {
                        Locale chinese = new Locale("zh");
                        ttsresult = tts.setLanguage(new Locale(chinese.getLanguage(), chinese.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("hr")) {
                        Locale croatian = new Locale("hr");
                        ttsresult = tts.setLanguage(new Locale(croatian.getLanguage(), croatian.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("cs")) {
                        Locale czech = new Locale("cs");
                        ttsresult = tts.setLanguage(new Locale(czech.getLanguage(), czech.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("da")) {
                        Locale danish = new Locale("da");
                        ttsresult = tts.setLanguage(new Locale(danish.getLanguage(), danish.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("nl")) {
                        Locale dutch = new Locale("nl");
                        ttsresult = tts.setLanguage(new Locale(dutch.getLanguage(), dutch.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("et")) {
                        Locale estonian = new Locale("et");
                        ttsresult = tts.setLanguage(new Locale(estonian.getLanguage(), estonian.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("fi")) {
                        Locale finnish = new Locale("fi");
                        ttsresult = tts.setLanguage(new Locale(finnish.getLanguage(), finnish.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("fil")) {
                        Locale fillipino = new Locale("fil");
                        ttsresult = tts.setLanguage(new Locale(fillipino.getLanguage(), fillipino.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("fr")) {
                        Locale french = new Locale("fr");
                        ttsresult = tts.setLanguage(new Locale(french.getLanguage(), french.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("de")) {
                        Locale german = new Locale("de");
                        ttsresult = tts.setLanguage(new Locale(german.getLanguage(), german.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("el")) {
                        Locale greek = new Locale("el");
                        ttsresult = tts.setLanguage(new Locale(greek.getLanguage(), greek.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("gu")) {
                        Locale gujurati = new Locale("gu");
                        ttsresult = tts.setLanguage(new Locale(gujurati.getLanguage(), gujurati.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("hi")) {
                        Locale hindi = new Locale("hi");
                        ttsresult = tts.setLanguage(new Locale(hindi.getLanguage(), hindi.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("hu")) {
                        Locale hungary = new Locale("hu");
                        ttsresult = tts.setLanguage(new Locale(hungary.getLanguage(), hungary.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("iw")) {
                        Locale hebrew = new Locale("iw");
                        ttsresult = tts.setLanguage(new Locale(hebrew.getLanguage(), hebrew.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("id")) {
                        Locale indonesian = new Locale("id");
                        ttsresult = tts.setLanguage(new Locale(indonesian.getLanguage(), indonesian.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("it")) {
                        Locale italian = new Locale("it");
                        ttsresult = tts.setLanguage(new Locale(italian.getLanguage(), italian.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("ja")) {
                        Locale japanese = new Locale("ja");
                        ttsresult = tts.setLanguage(new Locale(japanese.getLanguage(), japanese.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("kn")) {
                        Locale kannada = new Locale("kn");
                        ttsresult = tts.setLanguage(new Locale(kannada.getLanguage(), kannada.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("ko")) {
                        Locale korean = new Locale("ko");
                        ttsresult = tts.setLanguage(new Locale(korean.getLanguage(), korean.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("lv")) {
                        Locale latvian = new Locale("lv");
                        ttsresult = tts.setLanguage(new Locale(latvian.getLanguage(), latvian.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("ms")) {
                        Locale malay = new Locale("ms");
                        ttsresult = tts.setLanguage(new Locale(malay.getLanguage(), malay.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("ml")) {
                        Locale malayalam = new Locale("ml");
                        ttsresult = tts.setLanguage(new Locale(malayalam.getLanguage(), malayalam.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("no")) {
                        Locale norwegian = new Locale("no");
                        ttsresult = tts.setLanguage(new Locale(norwegian.getLanguage(), norwegian.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("fa")) {
                        Locale _parsi = new Locale("fa");
                        ttsresult = tts.setLanguage(new Locale(_parsi.getLanguage(), _parsi.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("pl")) {
                        Locale polish = new Locale("pl");
                        ttsresult = tts.setLanguage(new Locale(polish.getLanguage(), polish.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("pt")) {
                        Locale portugese = new Locale("pt");
                        ttsresult = tts.setLanguage(new Locale(portugese.getLanguage(), portugese.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("ro")) {
                        Locale romanian = new Locale("ro");
                        ttsresult = tts.setLanguage(new Locale(romanian.getLanguage(), romanian.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("ru")) {
                        Locale russian = new Locale("ru");
                        ttsresult = tts.setLanguage(new Locale(russian.getLanguage(), russian.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("sr")) {
                        Locale serbian = new Locale("sr");
                        ttsresult = tts.setLanguage(new Locale(serbian.getLanguage(), serbian.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("sl")) {
                        Locale slovenian = new Locale("sl");
                        ttsresult = tts.setLanguage(new Locale(slovenian.getLanguage(), slovenian.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("sk")) {
                        Locale slovak = new Locale("sk");
                        ttsresult = tts.setLanguage(new Locale(slovak.getLanguage(), slovak.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("es")) {
                        Locale spanish = new Locale("es");
                        ttsresult = tts.setLanguage(new Locale(spanish.getLanguage(), spanish.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("sv")) {
                        Locale swedish = new Locale("sv");
                        ttsresult = tts.setLanguage(new Locale(swedish.getLanguage(), swedish.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("sw")) {
                        Locale swahili = new Locale("sw");
                        ttsresult = tts.setLanguage(new Locale(swahili.getLanguage(), swahili.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("ta")) {
                        Locale tamil = new Locale("ta");
                        ttsresult = tts.setLanguage(new Locale(tamil.getLanguage(), tamil.getDisplayCountry(), "variant"));
                        // Only Tamil is slower; speakName sets the normal rate before each name.
                        tts.setSpeechRate(0.2f);
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("te")) {
                        Locale telugu = new Locale("te");
                        ttsresult = tts.setLanguage(new Locale(telugu.getLanguage(), telugu.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("th")) {
                        Locale thai = new Locale("th");
                        ttsresult = tts.setLanguage(new Locale(thai.getLanguage(), thai.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("tr")) {
                        Locale turkish = new Locale("tr");
                        ttsresult = tts.setLanguage(new Locale(turkish.getLanguage(), turkish.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("uk")) {
                        Locale ukrainian = new Locale("uk");
                        ttsresult = tts.setLanguage(new Locale(ukrainian.getLanguage(), ukrainian.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("vi")) {
                        Locale vietnamese = new Locale("vi");
                        ttsresult = tts.setLanguage(new Locale(vietnamese.getLanguage(), vietnamese.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    } else if (langcode.equals("zu")) {
                        Locale zulu = new Locale("zu");
                        ttsresult = tts.setLanguage(new Locale(zulu.getLanguage(), zulu.getDisplayCountry(), "variant"));
                        tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            } else {
                // Before API 21 any code other than ar is passed straight to a Locale and spoken;
                // ar speaks nothing.
                if (langcode == null ) {}
                else if(langcode.equals("ar")) {}

                else {
                    Locale myLocale = new Locale(langcode);
                    // Unlike the newer branch, this setLanguage result is not stored in ttsresult.
                    tts.setLanguage(myLocale);
                    tts.speak(speak, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        }

 catch (IllegalArgumentException e) {
 // An IllegalArgumentException from the engine is printed and the name is not spoken.
 e.printStackTrace();

        }
    }



    /**
     * Loads the zoom-in and zoom-out animations and starts both in turn on the animal image;
     * failures are swallowed so the display step goes on.
     */
    public final void startZoomAnimation()
    {
        try {
            Animation zoomiAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
            animalImageView.startAnimation(zoomiAnimation);

            Animation zoomoAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
            animalImageView.startAnimation(zoomoAnimation);

        } catch (NullPointerException| IllegalStateException e)
        {
         }
    }







    /**
     * Releases and clears the player if one exists; exceptions are logged so navigation is never
     * stopped by player errors.
     */
    public final void stopPlayback() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                // Clearing the field keeps later null checks meaningful, as a released player must
                // not be reused.
                mediaPlayer = null;
            }
        } catch (NullPointerException | IllegalStateException e)
        {
            Log.i("stopPlaying",e+"");
        }

    }

    /**
     * Plays one asset file through a new MediaPlayer; callers usually release the old player
     * first, so the field is null on entry.
     */
    public void playSound(String soundFile)
    {
        boolean isPlaying;
        try {
            // With a null player this throws, and the catch treats it as not playing, which is the
            // usual path.
            isPlaying = mediaPlayer.isPlaying();
        }catch (Exception e)       {
            isPlaying = false;
        }
     if (isPlaying)
        {
            // In this branch the running player is stopped and released and no new clip is started
            // in this call.
            mediaPlayer.stop();
            mediaPlayer.release();
        }
else
         {
            AssetFileDescriptor afd = null;
            try {
                mediaPlayer = new MediaPlayer();
                // openFd works only for assets stored uncompressed; other files throw, and the
                // catch below logs the error.
                afd = getAssets().openFd(soundFile);
                // Offset and length select the asset's bytes within the package file.
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // prepare is synchronous, so start can follow at once; any failure is logged and
                // no sound plays.
                mediaPlayer.prepare();
                mediaPlayer.start();

            } catch (Exception e) {
                Log.i("Error playing sound: ", e.toString());
            } finally {
                // The descriptor is closed on every path, including after a failed prepare or
                // start.
                if (afd != null) {
                    try {
                        afd.close();
                    } catch (IOException e) {
                        // Ignore exception
                    }
                }
            }
        }

    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back stops the clip, then either shows the interstitial or goes to the dashboard.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            stopPlayback();
            //show interastial ad
            if (interstitialAd.isLoaded()) {
                // When the ad is loaded, it is shown instead of starting the dashboard here.
                interstitialAd.show();

            } else
                {

                   try{
                        Intent dashboardIntent = new Intent(getApplicationContext(), Dashboard.class);

                        startActivity(dashboardIntent);
                        // The activity is finished after starting the dashboard, so it leaves the
                        // back stack.
                        finish();

                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }


        }

        // The key event is passed to the superclass in every case, back included.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same release as stopPlayback without the exception handling; used by showAnimal before each
     * new animal.
     */
    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    /**
     * The blink animation reports to these three callbacks; none of them reacts.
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


    // Called when leaving the activity
    @Override
    public void onPause() {
        // The banner is paused while the activity is not in front, and the clip is stopped so no
        // sound plays from a hidden screen.
        if (bannerAd != null) {
            bannerAd.pause();
        }

        stopPlayback();

        super.onPause();
    }

    // Called when returning to the activity
    @Override
    public void onResume() {
        // The banner resumes after the superclass has resumed the activity.
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    @Override
    public void onDestroy() {


        // The banner is destroyed before the activity is torn down.
        if (bannerAd != null) {
            bannerAd.destroy();
        }

        // A pending sound start is removed so it cannot create a player after the activity is
        // gone.
        soundHandler.removeCallbacksAndMessages(null);
        stopPlayback();
        // Frees the speech engine connection made in onCreate; tts must not be used after this.
        tts.shutdown();

        super.onDestroy();
    }


    // left/right swipes on the animal image move to the next/previous animal
    public class SwipeListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * A fling must travel more than 120 pixels horizontally and move faster than 200 pixels
         * per second.
         */
        private static final int MIN_DISTANCE = 120;
        private static final int MIN_VELOCITY = 200;

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A leftward fling, such as from x 400 to x 250 at 900 px/s, moves 150 px past the 120
            // px limit and shows the next animal.
            if (e1.getX() - e2.getX() > MIN_DISTANCE && Math.abs(velocityX) > MIN_VELOCITY) {
                // At the last index the fling is ignored, matching the disabled next button.
                if (currentIndex == animalNames.size() - 1) {

                    //stay at last index if its the end
                    return false;
                } else
                {

                    // Next picture

                    try {
                        // ArrayIndexOutOfBoundsException from the move is logged rather than
                        // ending the gesture handling.
                        showNext();
                    } catch (ArrayIndexOutOfBoundsException k) {
                        Log.i("nextbutton", "" + k);
                    }

                }
                return false;
            } else if (e2.getX() - e1.getX() > MIN_DISTANCE && Math.abs(velocityX) > MIN_VELOCITY) {
                // A rightward fling at index 0 does nothing, matching the disabled previous
                // button.
                if (currentIndex == 0)
                {
                    // stay on first picture
                    return false;
                } else

                {

                    // Previous picture
                    try {
                        showPrevious();
                    } catch (ArrayIndexOutOfBoundsException k) {
                        Log.i("previousbuttonclick", "" + k);

                    }
                }
            }
            // Every branch returns false, so the fling is not reported as consumed.
            return false;
        }
    }



@Override
public boolean onOptionsItemSelected(MenuItem item)
{
    // Only the Up/Home item is handled here; other items go to the superclass.
    switch (item.getItemId()) {
        // Respond to the action bar's Up/Home button
        case android.R.id.home:
            // The clip is stopped before leaving so no sound outlives the screen.
            stopPlayback();
            try {
                    Intent dashboardIntent = new Intent(getApplicationContext(), Dashboard.class);

                    // CLEAR_TOP returns to an existing dashboard in the task, clearing activities
                    // above it, instead of stacking a new one.
                    dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(dashboardIntent);
                    finish();

                } catch (NullPointerException | ActivityNotFoundException e) {
                }

             // True marks the item as handled even when starting the dashboard failed.
             return true;
    }

        // Items not handled above keep the superclass behaviour.
        return super.onOptionsItemSelected(item);
}

}
