/*
 * Runs a five-question picture quiz about carnivores, with background music and sounds for right
 * and wrong answers. onCreate binds the views, loads the questions from the carnivoresquiz string
 * array and shows question 0. Clicks on the four option buttons, the menu button and the replay
 * button go to CarnivoresClickListener under codes 2 to 5, 0 and 1. onCorrect and onIncorrect play
 * a sound and post CarnivoresDelayedTask code 0 or 1 for 1500 ms later; increaseScore counts and
 * saves the score, and showResult swaps the quiz layout for the result layout. The four
 * MediaPlayer fields are built in onResume and released in onPause, so they may be used only
 * between those two calls.
 */
package org.dallerix.animalsounds.quiz;

import ads.AdHelper;

import tracking.ScreenTracker;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import java.util.Objects;

import logging.ErrorLogger;

import org.dallerix.animalsounds.Dashboard;
import org.dallerix.animalsounds.R;

import slideshow.AnimalImageResolver;

import quizactions.CarnivoresClickListener;

import quizactions.CarnivoresDelayedTask;

public class CarnivoresQuiz extends AppCompatActivity {

    public static final int START_INDEX;

    public Button optionOne;

    public Button optionTwo;

    public Button optionThree;

    public Button optionFour;

    public ImageView animalImage;

    public String[] questions;

    public TextView questionText;

    /**
     * Replaced with a fresh editor on each increaseScore call.
     */
    public SharedPreferences.Editor editor;

    public Typeface typeface;

    /**
     * The four players are null until onResume, may stay null if MediaPlayer.create fails, and are
     * released by onPause; each onResume replaces them.
     */
    public MediaPlayer incorrectSound;

    public MediaPlayer correctSound;

    public MediaPlayer backgroundMusic;

    public MediaPlayer victorySound;

    public LinearLayout quizLayout;

    /**
     * Hidden in onCreate and shown by showResult, which hides quizLayout in its place.
     */
    public RelativeLayout resultLayout;

    public Button menuButton;

    public Button replayButton;

    public TextView scoreText;

    /**
     * Count of correct answers for this instance; increaseScore adds one per call, and the result
     * shows it out of 5.
     */
    public int score = 0;

    /**
     * Starts at 0, the same index that onCreate passes to setQuestion.
     */
    public int questionIndex = 0;

    static {
        START_INDEX = 0;
    }

    /**
     * The layouts switch before the sound starts, so a null or released victorySound still leaves
     * the result layout showing; the failure is only logged.
     */
    public final void showResult() {
        try {
            this.quizLayout.setVisibility(View.GONE);
            this.resultLayout.setVisibility(View.VISIBLE);
            this.victorySound.start();
        } catch (Exception e) {
            ErrorLogger.logError("Exception ", "150AnimalSounds", e);
        }
    }

    /**
     * Plays the correct sound, adds one to score and saves it under "level1mark" in the private
     * "carnivorequiz" preferences. apply updates memory at once and writes to disk in the
     * background. For example, the third correct answer stores 3.
     */
    public final void increaseScore() {
        this.correctSound.start();
        this.score++;
        this.editor = getSharedPreferences("carnivorequiz", MODE_PRIVATE).edit();
        this.editor.putInt("level1mark", this.score);
        this.editor.apply();
    }

    /**
     * Clearing with 0 before setting the new id drops the old drawable first. A null reference or
     * missing resource is logged at info level and ends the method.
     */
    public final void setImageOf(String name) {
        try {
            int resource = AnimalImageResolver.getImageResourceId(name);
            this.animalImage.setImageResource(0);
            this.animalImage.setImageResource(resource);
        } catch (NullPointerException | Resources.NotFoundException e) {
            Log.i("setImageOf", "" + e);
        }
    }

    public final void onCorrect() {
        this.correctSound.start();
        new Handler().postDelayed(new CarnivoresDelayedTask(this, 0), 1500L);
    }

