/*
 * Runs a slideshow of carnivore pictures. Each step shows an image, its localized name and its raw
 * name key, speaks the name with text-to-speech and plays a matching sound from the app assets.
 * Two parallel lists, one of asset file names and one of name keys, are shuffled with the same
 * seed, so the shared currentIndex picks a matching pair from both. The next and previous buttons
 * and horizontal flings on the image all go through showNext or showPrevious into setupImage,
 * which starts speech and a delayed sound. Speech language comes from a stored preference, and
 * onCreate sets up banner and interstitial ads and logs one analytics event.
 */
package org.dallerix.animalsounds;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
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
import app.ui.CarnivorousSpeechInitListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;

import org.dallerix.animalsounds.puzzlegame.PuzzleDialog;

/**
 * The activity is its own click listener for every button and the image, and its own listener for
 * the blink animation, whose callbacks do nothing.
 */
public class Carnivorous extends AppCompatActivity implements View.OnClickListener, Animation.AnimationListener{

	public ImageButton wallpaperButton, speakButton, languagesButton,
			puzzleButton, playButton;
	/**
	 * currentAnimal holds the name key last shown by setupImage; the wallpaper dialog receives it.
	 */
	public String currentAnimal, animalName;
	public AdView bannerAd;
	public ConnectionChecker networkChecker;
	/**
	 * The one live sound player, or null when none is held. setupImage, stopPlayer and
	 * releasePlayer release it and set it to null; playSound creates a new one for each sound.
	 */
	public MediaPlayer mp;
	public Animation blinkAnimation;
	/**
	 * currentIndex is the position in both shuffled lists and stays between 0 and size minus one.
	 * languageStatus keeps the last result of tts.setLanguage and starts at -1, the value
	 * TextToSpeech uses for LANG_MISSING_DATA.
	 */
	public int currentIndex = 0, languageStatus = -1;
	/**
	 * Taken once per activity instance and used for both shuffles; the lists stay paired only
	 * because both shuffles get a Random built from this same value.
	 */
	public long seed = System.nanoTime();
	public ImageButton nextButton, previousButton;
	/**
	 * Only the image's touch listener, set at the end of onCreate, feeds this detector, so flings
	 * elsewhere on the screen are ignored.
	 */
	public final GestureDetector gestureDetector = new GestureDetector(new FlingListener()); 
	/** Runs the delayed sound starts; only the last one posted is kept. */
	public final Handler soundHandler = new Handler();
	/**
	 * Asset file names of the sounds, kept in the same shuffled order as animalNames so that index
	 * i of each list refers to the same animal.
	 */
	public ArrayList<String> soundFiles = new ArrayList<>();
	/**
	 * Name keys that serve as drawable names, string resource names and extras for the puzzle
	 * dialog and the details screen.
	 */
	public ArrayList<String> animalNames = new ArrayList<>();
	/**
	 * Loaded once in onCreate. It is shown only from showNext on reaching the last animal or from
	 * the back key, and each time only if it has finished loading.
	 */
	public InterstitialAd interstitialAd;
	/**
	 * Read once in onCreate; later changes in connectivity do not show or hide the details view.
	 */
	public boolean isOnline = false;
	public android.widget.ImageView animalImageView;
	/**
	 * Created in onCreate with CarnivorousSpeechInitListener, and shut down in onDestroy.
	 */
	public TextToSpeech tts;
    public ImageButton ringtoneButton;
    public ImageView detailsView;
    public TextView animalNameView, topNameView;
    public FirebaseAnalytics analytics;
    public FrameLayout adContainer;

	
		/**
		 * Turns horizontal flings on the image into next and previous steps. A fling counts only
		 * when the finger travels more than 120 pixels along x and the horizontal speed exceeds
		 * 200 pixels per second.
		 */
		public class FlingListener extends GestureDetector.SimpleOnGestureListener  {

