/*
 * Runs a slideshow of the animals in one category, taken from the launching intent: for each item
 * it shows the image, the name in the app's locale and the raw name, speaks the name, and plays
 * the sound from an asset file. onCreate finds the views and sends every button to the single
 * onClick dispatcher. It then starts a background HandlerThread, queues the category task there
 * and shows the first item. showNextItem and showPreviousItem move currentIndex, call showItem and
 * then set the arrow buttons from the new position. showItem reads animalNames at that index and
 * posts speech tasks to the background handler, while playSound is fed from soundFiles at the same
 * index. Purchase state from three separate sources gates the translate and video buttons, the
 * ads, and which options menu is inflated.
 */
package org.dallerix.animalsounds;

import billing.PurchaseChecker;

import touch.SlideTouchListener;

import ads.AdHelper;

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
import android.os.HandlerThread;
import android.os.LocaleList;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.ActionBar;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import logging.ErrorLogger;

import org.dallerix.animalsounds.puzzlegame.PuzzleDialog;
import org.dallerix.animalsounds.quiz.CarnivoresQuiz;
import org.dallerix.animalsounds.quiz.FarmQuiz;
import org.dallerix.animalsounds.quiz.HerbivoresQuiz;
import org.dallerix.animalsounds.quiz.OmnivoresQuiz;

import slideshow.AnimalImageResolver;
import slideshow.SpeakRunnable;
import slideshow.TtsInitListener;
import slideshow.GestureListener;

import tracking.ScreenTracker;

/**
 * Serves as the click listener for all its buttons and as an animation listener whose callbacks
 * are empty. Its fields are public, and the speech, loading, gesture and touch helpers built in
 * onCreate and speakAndPlaySound each receive this activity.
 */
public class AnimalsSlideshow extends AppCompatActivity implements View.OnClickListener, Animation.AnimationListener  {
    /**
     * Posts to the looper of backgroundThread, so SpeakRunnable and category tasks run off the
     * main thread. It must exist before showItem first runs, since speakAndPlaySound posts to it
     * directly.
     */
    public Handler backgroundHandler;
    /**
     * Started in onCreate and quit in onDestroy, after the handler's queue has been cleared.
     */
    public HandlerThread backgroundThread;

    public ImageView animalImage;
    public ImageButton quizButton;
    public ImageButton previousButton;
    public ImageButton nextButton;

    /**
     * Created in onCreate with the application context, shut down and set to null in onDestroy.
     */
    public TextToSpeech textToSpeech;
    /**
     * Shared index into animalNames and soundFiles. showNextItem and showPreviousItem change it
     * before calling showItem, and onClick checks it against a list size before each move or read.
     */
    public int currentIndex = 0;
    public static final int INITIAL_POSITION = 0;
    public int selectedPosition = -1;
    /**
     * Set by showItem from animalNames. It stays null until an item has been shown, and it is the
     * key for the detail and wallpaper screens.
     */
    public String currentAnimal;
    public GestureDetector gestureDetector;
    /**
     * At most one player is held at a time. releaseMediaPlayer and stopPlaying release it and set
     * this field to null, and playSound builds a fresh one for each playback.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Asset paths read at the same index as animalNames, so the two lists must be in the same
     * order for a sound to belong to the animal on screen.
     */
    public ArrayList<String> soundFiles = new ArrayList<>();

    /**
     * Raw animal names, used as the lookup key for image and string resource ids and shown
     * unchanged in nameView.
     */
    public ArrayList<String> animalNames = new ArrayList<>();

    /**
     * Holds the name from the string resource for the current animal in the app's current locale.
     * Its text is what the detail screen receives as the first name.
     */
    public TextView translatedNameView;
    public TextView nameView;
    /**
     * Built once in onCreate, and its check result is copied into isPurchased. It is not consulted
     * again while the screen is open.
     */
    public PurchaseChecker purchaseChecker;

    public final long creationTime = System.nanoTime();
    /**
     * Shows or hides the translate and video buttons and gates the pets rating prompt. Ads and the
     * options menu use other sources.
     */
    public boolean isPurchased = false;
    /**
     * Comes from the intent's "category" extra and is null when the extra is absent. It selects
     * the loading task, the title, the video id and the quiz.
     */
    public String category = null;
    /**
     * Within this class it becomes true only in showNextItem when moving onto index 1. After that,
     * back and home first try to show the interstitial before going to the dashboard.
     */
    public boolean hasNavigated = false;

