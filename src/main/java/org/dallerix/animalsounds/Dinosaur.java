/*
 * Shows a swipeable slideshow of ten dinosaurs. Each one has a picture, a name from string
 * resources that TextToSpeech reads aloud, and a sound clip played from the app's assets. onCreate
 * fills two parallel lists, keys and sound files, shuffles both with one seed so they stay paired,
 * and shows index 0. currentIndex is the cursor shared by the buttons, the fling handler, the
 * delayed sound runnable and the screen launchers. Moving goes through showNext or showPrevious,
 * then showAnimal, then playSoundDelayed, which speaks at once and starts the clip 800 ms later.
 * Around this it loads a banner and an interstitial ad and logs one analytics event.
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

import app.ui.DinosaurSpeechInitListener;
import org.dallerix.animalsounds.puzzlegame.PuzzleDialog;

public class Dinosaur extends AppCompatActivity implements View.OnClickListener, Animation.AnimationListener {

    /**
     * Position in both animalNames and soundFiles. The button states and the fling checks keep it
     * between 0 and size minus 1, which is 0 to 9 with the ten entries here.
     */
    public int currentIndex = 0;
    public ImageButton previousButton,nextButton;
    public FirebaseAnalytics analytics;
    /**
     * Asset file names, each at the same position as its key in animalNames once onCreate has
     * shuffled both. The names keep their extension, mp3 or ogg, because playSound opens them
     * exactly as written.
     */
    public ArrayList<String> soundFiles = new ArrayList<String>();
    /**
     * Keys that each name a drawable and a string resource. showAnimal and the details and puzzle
     * actions look resources up by these keys.
     */
    public ArrayList<String> animalNames = new ArrayList<String>();
    /**
     * Key of the animal on screen, set by showAnimal and sent to the wallpaper screen.
     */
    public String currentAnimal;
    public ImageButton playButton;
    public TextView animalName, topAnimalNames;
    public Animation blinkAnimation;
    public FrameLayout adContainer;
    public AdView adView;

    /**
     * detailsImage is hidden in onCreate. Its click opens the details screen with the animal's
     * English name.
     */
    public ImageView animalImage ,detailsImage;
    /**
     * Starts at -1, the value of TextToSpeech.LANG_MISSING_DATA. Afterwards it holds the result of
     * the last setLanguage call made on Lollipop or later, and speakName's null-preference branch
     * reads it.
     */
    public int ttsStatus = -1;
    public ImageButton languagesButton,wallpaperButton ,ringtoneButton,speakButton, puzzleButton;
    public String selectedName;
    public InterstitialAd interstitialAd;


    public TextToSpeech tts;
    /**
     * Null whenever no clip is loaded. stopSound and releasePlayer null it, and playSound creates
     * a new one.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Taken once per activity instance. The order therefore changes each time the screen is
     * created, but both lists get the same one.
     */
    public long shuffleSeed = System.nanoTime();
    /**
     * Created along with the instance, so it already exists when onCreate attaches the touch
     * listener to animalImage.
     */
    public final GestureDetector gestureDetector = new GestureDetector(new SwipeListener());
    // Runs the delayed sound starts; only the last one posted is kept.
    public final Handler soundHandler = new Handler();
    /**
     * Turns horizontal flings on the image into moves to the next or previous animal.
     */
    public class SwipeListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A leftward swipe of more than 120 px at more than 200 px/s moves forward. For
            // example, a fling from x=400 to x=250 at 900 px/s gives 150 > 120 and calls showNext.
            // Flings skip nextButton's disabled state, so the index check is what stops them at
            // the last animal.
            if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {
                if (currentIndex != (animalNames.size() -1 )) {
                    try {
                        showNext();
                    } catch (ArrayIndexOutOfBoundsException ex) {
                        Log.i("nextbutton", "" + ex);
                    }
                }
                return false;
            } else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200) {
                // A rightward swipe over the same thresholds goes back, unless the index is
                // already 0.
                if (currentIndex != 0) {
                    try {
                        showPrevious();
                    } catch (ArrayIndexOutOfBoundsException ex) {
                        Log.i("previousbuttonclick", "" + ex);
                    }
                }
            }
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, so this call comes ahead
        // of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slideshow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.dinosaur);

        getApplicationContext();
      
        // Every view is looked up before listeners are attached and before showAnimal runs,
        // because showAnimal reads animalImage, animalName and topAnimalNames.
        playButton = (ImageButton) findViewById(R.id.play);
        animalImage = (ImageView) findViewById(R.id.animalImageView);
        animalName = (TextView) findViewById(R.id.animalname);
        wallpaperButton = (ImageButton)findViewById(R.id.wallpaper);
        languagesButton = (ImageButton)findViewById(R.id.languages);
        ringtoneButton = (ImageButton)findViewById(R.id.ringtone);
        topAnimalNames = (TextView)findViewById(R.id.topanimalnames);
        speakButton = (ImageButton) findViewById(R.id.speak);
        puzzleButton = (ImageButton) findViewById(R.id.puzzle);

        previousButton = (ImageButton) findViewById(R.id.btnprevious);
        nextButton = (ImageButton) findViewById(R.id.btnnext);
        detailsImage = (ImageView) findViewById(R.id.details);
        detailsImage.setVisibility(View.GONE);

        // The first animal has no predecessor, so the previous button starts as a dot and is
        // disabled a few lines below.
        previousButton.setImageResource(R.drawable.dot);
        blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
        blinkAnimation.setAnimationListener(this);



        getSharedPreferences("languageSettingPrefName", 0);
        // The init listener speaks once the engine is ready. It runs asynchronously, so
        // animalName may still be empty or may already show the first animal when it fires.
        tts = new TextToSpeech(getApplicationContext(), new DinosaurSpeechInitListener(this));

        previousButton.setEnabled(false);
        previousButton.setOnClickListener(this);
        animalImage.setOnClickListener(this);
        detailsImage.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        wallpaperButton.setOnClickListener(this);
        puzzleButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        speakButton.setOnClickListener(this);
        languagesButton.setOnClickListener(this);
        ringtoneButton.setOnClickListener(this);

        // This first call speaks whatever animalName holds before any animal has been set. Its
        // pending sound start is replaced by the later calls.
        playSoundDelayed();

        // Both lists must be filled in the same order and to the same length. Collections.shuffle
        // with equally seeded Random objects makes the same swaps only on lists of equal size. If
        // irritator lands at index 0, irritator.mp3 does too. A name added here without a file
        // there would shift every later pairing.
        soundFiles.clear();
        soundFiles.add("abelisaurus.mp3");
        soundFiles.add("achelousaurus.mp3");
        soundFiles.add("albertosaurus.mp3");
        soundFiles.add("ankylosaurus.mp3");
        soundFiles.add("brachiosaurus.mp3");
        soundFiles.add("compsognathus.ogg");
        soundFiles.add("irritator.mp3");
        soundFiles.add("pterodactyl.mp3");
        soundFiles.add("spinosaurus.mp3");
        soundFiles.add("tyrannosaurus.mp3");

        // Each key needs a drawable and a string resource of the same name. showAnimal finds them
        // with getIdentifier.
        animalNames.clear();
        animalNames.add("abelisaurus");
        animalNames.add("achelousaurus");
        animalNames.add("albertosaurus");
        animalNames.add("ankylosaurus");
        animalNames.add("brachiosaurus");
        animalNames.add("compsognathus");
        animalNames.add("irritator");
        animalNames.add("pterodactyl");
        animalNames.add("spinosaurus");
        animalNames.add("tyrannosaurus");

        // the same seed keeps names and sounds in matching order
        Collections.shuffle(animalNames, new Random(shuffleSeed));
        Collections.shuffle(soundFiles, new Random(shuffleSeed));

        // The banner is built in code and placed in the layout's container before its size is set
        // and it is loaded.
        adContainer=(FrameLayout)findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        adContainer.addView(adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest adRequest = builder.build();

        // Adaptive banners take a width in dp, computed here as pixels divided by density. For
        // example, 1080 px at density 2.75 gives 392.7, which the cast cuts to 392.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        int adWidth = (int) (widthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

        // The interstitial starts loading now. It is shown later, either on back or 800 ms after
        // the last animal is reached.
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitital_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // Repeats the speak-and-sound call now that the lists are filled. showAnimal below
        // schedules it once more.
        playSoundDelayed();
        // Logs one analytics event each time this screen is created.
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putInt("item_id", 1);
        bundle.putString("item_name", "Animal_Sounds_Dinosaur");
        analytics.logEvent("Animal_Sounds_Dinosaur", bundle);

        // Must come after the lists are filled and shuffled, because showAnimal reads animalNames
        // at index 0.
        showAnimal(0);
        // The touch listener hands every event to the gesture detector. A touch the detector does
        // not consume still reaches the click listener set on animalImage above.
        animalImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }
    /**
     * Handles every click registered in onCreate, choosing the action by view id.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {

            // Tapping the image replays the current animal. The player is released, the name is
            // spoken again and the clip starts 800 ms later.
            case R.id.animalImageView:
                stopSound();
                playSoundDelayed();
                break;

            case R.id.btnnext:
                showNext();
                break;

            case R.id.btnprevious:
                showPrevious();
                break;

            // Plays the clip at once, without speaking the name. stopSound has just nulled
            // mediaPlayer, so playSound always builds a fresh player here and never takes its stop
            // branch. The size check keeps get from reading past the list.
            case R.id.play:
                stopSound();
                if (currentIndex <= soundFiles.size() -1) {
                    playSound(soundFiles.get(currentIndex));
                }
                break;

            // Sends the raw key shown in topAnimalNames, not the localized name shown in
            // animalName.
            case R.id.ringtone:
                Intent myintent = new Intent(this, RingtoneDialog.class);
                myintent.putExtra("animalname", topAnimalNames.getText().toString());
                startActivity(myintent);
                break;

            // Looks up the string resource named by the current key, so a key of tyrannosaurus
            // resolves to the string called tyrannosaurus. If no such string exists, getIdentifier
            // returns 0 and getString then throws Resources.NotFoundException. On API 17 and up
            // the text is read through a context whose configuration forces English, so the
            // details screen gets the English name whatever the device language.
            case R.id.details:
                int stringId = getResources().getIdentifier(
                        animalNames.get(currentIndex),
                        "string", getPackageName());
                Context context = getApplicationContext();
                Resources resources = context.getResources();
                Configuration configuration = new Configuration(resources.getConfiguration());
                Locale desiredLocale = new Locale("en");

                String text;
                int sdkInt = Build.VERSION.SDK_INT;
                // From N on, the configuration takes a LocaleList. API 17 to 23 use setLocale in
                // the last branch.
                if (sdkInt >= Build.VERSION_CODES.N) {
                    configuration.setLocales(new LocaleList(desiredLocale));
                    context = context.createConfigurationContext(configuration);
                    text = context.getString(stringId);
                } else if (sdkInt < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // createConfigurationContext does not exist before API 17, so on those
                    // versions the text comes in the device's current locale.
                    text = context.getString(stringId);
                } else {
                    configuration.setLocale(desiredLocale);
                    context = context.createConfigurationContext(configuration);
                    text = context.getString(stringId);
                }
                Intent detailsintent;
                try {
                    detailsintent = new Intent(getApplicationContext(),
                            Animaldetails.class);
                    detailsintent.putExtra("animalname", text);
                    startActivity(detailsintent);

                } catch (ActivityNotFoundException e) {
                    Log.i("ActivityNotFoundEx", "" + e);
                }

                break;

            // The puzzle screen gets the key, while the details screen gets resolved text.
            case R.id.puzzle:
                intent = new Intent(getApplicationContext(), PuzzleDialog.class);
                intent.putExtra("puzzlename", animalNames.get(currentIndex));
                startActivity(intent);
                break;

            // After a successful showAnimal, currentAnimal equals animalNames.get(currentIndex).
            case R.id.wallpaper:
                intent = new Intent(getApplicationContext(), WallpaperDialog.class);
                intent.putExtra("animalname", currentAnimal);
                startActivity(intent);
                break;

            case R.id.languages:
                intent = new Intent(getApplicationContext(), Langsettings.class);
                startActivity(intent);
                break;


            // Speaks the name again without playing the clip.
            case R.id.speak:
                speakName();
                break;



        }
    }
    /**
     * Moves back one animal and updates the arrows. The caller must make sure currentIndex is
     * above 0; the disabled previous button and the fling check do this.
     */
    public final void showPrevious() {
        this.stopSound();
        --this.currentIndex;
        this.showAnimal(this.currentIndex);

        // From index 1 this lands on 0, so previous becomes a disabled dot and next is enabled
        // again.
        if (currentIndex == 0) {
            this.previousButton.setEnabled(false);
            this.nextButton.setEnabled(true);
            this.previousButton.setImageResource(R.drawable.dot);


        } else if (currentIndex == (animalNames.size() - 1)) {
            this.previousButton.setEnabled(true);
            this.nextButton.setEnabled(false);

            this.nextButton.setImageResource(R.drawable.dot);

        } else {
            // Any middle index restores both arrows. Going from 9 to 8, for example, re-enables
            // next and puts back the right arrow that showNext had swapped for a dot.
            nextButton.setEnabled(true);
            previousButton.setEnabled(true);
            previousButton.setImageResource(R.drawable.left);
            nextButton.setImageResource(R.drawable.right);


        }
    }

    /**
     * Finds a drawable by name. Clearing with 0 first removes the old picture, so a name with no
     * drawable, where getIdentifier returns 0, leaves the view empty rather than showing the
     * previous animal.
     */
    public void setAnimalImage(String drawableName) {
        try {
            int resId = getResources().getIdentifier(drawableName, "drawable", getPackageName());
            this.animalImage.setImageResource(0);
            this.animalImage.setImageResource(resId);

        } catch (NullPointerException e) {
            Log.i("setImageOf", "" + e);
        }
    }
    public void playSoundDelayed() {
        // speakName runs at once, and the sound starts 800 ms later so it follows the spoken name.
        // The runnable reads currentIndex when it fires, not when it was posted, so a swipe inside
        // that window plays the new animal's sound, once: a start still pending is dropped.
        speakName();   soundHandler.removeCallbacksAndMessages(null);
        soundHandler.postDelayed(new Runnable() {
            public void run() {
                if (currentIndex <= soundFiles.size() -1) {
                    playSound(soundFiles.get(currentIndex));
                }
            }
        }, 800);


    }
    /**
     * Shows the animal at index i and queues its spoken name and its sound.
     */
    public final void showAnimal(int i) {
        try {
            // With ten names, i = 9 passes the first test and any i from 0 to 8 passes the last,
            // so every valid index gets through.
            if ((i == (animalNames.size() -1)) || (i == 0) || (i < (animalNames.size() -1))) {
                // The old clip is released before anything else changes, so it cannot keep playing
                // under the new picture.
                this.releasePlayer();

                this.currentAnimal = this.animalNames.get(i);
                this.setAnimalImage(this.currentAnimal);
                this.animateImage();
                // animalName gets the localized string named by the key, and topAnimalNames shows
                // the key itself. If the string is missing, setText(0) throws
                // Resources.NotFoundException and the catch below skips the remaining steps, so
                // nothing is queued. The name must be set before playSoundDelayed, because
                // speakName reads it from this view.
                int id = getResources().getIdentifier(currentAnimal, "string", getPackageName());
                animalName.setText(id);
                topAnimalNames.setText(animalNames.get(i));
                // Each showAnimal schedules the delayed sound again, which replaces a start still
                // pending, so the first screen plays one sound after its speak requests.
                playSoundDelayed();


            }
        } catch (NullPointerException ex) {

        } catch (IllegalStateException e) {
            Log.i("setupimage_ISE", "" + e);
        } catch (Resources.NotFoundException resNotFound) {

            resNotFound.printStackTrace();
        } catch (OutOfMemoryError error) {
        } catch (ArrayIndexOutOfBoundsException error) {
        }

    }
    /**
     * Plays the zoom animations on the image each time an animal is shown. Failures are swallowed
     * so that showAnimal carries on.
     */
    public final void animateImage() {
        try {
            this.animalImage.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin));
            this.animalImage.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout));
        } catch (NullPointerException e) {

        } catch (IllegalStateException ise) {
        }

    }

    /**
     * Releases the player and nulls the field, so playSound sees nothing playing. It leaves
     * soundHandler alone, so a start that is already posted still plays after this call.
     */
    public final void stopSound() {
        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }

        } catch (NullPointerException e) {
            Log.i("stopPlaying", "" + e);
        } catch (IllegalStateException es) {
            Log.i("stopPlaying", "" + es);
        }

    }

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
     * Back first silences the clip. With a loaded interstitial it shows the ad; otherwise it opens
     * the dashboard and finishes this screen. super.onKeyDown still runs for every key, back
     * included.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_BACK) {
            stopSound();
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                try {
                    Intent intent = new Intent(Dinosaur.this, Dashboard.class);
                    startActivity(intent);
                    finish();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

            }
        }
        return super.onKeyDown(keyCode, event);
    }

        /**
         * Frees the banner, removes any pending sound start, releases the player and shuts down
         * the speech engine, so no clip or speech outlives the screen.
         */
        @Override
    public void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        soundHandler.removeCallbacksAndMessages(null);
        stopSound();
        tts.shutdown();
        super.onDestroy();
    }

    /**
     * The action bar's up arrow goes to the dashboard. CLEAR_TOP removes activities above an
     * existing dashboard instance, finish closes this screen, and returning true marks the item as
     * handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem option) {

        switch (option.getItemId()) {
            case android.R.id.home:
                stopSound();
                try {
                    Intent intent = new Intent(getApplicationContext(),
                            Dashboard.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();

                } catch (NullPointerException e) {
                } catch (android.content.ActivityNotFoundException ex) {
                }
                return true;

        }

        return super.onOptionsItemSelected(option);
    }

    /**
     * Pausing silences the clip but leaves soundHandler alone, so a start posted within the last
     * 800 ms still fires.
     */
    @Override
    public void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        stopSound();

        super.onPause();
    }

    /**
     * Stops any clip again on return. As in onPause, pending starts on soundHandler are kept, so
     * the one posted during onCreate still plays after the first resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
        stopSound();

    }

    /**
     * Does the same release as stopSound, without its exception handling. showAnimal calls it
     * before switching animals.
     */
    public void releasePlayer() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

        /**
         * Moves forward one animal and updates the arrows. The caller must keep currentIndex below
         * the last index; the disabled next button and the fling check do this.
         */
        public final void showNext() {
        this.stopSound();
        ++this.currentIndex;
        this.showAnimal(this.currentIndex);

        if (currentIndex == 0) {
            this.previousButton.setEnabled(false);
            this.previousButton.setImageResource(R.drawable.dot);
            nextButton.setEnabled(true);
        } else if (currentIndex == (animalNames.size() - 1)) {
            // Reaching the last index, such as 9 of 10, disables next and turns it into a dot.
            this.previousButton.setEnabled(true);
            this.nextButton.setEnabled(false);
            this.nextButton.setImageResource(R.drawable.dot);
            // The ad check is posted on its own Handler 800 ms later, not on soundHandler, so
            // neither playSoundDelayed nor onDestroy removes it. If the ad has not loaded by then,
            // only a log line is written.
            new Handler().postDelayed(new Runnable() {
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
    /**
     * Works as a toggle. A player that is already playing is stopped and released, and nothing new
     * starts. Otherwise a new player reads the asset through its file descriptor, offset and
     * length, prepares synchronously on the calling thread and starts.
     */
    public void playSound(String sound) {
        boolean isPlaying;
        try {
            // A null mediaPlayer throws here and counts as not playing; that is the state after
            // stopSound or releasePlayer.
            isPlaying = this.mediaPlayer.isPlaying();
        } catch (Exception e) {
            isPlaying = false;
        }
        if (isPlaying) {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();

        } else {
            // openFd works only for assets stored uncompressed in the package. Any failure in this
            // block is only logged, leaving mediaPlayer set to a player that never started.
            AssetFileDescriptor afd = null;
            try {
                this.mediaPlayer = new MediaPlayer();
                afd = this.getAssets().openFd(sound);
                this.mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());

                this.mediaPlayer.prepare();
                this.mediaPlayer.start();

            } catch (Exception e) {
                Log.i("Error playing sound: ", e.toString());

            } finally {
                // The descriptor is closed whether setup succeeded or failed, once the player has
                // read from it or the attempt has ended.
                if (afd != null) {
                    try {
                        afd.close();

                    } catch (IOException ex) {

                    }
                }
            }
        }

    }


    // entry point for the TTS init listener
    public static void speakCurrent(Dinosaur dinosaur) {
        dinosaur.speakName();
    }

    /**
     * Speaks the current text of animalName in the engine language chosen by the stored
     * selectedlang setting, which defaults to en. QUEUE_FLUSH drops anything still queued, so a
     * new name cuts off the one before it.
     */
    public final void speakName() {
        try {
            SharedPreferences spref = getSharedPreferences("languageSettingPrefName", 0);
            String selectedPref = spref.getString("selectedlang", "en");
            String name = animalName.getText().toString();
            // Reset on every call, because the Tamil branch lowers the rate and the engine keeps
            // whatever rate was last set.
            tts.setSpeechRate(1.0f);

            // From Lollipop on, each listed code sets the locale and stores the result in
            // ttsStatus. A code that is not in this list speaks nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                // Acts only when ttsStatus holds LANG_NOT_SUPPORTED or LANG_MISSING_DATA. It then
                // checks the device's default locale and stores that result.
                if (selectedPref == null) {
                    if (ttsStatus == TextToSpeech.LANG_NOT_SUPPORTED || ttsStatus == TextToSpeech.LANG_MISSING_DATA) {
                        Locale locale = Locale.getDefault();

                        ttsStatus = tts.isLanguageAvailable(locale);
                        tts.speak(null, TextToSpeech.QUEUE_FLUSH, null);

                    }
                } else if(selectedPref.equals("en")) {
                        Locale locale = new Locale("en");
                        // The locale is built from the code's language, its display country and
                        // the literal variant "variant". The af branch below uses the fixed
                        // country NA instead.
                        ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                        tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("af")) {
                    Locale locale = new Locale("af");
                    ttsStatus = tts.setLanguage(new Locale("af", "NA", "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("ar")) {
                    Locale locale = new Locale("ar");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("bn")) {
                    Locale locale = new Locale("bn");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("be")) {
                    Locale locale = new Locale("be");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("bg")) {
                    Locale locale = new Locale("bg");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("ca")) {
                    Locale locale = new Locale("ca");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("zh")) {
                    Locale locale = new Locale("zh");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("hr")) {
                    Locale locale = new Locale("hr");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("cs")) {
                    Locale locale = new Locale("cs");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("da")) {
                    Locale locale = new Locale("da");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("nl")) {
                    Locale locale = new Locale("nl");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("et")) {
                    Locale locale = new Locale("et");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("fi")) {
                    Locale locale = new Locale("fi");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("fil")) {
                    Locale locale = new Locale("fil");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("fr")) {
                    Locale locale = new Locale("fr");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("de")) {
                    Locale locale = new Locale("de");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("el")) {
                    Locale locale = new Locale("el");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("gu")) {
                    Locale locale = new Locale("gu");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("hi")) {
                    Locale locale = new Locale("hi");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("hu")) {
                    Locale locale = new Locale("hu");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("iw")) {
                    Locale locale = new Locale("iw");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("id")) {
                    Locale locale = new Locale("id");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("it")) {
                    Locale locale = new Locale("it");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("ja")) {
                    Locale locale = new Locale("ja");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("kn")) {
                    Locale locale = new Locale("kn");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("ko")) {
                    Locale locale = new Locale("ko");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("lv")) {
                    Locale locale = new Locale("lv");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("ms")) {
                    Locale locale = new Locale("ms");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("ml")) {
                    Locale locale = new Locale("ml");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("no")) {
                    Locale locale = new Locale("no");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("fa")) {
                    Locale locale = new Locale("fa");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("pl")) {
                    Locale locale = new Locale("pl");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("pt")) {
                    Locale locale = new Locale("pt");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("ro")) {
                    Locale locale = new Locale("ro");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("ru")) {
                    Locale locale = new Locale("ru");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("sr")) {
                    Locale locale = new Locale("sr");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("sl")) {
                    Locale locale = new Locale("sl");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("sk")) {
                    Locale locale = new Locale("sk");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("es")) {
                    Locale locale = new Locale("es");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("sv")) {
                    Locale locale = new Locale("sv");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("sw")) {
                    Locale locale = new Locale("sw");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("ta")) {
                    Locale locale = new Locale("ta");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    // Only Tamil is slower; speakName sets the normal rate before each name.
                    tts.setSpeechRate(0.2f);
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("te")) {
                    Locale locale = new Locale("te");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("th")) {
                    Locale locale = new Locale("th");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("tr")) {
                    Locale locale = new Locale("tr");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("uk")) {
                    Locale locale = new Locale("uk");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("vi")) {
                    Locale locale = new Locale("vi");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if(selectedPref.equals("zu")) {
                    Locale locale = new Locale("zu");
                    ttsStatus = tts.setLanguage(new Locale(locale.getLanguage(), locale.getDisplayCountry(), "variant"));
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                }



            } else {
                // Before Lollipop, any stored code other than ar goes to setLanguage as a plain
                // Locale and is spoken, and ttsStatus is not updated. An ar setting speaks nothing
                // on these versions.
                if (selectedPref == null) {

                } else if (selectedPref.equals("en")) {
                    Locale locale = new Locale(selectedPref);
                    tts.setLanguage(locale);
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                } else if (selectedPref.equals("ar")) {
                } else {
                    Locale locale = new Locale(selectedPref);
                    tts.setLanguage(locale);
                    tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);

                }
            }
        } catch (IllegalArgumentException e) {
            // Only IllegalArgumentException is caught here, and it is printed rather than logged.
            e.printStackTrace();
        }
    }

}