		@Override
		public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX,
				float velocityY) {
			// Finger moving left: start x minus end x is positive. For example, start 400 and end
			// 250 give 150, which is over 120, so the next animal is shown if the speed also
			// passes 200.
			if(event1.getX() - event2.getX() > 120 && Math.abs(velocityX) > 200) {

                if (currentIndex != animalNames.size() - 1) { // stay within the list on fast swipes

                    try {
                        showNext();
                    } catch (ArrayIndexOutOfBoundsException e) {
                        Log.i("nextbutton", "" + e);
                    }
                }

			}
			else if(event2.getX() - event1.getX() > 120 && Math.abs(velocityX) > 200) {
                // Mirror check for a rightward fling. At index 0 it does nothing, so showPrevious
                // never steps below the first entry.
                if (currentIndex != 0) {

                    try {
                        showPrevious();
                    } catch (ArrayIndexOutOfBoundsException e) {
                        Log.i("previousbuttonclick", "" + e);
                    }
                }

			}
			// Returning false leaves the fling unconsumed, so the image's click still comes.
			return false;
		}

	}
	
	
	/**
	 * Builds the screen, fills and shuffles the two lists, sets up ads and analytics, then shows
	 * index 0. The lists must be filled before setupImage runs, because setupImage looks entries
	 * up by index.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Window features have to be requested before the content view is set, so this call comes
		// before super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slideshow);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.carnivores);

        networkChecker = new ConnectionChecker(this);

		playButton = (ImageButton) findViewById(R.id.play);
		animalImageView = (android.widget.ImageView)findViewById(R.id.animalImageView);
		animalNameView = (TextView) findViewById(R.id.animalname);
		wallpaperButton = (ImageButton) findViewById(R.id.wallpaper);
        topNameView = (TextView) findViewById(R.id.topanimalnames);
		speakButton = (ImageButton) findViewById(R.id.speak);
		languagesButton = (ImageButton) findViewById(R.id.languages);
        ringtoneButton = (ImageButton)findViewById(R.id.ringtone);
        puzzleButton = (ImageButton)findViewById(R.id.puzzle);
		previousButton = (ImageButton) findViewById(R.id.btnprevious);
		nextButton = (ImageButton) findViewById(R.id.btnnext);
        detailsView = (ImageView)findViewById(R.id.details);

		// The start is index 0, so the previous button shows the dot icon and is disabled below,
		// matching what showNext and showPrevious set at the first entry.
		previousButton.setImageResource(R.drawable.dot);


		// The blink animation is loaded and given this activity as listener, but none of the code
		// shown here starts it.
		blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);

        blinkAnimation.setAnimationListener(this);
        
        // The details view is shown only if a connection was present when the screen was created.
        isOnline = networkChecker.isConnected();
        if(isOnline){
            detailsView.setVisibility(View.VISIBLE);
        } else detailsView.setVisibility(View.GONE);

		getSharedPreferences("languageSettingPrefName", MODE_PRIVATE);


		previousButton.setEnabled(false);

		previousButton.setOnClickListener(this);
		animalImageView.setOnClickListener(this);
        detailsView.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		wallpaperButton.setOnClickListener(this);

		puzzleButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		speakButton.setOnClickListener(this);
        ringtoneButton.setOnClickListener(this);
        languagesButton.setOnClickListener(this);

        // The listener gets this activity, so the engine's initialization callback can reach it,
        // for example through speakAnimalName.
        tts = new TextToSpeech(this, new CarnivorousSpeechInitListener(this));

        // The sound start posted here is replaced by the later calls below before it runs.
        playSoundDelayed();
        // Clearing both lists before filling them keeps each at exactly 17 entries. The shuffles
        // below then give index i of soundFiles and index i of animalNames the same animal.
        soundFiles.clear();

        soundFiles.add("blackjaguar.mp3");
        soundFiles.add("cheetah.mp3");
        soundFiles.add("crocodile.mp3");
        soundFiles.add("ferret.mp3");
        soundFiles.add("fox.mp3");
        soundFiles.add("hyena.mp3");
        soundFiles.add("jackal.mp3");
        soundFiles.add("jaguar.mp3");
        soundFiles.add("lemur.mp3");
        soundFiles.add("leopard.mp3");
        soundFiles.add("lion.mp3");
        soundFiles.add("lynx.mp3");
        soundFiles.add("polarbear.mp3");
        soundFiles.add("puma.mp3");
        soundFiles.add("snake.mp3");
        soundFiles.add("tiger.mp3");
        soundFiles.add("wolf.mp3");


        animalNames.clear();
        animalNames.add("blackjaguar");
        animalNames.add("cheetah");
        animalNames.add("crocodile");
        animalNames.add("ferret");
        animalNames.add("fox");
        animalNames.add("hyena");
        animalNames.add("jackal");
        animalNames.add("jaguar");
        animalNames.add("lemur");
        animalNames.add("leopard");
        animalNames.add("lion");
        animalNames.add("lynx");
        animalNames.add("polarbear");
        animalNames.add("puma");
        animalNames.add("snake");
        animalNames.add("tiger");
        animalNames.add("wolf");

        // Collections.shuffle draws its swaps from Random.nextInt in a sequence that depends only
        // on the seed and the list size. Both lists have 17 entries and two Randoms built from one
        // seed, so they are permuted the same way; if "lion" lands at index 3, "lion.mp3" does
        // too.
        Collections.shuffle(animalNames, new Random(seed));
        Collections.shuffle(soundFiles, new Random(seed));
		adContainer =
				(FrameLayout) findViewById(R.id.ad_view_container);
		// The banner is created in code and added to the container, so it can be sized to the
		// screen width before it loads.
		bannerAd = new AdView(this);
		bannerAd.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
		adContainer.addView(bannerAd);
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		// Registers one device ID as a test device, so ad requests from that device are served
		// test ads.
		adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
		AdRequest adRequest = adRequestBuilder.build();
		// The adaptive banner needs the width in dp: pixels divided by density. For example, 1080
		// pixels at density 2.75 gives about 392 dp, which is truncated to an int.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		float widthPixels = displayMetrics.widthPixels;
		float density = displayMetrics.density;
		AdSize adSize =
				AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (widthPixels / density));
		bannerAd.setAdSize(adSize);
        // Start loading the ad in the background.
		bannerAd.loadAd(adRequest);

		// The interstitial uses its own ad unit and a plain request built without the test device.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.interstitital_ad_unit_id));
		AdRequest interstitialRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(interstitialRequest);

        // Replaces the pending playback, and setupImage below replaces it again; each call also
        // speaks the name right away.
        playSoundDelayed();

        // Logs one fixed event with item ID 1 each time the activity is created.
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle args = new Bundle();
        args.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        args.putString(FirebaseAnalytics.Param.ITEM_NAME, "Animal_Sounds_Carnivores");
        analytics.logEvent("Animal_Sounds_Carnivores", args);
        // Shows the first shuffled animal. This also releases any player, starts the zoom
        // animations, speaks the name and queues the first sound.
        setupImage(currentIndex);

        // Touches on the image go to the gesture detector. Its fling handler returns false, so
        // onTouch returns false here and the image's own click handling still runs.
        animalImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

    }

    /**
     * Static entry that runs speakName on the given activity; the only arguments are the activity
     * reference.
     */
    public static void speakAnimalName(Carnivorous carnivorous) {
        carnivorous.speakName();
    }
		
	/**
	 * Advances one entry. It stops the current sound first, so the old player is gone before
	 * setupImage queues the new one. Callers make sure currentIndex is below the last index.
	 */
	public final void showNext() {
        stopPlayer();
        setupImage(++currentIndex);

        if (currentIndex == 0) {

            previousButton.setEnabled(false);
            previousButton.setImageResource(R.drawable.dot);
            nextButton.setEnabled(true);

        } else if (currentIndex == animalNames.size() - 1) {

            // Reaching the last entry, for example index 16 of 17, disables next and swaps its
            // icon for the dot.
            previousButton.setEnabled(true);
            nextButton.setEnabled(false);
            nextButton.setImageResource(R.drawable.dot);

            // The interstitial is checked 800 ms after the end is reached. If it hasn't loaded by
            // then, only a log line is written and nothing retries.
            new Handler().postDelayed(new Runnable() {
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

            // Any middle index enables both buttons and restores the arrow icons, which the end
            // branches replace with the dot.
            previousButton.setEnabled(true);
            nextButton.setEnabled(true);


            previousButton.setImageResource(R.drawable.left);
            nextButton.setImageResource(R.drawable.right);

        }
    }

    /**
     * Steps back one entry. Callers reach it only when currentIndex is above 0: the fling check
     * tests this, and the previous button is disabled at index 0.
     */
    public final void showPrevious() {


        stopPlayer();


        setupImage(--currentIndex);

        // Button state errors are swallowed here, so a failure while updating the buttons still
        // leaves the new image on screen.
        try {

            if (currentIndex == 0) {


                // Back at the first entry, the previous button gets the dot icon and is disabled,
                // and next is enabled again.
                previousButton.setImageResource(R.drawable.dot);
                previousButton.setEnabled(false);
                nextButton.setEnabled(true);


            } else {


                if (currentIndex == animalNames.size() - 1) {

                    previousButton.setEnabled(true);


                    nextButton.setImageResource(R.drawable.dot);
                    nextButton.setEnabled(false);


                } else {

                    // Middle indexes enable both buttons and restore both arrow icons.
                    previousButton.setEnabled(true);
                    nextButton.setEnabled(true);


                    previousButton.setImageResource(R.drawable.left);
                    nextButton.setImageResource(R.drawable.right);
                }
            }

        } catch (ArrayIndexOutOfBoundsException | NullPointerException | IllegalStateException e) {

        }
    }



	 /**
	  * Looks up a drawable whose resource name equals the given key. getIdentifier returns 0 when
	  * no such drawable exists, and the image is then left empty.
	  */
	 public void setAnimalImage(String fileName){
         try {
             int imageId = getResources().getIdentifier(fileName, "drawable",
                     getPackageName());
             // Setting resource 0 first clears the previous drawable, so a failed lookup doesn't
             // leave the last animal's picture on screen.
             animalImageView.setImageResource(0);
             animalImageView.setImageResource(imageId);


         } catch (NullPointerException e) {
             Log.i("setImageOf", "" + e);
         }
	 }

	 /**
	  * Updates image, names and sound for one index. Errors are caught by type so a single bad
	  * resource doesn't crash navigation. An index past the end does nothing at all.
	  */
	 public final void setupImage(int number) {

	 	try{
	 		// Only the upper bound is checked. With 17 entries, number 17 fails the test and
	 		// nothing changes, and the view keeps the previous animal.
	 		if (number <= animalNames.size() - 1) {

                // Releases any sound still held before the delayed start in playSoundDelayed can
                // create a new player.
                releasePlayer();

		    	currentAnimal = animalNames.get(number);
		    	setAnimalImage(currentAnimal);
                animateImage();
                // The visible name is the string resource named after the key, so it follows the
                // app's locale. A missing string raises Resources.NotFoundException, which is
                // caught below.
                int nameId = getResources().getIdentifier(currentAnimal, "string", getPackageName());
                animalNameView.setText(nameId);

                // The top label shows the raw key, not the localized text. The ringtone dialog
                // reads this label, so it receives the key.
                topNameView.setText(animalNames.get(number));

                // Speaks the new name at once and replaces any pending sound start with one for
                // this index.
                playSoundDelayed();

		    }


	 	}catch(NullPointerException e){

	 	}catch(OutOfMemoryError e){
	 		
	 	}catch(ArrayIndexOutOfBoundsException e){

        }catch(IllegalStateException e){
            Log.i("setupimage_ISE", "" + e);
        }catch (Resources.NotFoundException n){
            n.printStackTrace();

        }
	 }
		 
	  
	 /*Speak the names of the animals */
	 public final void speakName(){
         // Speaks the text of animalNameView in the language saved under "selectedlang", with "en"
         // as the default. From API 21, each known code sets its own locale on the engine before
         // speaking. Older APIs build the locale straight from the code. A code matched by no
         // branch speaks nothing and leaves languageStatus unchanged.
         try {

             String selectedLanguage = getSharedPreferences(
                     "languageSettingPrefName", MODE_PRIVATE
             ).getString(
                     "selectedlang", "en"
             );

             Locale languageOptions = null;
             // Resetting the rate on every call undoes the slower rate left by an earlier "ta"
             // call.
             tts.setSpeechRate(1.0f);

             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                 // The null branch speaks no name. It only checks again whether the device default
                 // locale is available when the last setLanguage reported missing data or no
                 // support, and stores that result.
                 if (selectedLanguage == null) {


                     if (languageStatus == TextToSpeech.LANG_MISSING_DATA
                             || languageStatus == TextToSpeech.LANG_NOT_SUPPORTED) {

                         Locale defaultLoc = Locale.getDefault();

                         languageStatus = tts.isLanguageAvailable(defaultLoc);

                         tts.speak(null, TextToSpeech.QUEUE_FLUSH, null);

                     }
                     return;
                 }


                 // Every branch below follows one pattern: build a locale from a language, a
                 // country and the literal variant "variant", store the setLanguage result in
                 // languageStatus, then speak the current name with QUEUE_FLUSH so that any speech
                 // still queued is dropped.
                 if (selectedLanguage.equals("en")) {


                     languageOptions = new Locale("en");

                     String language = languageOptions.getLanguage();
                     // For "en" and most other codes, the country part is the display name
                     // returned by the language-only locale, not a country code.
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("af")) {


                     // Afrikaans uses the fixed country code "NA", not a value taken from the
                     // locale.
                     languageOptions = new Locale("af");

                     String language = "af";
                     String country = "NA";
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("ar")) {


                     // Arabic is the only branch whose base locale carries a country, "EG", and it
                     // passes getCountry, the code, rather than the display name.
                     languageOptions = new Locale("ar", "EG");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("bn")) {


                     languageOptions = new Locale("bn");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("be")) {


                     languageOptions = new Locale("be");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("bg")) {


                     languageOptions = new Locale("bg");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("ca")) {


                     languageOptions = new Locale("ca");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("zh")) {


                     languageOptions = new Locale("zh");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("hr")) {


                     languageOptions = new Locale("hr");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("cs")) {


                     languageOptions = new Locale("cs");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("da")) {


                     languageOptions = new Locale("da");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("nl")) {


                     languageOptions = new Locale("nl");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("et")) {


                     languageOptions = new Locale("et");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("fi")) {


                     languageOptions = new Locale("fi");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("fil")) {


                     languageOptions = new Locale("fil");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("fr")) {


                     languageOptions = new Locale("fr");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("de")) {


                     languageOptions = new Locale("de");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("el")) {


                     languageOptions = new Locale("el");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("gu")) {


                     languageOptions = new Locale("gu");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("hi")) {


                     languageOptions = new Locale("hi");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("hu")) {


                     languageOptions = new Locale("hu");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("iw")) {


                     languageOptions = new Locale("iw");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("id")) {


                     languageOptions = new Locale("id");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("it")) {


                     languageOptions = new Locale("it");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("ja")) {


                     languageOptions = new Locale("ja");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("kn")) {


                     languageOptions = new Locale("kn");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("ko")) {


                     languageOptions = new Locale("ko");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("lv")) {


                     languageOptions = new Locale("lv");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("ms")) {


                     languageOptions = new Locale("ms");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("ml")) {


                     languageOptions = new Locale("ml");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("no")) {


                     languageOptions = new Locale("no");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("fa")) {


                     languageOptions = new Locale("fa");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("pl")) {


                     languageOptions = new Locale("pl");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("pt")) {


                     languageOptions = new Locale("pt");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("ro")) {


                     languageOptions = new Locale("ro");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("ru")) {


                     languageOptions = new Locale("ru");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("sr")) {


                     languageOptions = new Locale("sr");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("sl")) {


                     languageOptions = new Locale("sl");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("sk")) {


                     languageOptions = new Locale("sk");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("es")) {


                     languageOptions = new Locale("es");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("sv")) {


                     languageOptions = new Locale("sv");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("sw")) {

                     languageOptions = new Locale("sw");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("ta")) {

                     // Tamil follows the same steps but lowers the rate before speaking; the next
                     // call resets it in the step before the version check.
                     languageOptions = new Locale("ta");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);


                     // The slower rate is set only for "ta"; speakName puts the normal rate back
                     // before every other language.
                     tts.setSpeechRate((float) 0.2);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("te")) {

                     languageOptions = new Locale("te");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);


                 } else if (selectedLanguage.equals("th")) {

                     languageOptions = new Locale("th");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);


                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("tr")) {

                     languageOptions = new Locale("tr");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);


                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("uk")) {

                     languageOptions = new Locale("uk");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);


                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("vi")) {

                     languageOptions = new Locale("vi");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);


                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 } else if (selectedLanguage.equals("zu")) {

                     languageOptions = new Locale("zu");

                     String language = languageOptions.getLanguage();
                     String country = languageOptions.getDisplayCountry();
                     String variant = "variant";

                     Locale selectedLanguageLocale = new Locale(language, country, variant);

                     languageStatus = tts.setLanguage(selectedLanguageLocale);


                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                 }


             } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {


                 // Below API 21 a null preference returns without speaking and without touching
                 // languageStatus.
                 if (selectedLanguage == null) {


                     return;

                 }

                 // On these older versions "ar" returns without speaking.
                 if (selectedLanguage.equals("ar")) {


                     return;

                 } else {


                     // Any other code, known or not, is passed to the engine as a language-only
                     // locale, and the result of setLanguage is not kept.
                     Locale selectedLocale = new Locale(selectedLanguage);
                     tts.setLanguage(selectedLocale);

                     tts.speak(animalNameView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);


                 }


             }
         }catch (IllegalArgumentException e){
             // An IllegalArgumentException from locale or engine calls is printed, and nothing is
             // spoken.
             e.printStackTrace();
         }




	}

    
    /**
     * The three animation callbacks are empty. They exist only because the class implements
     * Animation.AnimationListener for the blink animation.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
       
    }

  
    @Override
    public void onAnimationRepeat(Animation animation) {
       
    
    }

    
    @Override
    public void onAnimationStart(Animation animation) {
       
    }
    
    
    /*Animate the image*/
    public final void animateImage() {

    	// Both animations go to the same view one after the other. The zoomout animation is the
    	// one the view holds when this method returns.
    	try{  
    		Animation animIn = AnimationUtils.loadAnimation(this, R.anim.zoomin);        	
    	    animalImageView.startAnimation(animIn);
    	    Animation animOut = AnimationUtils.loadAnimation(this, R.anim.zoomout);
    	    animalImageView.startAnimation(animOut);
    		
    	}catch(NullPointerException | IllegalStateException e){
    		
    		}

    }
    
    /**
     * Speaks the name now and starts the sound 800 ms later. The index is read when the runnable
     * runs, not when it is posted. A start still pending is dropped, so only the newest runs.
     */
    public void playSoundDelayed() {

        // Speech starts before the sound is scheduled, so the name is heard and the sound follows
        // 800 ms later.
        speakName();

        // Clearing all callbacks makes rapid navigation cheap. After three quick next taps, only
        // the last runnable survives, and it plays the sound for the index current when it runs.
        soundHandler.removeCallbacksAndMessages(null);
        soundHandler
                .postDelayed(
                        new Runnable() {

                            @Override
                            public void run() {
                                // The bounds check reads currentIndex at run time. If the index
                                // has moved past the list by then, no sound starts.
                                if (currentIndex <= soundFiles.size() - 1) {
                                    playSound(soundFiles.get(currentIndex));
                                }
                            }
                        }
                        , 800);
    }

	/**
	 * Dispatches every click by view ID. Navigation goes through showNext and showPrevious; the
	 * other buttons either play audio here or open another activity with the current animal as an
	 * extra.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
        String animalInfo = null;

        Intent goToIntent = null;
        String putWhat = null;
        Resources res = getResources();
        Configuration conf;
        Locale myLocale;

		
		switch (id) {


            // The ringtone dialog receives the top label's text, which setupImage sets to the
            // current name key.
            case R.id.ringtone:
                String currently = topNameView.getText().toString();
                Intent ringtoneIntent = new Intent(Carnivorous.this, RingtoneDialog.class);
                ringtoneIntent.putExtra("animalname", currently);
                startActivity(ringtoneIntent);

                break;


            case R.id.puzzle:
                goToIntent = new Intent(Carnivorous.this, PuzzleDialog.class);
                putWhat = "puzzlename";
                // The puzzle dialog receives the key at currentIndex, the same key used for the
                // image and the sound.
                animalInfo = animalNames.get(currentIndex);
                goToIntent.putExtra(putWhat, animalInfo);
                startActivity(goToIntent);
                break;

            // Resolves the current animal's name string under an English configuration, so the
            // details screen gets the English name whatever the app's locale.
            case R.id.details:
                int resource = 0;

                int nameIndex = currentIndex;

                // The resource ID is looked up by the key's name. It is 0 if no string exists, and
                // then the getString calls below throw Resources.NotFoundException, which this
                // method doesn't catch.
                resource = res.getIdentifier(animalNames.get(nameIndex), "string", getPackageName());

                res = getResources();
                // The configuration is copied, so forcing English here doesn't change the
                // activity's own resources.
                conf = new Configuration(res.getConfiguration());
                myLocale = new Locale("en");

                // From API 24 the locale is set as a LocaleList. API 17 to 23 uses setLocale.
                // Below API 17, createConfigurationContext isn't used, so the string comes in the
                // current locale.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    conf.setLocales(new LocaleList(myLocale));
                    Context context = createConfigurationContext(conf);
                    animalInfo = context.getString(resource);
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    conf.setLocale(myLocale);
                    Context context = createConfigurationContext(conf);
                    animalInfo = context.getString(resource);
                } else {
                    animalInfo = getString(resource);
                }

                // A missing details activity is only logged, and the click is otherwise ignored.
                try {


                    Intent namedetails = new Intent(this, Animaldetails.class);
                    namedetails.putExtra("animalname", animalInfo);
                    startActivity(namedetails);


                } catch (ActivityNotFoundException ex) {


                    Log.i("ActivityNotFoundEx", "" + ex);


                }
                break;
			case R.id.btnnext:

				showNext();
				
				break;
				
			case R.id.btnprevious:

				showPrevious();
				
					
				break;
				
			case R.id.speak:

					
					speakName();
				
				break;
				
			// Tapping the image replays the current animal: the old player is released, the name
			// is spoken again and the sound restarts after 800 ms.
			case R.id.animalImageView:
				

					stopPlayer();
					playSoundDelayed();
				
				break;
  

			// The play button skips speech and the delay. stopPlayer leaves mp null first, so
			// playSound always takes its branch that starts a new player.
			case R.id.play:



                    stopPlayer();

                    if (currentIndex <= soundFiles.size() - 1)
                        playSound(soundFiles.get(currentIndex));

				
				
				break;
				
			// currentAnimal equals the key at currentIndex once setupImage has run, so the
			// wallpaper dialog gets the same animal as the puzzle.
			case R.id.wallpaper:

				
					Intent setWallpaperIntent = new Intent(Carnivorous.this, WallpaperDialog.class);
					setWallpaperIntent.putExtra("animalname", currentAnimal);
					startActivity(setWallpaperIntent);

				break;
				
				// Opens the screen that chooses the stored speech language, which speakName reads
				// on each call.
				case R.id.languages:


					Intent languagesIntent = new Intent(this, Langsettings.class);
					startActivity(languagesIntent);
				
				
				break;
				
	 		}
		
		}
	
	
	
	 /**
	  * Pending sound starts are removed before the player is released, so a runnable posted just
	  * before teardown can't create a new MediaPlayer afterwards. The speech engine is shut down
	  * last, before the superclass.
	  */
	 @Override
	 public void onDestroy() {
	  if (bannerAd != null) {
		 bannerAd.destroy();
	  }
	  soundHandler.removeCallbacksAndMessages(null);
	  stopPlayer();
	  tts.shutdown();
	  super.onDestroy();
	 }

	 
	 /**
	  * Releases and drops the player without catching errors. setupImage uses this, while button
	  * and lifecycle paths use stopPlayer.
	  */
	 public void releasePlayer()
	 {
	     if(mp!=null)
	     {
	           
	    	 mp.release();
	    	 mp = null;
	           
	     }
	 }

	 
	 /**
	  * The banner is paused and resumed with the activity.
	  */
	 @Override
	 public void onPause() {
	  if (bannerAd != null) {
		  bannerAd.pause();
	  }
	  super.onPause();
	 }

	 
	 @Override
	 public void onResume() {
	  super.onResume();
	  if (bannerAd != null) {
		  bannerAd.resume();
	  }
	 }

	 /**
	  * Acts as a toggle. If the held player is playing, it is stopped and released and no new
	  * sound starts. Otherwise a new player is built from the named asset, prepared synchronously
	  * and started.
	  */
	 public void playSound(String animalPlayingSound) {

	        boolean isPlaying;

	        // Any exception from isPlaying, such as a null mp before the first sound, is treated
	        // as "not playing", so the code goes on to start a sound.
	        try {
	            isPlaying = mp.isPlaying();
	        } catch (Exception e) {
	            isPlaying = false;
	        }

	        // In this branch mp still refers to the released player after the call returns.
	        if (isPlaying) {
	            mp.stop();
	            mp.release();
	        } else {

	            AssetFileDescriptor afd = null;

	            try {

	                // The player is created before the asset is opened. If openFd fails, the new
	                // player is left unstarted in mp, and the failure is only logged.
	                mp = new MediaPlayer();
	                afd = getAssets().openFd(animalPlayingSound);
	                // openFd returns a descriptor into the packaged asset data, so the offset and
	                // length select just this file's bytes for the player.
	                mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
	                        afd.getLength());
	                mp.prepare();
	                mp.start();

	            } catch (Exception e) {
	                Log.i("Error playing sound: ", e.toString());
	            } finally {

	                // The descriptor is closed once the player is prepared or setup fails, and a
	                // failing close is ignored.
	                if (afd != null) {

	                    try {
	                        afd.close();
	                    } catch (IOException ioe) {

	                    }

	                }
	            }
	        }
	    }

	 
	 /**
	  * Same release as releasePlayer, but errors are logged, not thrown, which makes it fit for
	  * button, menu and lifecycle paths.
	  */
	 public final void stopPlayer(){

    	    try{

    	    	if (mp != null) {
    	    		
    	    	mp.release();
    	        mp = null;	
    	    	}
    	    	
    	    }catch(NullPointerException | IllegalStateException e){
    	    	
    	    	Log.i("stopPlaying", e+"");
    	    	
    	    }
    	    

}
	 
	 /**
	  * The up arrow stops the sound and returns to the dashboard. CLEAR_TOP removes activities
	  * above an existing dashboard instead of stacking a new one.
	  */
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
	     switch (item.getItemId()) {
	         case android.R.id.home:

	         	stopPlayer();
	             try{
	         		Intent i = new Intent(this, Dashboard.class);
	         		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);  
	         		startActivity(i);
	         		finish();
	         	}catch(NullPointerException | ActivityNotFoundException e){

	         	}
	             // The up press counts as handled even when starting the dashboard fails and the
	             // error is swallowed.
	             return true;
	         default:
	             return super.onOptionsItemSelected(item);
	     }
	 }

	    /*Event for the back button*/
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // Back stops the sound first, so nothing keeps playing behind the interstitial or the
	        // dashboard.
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	        	
	    	
	        	stopPlayer();
	        	
	     	   // If the interstitial has loaded, it is shown and the dashboard isn't started in
	     	   // this branch. Otherwise the dashboard is opened and this activity finishes.
	     	   if (interstitialAd.isLoaded()) {
	     		interstitialAd.show();
	     		
	            } else {
	     
	         try{
	    		Intent i = new Intent(this, Dashboard.class);
	    		startActivity(i);
	    		finish();
	         	
	         	}catch(ActivityNotFoundException e){
	         
	         	e.printStackTrace();
	         	
	         	}
	    	 }
	    	 
	    	}
	        // The key event goes on to the superclass's default handling whichever branch ran.
	        return super.onKeyDown(keyCode, event);
	    }


}