    /**
     * The null check lets it be called any number of times, as showItem does for every item and
     * onDestroy does again at the end.
     */
    public final void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    /**
     * Callers must keep currentIndex below the last index, as onClick does, because the increment
     * happens before showItem. Button states then follow the new position. Example with five names
     * moving from 3 to 4: 4 equals size-1, so next is disabled and previous stays enabled.
     */
    public final void showNextItem() {
        // Stopping first keeps the old sound from running on over the new item's image and speech.
        stopPlaying();
        showItem(++currentIndex);
        try {
            if (animalNames != null) {
                if (currentIndex == 0) {
                    previousButton.setEnabled(false);
                    previousButton.setImageResource(R.drawable.ic_button_disabled);
                    nextButton.setEnabled(true);
                } else if (currentIndex == 1) {
                    previousButton.setImageResource(R.drawable.ic_button_previous);
                    previousButton.setEnabled(true);
                    hasNavigated = true;
                    // With two items the second is also the last.
                    if (currentIndex == animalNames.size() - 1) {
                        nextButton.setEnabled(false);
                        nextButton.setImageResource(R.drawable.ic_button_disabled);
                    }
                } else if (currentIndex == animalNames.size() - 1) {
                    previousButton.setEnabled(true);
                    nextButton.setEnabled(false);
                    nextButton.setImageResource(R.drawable.ic_button_disabled);
                } else {
                    previousButton.setEnabled(true);
                    nextButton.setEnabled(true);
                    previousButton.setImageResource(R.drawable.ic_button_previous);
                    nextButton.setImageResource(R.drawable.ic_button_next);
                }
            }
        } catch (NullPointerException | ArrayIndexOutOfBoundsException | IllegalStateException e) {
            ErrorLogger.logError("AnimalsSlideshow nextbutton NullPointerException", "150AnimalSounds", e);
        }

    }

