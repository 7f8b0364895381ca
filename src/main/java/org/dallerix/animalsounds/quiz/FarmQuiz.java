/*
 * Runs a five-question farm quiz with four answer buttons, driven by FarmClickListener and
 * FarmDelayedTask. A click on an option checks it against the right option for questionIndex and
 * colours the buttons. It then calls onCorrect or onIncorrect, which play a sound and, 1.5 seconds
 * later, run a task that advances questionIndex and either loads the next question or shows the
 * result layout. Sound players are created in onResume and released in onPause, so they exist only
 * while the screen is in the foreground.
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

import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import logging.ErrorLogger;

import org.dallerix.animalsounds.Dashboard;
import org.dallerix.animalsounds.R;

import quizactions.FarmClickListener;
import quizactions.FarmDelayedTask;

import slideshow.AnimalImageResolver;

/**
 * Same flow as the carnivores quiz, with farm questions; the score is saved as "level1mark" in the
 * "farmquiz" file after every correct answer and shown as a count out of 5.
 */
public class FarmQuiz extends AppCompatActivity {

    /**
     * The four option buttons, in the order the click listeners index them (0 to 3).
     */
    public Button optionOne;

    public Button optionTwo;

    public Button optionThree;

    public Button optionFour;

    public ImageView animalImage;

    public String[] questions;

    public TextView questionText;

    public SharedPreferences.Editor editor;

    public Typeface typeface;

    public MediaPlayer incorrectSound;

    public MediaPlayer correctSound;

    public MediaPlayer backgroundMusic;

    public MediaPlayer victorySound;

    public LinearLayout quizLayout;

    public RelativeLayout resultLayout;

    public Button menuButton;

    public Button replayButton;

    /**
     * Shows the final count as "n/5" on the result layout.
     */
    public TextView scoreText;

    /**
     * Number of right answers so far, from 0 to 5; a replay starts a new screen, so it starts
     * again at 0.
     */
    public int score = 0;

    /**
     * The question on screen; the click listener reads it to pick the right option, and
     * FarmDelayedTask raises it after each answer until it reaches 5.
     */
    public int questionIndex = 0;

    public final void showResult() {
        // Catches any failure, such as a sound player that was already released, so the result
        // layout is still shown.
        try {
            this.quizLayout.setVisibility(View.GONE);
            this.resultLayout.setVisibility(View.VISIBLE);
            this.victorySound.start();
        } catch (Exception e) {
            ErrorLogger.logError("Exception ", "150AnimalSounds", e);
        }
    }

    /**
     * Writes the count after every right answer, overwriting the previous value, so a quiz left
     * halfway keeps its partial score; for example, the third right answer stores 3.
     */
    public final void increaseScore() {
        this.score++;
        this.editor = getSharedPreferences("farmquiz", MODE_PRIVATE).edit();
        this.editor.putInt("level1mark", this.score);
        this.editor.apply();
    }

    public final void setImageOf(String name) {
        try {
            int resource = AnimalImageResolver.getImageResourceId(name);
            // Clearing first leaves the view empty when the key is unknown, because the resolver
            // then returns 0.
            this.animalImage.setImageResource(0);
            this.animalImage.setImageResource(resource);
        } catch (NullPointerException | Resources.NotFoundException e) {
            // A null name makes the reflective field lookup throw NullPointerException, which is
            // caught here.
            Log.i("setImageOf", "" + e);
        }
    }

    /**
     * The 1500 ms delay keeps the green highlight and sound visible before the next question
     * replaces them.
     */
    public final void onCorrect() {
        this.correctSound.start();
        new Handler().postDelayed(new FarmDelayedTask(this, 0), 1500L);
    }

    /**
     * The order of the options must match FarmClickListener's RIGHT_OPTION table; for example,
     * question 0 lists cow, sheep, pig, hen, and the right option 1 is sheep. An index outside 0
     * to 4 changes nothing, and the farmquiz array needs at least five entries.
     */
    public final void setQuestion(int index) {
        if (index == 0) {
            this.questionText.setText(this.questions[index]);
            this.optionOne.setText(R.string.cow);
            this.optionTwo.setText(R.string.sheep);
            this.optionThree.setText(R.string.pig);
            this.optionFour.setText(R.string.hen);
        } else if (index == 1) {
            this.questionText.setText(this.questions[index]);
            this.optionOne.setText(R.string.goat);
            this.optionTwo.setText(R.string.horse);
            this.optionThree.setText(R.string.cow);
            this.optionFour.setText(R.string.donkey);
        } else if (index == 2) {
            this.questionText.setText(this.questions[index]);
            this.optionOne.setText(R.string.rooster);
            this.optionTwo.setText(R.string.turkey);
            this.optionThree.setText(R.string.geese);
            this.optionFour.setText(R.string.duck);
        } else if (index == 3) {
            this.questionText.setText(this.questions[index]);
            this.optionOne.setText(R.string.sheep);
            this.optionTwo.setText(R.string.donkey);
            this.optionThree.setText(R.string.rabbit);
            this.optionFour.setText(R.string.pig);
        } else if (index == 4) {
            this.questionText.setText(this.questions[index]);
            this.optionOne.setText(R.string.horse);
            this.optionTwo.setText(R.string.donkey);
            this.optionThree.setText(R.string.goat);
            this.optionFour.setText(R.string.bull);
        }
    }

