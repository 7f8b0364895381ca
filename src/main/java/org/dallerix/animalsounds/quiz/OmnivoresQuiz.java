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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import compat.CompatActivity;

import com.google.android.gms.ads.AdView;

import java.util.Objects;

import logging.ErrorLogger;

import org.dallerix.animalsounds.Dashboard;

import slideshow.AnimalImageResolver;

import quizactions.OmnivoresClickListener;

import quizactions.OmnivoresDelayedTask;

/**
 * Same flow as the carnivores quiz, with its own questions and preference file.
 */
public class OmnivoresQuiz extends CompatActivity {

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

    public MediaPlayer incorrectSound;

    public MediaPlayer correctSound;

    public MediaPlayer backgroundMusic;

    public MediaPlayer victorySound;

    public LinearLayout quizLayout;

    public RelativeLayout resultLayout;

    public Button menuButton;

    public Button replayButton;

    public TextView scoreText;

    /**
     * Incremented only by increaseScore; never reset within an instance.
     */
    public int score = 0;

    public int questionIndex = 0;

    static {
        START_INDEX = 0;
    }

    public final void showResult() {
        try {
            this.quizLayout.setVisibility(8);
            this.resultLayout.setVisibility(0);
            this.victorySound.start();
        } catch (Exception e) {
            ErrorLogger.logError("Exception ", "150AnimalSounds", e);
        }
    }

    /**
     * Saved as "level1mark" in the "omnivoresquiz" file after every correct answer.
     */
    public final void increaseScore() {
        this.correctSound.start();
        this.score++;
        SharedPreferences.Editor edit = getSharedPreferences("omnivoresquiz", 0).edit();
        this.editor = edit;
        edit.putInt("level1mark", this.score);
        this.editor.apply();
    }

    /**
     * Clears the image first so a repeated resource still refreshes the view.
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
     * Unlike the carnivores quiz, no sound plays here; the delayed task runs after 1500 ms.
     */
    public final void onCorrect() {
        new Handler().postDelayed(new OmnivoresDelayedTask(this, 0), 1500L);
    }

    /**
     * The fourth option is set once at the end; the default value applies to index 0.
     */
    public final void setQuestion(int index) {
        int lastOption = 2131820700;
        if (index == 0) {
            this.questionText.setText(this.questions[index]);
            this.optionOne.setText(2131820888);
            this.optionTwo.setText(2131820595);
            this.optionThree.setText(2131820912);
        } else if (index == 1) {
            this.questionText.setText(this.questions[index]);
            this.optionOne.setText(2131820793);
            this.optionTwo.setText(2131820700);
            this.optionThree.setText(2131820634);
            lastOption = 2131820912;
        } else if (index == 2) {
            this.questionText.setText(this.questions[index]);
            this.optionOne.setText(2131820791);
            this.optionTwo.setText(2131820766);
            this.optionThree.setText(2131820915);
            lastOption = 2131820952;
        } else if (index == 3) {
            this.questionText.setText(this.questions[index]);
            this.optionOne.setText(2131820887);
            this.optionTwo.setText(2131820890);
            this.optionThree.setText(2131820678);
            lastOption = 2131820925;
        } else {
            // Any index other than 0 to 4 returns before any text changes.
            if (index != 4) {
                return;
            }
            this.questionText.setText(this.questions[index]);
            this.optionOne.setText(2131820708);
            this.optionTwo.setText(2131820634);
            this.optionThree.setText(2131820793);
            lastOption = 2131820766;
        }
        // Reached for indexes 0 to 4 only.
        this.optionFour.setText(lastOption);
    }

    public final void showScore() {
        // Reads the "carnivorequiz" key from the default preferences and falls back to the
        // in-memory score, so the result can differ from this quiz's count.
        int savedScore = PreferenceManager.getDefaultSharedPreferences(this).getInt("carnivorequiz", this.score);
        this.scoreText.setText(savedScore + "/5");
    }