    /**
     * Works as a toggle on the held player: a playing player is stopped and released, otherwise a
     * new one is built from the asset and started. After a stop, the field still refers to the
     * released player. On the next call isPlaying throws, the inner catch treats that as not
     * playing, and a new player is created.
     */
    public final void playSound(String soundAssetName) {
        try {
            // A missing or released player counts as not playing
            boolean playing;
            try {
                playing = mediaPlayer.isPlaying();
            } catch (Exception e) {
                playing = false;
            }
            if(playing){
                if(mediaPlayer != null){
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
            } else {
                // Declared outside the try so that the finally block can close it whether or not
                // setup succeeded.
                AssetFileDescriptor descriptor = null;
                try {
                    // The new player is stored before the asset is opened. If openFd or prepare
                    // fails, the catch below releases it and clears the field.
                    mediaPlayer = new MediaPlayer();
                    descriptor = getAssets().openFd(soundAssetName);
                    // Offset and length pick the asset's slice out of the descriptor, which
                    // matters when the asset lies inside a larger packaged file.
                    mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                    // prepare is synchronous, so it blocks the calling thread until the player can
                    // start.
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } catch (Exception e) {
                    Log.i("Error playing sound: ",e.toString());
                    releaseMediaPlayer();
                } finally {
                    // The player does not need the descriptor once setDataSource returns, so it is
                    // closed on every path.
                    if(descriptor != null){
                        try{
                            descriptor.close();
                        }catch(IOException e){
                            Log.d("150AnimalSounds","AnimalsSlideshow playSound IOException"+e);
                        }

                    }
                }
            }

        } catch (OutOfMemoryError | NullPointerException e) {
            Log.d("150AnimalSounds","AnimalsSlideshow playSound OutOfMemoryError");
        }
    }

    /**
     * Mirrors showNextItem: the index is decremented first, then the arrows are set from the new
     * position. Example with three names moving from 2 to 1: 1 is neither 0 nor the last index, so
     * both arrows are enabled.
     */
    public final void showPreviousItem() {
        stopPlaying();
        showItem(--currentIndex);
        try {
            if (animalNames != null) {
                // Going back to the first item disables previous and restores next with its normal
                // icon.
                if (currentIndex == 0) {
                    previousButton.setImageResource(R.drawable.ic_button_disabled);
                    previousButton.setEnabled(false);
                    nextButton.setEnabled(true);
                    nextButton.setImageResource(R.drawable.ic_button_next);
                } else if (currentIndex == animalNames.size() - 1) {
                    previousButton.setEnabled(true);
                    nextButton.setImageResource(R.drawable.ic_button_disabled);
                    nextButton.setEnabled(false);
                } else {
                    previousButton.setEnabled(true);
                    nextButton.setEnabled(true);
                    previousButton.setImageResource(R.drawable.ic_button_previous);
                    nextButton.setImageResource(R.drawable.ic_button_next);
                }
            }
        } catch (ArrayIndexOutOfBoundsException | NullPointerException | IllegalStateException e) {
            ErrorLogger.logError("AnimalsSlideshow previousbuttonclick ArrayIndexOutOfBoundsException", "150AnimalSounds", e);
        }
    }
    public final void setAnimalImage(String animal) {
        try {
            // The resolver maps the animal name to a drawable id. A NullPointerException from
            // either the name or the view is logged and the old image stays.
            int imageId = AnimalImageResolver.getImageResourceId(animal);
            Log.i("150AnimalSounds", "setImageOf ResourceMapper.getImageResourceId " + imageId);
            animalImage.setImageResource(0);
            animalImage.setImageResource(imageId);
        } catch (NullPointerException e) {
            Log.i("setImageOf", "" + e);
        }
    }

    /**
     * Shows animalNames at index if that entry exists, and otherwise returns without any change.
     * With an empty list, index 0 gives 0 > -1, so it returns. The order matters: the old player
     * is released, currentAnimal is set before the image and name lookups use it, and speech is
     * queued last, after the screen has changed.
     */
    public final void showItem(int index) {
        try{
            if (index > animalNames.size() - 1) {
                return;
            } else {
                // For any index that passed the check above, at least one clause holds. With three
                // names, index 2 matches the first clause and index 1 the third.
                if(index == animalNames.size() - 1 || index == 0 || index < animalNames.size() - 1){
                    releaseMediaPlayer();
                    currentAnimal = animalNames.get(index);
                    setAnimalImage(currentAnimal);
                    startAnimations();

                    // The id comes from the raw name. setText with an int resolves that string in
                    // the current locale, and an unknown id ends in the
                    // Resources.NotFoundException catch below.
                    int name = AnimalImageResolver.getStringResourceId(currentAnimal);
                    Log.i("150AnimalSounds", "setTextOf ResourceMapper.getStringResourceId " + name);

                    translatedNameView.setText(name);
                    // nameView gets the raw list entry, which the ringtone button later reads
                    // back.
                    nameView.setText(animalNames.get(index));
                    speakAndPlaySound();

                }
            }
        } catch (NullPointerException | OutOfMemoryError | ArrayIndexOutOfBoundsException e) {
            ErrorLogger.logError("AnimalsSlideshow setupimage NullPointerException", "150AnimalSounds", e);
        } catch (IllegalStateException e) {
            Log.d("150AnimalSounds", "AnimalsSlideshow setupimage IllegalStateException" + e);
        } catch (Resources.NotFoundException e) {
            Log.d("150AnimalSounds", "AnimalsSlideshow setupimage Resources.NotFoundException" + e);
        }
    }

    /**
     * Queues two SpeakRunnable tasks on the background thread: mode 1 at once, which is the same
     * task the speak button posts, and mode 0 after 800 ms. The handler runs its tasks one at a
     * time on one looper, so the delayed task starts no earlier than 800 ms later and never before
     * the first one has finished.
     */
    public final void speakAndPlaySound() {

        Log.i("150AnimalSounds", "speakandsound func");
        // This first post sits outside the try, so a null handler surfaces as a
        // NullPointerException in the caller, where showItem catches it.
        backgroundHandler.post(new SpeakRunnable(this,1));
        try{
            backgroundHandler.postDelayed(new SpeakRunnable(this,0), 800);
        }catch(RuntimeException e){
            ErrorLogger.logError("AnimalsSlideshow speakandsound RuntimeException", "150AnimalSounds", e);
        }
    }

    /**
     * QUEUE_FLUSH drops any utterance still queued or being spoken, so fast item changes speak
     * only the newest name. The two nulls pass no extra parameters and no utterance id. After
     * onDestroy the engine field is null, and the resulting NullPointerException is logged.
     */
    public final void startSpeak(String currentAnimal) {
        try {
            textToSpeech.speak(currentAnimal, TextToSpeech.QUEUE_FLUSH, null, null);
        } catch (NullPointerException | StackOverflowError e) {
            ErrorLogger.logError("AnimalsSlideshow startSpeak NullPointerException", "150AnimalSounds", e);
        }
    }

    /**
     * Loads both animation resources through the application context and starts them on the image
     * view one after the other. A failure is logged so the item is still shown without motion.
     */
    public final void startAnimations() {
        try {
            animalImage.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.elephantviewto_and_fro));
            animalImage.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.elephantviewto_and_fro2));
        } catch (NullPointerException | IllegalStateException e) {
            ErrorLogger.logError("AnimalsSlideshow startanimation NullPointerException", "150AnimalSounds", e);
        }

    }

    /**
     * Unlike releaseMediaPlayer, it stops and resets the player before releasing it. It also
     * catches the IllegalStateException that stop can throw in some player states.
     */
    public final void stopPlaying() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (NullPointerException | IllegalStateException e) {
            Log.i("stopPlaying", "" + e);
        }
    }

    @Override
    public void onClick(View view) {
        Intent i;
        switch (view.getId()) {

            //press to get animal details
            case R.id.translatelang:
                // Details open on every item, the last one included.
                if (currentIndex <= animalNames.size() - 1) {
                    int name = AnimalImageResolver.getStringResourceId(currentAnimal);
                    Log.i("150AnimalSounds", "setTextOf ResourceMapper.getStringResourceId " + name);
                    String englishtext;
                    {
                        Context context = getApplicationContext();
                        Resources resources = context.getResources();
                        // Copying the configuration leaves the activity's own resources unchanged,
                        // so only the derived context uses English.
                        Configuration configuration = new Configuration(resources.getConfiguration());
                        Locale locale = new Locale("en");
                        // LocaleList exists from API 24 on, and older versions take the
                        // single-locale setter.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            configuration.setLocales(new LocaleList(locale));
                        } else {
                            configuration.setLocale(locale);
                        }
                        context = context.createConfigurationContext(configuration);
                        // The same id resolved in the English context gives the English name,
                        // while translatedNameView holds the name in the app's current locale. The
                        // detail screen receives both.
                        englishtext = context.getString(name);
                    }
                    try{
                        i = new Intent(getApplicationContext(), Animaldetails.class);
                        i.putExtra("animalname", translatedNameView.getText().toString());
                        i.putExtra("animalname2", englishtext);
                        startActivity(i);
                    }catch(ActivityNotFoundException e){
                        Log.i("ActivityNotFoundEx",""+e);
                    }
                }
                break;
            //Press to change language
            case R.id.settings1:
                i = new Intent(getApplicationContext(), Langsettings.class);
                startActivity(i);
                break;
            case R.id.speakbutton:
                Log.i("150AnimalSounds", "speak button click");
                // Only the mode-1 speech task is posted here, without the delayed mode-0 task that
                // showItem adds.
                backgroundHandler.post(new SpeakRunnable(this,1));
                break;

            case R.id.getvideos:
                i = new Intent(getApplicationContext(), Uplayer.class);
                String videoid;
                // With no saved "selectedlang" the default is "en", so a user who never chose a
                // language gets the English entries.
                SharedPreferences pref = getSharedPreferences("languageSettingPrefName", Context.MODE_PRIVATE);
                String selectedlang = pref.getString("selectedlang", "en");

                // The six main categories pick by language, and any language not listed falls back
                // to that category's English entry. The other categories use one id for all
                // languages. A missing category gets the shared fallback id.
                switch (Objects.toString(category, "")) {
                    // Example: farm with "ja" reaches the inner default and gets the same id as
                    // "en".
                    case "farm" :
                        switch (selectedlang) {
                            case "en" :
                                videoid = "--UN-l3D53k";
                                break;
                            case "fr" :
                                videoid = "gOGGwOBPP7g";
                                break;
                            case "es" :
                                videoid = "9YZl-_lZwzw";
                                break;
                            case "de" :
                                videoid = "GB0UZBpatgE";
                                break;
                            case "pt" :
                                videoid = "xIkf7Me9BV8";
                                break;
                            case "ru" :
                                videoid = "O3J5dUxpRMg";
                                break;
                            case "tr" :
                                videoid = "avnj2i_6AR0";
                                break;
                            case "id" :
                                videoid = "UnV33pB-wjQ";
                                break;
                            case "ar" :
                                videoid = "rp9yU7eePhs";
                                break;
                            default :
                                videoid = "--UN-l3D53k";
                                break;
                        }
                        break;
                    // Unlike farm, this category and the next four give "de" and "tr" the same id
                    // as "en".
                    case "carnivorous" :
                        switch (selectedlang) {
                            case "en" :
                                videoid = "Ch5ROU3YQQY";
                                break;
                            case "fr" :
                                videoid = "zrc9pgjLjvY";
                                break;
                            case "es" :
                                videoid = "M-9erYNuofY";
                                break;
                            case "de" :
                                videoid = "Ch5ROU3YQQY";
                                break;
                            case "pt" :
                                videoid = "k2QFDfTEuYk";
                                break;
                            case "ru" :
                                videoid = "WDPSQ6K9Aas";
                                break;
                            case "tr" :
                                videoid = "Ch5ROU3YQQY";
                                break;
                            case "id" :
                                videoid = "SyBsuYs9grs";
                                break;
                            case "ar" :
                                videoid = "V0_iHbhRpKs";
                                break;
                            default :
                                videoid = "Ch5ROU3YQQY";
                                break;
                        }
                        break;
                    case "herbivorous" :
                        switch(selectedlang) {
                            case "en" :
                                videoid = "yIXPd3xyDxo";
                                break;
                            case "fr" :
                                videoid = "Z3zAqevv3tY";
                                break;
                            case "es" :
                                videoid = "QXi-uFmxMwU";
                                break;
                            case "de" :
                                videoid = "yIXPd3xyDxo";
                                break;
                            case "pt" :
                                videoid = "BeyjsqeTD6Q";
                                break;
                            case "ru" :
                                videoid = "ThaGTnWJCA0";
                                break;
                            case "tr" :
                                videoid = "yIXPd3xyDxo";
                                break;
                            case "id" :
                                videoid = "sWmuJHPodFA";
                                break;
                            case "ar" :
                                videoid = "nVUmCQEM1PI";
                                break;
                            default :
                                videoid = "yIXPd3xyDxo";
                                break;
                        }
                        break;
                    case "omnivorous" :
                        switch (selectedlang) {
                            case "en" :
                                videoid = "IQqZZlA6I5s";
                                break;
                            case "fr" :
                                videoid = "E2gv8oHL9tw";
                                break;
                            case "es" :
                                videoid = "8jSKUEbU4Ik";
                                break;
                            case "de" :
                                videoid = "IQqZZlA6I5s";
                                break;
                            case "pt" :
                                videoid = "ieZMcExtSEg";
                                break;
                            case "ru" :
                                videoid = "kG_uayMgDRI";
                                break;
                            case "tr" :
                                videoid = "IQqZZlA6I5s";
                                break;
                            case "id" :
                                videoid = "gAl-2Il8aus";
                                break;
                            case "ar" :
                                videoid = "GdVpPNv_pKk";
                                break;
                            default :
                                videoid = "IQqZZlA6I5s";
                                break;
                        }
                        break;
                    case "mammals" :
                        switch (selectedlang) {
                            case "en" :
                                videoid = "ZHVONAJWrpc";
                                break;
                            case "fr" :
                                videoid = "lm1hoH9y3Rw";
                                break;
                            case "es" :
                                videoid = "65_BEKMfCtI";
                                break;
                            case "de" :
                                videoid = "ZHVONAJWrpc";
                                break;
                            case "pt" :
                                videoid = "NRUy_4VOLS0";
                                break;
                            case "ru" :
                                videoid = "c78NYVo5PUM";
                                break;
                            case "tr" :
                                videoid = "ZHVONAJWrpc";
                                break;
                            case "id" :
                                videoid = "ekoqQ3mGmY0";
                                break;
                            case "ar" :
                                videoid = "NHxzajXrJw4";
                                break;
                            default :
                                videoid = "ZHVONAJWrpc";
                                break;
                        }
                        break;
                    case "wateranimals" :
                        switch (selectedlang) {
                            case "en" :
                                videoid = "4FBkDrIWfGI";
                                break;
                            case "fr" :
                                videoid = "-2MwT9UGIWE";
                                break;
                            case "es" :
                                videoid = "Uo5VGD9y_o8";
                                break;
                            case "de" :
                                videoid = "4FBkDrIWfGI";
                                break;
                            case "pt" :
                                videoid = "jZqicBw5yok";
                                break;
                            case "ru" :
                                videoid = "22O94zF42rc";
                                break;
                            case "tr" :
                                videoid = "4FBkDrIWfGI";
                                break;
                            case "id" :
                                videoid = "OFIaTA0cuZc";
                                break;
                            case "ar" :
                                videoid = "qyrusJUigmU";
                                break;
                            default :
                                videoid = "4FBkDrIWfGI";
                                break;
                        }
                        break;
                    case "insects" :
                        videoid = "IE9HmMcQ2XY";
                        break;
                    case "reptiles" :
                        videoid = "HPPr7P4Jc0E";
                        break;
                    case "pets" :
                        videoid = "IhxZizjAKhw";
                        break;
                    case "dinosaurs" :
                        videoid = "uR2HNAw";
                        break;
                    case "babyanimals" :
                        videoid = "8R7Q_It1ec0";
                        break;
                    default :
                        videoid = "NhOpJeqBJIY";
                        break;
                }
                // category goes in as the title even when it is null, and the extra then holds
                // null.
                i.putExtra("channelid",videoid);
                i.putExtra("title", category);
                startActivity(i);
                break;

            case R.id.imagedetails :
                // stopPlaying sets the field to null, so in playSound isPlaying throws, counts as
                // not playing, and a new player always starts. A tap therefore restarts the sound
                // rather than toggling it off.
                stopPlaying();
                // With an empty sound list, size()-1 is -1, so nothing plays. With three files,
                // index 2 plays the third.
                if (currentIndex <= soundFiles.size() - 1) {
                    playSound(soundFiles.get(currentIndex));
                }
                break;

            case R.id.previousbutton:
                // The arrow-state code disables previous at index 0, and a disabled view gets no
                // click, which keeps this branch from running there.
                if (currentIndex < animalNames.size()) {
                    showPreviousItem();

                }
                break;
            case R.id.nextbutton:
                // The strict bound stops the increment from passing the last index. With five
                // names, a click at index 4 does nothing.
                if (currentIndex < animalNames.size() - 1) {
                    showNextItem();
                }
                break;

            case R.id.set_as_wallpaper:
                Intent intent = new Intent(getApplicationContext(), WallpaperDialog.class);
                // currentAnimal is null until showItem has shown an item, and the extra is then
                // null.
                intent.putExtra("animalname", currentAnimal);
                startActivity(intent);
                break;

            case R.id.puzzle:
                // An empty list (no category, or not loaded yet) has no item to make a puzzle of.
                if (currentIndex <= animalNames.size() - 1) {
                    i = new Intent(getApplicationContext(), PuzzleDialog.class);
                    i.putExtra("puzzlename", animalNames.get(currentIndex));
                    startActivity(i);
                }
                break;

            case R.id.quiz:
                stopPlaying();
                // Only the four listed categories pick a quiz. Any other value returns from
                // onClick without opening a screen.
                Class quizTarget = null;

                switch (category) {
                    case "farm":
                        quizTarget = FarmQuiz.class;
                        break;
                    case "herbivorous":
                        quizTarget = HerbivoresQuiz.class;
                        break;
                    case "omnivorous":
                        quizTarget = OmnivoresQuiz.class;
                        break;
                    case "carnivorous":
                        quizTarget = CarnivoresQuiz.class;
                        break;
                    default:
                        return;
                }

                ScreenTracker.openScreen(this, quizTarget);
                break;
            case R.id.set_ringtone:
                // Reads the shown raw name from the view rather than from the list. It is the same
                // text showItem put there.
                String ringAniName = nameView.getText().toString();
                Intent i2 = new Intent(this, RingtoneDialog.class);
                i2.putExtra("animalname", ringAniName);
                startActivity(i2);
                break;
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The order is: views, then purchase-based visibility, listeners, category, background
        // thread and loading task, title, ads, quiz visibility, and finally the first item. The
        // thread has to be running before showItem, because speakAndPlaySound posts to its
        // handler.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slides_view);

        purchaseChecker = new PurchaseChecker(getApplicationContext(),4,false);

        final ImageButton animalSoundBtn = findViewById(R.id.imagedetails);
        animalImage = findViewById(R.id.animalimage);
        this.translatedNameView = findViewById(R.id.translatedname);
        ImageButton wallPaper = findViewById(R.id.set_as_wallpaper);
        quizButton = findViewById(R.id.quiz);
        ImageButton video = findViewById(R.id.getvideos);
        ImageButton setRingtone = findViewById(R.id.set_ringtone);
        nameView = findViewById(R.id.animalname);
        ImageButton speak = findViewById(R.id.speakbutton);
        ImageButton settings = findViewById(R.id.settings1);
        ImageButton puzzle = findViewById(R.id.puzzle);
        previousButton = findViewById(R.id.previousbutton);
        nextButton = findViewById(R.id.nextbutton);
        ImageView translateLangBtn = findViewById(R.id.translatelang);

        // Hidden until the category is known further down, so a category without a quiz never
        // shows the button.
        quizButton.setVisibility(View.GONE);
        previousButton.setImageResource(R.drawable.ic_button_disabled);

        isPurchased = purchaseChecker.check();
        // When not purchased, the translate and video buttons are removed from the layout, so
        // their click cases cannot be reached.
        if (!isPurchased) {
            translateLangBtn.setVisibility(View.GONE);
            video.setVisibility(View.GONE);
        } else {
            video.setVisibility(View.VISIBLE);
            translateLangBtn.setVisibility(View.VISIBLE);

        }

        getSharedPreferences("languageSettingPrefName", Context.MODE_PRIVATE);

        //Speak initializing

        textToSpeech = new TextToSpeech(getApplicationContext(), new TtsInitListener(this));

        previousButton.setEnabled(false);
        previousButton.setOnClickListener(this);
        animalImage.setOnClickListener(this);
        translateLangBtn.setOnClickListener(this);
        animalSoundBtn.setOnClickListener(this);
        speak.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        wallPaper.setOnClickListener(this);
        video.setOnClickListener(this);
        setRingtone.setOnClickListener(this);
        settings.setOnClickListener(this);
        quizButton.setOnClickListener(this);
        puzzle.setOnClickListener(this);

        // A missing extra leaves category null. The checks below deal with that through
        // Objects.toString or a caught NullPointerException.
        category = getIntent().getStringExtra("category");

        try {
            // The rating screen opens only for pets, when purchased and while the "Rated" flag is
            // still false. Calling equals on a null category throws, and the catch below logs it.
            if (category.equals("pets")) {
                if (isPurchased) {
                    SharedPreferences rateus = getSharedPreferences("languageSettingPrefName", Context.MODE_PRIVATE);
                    boolean rateuscheck = rateus.getBoolean("Rated", false);
                    if (!rateuscheck) {
                        startActivity(new Intent(getApplicationContext(), Rateus.class));
                    }
                } else {
                    Log.i("150AnimalSounds", "Category Not Pets");
                }
            }

        } catch (NullPointerException e) {
            Log.d("150AnimalSounds","AnimalsSlideshow Rateus NullPointerException"+e);
        }

        // The handler is bound to this thread's looper, so the thread must be started first.
        // getLooper then waits until the looper exists.
        backgroundThread= new HandlerThread("BackgroundThread");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());

        if (category != null) {
            // The category task runs on the background thread, so the lists can still be empty
            // when showItem is called below. showItem then returns at its size check.
            backgroundHandler.post(new tasks.LoadCategoryRunnable(this, 11, category));
        }

        gestureDetector = new GestureDetector(this, new GestureListener(this));

        try {
            ActionBar superactionbar = getSupportActionBar();
            // requireNonNull turns a missing action bar into a NullPointerException, which the
            // catch logs, and the default title stays.
            Objects.requireNonNull(superactionbar).setTitle(ScreenTracker.getCategoryTitle(this, category));
        } catch (NullPointerException e) {
            Log.d("150AnimalSounds","AnimalsSlideshow setTitle NullPointerException"+e);
        }

        // Ads depend on ScreenTracker.hasInAppPurchase, not on isPurchased, so the two decisions
        // can differ.
        if (ScreenTracker.hasInAppPurchase(this)) {   //Inapppurchased
            Log.i("150AnimalSounds", "In App Purchased");
        } else {
            Log.i("150AnimalSounds", "No In App Purchased");

            try{
                // The banner is created, added to its container and then loaded. The interstitial
                // is loaded here so that back and home can show it later.
                ViewGroup adLayout = findViewById(R.id.ad_view_container);
                AdView adView = AdHelper.createBanner(this);
                adLayout.addView(adView);
                AdHelper.loadBanner(adView);
                AdHelper.loadInterstitial(this);
            }catch(OutOfMemoryError | Exception e){
                ErrorLogger.logError("AnimalsSlideshow startAdRequesting NullPointerException", "150AnimalSounds", e);
            }
        }

        // These four categories match the ones that have quizzes in onClick. A missing category
        // hides it.
        switch (Objects.toString(category, "")) {
            case "farm":
            case "carnivorous":
            case "herbivorous":
            case "omnivorous":
                quizButton.setVisibility(View.VISIBLE);
                break;
            default:
                quizButton.setVisibility(View.GONE);
        }

        // Runs on the main thread, and currentIndex is still 0 here.
        showItem(currentIndex);

        animalImage.setOnTouchListener(new SlideTouchListener(this,1));

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                stopPlaying();
                try {
                    if (hasNavigated) {
                        if (AdHelper.isInterstitialReady() ) {
                            // On this path finish is not called here, unlike the two other paths.
                            AdHelper.showInterstitialAndOpen(this,Dashboard.class);
                        } else {
                            ScreenTracker.openScreen(this,Dashboard.class);
                            finish();
                        }
                    } else {
                        ScreenTracker.openScreen(this,Dashboard.class);
                        finish();
                    }

                } catch (NullPointerException | ActivityNotFoundException e) {
                    ErrorLogger.logError("AnimalsSlideshow gotoDashboard NullPointerException", "150AnimalSounds", e);
                }
                break;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * The three animation callbacks do nothing. No animation started in this class registers this
     * activity as its listener.
     */
    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu choice comes from the "inapppurchased" flag in the "Showmsg" preferences,
        // separate from isPurchased and from ScreenTracker. The method returns true even if
        // inflation failed and the menu is empty.
        SharedPreferences inapp = getSharedPreferences("Showmsg", Context.MODE_PRIVATE);
        boolean checkapp = inapp.getBoolean("inapppurchased", false);
        if(checkapp){
            try {
                getMenuInflater().inflate(R.menu.theme_settings_inapp_purchased, menu);
            }catch(Resources.NotFoundException e){
                Log.d("150AnimalSounds","AnimalsSlideshow onCreateOptionsMenu Resources.NotFoundException"+e);
            }

        } else {
            try{
                getMenuInflater().inflate(R.menu.theme_settings, menu);
            }catch(Resources.NotFoundException e){
                Log.d("150AnimalSounds","AnimalsSlideshow onCreateOptionsMenu Resources.NotFoundException"+e);
            }

        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        SharedPreferences inapp = getSharedPreferences("Showmsg", Context.MODE_PRIVATE);
        boolean checkapp = inapp.getBoolean("inapppurchased", false);
        // With the flag set, only home is handled, and it goes straight to the dashboard.
        // Otherwise beyondads opens AdFree, and home follows the same interstitial rule as the
        // back key.
        if(checkapp){
            if(id == R.id.home){
                stopPlaying();
                ScreenTracker.openScreen(this,Dashboard.class);
                finish();
            }
        } else {
            if (id == R.id.beyondads) {
                ScreenTracker.openScreen(this,AdFree.class);
            } else if (id == R.id.home) {
                stopPlaying();
                if(hasNavigated) {
                    if (AdHelper.isInterstitialReady() ) {
                        AdHelper.showInterstitialAndOpen(this,Dashboard.class);
                    } else {
                        ScreenTracker.openScreen(this,Dashboard.class);
                        finish();
                    }
                } else {
                    ScreenTracker.openScreen(this,Dashboard.class);
                    finish();
                }
            }
        }
        // The item is passed to the superclass in every case, handled or not.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        // The speech engine is shut down so its service connection ends with the screen.
        textToSpeech.shutdown();
        // The order is: speech shutdown, then clearing of background tasks, then quitting the
        // thread, then resetting the fields, so no view, player or list is held after destruction.
        super.onDestroy();
        if (backgroundHandler != null) {
            // Removing callbacks first drops pending SpeakRunnable posts, the 800 ms delayed one
            // included, so none of them starts after the views are set to null.
            backgroundHandler.removeCallbacksAndMessages(null);
        }
        if (backgroundThread != null) {
            // quit ends the looper without dispatching remaining messages, and a task already
            // running completes first.
            backgroundThread.quit();
            backgroundThread = null;
        }

        backgroundHandler = null;

        animalImage = null;
        quizButton = null;
        previousButton  = null;
        nextButton = null;
        textToSpeech = null;
        currentIndex = 0;
        selectedPosition = -1;
        currentAnimal = null;
        gestureDetector = null;
        // The player is released and the field set to null.
        releaseMediaPlayer();
        // The lists become null, so any code that reads them after this point needs a null check,
        // as the arrow-state code in showNextItem has.
        soundFiles = null;
        animalNames = null;
        translatedNameView = null;
        nameView = null;
        purchaseChecker = null;
        isPurchased = false;
        category = null;
        hasNavigated = false;
    }
}
