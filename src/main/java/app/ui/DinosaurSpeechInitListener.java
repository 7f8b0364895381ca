/*
 * Speaks the Dinosaur activity's selected name once the text-to-speech engine reports it is ready,
 * and skips everything when the status is ERROR. When the SDK is above 21 it delegates to
 * Dinosaur.speakCurrent. Otherwise it records the default locale's availability in
 * activity.ttsStatus and speaks activity.selectedName with the three-argument speak call.
 */
package app.ui;

import android.os.Build;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

import org.dallerix.animalsounds.Dinosaur;

public class DinosaurSpeechInitListener implements TextToSpeech.OnInitListener {


    public final Dinosaur activity;

    public DinosaurSpeechInitListener(Dinosaur context) {

        this.activity = context;
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.ERROR) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)

                try {

                    if (Build.VERSION.SDK_INT > 21) {
                        Dinosaur.speakCurrent(activity);
                    } else {
                        Locale loc = Locale.getDefault();
                        activity.ttsStatus = activity.tts.isLanguageAvailable(loc);
                        activity.tts.speak(activity.selectedName, TextToSpeech.QUEUE_FLUSH, null);

                    }
                } catch (NullPointerException e1) {

                    e1.printStackTrace();
                }

            else {
                try {
                    // Below M the version still splits: API 22 delegates to speakCurrent, while
                    // API 21 and lower speak directly through activity.tts.
                    if (Build.VERSION.SDK_INT > 21) {
                        Dinosaur.speakCurrent(activity);
                    } else {
                        Locale loc = Locale.getDefault();
                        // The stored code is not checked before speaking, and QUEUE_FLUSH cuts off
                        // any earlier utterance.
                        activity.ttsStatus = activity.tts.isLanguageAvailable(loc);
                        activity.tts.speak(activity.selectedName, TextToSpeech.QUEUE_FLUSH, null);

                    }
                } catch (IllegalArgumentException e) {
                    // Only the pre-M path catches IllegalArgumentException, and both paths just
                    // log a NullPointerException, such as one from an unassigned tts.
                    e.printStackTrace();
                } catch (NullPointerException e2) {

                    e2.printStackTrace();
                }
            }
        }
    }

}