    /**
     * Called by FarmDelayedTask after the fifth answer; three right answers show "3/5".
     */
    public final void showScore() {
        stopBackgroundMusic();
        this.scoreText.setText(this.score + "/5");
    }

    /**
     * Undoes the green and red backgrounds set by the click listener and removes the answer
     * picture before the next question.
     */
    public final void resetViews() {
        this.optionOne.setBackgroundResource(R.drawable.white_button);
        this.optionTwo.setBackgroundResource(R.drawable.white_button);
        this.optionThree.setBackgroundResource(R.drawable.white_button);
        this.optionFour.setBackgroundResource(R.drawable.white_button);
        this.animalImage.setImageResource(0);
        this.animalImage.setBackgroundResource(R.drawable.questionbg);
    }

    public final void stopBackgroundMusic() {
        // Covers a player that MediaPlayer.create left null, and one already stopped and released
        // by an earlier call, since both showScore and onPause stop the music.
        try {
            this.backgroundMusic.stop();
            this.backgroundMusic.release();
        } catch (Exception e) {
            ErrorLogger.logError("Exception ", "150AnimalSounds", e);
        }
    }

    public final void onIncorrect() {
        this.incorrectSound.start();
        // Mode 1 marks a wrong answer, but FarmDelayedTask moves on in the same way for both
        // modes.
        new Handler().postDelayed(new FarmDelayedTask(this, 1), 1500L);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.quiz);
        this.typeface = Typeface.createFromAsset(getAssets(), "fonts/Quicksand-Regular.ttf");
        this.questions = getResources().getStringArray(R.array.farmquiz);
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
        // Fails at once if the theme has no action bar, since the title is set on it.
        Objects.requireNonNull(titleBar);
        titleBar.setTitle(getResources().getString(R.string.farm_quiz));
        this.optionOne.setTypeface(this.typeface);
        this.optionTwo.setTypeface(this.typeface);
        this.optionThree.setTypeface(this.typeface);
        this.optionFour.setTypeface(this.typeface);
        this.questionText.setTypeface(this.typeface);
        this.quizLayout.setVisibility(View.VISIBLE);
        this.resultLayout.setVisibility(View.GONE);
        String language = getSharedPreferences("languageSettingPrefName", MODE_PRIVATE).getString("selectedlang", "en");
        ScreenTracker.logScreenView(getApplicationContext(), "FarmQuiz", language);
        // Ads are set up only when the purchase flag is false.
        if (ScreenTracker.hasInAppPurchase(this)) {
            Log.i("150AnimalSounds", "In App Purchased");
        } else {
            try {
                FrameLayout frameLayout = findViewById(R.id.ad_view_container);
                AdView bannerView = AdHelper.createBanner(this);
                frameLayout.addView(bannerView);
                AdHelper.loadBanner(bannerView);
                AdHelper.loadInterstitial(this);
            } catch (OutOfMemoryError | Exception e) {
                ErrorLogger.logError("FarmQuiz startAdRequesting Exception", "150AnimalSounds", e);
            }
        }
        // Listener ids: 0 is the menu, 1 is replay, and 2 to 5 are options one to four, so the
        // listener gets the option index as id minus 2.
        this.menuButton.setOnClickListener(new FarmClickListener(this, 0));
        this.replayButton.setOnClickListener(new FarmClickListener(this, 1));
        setQuestion(0);
        this.optionOne.setOnClickListener(new FarmClickListener(this, 2));
        this.optionTwo.setOnClickListener(new FarmClickListener(this, 3));
        this.optionThree.setOnClickListener(new FarmClickListener(this, 4));
        this.optionFour.setOnClickListener(new FarmClickListener(this, 5));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back shows the interstitial, which then opens the dashboard, when one is loaded;
        // otherwise it just closes the quiz.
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
        stopBackgroundMusic();
        for (MediaPlayer player : new MediaPlayer[] {this.incorrectSound, this.correctSound, this.victorySound}) {
            // MediaPlayer.create returns null when it cannot create a player, so each player is
            // checked first.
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
        // Looping at a fifth of full volume keeps the music under the answer sounds.
        if (this.backgroundMusic != null) {
            this.backgroundMusic.setLooping(true);
            this.backgroundMusic.setVolume(0.2f, 0.2f);
            this.backgroundMusic.start();
        }
    }
}
