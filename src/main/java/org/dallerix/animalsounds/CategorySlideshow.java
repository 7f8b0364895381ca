package org.dallerix.animalsounds;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import app.common.util.ConnectionChecker;
import org.dallerix.animalsounds.puzzlegame.PuzzleDialog;

/**
 * A category slideshow in the manner of Farm: one animal at a time with its picture, name and
 * sound, its name spoken in the saved language, next/previous/swipe, and the details (online),
 * puzzle, wallpaper, ringtone and language screens. Each category gives its list, its title and
 * its analytics event, and holds the speech members that its TTS init listener reads.
 */
public abstract class CategorySlideshow extends AppCompatActivity implements View.OnClickListener {
    public final int titleId;
    public final String eventName;
    public MediaPlayer mediaPlayer;
    public ImageView animalImageView, detailsView;
    public TextView animalNameView, topNamesView;
    public ImageButton previousButton, nextButton;
    public int currentIndex = 0;
    // Each key is a drawable name, a string name and, with ".mp3", a sound in assets.
    public final ArrayList<String> animalNames;
    /**
     * Made at construction, before onCreate; it reports flings to SwipeListener.
     */
    public final GestureDetector gestureDetector = new GestureDetector(new SwipeListener());
    // runs the delayed sound starts; only the last one posted is kept
    public final Handler soundHandler = new Handler();
    public TextToSpeech speechEngine;

    /**
     * Subclasses pass the keys in any order; onCreate shuffles them.
     */
    public CategorySlideshow(int titleId, String eventName, String... animalNames) {
        this.titleId = titleId;
        this.eventName = eventName;
        // A copy that can be reordered, so the shuffle leaves the caller's array as it was.
        this.animalNames = new ArrayList<>(Arrays.asList(animalNames));
    }

    /** Makes the screen's TextToSpeech with its own init listener. */
    public abstract TextToSpeech startSpeech();

