/*
 * Tests the animal slideshow, the video player screen, four quizzes and the ad-free purchase
 * screen under Robolectric. Activities are built through shared helpers that give every media
 * source a 1000 ms duration, and slideshow loading is completed by idling its background looper
 * and then the main looper. Paid state comes from the purchase list that BillingClient reports;
 * that list is cleared after each test, so every test starts unpaid unless it adds the item
 * itself.
 */
package org.dallerix.animalsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import java.time.Duration;
import java.util.function.Function;
import java.util.function.IntSupplier;

import org.dallerix.animalsounds.quiz.CarnivoresQuiz;
import org.dallerix.animalsounds.quiz.FarmQuiz;
import org.dallerix.animalsounds.quiz.HerbivoresQuiz;
import org.dallerix.animalsounds.quiz.OmnivoresQuiz;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SlideshowQuizTest {

    /**
     * MediaInfo(1000, 0) gives each data source a 1000 ms duration and no preparation delay, so
     * the screens' players can be prepared under the shadow player.
     */
    static <T extends Activity> T start(Class<T> screen, String key, String value) {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the slideshow and waits for its list to load and the first item to show. */
    static AnimalsSlideshow slideshow(String category) {
        AnimalsSlideshow slideshow = start(AnimalsSlideshow.class, "category", category);
        // The background looper runs first so the list loads, then the main looper runs so
        // anything that work posted back to the main thread is executed.
        shadowOf(slideshow.backgroundThread.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        return slideshow;
    }

    static String shown(AnimalsSlideshow slideshow) {
        return slideshow.nameView.getText() + "/" + slideshow.translatedNameView.getText();
    }

    /**
     * Pops the next started intent, so consecutive calls see successive launches; it fails with a
     * null pointer if nothing was started.
     */
    static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * testPurchases is static, so without clearing it a purchase added by one test would make
     * later tests paid.
     */
    @After
    public void unpaid() {
        BillingClient.testPurchases.clear();
    }

    @Test
    public void farmSlideshowShowsMovesPlaysSpeaksAndOpensTheFarmQuiz() {
        AnimalsSlideshow farm = slideshow("farm");
        assertEquals("buffalo/Buffalo", shown(farm));
        assertEquals(R.drawable.buffalo, shadowOf(farm.animalImage.getDrawable()).getCreatedFromResId());
        farm.nextButton.performClick();
        assertEquals("bee/Bee", shown(farm));
        farm.previousButton.performClick();
        assertEquals("buffalo/Buffalo", shown(farm));
        // At the first item, the previous button must be disabled.
        assertFalse(farm.previousButton.isEnabled());

        farm.findViewById(R.id.imagedetails).performClick();
        assertTrue(farm.mediaPlayer.isPlaying());

        // The init callback is fired by hand with SUCCESS, and earlier spoken text is cleared, so
        // the check below sees only what the speak button produced.
        shadowOf(farm.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(farm.textToSpeech).clearLastSpokenText();
        farm.findViewById(R.id.speakbutton).performClick();
        // Speaking is expected to happen on the slideshow's background thread, hence the idle.
        shadowOf(farm.backgroundThread.getLooper()).idle();
        assertEquals("Buffalo", shadowOf(farm.textToSpeech).getLastSpokenText());

        farm.quizButton.performClick();
        assertEquals(FarmQuiz.class.getName(), started(farm));
    }

    @Test
    public void unpaidPetsHaveNoQuizTranslateOrVideos() {
        AnimalsSlideshow pets = slideshow("pets");
        assertEquals("cat/Cat", shown(pets));
        for (int button : new int[] {R.id.quiz, R.id.translatelang, R.id.getvideos}) {
            assertEquals(View.GONE, pets.findViewById(button).getVisibility());
        }
        // Nothing is launched for unpaid pets, unlike the paid case below, where a rating screen
        // opens.
        assertNull(shadowOf(pets).getNextStartedActivity());
    }

    @Test
    public void aPurchaseShowsVideosOfTheCategoryInTheSavedLanguageAndAsksPetsForARating() {
        // Adding the item makes queryPurchases report it, so the slideshow opens in its paid
        // layout.
        BillingClient.testPurchases.add(AdFree.SKU);
        LeafScreensTest.prefs().edit().putString("selectedlang", "fr").commit();
        AnimalsSlideshow farm = slideshow("farm");
        assertEquals(View.VISIBLE, farm.findViewById(R.id.translatelang).getVisibility());
        farm.findViewById(R.id.getvideos).performClick();
        Intent video = shadowOf(farm).getNextStartedActivity();
        assertEquals(Uplayer.class.getName(), video.getComponent().getClassName());
        // The farm category's channel id, expected while the saved language preference is set.
        assertEquals("gOGGwOBPP7g", video.getStringExtra("channelid"));

        // A fresh paid pets slideshow must launch the rating screen as its first started activity.
        assertEquals(Rateus.class.getName(), started(slideshow("pets")));
    }

    @Test
    public void aSlideshowWithNoCategoryOpensWithoutQuizOrPuzzleAndOffersTheSharedVideo() {
        BillingClient.testPurchases.add(AdFree.SKU);
        AnimalsSlideshow none = slideshow(null);
        assertEquals(View.GONE, none.quizButton.getVisibility());
        // With no category, the puzzle button launches nothing and the video button uses a
        // separate channel id.
        none.findViewById(R.id.puzzle).performClick();
        assertNull(shadowOf(none).getNextStartedActivity());
        none.findViewById(R.id.getvideos).performClick();
        assertEquals("NhOpJeqBJIY", shadowOf(none).getNextStartedActivity().getStringExtra("channelid"));
    }

    @Test
    public void leavingTheSlideshowShutsItsSpeechAndReleasesItsPlayer() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnimalsSlideshow.class).putExtra("category", "farm");
        // The controller is kept so the test can run pause, stop and destroy itself.
        ActivityController<AnimalsSlideshow> controller = Robolectric.buildActivity(AnimalsSlideshow.class, intent).setup();
        AnimalsSlideshow farm = controller.get();
        shadowOf(farm.backgroundThread.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        farm.findViewById(R.id.imagedetails).performClick();
        // References are taken before teardown because their states are checked on these same
        // objects afterwards.
        MediaPlayer player = farm.mediaPlayer;
        TextToSpeech speech = farm.textToSpeech;
        controller.pause().stop().destroy();
        // END is the shadow's state after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertTrue(shadowOf(speech).isShutdown());
    }

    @Test
    public void uplayerPlaysTheGivenVideoUnderTheGivenTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Uplayer.class)
                .putExtra("channelid", "--UN-l3D53k").putExtra("title", "farm");
        Uplayer player = Robolectric.buildActivity(Uplayer.class, intent).setup().get();
        // The player view keeps the id passed to loadVideo, so this shows which video was
        // requested.
        assertEquals("--UN-l3D53k", player.playerView.videoId);
        assertEquals("farm", player.getSupportActionBar().getTitle());
    }

    /**
     * Answers each question right or wrong as {@code answers} says ('R' or 'W', by the text of
     * the right option), checking the score after each, then the result.
     */
    static void play(String answers, Button[] options, IntSupplier score, TextView result, String... right) {
        for (int q = 0; q < 5; q++) {
            boolean answerRight = answers.charAt(q) == 'R';
            Button pick = null;
            for (Button option : options) {
                if (pick == null && option.getText().toString().equals(right[q]) == answerRight) {
                    pick = option;
                }
            }
            int before = score.getAsInt();
            pick.performClick();
            // Runs posted work due within 1.5 seconds, such as any delayed move to the next
            // question, before the score is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            assertEquals(before + (answerRight ? 1 : 0), score.getAsInt());
        }
        assertEquals("3/5", result.getText().toString());
    }

    @Test
    public void carnivoresQuizScoresRightAnswersOnlyAndShowsTheScoreOutOfFive() {
        // The quizzes take no extras, so a null key and value are passed.
        CarnivoresQuiz quiz = start(CarnivoresQuiz.class, null, null);
        play("RWRWR", new Button[] {quiz.optionOne, quiz.optionTwo, quiz.optionThree, quiz.optionFour},
                () -> quiz.score, quiz.scoreText, "Cheetah", "Lion", "Tiger", "Night", "Fox");
        assertEquals(View.VISIBLE, quiz.resultLayout.getVisibility());
    }

    @Test
    public void omnivoresQuizScoresRightAnswersOnlyAndShowsTheScoreOutOfFive() {
        OmnivoresQuiz quiz = start(OmnivoresQuiz.class, null, null);
        play("RWRWR", new Button[] {quiz.optionOne, quiz.optionTwo, quiz.optionThree, quiz.optionFour},
                () -> quiz.score, quiz.scoreText, "Pig", "Hen", "Raccoon", "Ostrich", "Boar");
    }

    @Test
    public void herbivoresQuizScoresRightAnswersOnlyAndShowsTheScoreOutOfFive() {
        HerbivoresQuiz quiz = start(HerbivoresQuiz.class, null, null);
        // This quiz's buttons have other names, and its final score text is expected in
        // questionText.
        play("RWWRR", new Button[] {quiz.firstButton, quiz.secondButton, quiz.thirdButton, quiz.fourthButton},
                () -> quiz.score, quiz.questionText, "Kangaroo", "Desert", "Standing Up", "Elephant", "Bamboo");
    }

    @Test
    public void farmQuizScoresRightAnswersOnlyShowsTheScoreOutOfFiveAndReplays() {
        FarmQuiz quiz = start(FarmQuiz.class, null, null);
        play("RWRWR", new Button[] {quiz.optionOne, quiz.optionTwo, quiz.optionThree, quiz.optionFour},
                () -> quiz.score, quiz.scoreText, "Sheep", "Cow", "Rooster", "Pig", "Donkey");
        // Replay must start a new FarmQuiz and finish the current one.
        quiz.replayButton.performClick();
        assertEquals(FarmQuiz.class.getName(), started(quiz));
        assertTrue(quiz.isFinishing());
    }

    /** Pausing the quiz releases every player it holds; resuming makes new ones. */
    static <T extends Activity> void pauseReleasesAndResumeRemakesThePlayers(Class<T> screen, Function<T, MediaPlayer[]> players) {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Built with no intent; setup() leaves the activity resumed, so the players read next are
        // live.
        ActivityController<T> quiz = Robolectric.buildActivity(screen).setup();
        MediaPlayer[] before = players.apply(quiz.get());
        quiz.pause();
        for (MediaPlayer player : before) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
        quiz.resume();
        // The getter is applied again because resuming is expected to assign new players to the
        // same fields.
        for (MediaPlayer player : players.apply(quiz.get())) {
            assertNotEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }

    @Test
    public void pausingAQuizReleasesItsPlayersAndResumingMakesThemAgain() {
        pauseReleasesAndResumeRemakesThePlayers(CarnivoresQuiz.class,
                q -> new MediaPlayer[] {q.incorrectSound, q.correctSound, q.backgroundMusic, q.victorySound});
        pauseReleasesAndResumeRemakesThePlayers(OmnivoresQuiz.class,
                q -> new MediaPlayer[] {q.incorrectSound, q.correctSound, q.backgroundMusic, q.victorySound});
        pauseReleasesAndResumeRemakesThePlayers(FarmQuiz.class,
                q -> new MediaPlayer[] {q.incorrectSound, q.correctSound, q.backgroundMusic, q.victorySound});
    }

    @Test
    public void adFreeLeavesAdsOnUnlessTheStoreSellsTheItem() {
        AdFree unpaid = start(AdFree.class, null, null);
        // The item is not in the purchase list, so the billing flow reports USER_CANCELED and the
        // saved flag must stay false.
        unpaid.buyButton.performClick();
        assertFalse(unpaid.getSharedPreferences("Showmsg", Context.MODE_PRIVATE).getBoolean("inapppurchased", false));
        assertFalse(unpaid.isFinishing());

        // The item is listed now, so launchBillingFlow reports OK with the purchase, which must
        // set inapppurchased in the Showmsg preferences.
        BillingClient.testPurchases.add(AdFree.SKU);
        AdFree paid = start(AdFree.class, null, null);
        paid.buyButton.performClick();
        assertTrue(paid.getSharedPreferences("Showmsg", Context.MODE_PRIVATE).getBoolean("inapppurchased", false));
    }
}