    /**
     * Sets the question text from questions[index] and the four labels for indexes 0 to 4; for
     * example, 2 gives leopard, puma, tiger and jaguar. Any other index changes nothing. The array
     * needs at least five entries. Index 3 uses fixed English labels rather than string resources,
     * so they are not translated.
     */
    public final void setQuestion(int index) {
        if (index == 0) {
            this.questionText.setText(this.questions[index]);
            this.optionOne.setText(R.string.lion);
            this.optionTwo.setText(R.string.cheetah);
            this.optionThree.setText(R.string.hyena);
            this.optionFour.setText(R.string.tiger);
            return;
        }
        if (index == 1) {
            this.questionText.setText(this.questions[index]);
            this.optionOne.setText(R.string.lion);
            this.optionTwo.setText(R.string.wolf);
            this.optionThree.setText(R.string.crocodile);
            this.optionFour.setText(R.string.bear);
            return;
        }
        if (index == 2) {
            this.questionText.setText(this.questions[index]);
            this.optionOne.setText(R.string.leopard);
            this.optionTwo.setText(R.string.puma);
            this.optionThree.setText(R.string.tiger);
            this.optionFour.setText(R.string.jaguar);
            return;
        }
        if (index == 3) {
            this.questionText.setText(this.questions[index]);
            this.optionOne.setText("Morning");
            this.optionTwo.setText("Night");
            this.optionThree.setText("Evening");
            this.optionFour.setText("All");
            return;
        }
        if (index != 4) {
            return;
        }
        this.questionText.setText(this.questions[index]);
        this.optionOne.setText(R.string.cow);
        this.optionTwo.setText(R.string.giraffe);
        this.optionThree.setText(R.string.fox);
        this.optionFour.setText(R.string.rabbit);
    }

    /**
     * Stops the music first, then shows the int saved under "carnivorequiz" in the default
     * preferences. It falls back to the in-memory score when none is saved, so score 4 with no
     * saved value shows "4/5".
     */
    public final void showScore() {
        stopBackgroundMusic();
        try {
            int savedScore = PreferenceManager.getDefaultSharedPreferences(this).getInt("carnivorequiz", this.score);
            this.scoreText.setText(savedScore + "/5");
        } catch (Exception e) {
            ErrorLogger.logError("Exception ", "150AnimalSounds", e);
        }
    }

    /**
     * Returns all four buttons to the white_button background and replaces the picture with the
     * empty questionbg backdrop, so the next question starts without the previous one's look.
     */
    public final void resetViews() {
        this.optionOne.setBackgroundResource(R.drawable.white_button);
        this.optionTwo.setBackgroundResource(R.drawable.white_button);
        this.optionThree.setBackgroundResource(R.drawable.white_button);
        this.optionFour.setBackgroundResource(R.drawable.white_button);
        this.animalImage.setImageResource(0);
        this.animalImage.setBackgroundResource(R.drawable.questionbg);
    }

    /**
     * stop and release throw when the player is null or already released, as when onPause runs
     * after showScore; the catch logs this instead of crashing.
     */
    public final void stopBackgroundMusic() {
        try {
            this.backgroundMusic.stop();
            this.backgroundMusic.release();
        } catch (Exception e) {
            ErrorLogger.logError("Exception ", "150AnimalSounds", e);
        }
    }

