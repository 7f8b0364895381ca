/*
 * Speaks the Farm activity's current label once the text-to-speech engine finishes initializing,
 * and does nothing on an ERROR status. On SDK levels above 21 it calls Farm.triggerSpeak. Lower
 * levels read the default locale's availability into activity.ttsresult and speak
 * activity.currentLabel through activity.tts. Exceptions are printed, never rethrown.
 */
package app.ui;

import android.os.Build;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

import org.dallerix.animalsounds.Farm;

public class FarmSpeechInitListener implements TextToSpeech.OnInitListener {


    public final Farm activity;

    public FarmSpeechInitListener(Farm context) {

        this.activity = context;
    }

    @Override
    public void onInit(int status) {
        // status can be either TextToSpeech.SUCCESS or TextToSpeech.ERROR.
        if (status != TextToSpeech.ERROR) {


            // API 23 and up catch only NullPointerException, while the lower branch also catches
            // IllegalArgumentException from speak.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)

                try {
                    if (Build.VERSION.SDK_INT > 21) {
                        Farm.triggerSpeak(activity);
                    } else {
                        Locale loc = Locale.getDefault();
                        activity.ttsresult = activity.tts.isLanguageAvailable(loc);
                        activity.tts.speak(activity.currentLabel, TextToSpeech.QUEUE_FLUSH, null);

                    }
                } catch (NullPointerException e1) {

                    e1.printStackTrace();
                }

            else {
                try {
                    // On API 22 this branch still delegates to triggerSpeak; from API 21 down the
                    // label is spoken directly.
                    if (Build.VERSION.SDK_INT > 21) {
                        Farm.triggerSpeak(activity);
                    } else {
                        Locale loc = Locale.getDefault();
                        activity.ttsresult = activity.tts.isLanguageAvailable(loc);
                        // QUEUE_FLUSH replaces whatever was playing, and the availability code
                        // saved just above is not consulted first.
                        activity.tts.speak(activity.currentLabel, TextToSpeech.QUEUE_FLUSH, null);

                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (NullPointerException e2) {

                    e2.printStackTrace();
                }
            }
        }
    }

}