    /** Speaks the text in the locale through the screen's TextToSpeech. */
    public abstract void speak(Locale locale, String text);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slideshow);
        getSupportActionBar().setTitle(titleId);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        animalImageView = findViewById(R.id.animalImageView);
        animalNameView = findViewById(R.id.animalname);
        topNamesView = findViewById(R.id.topanimalnames);
        previousButton = findViewById(R.id.btnprevious);
        nextButton = findViewById(R.id.btnnext);
        detailsView = findViewById(R.id.details);
        // Each id must exist in the slideshow layout, and only the ids handled in onClick do
        // anything.
        for (int id : new int[]{R.id.btnprevious, R.id.btnnext, R.id.play, R.id.speak, R.id.details,
                R.id.puzzle, R.id.wallpaper, R.id.ringtone, R.id.languages, R.id.animalImageView}) {
            findViewById(id).setOnClickListener(this);
        }
        // the details screen reads the network, so it is offered only when connected
        if (!new ConnectionChecker(getApplicationContext()).isConnected()) {
            detailsView.setVisibility(View.GONE);
        }
        // Must come before showAnimal(0), whose speakThenPlay speaks through this engine.
        speechEngine = startSpeech();
        // each new screen shows the animals in a new order
        Collections.shuffle(animalNames);

        Bundle params = new Bundle();
        // The item id is always 1; the event name serves as both the event and the item name.
        params.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, eventName);
        FirebaseAnalytics.getInstance(this).logEvent(eventName, params);
        showAnimal(0);

        // Every touch on the picture goes to the gesture detector, so swipes change animals; a tap
        // still reaches the picture's click listener.
        animalImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Read before the switch, so every action uses the animal shown at the time of the click.
        String key = animalNames.get(currentIndex);
        switch (view.getId()) {
            case R.id.btnprevious:
                // At either end the index falls outside the list and showAnimal ignores it.
                showAnimal(currentIndex - 1);
                break;
            case R.id.btnnext:
                showAnimal(currentIndex + 1);
                break;
            case R.id.play:
                playSound(key + ".mp3");
                break;
            case R.id.speak:
                speakName();
                break;
            case R.id.animalImageView:
                speakThenPlay();
                break;
            case R.id.details:
                // Animaldetails looks the animal up by its English name.
                Configuration english = new Configuration(getResources().getConfiguration());
                english.setLocale(new Locale("en"));
                // getIdentifier gives 0 for a key with no string, and getString cannot resolve 0.
                int nameId = getResources().getIdentifier(key, "string", getPackageName());
                startActivity(new Intent(this, Animaldetails.class)
                        .putExtra("animalname", createConfigurationContext(english).getString(nameId)));
                break;
            case R.id.puzzle:
                startActivity(new Intent(this, PuzzleDialog.class).putExtra("puzzlename", key));
                break;
            case R.id.wallpaper:
                startActivity(new Intent(this, WallpaperDialog.class).putExtra("animalname", key));
                break;
            case R.id.ringtone:
                startActivity(new Intent(this, RingtoneDialog.class).putExtra("animalname", key));
                break;
            case R.id.languages:
                startActivity(new Intent(this, Langsettings.class));
                break;
        }
    }

    /**
     * Shows the animal at index (an index outside the list is ignored) and sets the arrows: each
     * is disabled and drawn as a dot at its end of the list.
     */
    public final void showAnimal(int index) {
        // With 8 animals the valid indices are 0 to 7; next at 7 asks for 8 and is ignored.
        if (index < 0 || index >= animalNames.size()) {
            return;
        }
        currentIndex = index;
        String key = animalNames.get(index);
        // The drawable, the name and the sound are all found by the key; a missing resource
        // resolves to 0.
        animalImageView.setImageResource(getResources().getIdentifier(key, "drawable", getPackageName()));
        animalNameView.setText(getResources().getIdentifier(key, "string", getPackageName()));
        // The top line shows the raw key, not the translated name.
        topNamesView.setText(key);
        previousButton.setEnabled(index > 0);
        previousButton.setImageResource(index > 0 ? R.drawable.left : R.drawable.dot);
        // The last index is size - 1: with 8 animals, next turns into a dot at 7.
        nextButton.setEnabled(index < animalNames.size() - 1);
        nextButton.setImageResource(index < animalNames.size() - 1 ? R.drawable.right : R.drawable.dot);
        // Every change of animal speaks the name and then plays the sound.
        speakThenPlay();
    }

    // Speaks the name at once and plays the sound 800 ms later, so the two do not overlap.
    public void speakThenPlay() {
        // Ends any sound still playing before the name is spoken.
        stopPlayback();
        speakName();
        soundHandler.removeCallbacksAndMessages(null);
        soundHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The index is read when the sound starts, not when the start was posted.
                playSound(animalNames.get(currentIndex) + ".mp3");
            }
        }, 800);
    }

    // Speaks the shown name in the language saved under "selectedlang" ("en" when none is saved).
    public final void speakName() {
        String langcode = getSharedPreferences("languageSettingPrefName", MODE_PRIVATE)
                .getString("selectedlang", "en");
        // The words come from the app's string resources; the saved code only picks the voice's
        // locale.
        speak(new Locale(langcode), animalNameView.getText().toString());
    }

    // Plays one sound from assets in place of any sound still playing.
    public void playSound(String file) {
        stopPlayback();
        // The descriptor may be closed once setDataSource returns; the try block closes it after
        // start.
        try (AssetFileDescriptor afd = getAssets().openFd(file)) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            Log.i("Error playing sound: ", e.toString());
        }
    }

    public final void stopPlayback() {
        if (mediaPlayer != null) {
            // Released rather than stopped, so every sound gets a fresh player; null means none is
            // held.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    // Back and the action bar's Up button both return to Dashboard.
    public final void openDashboard() {
        stopPlayback();
        startActivity(new Intent(this, Dashboard.class));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openDashboard();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            openDashboard();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Sound stops when the screen leaves the foreground.
        stopPlayback();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cleared first, so a pending start cannot make a new player after the release below.
        soundHandler.removeCallbacksAndMessages(null);
        stopPlayback();
        // Frees the engine made in onCreate.
        speechEngine.shutdown();
        super.onDestroy();
    }

    // left/right swipes on the picture move to the next/previous animal
    public class SwipeListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A swipe must travel over 120 px at over 200 px/s: 150 px at 300 px/s changes the
            // animal, 100 px does not.
            if (Math.abs(e1.getX() - e2.getX()) > 120 && Math.abs(velocityX) > 200) {
                // A finger moving left (start x greater) shows the next animal; a move past either
                // end is ignored.
                showAnimal(e1.getX() > e2.getX() ? currentIndex + 1 : currentIndex - 1);
            }
            // The fling is reported as not handled.
            return false;
        }
    }
}
