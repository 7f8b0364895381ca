/*
 * Tests the smaller screens reached from a category: Exit, Rateus, WallpaperDialog, RingtoneDialog
 * and Animaldetails. start passes the animal name in the "animalname" extra, prefs opens the
 * language preference file where these screens store choices, and touch sends a full tap for views
 * that act on touch events. For ringtones, MediaStoreStandIn is registered under the media store
 * authority so inserted rows can be inspected and refusals simulated. Its rows and refuse fields
 * are static and persist across tests in one JVM: one test clears rows first, and the other resets
 * refuse in a finally block.
 */
package org.dallerix.animalsounds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LeafScreensTest {
    /**
     * The store page that both Exit's rating bar and Rateus are expected to open.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=org.dallerix.animalsounds";

    static <T extends android.app.Activity> T start(Class<T> screen, String animal) {
        // The animal may be null for screens that need no name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("animalname", animal);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("languageSettingPrefName", Context.MODE_PRIVATE);
    }

    /** A tap: down, a move and up. */
    static void touch(View view) {
        // All three events share one down time and event time, at point (1, 1) with no meta keys.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
        }
    }

    @Test
    public void exitStoresEnglishAndGoesHomeAndTheRatingBarOpensTheStoreOncePerTouch() {
        Exit exit = start(Exit.class, null);
        // One touch gives one started intent; the following null shows it did not start twice.
        touch(exit.rateBar);
        assertEquals(STORE, shadowOf(exit).getNextStartedActivity().getDataString());
        assertNull(shadowOf(exit).getNextStartedActivity());

        exit.findViewById(R.id.exit).performClick();
        assertEquals("en", prefs().getString("selectedlang", null));
        Intent home = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(exit.isFinishing());
    }

    @Test
    public void aRatingBarTouchWithNothingToOpenTheStoreLeavesExitOpen() {
        // With activity checks on, starting an intent no activity resolves throws; the test
        // expects Exit to stay open anyway.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Exit exit = start(Exit.class, null);
        touch(exit.rateBar);
        assertFalse(exit.isFinishing());
    }

    @Test
    public void rateUsStoresRatedOnlyWhenTheStoreIsOpened() {
        Rateus notNow = start(Rateus.class, null);
        // Not now closes the screen without storing Rated or starting anything.
        notNow.findViewById(R.id.notnow).performClick();
        assertTrue(notNow.isFinishing());
        assertFalse(prefs().contains("Rated"));
        assertNull(shadowOf(notNow).getNextStartedActivity());

        Rateus rate = start(Rateus.class, null);
        rate.findViewById(R.id.rateus).performClick();
        assertEquals(STORE, shadowOf(rate).getNextStartedActivity().getDataString());
        assertTrue(prefs().getBoolean("Rated", false));
    }

    @Test
    public void wallpaperYesSetsTheAnimalsPictureNoCloses() {
        WallpaperDialog dialog = start(WallpaperDialog.class, "lion");
        dialog.findViewById(R.id.yes).performClick();
        // The shadow keeps the bitmap set for the system wallpaper, or null if none was set.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(dialog)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(wallpaper);
        // Positions are taken as fractions of each bitmap's size, so a scaled wallpaper still
        // lines up with the drawable.
        Bitmap lion = BitmapFactory.decodeResource(dialog.getResources(), R.drawable.lion);
        // Above the name that the picture carries, so the pixel is the picture's own colour.
        assertEquals(lion.getPixel(lion.getWidth() / 2, lion.getHeight() / 6),
                wallpaper.getPixel(wallpaper.getWidth() / 2, wallpaper.getHeight() / 6));
        assertTrue(dialog.isFinishing());

        WallpaperDialog no = start(WallpaperDialog.class, "lion");
        no.findViewById(R.id.no).performClick();
        assertTrue(no.isFinishing());
    }

    @Test
    public void wallpaperOfANameWithNoPictureSetsNothing() {
        // No drawable has this name, so nothing is set and the dialog is expected to stay open.
        WallpaperDialog dialog = start(WallpaperDialog.class, "nosuchanimal");
        dialog.findViewById(R.id.yes).performClick();
        assertNull(shadowOf(WallpaperManager.getInstance(dialog)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertFalse(dialog.isFinishing());
    }

    /** Stands in for the host's media store: keeps every inserted row. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Shared by every instance and test; the copy test clears it before use.
         */
        static final List<ContentValues> rows = new ArrayList<>();
        /** When set, every insert is refused, as the media store refuses a row it can't take. */
        static boolean refuse;

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            // Returning null from insert is how a provider reports a refused row to
            // ContentResolver.insert.
            if (refuse) {
                return null;
            }
            rows.add(values);
            // The returned Uri ends with the 1-based row count, so the second insert gives
            // ".../2".
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }
        /**
         * Only inserts matter to these tests; every other operation returns null or 0.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void eachRingtoneButtonCopiesTheSoundAndMakesItTheDefaultOfItsKind() throws Exception {
        MediaStoreStandIn.rows.clear();
        // Inserts sent to the media store authority reach this test provider, and the permissions
        // are granted so the dialog writes without asking.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS);
        RingtoneDialog dialog = start(RingtoneDialog.class, "lion");
        int[] buttons = {R.id.ringtone, R.id.alarm, R.id.notification};
        int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_ALARM, RingtoneManager.TYPE_NOTIFICATION};
        String[] flags = {MediaStore.Audio.Media.IS_RINGTONE, MediaStore.Audio.Media.IS_ALARM, MediaStore.Audio.Media.IS_NOTIFICATION};
        byte[] sound;
        // The expected bytes are read straight from the asset the dialog copies.
        try (InputStream in = dialog.getAssets().open("lion.mp3")) {
            sound = in.readAllBytes();
        }
        for (int i = 0; i < buttons.length; i++) {
            dialog.findViewById(buttons[i]).performClick();
            // Every button writes the same file, named by the animal with no extension, in the
            // app's external files folder.
            File copy = new File(dialog.getExternalFilesDir(null), "lion");
            assertArrayEquals(sound, Files.readAllBytes(copy.toPath()));
            // Each click adds one row, so after click i there are i + 1 rows.
            assertEquals(i + 1, MediaStoreStandIn.rows.size());
            ContentValues row = MediaStoreStandIn.rows.get(i);
            assertEquals(copy.getAbsolutePath(), row.getAsString(MediaStore.Audio.Media.DATA));
            assertTrue(row.getAsBoolean(flags[i]));
            Uri set = RingtoneManager.getActualDefaultRingtoneUri(dialog, types[i]);
            assertNotNull(set);
            // The alarm button is the second click, so its row is 2 and the default alarm Uri ends
            // "/2".
            assertTrue(set.toString().endsWith("/" + (i + 1)));
        }
    }

    @Test
    public void aRefusedMediaRowKeepsTheDefaultAlarmAndSaysItFailed() {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS);
        // A default set in advance shows whether the refused insert left it untouched.
        Uri before = Uri.parse("content://media/external/audio/media/7");
        RingtoneManager.setActualDefaultRingtoneUri(RuntimeEnvironment.getApplication(), RingtoneManager.TYPE_ALARM, before);
        MediaStoreStandIn.refuse = true;
        try {
            RingtoneDialog dialog = start(RingtoneDialog.class, "lion");
            dialog.findViewById(R.id.alarm).performClick();
            assertEquals(before, RingtoneManager.getActualDefaultRingtoneUri(dialog, RingtoneManager.TYPE_ALARM));
            assertEquals("Ringtone feature is not working", ShadowToast.getTextOfLatestToast());
        } finally {
            // Reset in finally so a failed assertion can't leave later tests refused.
            MediaStoreStandIn.refuse = false;
        }
    }

    @Test
    public void ringtoneWithoutStoragePermissionAsksForIt() {
        // No permissions are granted here, so the click is expected to show a dialog asking for
        // them.
        RingtoneDialog dialog = start(RingtoneDialog.class, "lion");
        dialog.findViewById(R.id.ringtone).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(ask);
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // READ_EXTERNAL_STORAGE is expected second in the requested list, so changing the request
        // order breaks this check.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(dialog).getLastRequestedPermission().requestedPermissions[1]);
        // Without the permission, no copy of the sound may be written.
        assertFalse(new File(dialog.getExternalFilesDir(null), "lion").exists());
    }

    @Test
    public void detailsFillEveryFieldOfTheNamedAnimal() {
        Animaldetails details = start(Animaldetails.class, "lion");
        int[] fields = {R.id.anname, R.id.description, R.id.scientificname, R.id.gestationperiod,
                R.id.lifespan, R.id.mass, R.id.tropical_level, R.id.douknow};
        // Each of the eight fields must be filled for a known animal.
        for (int field : fields) {
            assertFalse(((TextView) details.findViewById(field)).getText().toString().isEmpty());
        }
        assertEquals("Lion", details.nameView.getText().toString());
        assertEquals("Panthera leo", details.scientificNameView.getText().toString());
        assertEquals(View.GONE, details.progressBar.getVisibility());

        Animaldetails unknown = start(Animaldetails.class, "nosuchanimal");
        // For an unknown name the progress bar stays visible and the name field stays empty.
        assertEquals(View.VISIBLE, unknown.progressBar.getVisibility());
        assertTrue(unknown.nameView.getText().toString().isEmpty());
    }
}
