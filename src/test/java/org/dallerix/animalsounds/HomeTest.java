/*
 * Covers the launch path from the slides to the splash to the dashboard, the dashboard's tiles,
 * menus and back handling, the language list, and the birds and piano screens. It reuses
 * CategoriesTest's helpers and its static played field: listenToSounds installs the same sound
 * recording before each test, and sound() builds the expected source. The preference files
 * "sampleapps-welcome" and "languageSettingPrefName" are written and read directly, so their names
 * and keys must match what the screens use.
 */
package org.dallerix.animalsounds;

import static org.dallerix.animalsounds.CategoriesTest.app;
import static org.dallerix.animalsounds.CategoriesTest.back;
import static org.dallerix.animalsounds.CategoriesTest.opens;
import static org.dallerix.animalsounds.CategoriesTest.played;
import static org.dallerix.animalsounds.CategoriesTest.res;
import static org.dallerix.animalsounds.CategoriesTest.sound;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void listenToSounds() {
        // An instance is made only to run the setup; the hooks it installs are static.
        new CategoriesTest().listenToSounds();
    }

    static <T extends Activity> T start(Class<T> screen) {
        // setup runs create, start and resume before the screen is returned.
        return Robolectric.buildActivity(screen, new Intent(app(), screen)).setup().get();
    }

    static SharedPreferences prefs(String file) {
        return app().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    @Test
    public void firstLaunchShowsTheSlidesAndNextPastTheLastStoresTheFlagAndOpensSplash() {
        // Built with the launcher's action and category; with no flag stored, the screen is
        // expected to show the slides.
        Instructions welcome = Robolectric.buildActivity(Instructions.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app(), Instructions.class)).setup().get();
        // Idling lets the pager finish its pending work so its children exist.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = welcome.viewPager;
        Button next = welcome.btnNext;
        // Four slides; on slide n exactly one pager child must show manual(n+1). The pager also
        // keeps neighbouring pages as children, so matches are counted rather than an index being
        // checked.
        for (int slide = 0; slide < 4; slide++) {
            assertEquals(slide, pager.getCurrentItem());
            int shown = 0;
            for (int i = 0; i < pager.getChildCount(); i++) {
                int picture = shadowOf(((ImageView) pager.getChildAt(i)).getDrawable()).getCreatedFromResId();
                if (picture == res("manual" + (slide + 1), "drawable")) shown++;
            }
            assertEquals(1, shown);
            assertNull(shadowOf(welcome).getNextStartedActivity());
            // The fourth click, past the last slide, is the one expected to store the flag and
            // open Splash.
            next.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Start", next.getText().toString());
        assertEquals(View.GONE, welcome.btnSkip.getVisibility());
        assertFalse(prefs("sampleapps-welcome").getBoolean("IsFirstTimeLaunch", true));
        opens(welcome, Splash.class, null, null);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void aLaterLaunchGoesStraightToSplash() {
        // With the flag already false, the slides are skipped entirely.
        prefs("sampleapps-welcome").edit().putBoolean("IsFirstTimeLaunch", false).commit();
        Instructions welcome = start(Instructions.class);
        opens(welcome, Splash.class, null, null);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void splashAppliesTheSavedLanguageAndOpensDashboardAfterItsDelay() {
        prefs("languageSettingPrefName").edit().putString("selectedlang", "de").commit();
        Splash splash = start(Splash.class);
        // The saved "de" is expected in the app's resource configuration as soon as the splash
        // starts.
        assertEquals("de", app().getResources().getConfiguration().locale.getLanguage());
        // Nothing after 900 ms but Dashboard after 1000 ms pins the delay to more than 900 ms and
        // at most 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        opens(splash, Dashboard.class, null, null);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void eachTileOpensItsScreenAndThePromoTheWeekdaysStorePage() {
        Dashboard home = start(Dashboard.class);
        // Each row pairs a tile's view id with the screen it must open; opens takes each started
        // intent in turn.
        Object[][] tiles = {{R.id.farm, Farm.class}, {R.id.mammals, Mammals.class}, {R.id.wateranimals, Wateranimals.class},
                {R.id.animalspiano, Animalspiano.class}, {R.id.dinosaur, Dinosaur.class}, {R.id.birds, Birds.class},
                {R.id.pets, Pets.class}, {R.id.reptiles, Reptiles.class}, {R.id.insects, Insects.class},
                {R.id.carnivorous, Carnivorous.class}, {R.id.omnivorous, Omnivorous.class}, {R.id.herbivorous, Herbivorous.class}};
        for (Object[] tile : tiles) {
            home.findViewById((Integer) tile[0]).performClick();
            opens(home, (Class<?>) tile[1], null, null);
        }
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so index 0 is never used; a
        // Tuesday gives 3 and so "birdsounds".
        String[] byDay = {null, "learnalphabets", "abcgames", "birdsounds", "mytalkingbuddy", "kidstoys", "dogsounds", "lullabyforbabies"};
        home.findViewById(R.id.myappads).performClick();
        // The expected page depends on the day the test runs, read from the host clock.
        assertEquals("https://play.google.com/store/apps/details?id=com.sampleappstudio." + byDay[Calendar.getInstance().get(Calendar.DAY_OF_WEEK)],
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void theLanguageItemOfTheMenuAndOfTheDrawerOpensLangsettings() {
        Dashboard home = start(Dashboard.class);
        // First through the options menu, then through the navigation drawer's menu, with the same
        // item id.
        shadowOf(home).clickMenuItem(R.id.country);
        opens(home, Langsettings.class, null, null);
        NavigationView drawer = home.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.country, 0);
        opens(home, Langsettings.class, null, null);
    }

    @Test
    public void backTwiceWithNoInterstitialOpensExit() {
        Dashboard home = start(Dashboard.class);
        // The first back only arms the second; the second opens Exit.
        back(home);
        assertNull(shadowOf(home).getNextStartedActivity());
        back(home);
        opens(home, Exit.class, null, null);
    }

    @Test
    public void tappingAListedLanguageStoresItsCodeAndOpensDashboard() {
        Langsettings settings = start(Langsettings.class);
        ListView list = settings.listView;
        for (int i = 0; i < list.getCount(); i++) {
            // Cleared before each row, so contains proves this row stored a code; the assertion
            // message is the row's label.
            prefs("languageSettingPrefName").edit().clear().commit();
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            assertTrue(list.getItemAtPosition(i).toString(), prefs("languageSettingPrefName").contains("selectedlang"));
            opens(settings, Dashboard.class, null, null);
        }
        // German is found by its label in the screen's languages array, so its position can change
        // freely.
        int german = java.util.Arrays.asList(settings.languages).indexOf("German - Deutsche");
        list.performItemClick(list.getAdapter().getView(german, null, list), german, german);
        assertEquals("de", prefs("languageSettingPrefName").getString("selectedlang", null));
    }

    @Test
    public void aLabelWithNoBranchStoresNothing() {
        Langsettings settings = start(Langsettings.class);
        TextView row = (TextView) settings.listView.getAdapter().getView(0, null, settings.listView);
        // The row's text is replaced with a label the screen has no code for before the tap.
        row.setText("Klingon");
        settings.listView.performItemClick(row, 0, 0);
        assertFalse(prefs("languageSettingPrefName").contains("selectedlang"));
    }

    /**
     * Each name is both a view id and an asset base name; the assertion message names the animal
     * that failed.
     */
    static void eachPicturePlaysItsOwnSound(Activity screen, String... animals) throws Exception {
        for (String animal : animals) {
            screen.findViewById(res(animal, "id")).performClick();
            assertEquals(animal, sound(animal + ".mp3"), played);
        }
    }

    @Test
    public void eachBirdPlaysItsOwnSound() throws Exception {
        eachPicturePlaysItsOwnSound(start(Birds.class), "blackbird", "bluejay", "canary", "cardinal", "chaffinch", "dove",
                "eagle", "flamingo", "geese", "greywagtail", "hawk", "hoopoe", "kingfisher", "loon", "nightingale", "ostrich",
                "parrot", "peacock", "rooster", "seagull", "sparrow", "turkey");
    }

    @Test
    public void eachPianoKeyPlaysItsOwnSound() throws Exception {
        eachPicturePlaysItsOwnSound(start(Animalspiano.class), "cat", "dog", "cow", "elephant", "monkey", "frog", "goat", "horse");
    }

    @Test
    public void aSecondPianoKeyReleasesThePlayerOfTheFirst() {
        Animalspiano piano = start(Animalspiano.class);
        piano.catImage.performClick();
        MediaPlayer cat = piano.mediaPlayer;
        piano.dogImage.performClick();
        // The first key's player must be released, reaching END, before the second key plays on a
        // new one.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(cat).getState());
        assertTrue(piano.mediaPlayer.isPlaying());
    }
}
