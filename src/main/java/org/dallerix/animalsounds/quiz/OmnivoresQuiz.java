/*
 * Runs a five-question picture quiz about omnivores, with background music and answer sounds.
 * onCreate binds the views, loads the omnivoresquiz string array and shows question 0. Clicks on
 * the option, menu and replay buttons go to OmnivoresClickListener under codes 2 to 5, 0 and 1.
 * onCorrect and onIncorrect post OmnivoresDelayedTask code 0 or 1 for 1500 ms later; increaseScore
 * counts and saves the score, and showResult swaps to the result layout. The MediaPlayer fields
 * are valid only between onResume, which creates them, and onPause, which releases them.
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

import quizactions.OmnivoresClickListener;

import quizactions.OmnivoresDelayedTask;

public class OmnivoresQuiz extends AppCompatActivity {

    public static final int START_INDEX;

    public Button optionOne;

    public Button optionTwo;

    public Button optionThree;

    public Button optionFour;

    public ImageView animalImage;

    public String[] questions;

    public TextView questionText;

    public SharedPreferences.Editor editor;

    public Typeface typeface;

    /**
     * The four players are null until onResume, may stay null if MediaPlayer.create fails, and are
     * released by onPause.
     */
    public MediaPlayer incorrectSound;

    public MediaPlayer correctSound;

    public MediaPlayer backgroundMusic;

    public MediaPlayer victorySound;

    public LinearLayout quizLayout;

    /**
     * Hidden in onCreate and shown by showResult in place of quizLayout.
     */
    public RelativeLayout resultLayout;

    public Button menuButton;

    public Button replayButton;

    public TextView scoreText;

    /**
     * Count of correct answers for this instance, shown out of 5.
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
     * The layouts switch before the sound starts, so a failing victorySound still leaves the
     * result layout showing; the error is only logged.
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
     * "omnivoresquiz" preferences, which apply writes to disk in the background. For example, the
     * second correct answer stores 2.
     */
    public final void increaseScore() {
        this.correctSound.start();
        this.score++;
        this.editor = getSharedPreferences("omnivoresquiz", MODE_PRIVATE).edit();
        this.editor.putInt("level1mark", this.score);
        this.editor.apply();
    }

    /**
     * Clearing with 0 first drops the old drawable; a null reference or missing resource is logged
     * at info level and ends the method.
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

    /**
     * Only posts OmnivoresDelayedTask code 0 for 1500 ms later on the calling thread's looper;
     * unlike onIncorrect, no sound is played here.
     */
    public final void onCorrect() {
        new Handler().postDelayed(new OmnivoresDelayedTask(this, 0), 1500L);
    }

    /**
     * lastOption holds the fourth label. It starts as horse, which index 0 keeps, and every other
     * case sets its own. Indexes outside 0 to 4 return before anything changes, including
     * optionFour. For example, index 3 gives duck, ostrich, sparrow and dove.
     */
    public final void setQuestion(int index) {
        int lastOption = R.string.horse;
        if (index == 0) {
            this.questionText.setText(this.questions[index]);
            this.optionOne.setText(R.string.sheep);
            this.optionTwo.setText(R.string.rabbit);
            this.optionThree.setText(R.string.pig);
        } else if (index == 1) {
            this.questionText.setText(this.questions[index]);
            this.optionOne.setText(R.string.hen);
            this.optionTwo.setText(R.string.horse);
            this.optionThree.setText(R.string.goat);
            lastOption = R.string.pig;
        } else if (index == 2) {
            this.questionText.setText(this.questions[index]);
            this.optionOne.setText(R.string.deer);
            this.optionTwo.setText(R.string.boar);
            this.optionThree.setText(R.string.raccoon);
            lastOption = R.string.camel;
        } else if (index == 3) {
            this.questionText.setText(this.questions[index]);
            this.optionOne.setText(R.string.duck);
            this.optionTwo.setText(R.string.ostrich);
            this.optionThree.setText(R.string.sparrow);
            lastOption = R.string.dove;
        } else {
            if (index != 4) {
                return;
            }
            this.questionText.setText(this.questions[index]);
            this.optionOne.setText(R.string.elephant);
            this.optionTwo.setText(R.string.goat);
            this.optionThree.setText(R.string.hen);
            lastOption = R.string.boar;
        }
        // Reached only for indexes 0 to 4; for example, index 1 sets pig here.
        this.optionFour.setText(lastOption);
    }

    /**
     * Shows the int saved under "carnivorequiz" in the default preferences, or the in-memory score
     * when none is saved, so 3 shows "3/5". Music is not stopped here, and there is no catch.
     */
    public final void showScore() {
        int savedScore = PreferenceManager.getDefaultSharedPreferences(this).getInt("carnivorequiz", this.score);
        this.scoreText.setText(savedScore + "/5");
    }

    /**
     * Returns the four buttons to white_button and replaces the picture with the empty questionbg
     * backdrop before the next question.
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
     * Plays the wrong-answer sound, then posts OmnivoresDelayedTask code 1 to run 1500 ms later on
     * the calling thread's looper.
     */
    public final void onIncorrect() {
        this.incorrectSound.start();
        new Handler().postDelayed(new OmnivoresDelayedTask(this, 1), 1500L);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before the findViewById calls below, which return null until the layout is
        // set.
        setContentView(R.layout.quiz);
        this.typeface = Typeface.createFromAsset(getAssets(), "fonts/Quicksand-Regular.ttf");
        this.questions = getResources().getStringArray(R.array.omnivoresquiz);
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
        // Throws NullPointerException at once when the theme provides no action bar.
        Objects.requireNonNull(titleBar);
        titleBar.setTitle(getResources().getString(R.string.omnivores_quiz));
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
        ScreenTracker.logScreenView(getApplicationContext(), "OmnivoresQuiz", language);
        // Ads are set up only when the in-app purchase flag is unset; failures are logged and the
        // quiz still loads.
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
        this.menuButton.setOnClickListener(new OmnivoresClickListener(this, 0));
        this.replayButton.setOnClickListener(new OmnivoresClickListener(this, 1));
        // The first question's labels are set before the option buttons get their listeners.
        setQuestion(0);
        this.optionOne.setOnClickListener(new OmnivoresClickListener(this, 2));
        this.optionTwo.setOnClickListener(new OmnivoresClickListener(this, 3));
        this.optionThree.setOnClickListener(new OmnivoresClickListener(this, 4));
        this.optionFour.setOnClickListener(new OmnivoresClickListener(this, 5));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This only asks the runtime to collect; collection is not guaranteed.
        Runtime.getRuntime().gc();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back either shows an interstitial that opens Dashboard or just finishes; the event still
        // goes on to the default handling.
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
        // Music is stopped before release; the other three players are released only when
        // non-null.
        this.backgroundMusic.stop();
        this.backgroundMusic.release();
        for (MediaPlayer player : new MediaPlayer[] {this.incorrectSound, this.correctSound, this.victorySound}) {
            if (player != null) {
                player.release();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Recreated on every resume because onPause releases all four players.
        this.incorrectSound = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
        this.correctSound = MediaPlayer.create(getApplicationContext(), R.raw.correct);
        this.backgroundMusic = MediaPlayer.create(getApplicationContext(), R.raw.quizmusic);
        this.victorySound = MediaPlayer.create(getApplicationContext(), R.raw.victory);
        // MediaPlayer.create returns null on failure, so the music player is checked before it is
        // set to loop at 20% volume on both channels.
        if (this.backgroundMusic != null) {
            this.backgroundMusic.setLooping(true);
            this.backgroundMusic.setVolume(0.2f, 0.2f);
            this.backgroundMusic.start();
        }
    }
}
