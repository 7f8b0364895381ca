/*
 * Walks each animal category screen under Robolectric, checking its picture, name, speech and
 * sound, the buttons that open other screens, and stepping through every animal in both
 * directions. Sounds are identified by changing how MediaPlayer data sources are built: each
 * asset's file descriptor becomes "asset@" plus its start offset, and the media info provider
 * saves the last source in the static field played, which HomeTest also reads. The category fields
 * animalNames, soundFiles, mp and mediaPlayer are read by reflection, so renaming them breaks
 * these tests. walk holds the whole check and runs once per category.
 */
package org.dallerix.animalsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.dallerix.animalsounds.puzzlegame.PuzzleDialog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {
    /**
     * Static so the provider lambda and HomeTest's static import see one value; it holds the
     * source of the most recently created player and is only cleared by walk.
     */
    static DataSource played;

    /** Records the asset each new player is given: a sound is known by its offset in the package. */
    @Before
    public void listenToSounds() {
        // The transform maps a file descriptor to the text of its offset; sound() builds the same
        // text from openFd, so equal strings mean the same asset.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played = ds;
            // A 60 000 ms duration and no preparation delay, so a player prepares at once and is
            // still playing when checked.
            return new ShadowMediaPlayer.MediaInfo(60_000, 0);
        });
    }

    static DataSource sound(String file) throws Exception {
        // Builds the expected source in the transform's form; for example an asset starting at
        // offset 4096 becomes "asset@4096".
        return DataSource.toDataSource("asset@" + RuntimeEnvironment.getApplication().getAssets().openFd(file).getStartOffset());
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static int res(String name, String type) {
        // getIdentifier returns 0 when no resource has that name, so a missing drawable or string
        // shows up as 0 in the comparisons.
        return app().getResources().getIdentifier(name, type, app().getPackageName());
    }

    static void opens(Activity from, Class<?> screen, String extra, String value) {
        // getNextStartedActivity removes the intent it returns, so calls check started screens in
        // order; if nothing was started, getComponent throws a NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // A null extra name skips the extra check.
        if (extra != null) assertEquals(value, next.getStringExtra(extra));
    }

    static void back(Activity screen) {
        // Only the down event is dispatched, which is enough for the screens' back handling.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Runs what the screen has posted for the next 800 ms: the delayed sound starts. */
    static MediaPlayer soundAfterDelay(Activity screen) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // Carnivorous names its player mp, the others mediaPlayer; getField finds only public
        // fields.
        return (MediaPlayer) screen.getClass().getField(screen instanceof Carnivorous ? "mp" : "mediaPlayer").get(screen);
    }

    @SuppressWarnings("unchecked")
    static void walk(Class<? extends Activity> category) throws Exception {
        // Saved before the screen is built so its speech locale comes out German.
        app().getSharedPreferences("languageSettingPrefName", Context.MODE_PRIVATE).edit().putString("selectedlang", "de").commit();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(category, new Intent(app(), category)).setup();
        Activity screen = controller.get();
        // The list's order is the stepping order; names.get(2) later needs at least three animals.
        List<String> names = (List<String>) category.getField("animalNames").get(screen);
        List<String> sounds = null;
        try {
            // Categories without soundFiles use the animal name plus ".mp3" as the asset.
            sounds = (List<String>) category.getField("soundFiles").get(screen);
        } catch (NoSuchFieldException sameAsTheName) {
        }
        TextView name = screen.findViewById(R.id.animalname);
        String first = names.get(0);
        assertEquals(res(first, "drawable"), shadowOf(((ImageView) screen.findViewById(R.id.animalImageView)).getDrawable()).getCreatedFromResId());
        assertEquals(app().getString(res(first, "string")), name.getText().toString());

        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow never reports init by itself; reporting SUCCESS makes the screen speak the
        // first name.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(name.getText().toString(), shadowOf(tts).getLastSpokenText());
        assertEquals("de", shadowOf(tts).getCurrentLanguage().getLanguage());
        // Cleared so only the speak click below can set the spoken text again.
        shadowOf(tts).clearLastSpokenText();
        screen.findViewById(R.id.speak).performClick();
        assertEquals(name.getText().toString(), shadowOf(tts).getLastSpokenText());
        // The speak button also schedules the sound, which is playing once 800 ms have run.
        assertTrue(soundAfterDelay(screen).isPlaying());

        screen.findViewById(R.id.play).performClick();
        // The play button starts its sound at once, with no looper idle needed.
        assertEquals(sound(sounds == null ? first + ".mp3" : sounds.get(0)), played);
        // a tap on the picture plays its sound again, and only the newest of the starts pending
        played = null;
        LeafScreensTest.touch(screen.findViewById(R.id.animalImageView));
        // Runs the tap's immediate work before soundAfterDelay advances the clock.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(soundAfterDelay(screen).isPlaying());
        assertEquals(sound(sounds == null ? first + ".mp3" : sounds.get(0)), played);

        screen.findViewById(R.id.details).performClick();
        opens(screen, Animaldetails.class, "animalname", app().getString(res(first, "string")));
        screen.findViewById(R.id.puzzle).performClick();
        opens(screen, PuzzleDialog.class, "puzzlename", first);
        screen.findViewById(R.id.wallpaper).performClick();
        opens(screen, WallpaperDialog.class, "animalname", first);
        screen.findViewById(R.id.ringtone).performClick();
        opens(screen, RingtoneDialog.class, "animalname", first);
        screen.findViewById(R.id.languages).performClick();
        opens(screen, Langsettings.class, null, null);

        TextView key = screen.findViewById(R.id.topanimalnames);
        // At the first animal there is nothing before it, so previous starts disabled.
        assertFalse(screen.findViewById(R.id.btnprevious).isEnabled());
        // Each next click shows names.get(i) in topanimalnames; next stays enabled until the last
        // animal.
        for (int i = 1; i < names.size(); i++) {
            assertTrue(screen.findViewById(R.id.btnnext).isEnabled());
            screen.findViewById(R.id.btnnext).performClick();
            assertEquals(names.get(i), key.getText().toString());
        }
        assertFalse(screen.findViewById(R.id.btnnext).isEnabled());
        // Walks back from the second-to-last index to 0, mirroring the forward loop.
        for (int i = names.size() - 2; i >= 0; i--) {
            assertTrue(screen.findViewById(R.id.btnprevious).isEnabled());
            screen.findViewById(R.id.btnprevious).performClick();
            assertEquals(names.get(i), key.getText().toString());
        }
        assertFalse(screen.findViewById(R.id.btnprevious).isEnabled());
        // Two steps from index 0 land on index 2, whose sound must start after the delay.
        screen.findViewById(R.id.btnnext).performClick();
        screen.findViewById(R.id.btnnext).performClick();
        assertTrue(soundAfterDelay(screen).isPlaying());
        assertEquals(sound(sounds == null ? names.get(2) + ".mp3" : sounds.get(2)), played);

        // leaving right after a step: the sound still pending never starts, and speech is let go
        screen.findViewById(R.id.btnprevious).performClick();
        // Back comes before 800 ms pass, so the sound scheduled by this step is still waiting.
        back(screen);
        opens(screen, Dashboard.class, null, null);
        assertTrue(screen.isFinishing());
        // Destroying before the clock advances, the player field is expected to stay null even
        // after the 800 ms run.
        controller.pause().stop().destroy();
        assertEquals(null, soundAfterDelay(screen));
        assertTrue(shadowOf(tts).isShutdown());
    }

    @Test
    public void detailsAreOfferedOnlyWhenOnline() {
        for (Class<? extends Activity> category : List.of(Farm.class, Carnivorous.class, Reptiles.class, Pets.class)) {
            // A connected Wi-Fi network shows details; with no active network it is hidden. Each
            // setupActivity builds a new screen that reads the state as it starts.
            shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                    ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            assertEquals(View.VISIBLE, Robolectric.setupActivity(category).findViewById(R.id.details).getVisibility());
            shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            assertEquals(View.GONE, Robolectric.setupActivity(category).findViewById(R.id.details).getVisibility());
        }
    }

    /** Each saved language is spoken in a locale of that language, with a country code if any. */
    @Test
    public void namesAreSpokenInTheSavedLanguage() {
        // Three languages are tried for four categories, each with a new screen after the
        // preference is saved.
        for (Class<? extends Activity> category : List.of(Farm.class, Carnivorous.class, Reptiles.class, Dinosaur.class)) {
            for (String language : List.of("af", "ar", "ml")) {
                app().getSharedPreferences("languageSettingPrefName", Context.MODE_PRIVATE).edit().putString("selectedlang", language).commit();
                Activity screen = Robolectric.setupActivity(category);
                TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
                shadowOf(tts).clearLastSpokenText();
                screen.findViewById(R.id.speak).performClick();
                assertEquals(((TextView) screen.findViewById(R.id.animalname)).getText().toString(), shadowOf(tts).getLastSpokenText());
                assertEquals(language, shadowOf(tts).getCurrentLanguage().getLanguage());
                // The pattern accepts an empty country or two upper-case letters, such as "ZA"; a
                // lower-case or three-letter code fails.
                assertTrue(shadowOf(tts).getCurrentLanguage().getCountry().matches("[A-Z]{0,2}"));
            }
        }
    }

    /**
     * One test per category, so a failure names the category that broke.
     */
    @Test public void farm() throws Exception { walk(Farm.class); }
    @Test public void mammals() throws Exception { walk(Mammals.class); }
    @Test public void wateranimals() throws Exception { walk(Wateranimals.class); }
    @Test public void dinosaur() throws Exception { walk(Dinosaur.class); }
    @Test public void pets() throws Exception { walk(Pets.class); }
    @Test public void reptiles() throws Exception { walk(Reptiles.class); }
    @Test public void insects() throws Exception { walk(Insects.class); }
    @Test public void carnivorous() throws Exception { walk(Carnivorous.class); }
    @Test public void omnivorous() throws Exception { walk(Omnivorous.class); }
    @Test public void herbivorous() throws Exception { walk(Herbivorous.class); }
}
