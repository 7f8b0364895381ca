/*
 * Drives the animal-videos screen against a local VideoListServer whose temporary folder holds
 * only an English list, so "en" gets two videos and the tests expect "fr" to fail. Each test
 * stores the language and the server address in preferences before the activity is built. It then
 * polls the main looper until the progress bar leaves the screen. The tests check the grid and a
 * tap that starts the player, the error toast, and the double-back exit to the dashboard.
 */
package org.dallerix.animalsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import videoserver.VideoListServer;

@RunWith(RobolectricTestRunner.class)
public class AnimalVideosTest {
    VideoListServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh folder and server per test keep one test's list from leaking into another.
        Path folder = Files.createTempDirectory("videos");
        // Only en.json exists, with lion01 first; the first test relies on both the count of 2 and
        // that order.
        Files.writeString(folder.resolve("en.json"),
                "[{\"videoid\":\"lion01\",\"title\":\"Lion\"},{\"videoid\":\"cow02\",\"title\":\"Cow\"}]");
        server = new VideoListServer(folder);
    }

    @After
    public void stopServer() {
        // Each @Before starts its own server, so each one is stopped here once its test ends.
        server.stop();
    }

    /** Starts the screen for the language and waits (at most 10 s) until the list is answered. */
    AnimalVideos open(String language) throws InterruptedException {
        // Written before the activity is built so the screen finds the language and server url
        // when it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("languageSettingPrefName", Context.MODE_PRIVATE).edit()
                .putString("selectedlang", language).putString("videoserver", server.url()).commit();
        AnimalVideos videos = Robolectric.buildActivity(AnimalVideos.class).setup().get();
        // 200 rounds of 50 ms give the 10 s cap. The sleep gives the request time to be answered,
        // and idling the paused main looper runs what the answer posted back. If the bar is still
        // visible after 200 rounds, the method returns anyway and the assertions fail.
        for (int i = 0; i < 200 && videos.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return videos;
    }

    @Test
    public void theGridShowsTheServedVideosAndATapPlaysOne() throws Exception {
        AnimalVideos videos = open("en");
        assertEquals(View.GONE, videos.progressBar.getVisibility());
        assertEquals(2, AnimalVideos.recyclerView.getAdapter().getItemCount());
        // recyclerView is static on AnimalVideos; without a measure and layout pass the adapter
        // binds no children and getChildAt(0) would be null.
        AnimalVideos.recyclerView.measure(0, 0);
        AnimalVideos.recyclerView.layout(0, 0, 480, 800);
        AnimalVideos.recyclerView.getChildAt(0).performClick();
        Intent played = shadowOf(videos).getNextStartedActivity();
        assertEquals(Uplayer.class.getName(), played.getComponent().getClassName());
        assertEquals("lion01", played.getStringExtra("channelid"));
    }

    @Test
    public void aServerErrorHidesTheProgressAndTellsTheUser() throws Exception {
        AnimalVideos videos = open("fr");
        assertEquals(View.GONE, videos.progressBar.getVisibility());
        // On a failed load the grid is expected to get no adapter at all, not an empty one.
        assertNull(AnimalVideos.recyclerView.getAdapter());
        assertEquals(videos.getString(R.string.videos_not_loaded), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backTwiceWithinTheDelayLeavesForDashboard() throws Exception {
        AnimalVideos videos = open("en");
        videos.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals(videos.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast());
        // Advancing 3 s lets the back delay run out, so the next press counts as a new first press
        // and starts nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        videos.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertNull(shadowOf(videos).getNextStartedActivity());

        // This third press comes right after the second, inside the delay, so it leaves for the
        // dashboard.
        videos.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals(Dashboard.class.getName(), shadowOf(videos).getNextStartedActivity().getComponent().getClassName());
        assertTrue(videos.isFinishing());
    }
}
