/*
 * Speaks the Reptiles activity's selected name once the text-to-speech engine finishes
 * initializing, and does nothing if the status is ERROR. SDK levels above 21 delegate to
 * Reptiles.speakNameStatic. Lower levels store the default locale's availability in
 * activity.languageStatus and speak activity.selectedName through activity.tts with QUEUE_FLUSH,
 * which drops anything queued. Caught exceptions are printed only.
 */
package app.ui;

import android.os.Build;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

import org.dallerix.animalsounds.Reptiles;

public class ReptilesSpeechInitListener implements TextToSpeech.OnInitListener {


    public final Reptiles activity;

    public ReptilesSpeechInitListener(Reptiles context) {
        this.activity = context;
    }

    @Override
    public void onInit(int status) {
        // status can be either TextToSpeech.SUCCESS or TextToSpeech.ERROR.
        if (status != TextToSpeech.ERROR) {

            //speak the current selected animal name
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)

                try {
                    // Within API 23 and up, only a NullPointerException from this call is caught.
                    if (Build.VERSION.SDK_INT > 21) {
                        Reptiles.speakNameStatic(activity);
                    } else {
                        Locale loc = Locale.getDefault();
                        activity.languageStatus = activity.tts.isLanguageAvailable(loc);
                        activity.tts.speak(activity.selectedName, TextToSpeech.QUEUE_FLUSH, null);

                    }
                } catch (NullPointerException e1) {

                    e1.printStackTrace();
                }

            else {
                try {
                    // Example: API 22 reaches speakNameStatic here, while API 21 takes the direct
                    // speak path.
                    if (Build.VERSION.SDK_INT > 21) {
                        Reptiles.speakNameStatic(activity);
                    } else {
                        Locale loc = Locale.getDefault();
                        // The availability code is stored but not checked, and a null tts throws a
                        // NullPointerException that is printed below.
                        activity.languageStatus = activity.tts.isLanguageAvailable(loc);
                        activity.tts.speak(activity.selectedName, TextToSpeech.QUEUE_FLUSH, null);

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
