/*
 * Runs a five-question multiple-choice quiz screen with four answer buttons and an adaptive banner
 * ad at the bottom. onCreate binds the views, applies the font, loads the question strings and the
 * ad, shows the question chosen by currentQuestionIndex, and installs one click listener per
 * button. Each listener switches on that shared index, shows an animal drawable, colours the
 * buttons, and posts a NextQuestionTask, RetryTask or FinishTask to run 1500 ms later. The static
 * helpers take the activity instance and hand it to those tasks, and resetButtons puts the buttons
 * and image back to their neutral look.
 */
package org.dallerix.animalsounds.quiz;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.common.tasks.FinishTask;
import app.base.common.tasks.NextQuestionTask;
import app.base.common.tasks.RetryTask;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.dallerix.animalsounds.R;

public class HerbivoresQuiz extends AppCompatActivity {

    public int score = 0;
    /**
     * Index 0–4 of the question on screen. showQuestion and every click handler branch on it, and
     * any other value makes both do nothing. This class only reads it, so it changes only if
     * something outside assigns the public field.
     */
    public int currentQuestionIndex = 0;
    public Button firstButton, secondButton, thirdButton, fourthButton;
    public TextView questionText, titleText;
    public ImageView logoView;
    public Typeface typeface;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    /**
     * Filled from the herbivoresquiz string array. showQuestion indexes entries 0–4 directly, so
     * the array needs at least five items or an ArrayIndexOutOfBoundsException is thrown.
     */
    public String[] questions;