    public final void resetViews() {
        this.optionOne.setBackgroundResource(2131231191);
        this.optionTwo.setBackgroundResource(2131231191);
        this.optionThree.setBackgroundResource(2131231191);
        this.optionFour.setBackgroundResource(2131231191);
        this.animalImage.setImageResource(0);
        this.animalImage.setBackgroundResource(2131230869);
    }

    /**
     * Plays the sound now and posts the follow-up task for 1500 ms later.
     */
    public final void onIncorrect() {
        this.incorrectSound.start();
        new Handler().postDelayed(new OmnivoresDelayedTask(this, 1), 1500L);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492988);
        this.typeface = Typeface.createFromAsset(getAssets(), "fonts/Quicksand-Regular.ttf");
        // The questions array must hold at least 5 entries for setQuestion.
        this.questions = getResources().getStringArray(2130903051);
        this.questionText = (TextView) findViewById(2131296761);
        this.animalImage = (ImageView) findViewById(2131296609);
        this.optionOne = (Button) findViewById(2131296366);
        this.optionTwo = (Button) findViewById(2131296367);
        this.optionThree = (Button) findViewById(2131296368);
        this.optionFour = (Button) findViewById(2131296369);
        this.scoreText = (TextView) findViewById(2131296792);
        this.menuButton = (Button) findViewById(2131296371);
        this.quizLayout = (LinearLayout) findViewById(2131296763);
        this.resultLayout = (RelativeLayout) findViewById(2131296519);
        this.replayButton = (Button) findViewById(2131296776);
        ActionBar titleBar = getTitleBar();
        // Throws at once if there is no title bar, rather than failing later.
        Objects.requireNonNull(titleBar);
        titleBar.setTitle(getResources().getString(2131820884));
        this.optionOne.setTypeface(this.typeface);
        this.optionTwo.setTypeface(this.typeface);
        this.optionThree.setTypeface(this.typeface);
        this.optionFour.setTypeface(this.typeface);
        this.questionText.setTypeface(this.typeface);
        try {
            this.quizLayout.setVisibility(0);
            this.resultLayout.setVisibility(8);
        } catch (Exception e) {
            ErrorLogger.logError("Exception ", "150AnimalSounds", e);
        }
        String string = getSharedPreferences("languageSettingPrefName", 0).getString("selectedlang", "en");
        ScreenTracker.logScreenView(getApplicationContext(), "OmnivoresQuiz", string);
        if (getSharedPreferences("Showmsg", 0).getBoolean("inapppurchased", false)) {
            Log.i("150AnimalSounds", "In App Purchased");
        } else {
            try {
                FrameLayout frameLayout = (FrameLayout) findViewById(2131296329);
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
        // The first question is shown before the answer listeners are attached.
        setQuestion(0);
        this.optionOne.setOnClickListener(new OmnivoresClickListener(this, 2));
        this.optionTwo.setOnClickListener(new OmnivoresClickListener(this, 3));
        this.optionThree.setOnClickListener(new OmnivoresClickListener(this, 4));
        this.optionFour.setOnClickListener(new OmnivoresClickListener(this, 5));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == 4) {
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
        // Not guarded: if MediaPlayer.create returned null in onResume, this throws.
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
        // Fresh players on every resume replace those released in onPause.
        this.incorrectSound = MediaPlayer.create(getApplicationContext(), 2131755017);
        this.correctSound = MediaPlayer.create(getApplicationContext(), 2131755012);
        this.backgroundMusic = MediaPlayer.create(getApplicationContext(), 2131755015);
        this.victorySound = MediaPlayer.create(getApplicationContext(), 2131755008);
        MediaPlayer mediaPlayer = this.backgroundMusic;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(true);
            this.backgroundMusic.setVolume(0.2f, 0.2f);
            this.backgroundMusic.start();
        }
    }
}