    /**
     * The new Handler binds to the calling thread's looper, so when this is called from a click
     * the delayed task runs on the UI thread.
     */
    public final void onIncorrect() {
        this.incorrectSound.start();
        new Handler().postDelayed(new CarnivoresDelayedTask(this, 1), 1500L);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before the findViewById calls below, which return null until the layout is
        // set.
        setContentView(R.layout.quiz);
        // Font loaded from the app assets and applied to the question and the four options below.
        this.typeface = Typeface.createFromAsset(getAssets(), "fonts/Quicksand-Regular.ttf");
        this.questions = getResources().getStringArray(R.array.carnivoresquiz);
        this.questionText = findViewById(R.id.question);
        this.animalImage = findViewById(R.id.logo);
        this.optionOne = findViewById(R.id.b1);
        this.optionTwo = findViewById(R.id.b2);
        this.optionThree = findViewById(R.id.b3);
        this.optionFour = findViewById(R.id.b4);
        this.scoreText = findViewById(R.id.score);
        this.menuButton = findViewById(R.id.btnmenu);
        this.quizLayout = findViewById(R.id.quizlayout);
        this.resultLayout = findViewById(R.id.resultlayout);
        this.replayButton = findViewById(R.id.replay);
        ActionBar titleBar = getSupportActionBar();
        // Throws NullPointerException at once when the theme provides no action bar, rather than
        // failing later at setTitle.
        Objects.requireNonNull(titleBar);
        titleBar.setTitle(getResources().getString(R.string.carnivores_quiz));
        this.optionOne.setTypeface(this.typeface);
        this.optionTwo.setTypeface(this.typeface);
        this.optionThree.setTypeface(this.typeface);
        this.optionFour.setTypeface(this.typeface);
        this.questionText.setTypeface(this.typeface);
        try {
            this.quizLayout.setVisibility(View.VISIBLE);
            this.resultLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            ErrorLogger.logError("Exception ", "150AnimalSounds", e);
        }
        String language = getSharedPreferences("languageSettingPrefName", MODE_PRIVATE).getString("selectedlang", "en");
        ScreenTracker.logScreenView(getApplicationContext(), "CarnivoresQuiz", language);
        // Ads are set up only when the in-app purchase flag is unset; setup failures are logged
        // and the quiz still loads.
        if (getSharedPreferences("Showmsg", 0).getBoolean("inapppurchased", false)) {
            Log.i("150AnimalSounds", "In App Purchased");
        } else {
            try {
                FrameLayout frameLayout = findViewById(R.id.ad_view_container);
                AdView bannerView = AdHelper.createBanner(this);
                frameLayout.addView(bannerView);
                AdHelper.loadBanner(bannerView);
                AdHelper.loadInterstitial(this);
            } catch (OutOfMemoryError | Exception e) {
                ErrorLogger.logError("AnimalsSlideshow startAdRequesting NullPointerException", "150AnimalSounds", e);
            }
        }
        this.menuButton.setOnClickListener(new CarnivoresClickListener(this, 0));
        this.replayButton.setOnClickListener(new CarnivoresClickListener(this, 1));
        // The first question's labels are set before the option buttons get their listeners.
        setQuestion(0);
        this.optionOne.setOnClickListener(new CarnivoresClickListener(this, 2));
        this.optionTwo.setOnClickListener(new CarnivoresClickListener(this, 3));
        this.optionThree.setOnClickListener(new CarnivoresClickListener(this, 4));
        this.optionFour.setOnClickListener(new CarnivoresClickListener(this, 5));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This only asks the runtime to collect; collection is not guaranteed.
        Runtime.getRuntime().gc();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back either shows an interstitial that then opens Dashboard or just finishes; in both
        // cases the event still goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AdHelper.isInterstitialReady()) {
                AdHelper.showInterstitialAndOpen(this, Dashboard.class);
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Music goes through stopBackgroundMusic, whose catch covers a player that showScore has
        // already released; the other three players are released only when non-null.
        stopBackgroundMusic();
        for (MediaPlayer player : new MediaPlayer[] {this.incorrectSound, this.correctSound, this.victorySound}) {
            if (player != null) {
                player.release();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The players are recreated on every resume because onPause releases them.
        this.incorrectSound = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
        this.correctSound = MediaPlayer.create(getApplicationContext(), R.raw.correct);
        this.backgroundMusic = MediaPlayer.create(getApplicationContext(), R.raw.quizmusic);
        this.victorySound = MediaPlayer.create(getApplicationContext(), R.raw.victory);
        // MediaPlayer.create returns null on failure, so the music player is checked before use;
        // it loops at 20% volume on both channels.
        if (this.backgroundMusic != null) {
            this.backgroundMusic.setLooping(true);
            this.backgroundMusic.setVolume(0.2f, 0.2f);
            this.backgroundMusic.start();
        }
    }
}