    // Banner ad view and the layout that hosts it.
    public AdView adView;
    public FrameLayout adContainer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.quizdash);
        getSupportActionBar().hide();
        // The font is loaded from assets once and applied to the question text and all four
        // buttons. The title is not given this typeface.
        typeface = Typeface.createFromAsset(this.getAssets(), "fonts/Quicksand-Regular.ttf");
        questions = getResources().getStringArray(R.array.herbivoresquiz);
        questionText = (TextView) findViewById(R.id.question);
        titleText = (TextView) findViewById(R.id.title);
        logoView = (ImageView) findViewById(R.id.logo);
        firstButton = (Button) findViewById(R.id.b1);
        secondButton = (Button) findViewById(R.id.b2);
        thirdButton = (Button) findViewById(R.id.b3);
        fourthButton = (Button) findViewById(R.id.b4);

        titleText.setText("Herbivores Animals Quiz");
        firstButton.setTypeface(typeface);
        secondButton.setTypeface(typeface);
        thirdButton.setTypeface(typeface);
        fourthButton.setTypeface(typeface);
        questionText.setTypeface(typeface);

        // Opens the private "quizgames" preferences file and keeps an editor for it in a public
        // field.
        preferences = HerbivoresQuiz.this.getSharedPreferences("quizgames", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        adContainer = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        adContainer.addView(adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        // The adaptive banner API takes its width in dp, so the screen's pixel width is read here
        // and divided by the display density below.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float adWidthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        // The int cast truncates. For example, 1080 px at density 2.75 gives 392.7, which is
        // passed on as 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        // The SDK picks the banner height for the current orientation at that width. The size is
        // set before loadAd is called.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(HerbivoresQuiz.this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

        // Fills in the question and labels for the starting index before the listeners exist.
        showQuestion(currentQuestionIndex);

        // Every case follows one pattern. If the tapped button is the one painted greens_button
        // for that index, only it turns green and a RetryTask is scheduled. Otherwise the tapped
        // button turns red, the green one is shown, and a NextQuestionTask is scheduled. For
        // example, at index 0 this button turns red, the second turns green, and NextQuestionTask
        // is queued. Where the schedule call sits among these steps does not matter, because the
        // task runs 1500 ms later, after the listener has returned.
        firstButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                switch (currentQuestionIndex) {
                    case 0:
                        scheduleNextQuestion(HerbivoresQuiz.this);
                        showAnimalImage("kangaroo");
                        firstButton.setBackgroundResource(R.drawable.red_button);
                        secondButton.setBackgroundResource(R.drawable.greens_button);
                        break;

                    case 1:
                        showAnimalImage("donkey");
                        firstButton.setBackgroundResource(R.drawable.greens_button);
                        scheduleRetry(HerbivoresQuiz.this);
                        break;

                    case 2:
                        showAnimalImage("horse");
                        firstButton.setBackgroundResource(R.drawable.red_button);
                        thirdButton.setBackgroundResource(R.drawable.greens_button);
                        scheduleNextQuestion(HerbivoresQuiz.this);
                        break;

                    case 3:
                        showAnimalImage("elephant");
                        fourthButton.setBackgroundResource(R.drawable.greens_button);
                        firstButton.setBackgroundResource(R.drawable.red_button);
                        scheduleNextQuestion(HerbivoresQuiz.this);
                        break;

                    case 4:
                        showAnimalImage("gorilla");
                        secondButton.setBackgroundResource(R.drawable.greens_button);
                        firstButton.setBackgroundResource(R.drawable.red_button);
                        scheduleNextQuestion(HerbivoresQuiz.this);
                        // On the last index a FinishTask is posted as well, with the same 1500 ms
                        // delay, so both tasks become due together.
                        scheduleFinish(HerbivoresQuiz.this);
                        break;

                }
            }
        });

        // The second button is the green one for indices 0 and 4. Tapping it at index 4 pairs a
        // RetryTask with the FinishTask.
        secondButton.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {
                switch (currentQuestionIndex) {
                    case 0:
                        showAnimalImage("kangaroo");
                        secondButton.setBackgroundResource(R.drawable.greens_button);
                        scheduleRetry(HerbivoresQuiz.this);
                        break;

                    case 1:
                        scheduleNextQuestion(HerbivoresQuiz.this);
                        showAnimalImage("donkey");
                        firstButton.setBackgroundResource(R.drawable.greens_button);
                        secondButton.setBackgroundResource(R.drawable.red_button);
                        break;

                    case 2:
                        showAnimalImage("horse");
                        thirdButton.setBackgroundResource(R.drawable.greens_button);
                        secondButton.setBackgroundResource(R.drawable.red_button);
                        scheduleNextQuestion(HerbivoresQuiz.this);
                        break;
                    case 3:
                        showAnimalImage("elephant");
                        fourthButton.setBackgroundResource(R.drawable.greens_button);
                        secondButton.setBackgroundResource(R.drawable.red_button);
                        scheduleNextQuestion(HerbivoresQuiz.this);
                        break;

                    case 4:
                        showAnimalImage("gorilla");
                        secondButton.setBackgroundResource(R.drawable.greens_button);
                        scheduleRetry(HerbivoresQuiz.this);
                        scheduleFinish(HerbivoresQuiz.this);
                        break;

                }
            }
        });

        // The third button is the green one only for index 2. Every other index paints it red and
        // schedules NextQuestionTask.
        thirdButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                switch (currentQuestionIndex) {
                    case 0:
                        scheduleNextQuestion(HerbivoresQuiz.this);
                        showAnimalImage("kangaroo");
                        thirdButton.setBackgroundResource(R.drawable.red_button);
                        secondButton.setBackgroundResource(R.drawable.greens_button);
                        break;

                    case 1:
                        showAnimalImage("donkey");
                        firstButton.setBackgroundResource(R.drawable.greens_button);
                        thirdButton.setBackgroundResource(R.drawable.red_button);
                        scheduleNextQuestion(HerbivoresQuiz.this);

                        break;
                    case 2:
                        thirdButton.setBackgroundResource(R.drawable.greens_button);
                        showAnimalImage("horse");
                        scheduleRetry(HerbivoresQuiz.this);
                        break;
                    case 3:
                        showAnimalImage("elephant");
                        fourthButton.setBackgroundResource(R.drawable.greens_button);
                        thirdButton.setBackgroundResource(R.drawable.red_button);
                        scheduleNextQuestion(HerbivoresQuiz.this);
                        break;

                    case 4:
                        showAnimalImage("gorilla");
                        secondButton.setBackgroundResource(R.drawable.greens_button);
                        thirdButton.setBackgroundResource(R.drawable.red_button);
                        scheduleNextQuestion(HerbivoresQuiz.this);
                        scheduleFinish(HerbivoresQuiz.this);
                        break;
                }

            }
        });

        // The fourth button is the green one only for index 3, the elephant question.
        fourthButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                switch (currentQuestionIndex) {
                    case 0:
                        showAnimalImage("kangaroo");
                        scheduleNextQuestion(HerbivoresQuiz.this);
                        fourthButton.setBackgroundResource(R.drawable.red_button);
                        secondButton.setBackgroundResource(R.drawable.greens_button);
                        break;

                    case 1:
                        showAnimalImage("donkey");
                        firstButton.setBackgroundResource(R.drawable.greens_button);
                        fourthButton.setBackgroundResource(R.drawable.red_button);
                        scheduleNextQuestion(HerbivoresQuiz.this);
                        break;

                    case 2:
                        showAnimalImage("horse");
                        fourthButton.setBackgroundResource(R.drawable.red_button);
                        thirdButton.setBackgroundResource(R.drawable.greens_button);
                        scheduleNextQuestion(HerbivoresQuiz.this);
                        break;
                    case 3:
                        showAnimalImage("elephant");
                        fourthButton.setBackgroundResource(R.drawable.greens_button);
                        scheduleRetry(HerbivoresQuiz.this);
                        break;

                    case 4:
                        showAnimalImage("gorilla");
                        secondButton.setBackgroundResource(R.drawable.greens_button);
                        fourthButton.setBackgroundResource(R.drawable.red_button);
                        scheduleNextQuestion(HerbivoresQuiz.this);
                        scheduleFinish(HerbivoresQuiz.this);
                        break;
                }

            }
        });

    }

    /**
     * Looks up a drawable by name in this package at run time. getIdentifier returns 0 when no
     * drawable has that name, and setImageResource(0) then just leaves the view empty instead of
     * throwing.
     */
    public void showAnimalImage(String animalName) {
        try {
            Resources imageResources = getResources();

            int animalImageResource = imageResources.getIdentifier(animalName, "drawable", this.getPackageName());
            // Clears the previous image first, so an unresolved name shows nothing rather than the
            // last animal.
            logoView.setImageResource(0);
            logoView.setImageResource(animalImageResource);
        } catch (NullPointerException | Resources.NotFoundException e) {
            // The exception is only logged under the "setImageOf" tag and swallowed, so the
            // calling click handler still colours the buttons and schedules its task.
            Log.i("setImageOf", e + "");
        }
    }

    /**
     * questionNumber picks one of five fixed sets of answer labels, some from string resources and
     * some literal, and anything outside 0–4 leaves the screen unchanged. These labels must stay
     * in step with the button that each click handler paints green for the same index.
     */
    public final void showQuestion(int questionNumber) {
        switch (questionNumber) {
            case 0:
                questionText.setText(questions[questionNumber]);
                firstButton.setText(R.string.ostrich);
                secondButton.setText(R.string.kangaroo);
                thirdButton.setText(R.string.hippopotamus);
                fourthButton.setText(R.string.turkey);
                break;
            case 1:
                questionText.setText(questions[questionNumber]);
                firstButton.setText("Desert");
                secondButton.setText("Aquatic");
                thirdButton.setText("Forest");
                fourthButton.setText("Domestic");
                break;
            case 2:
                questionText.setText(questions[questionNumber]);
                firstButton.setText("Partial sitting");
                secondButton.setText("Laying down");
                thirdButton.setText("Standing Up");
                fourthButton.setText("One eye open");
                break;
            case 3:
                questionText.setText(questions[questionNumber]);
                firstButton.setText(R.string.boar);
                secondButton.setText(R.string.walrus);
                thirdButton.setText(R.string.rhinoceros);
                fourthButton.setText(R.string.elephant);
                break;
            case 4:
                questionText.setText(questions[questionNumber]);
                firstButton.setText("Vegetables");
                secondButton.setText("Bamboo");
                thirdButton.setText("Grass");
                fourthButton.setText("Fruits");
                break;

        }

    }

    /**
     * Static and driven only by the passed activity's fields. It sets all four buttons back to
     * white_button, removes the animal image, and restores the questionbg background behind the
     * image view.
     */
    public static void resetButtons(HerbivoresQuiz quiz) {
        quiz.firstButton.setBackgroundResource(R.drawable.white_button);
        quiz.secondButton.setBackgroundResource(R.drawable.white_button);
        quiz.thirdButton.setBackgroundResource(R.drawable.white_button);
        quiz.fourthButton.setBackgroundResource(R.drawable.white_button);
        quiz.logoView.setImageResource(0);
        quiz.logoView.setBackgroundResource(R.drawable.questionbg);
    }

    /**
     * new Handler() binds to the calling thread's Looper. These helpers are called from click
     * listeners, so the tasks run on the main thread and can touch views. Each call creates its
     * own Handler that nothing keeps, so a posted task cannot be cancelled from here. The buttons
     * stay clickable, so a second tap within 1500 ms posts another task.
     */
    public static void scheduleNextQuestion(HerbivoresQuiz quiz){
        new Handler().postDelayed(new NextQuestionTask(quiz), 1500);
    }

    /**
     * Same delay and thread as scheduleNextQuestion, only with a RetryTask built around the
     * activity.
     */
    public static void scheduleRetry(HerbivoresQuiz quiz){
        new Handler().postDelayed(new RetryTask(quiz), 1500);
    }

    /**
     * Also delayed 1500 ms. It is called only from the index-4 branches, right after the retry or
     * next-question task is posted.
     */
    public static void scheduleFinish(HerbivoresQuiz quiz){
        new Handler().postDelayed(new FinishTask(quiz), 1500);
        }

    }
