/*
 * Speaks the Omnivorous activity's currentSound once the text-to-speech engine reports a non-ERROR
 * status. Above SDK 21 it calls Omnivorous.speakAnimalNameFor. Otherwise it stores the default
 * locale's availability in activity.ttsStatus and speaks activity.currentSound through
 * activity.speech, flushing the queue. Exceptions do not escape onInit.
 */
package app.ui;

import android.os.Build;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

import org.dallerix.animalsounds.Omnivorous;

public class OmnivorousSpeechInitListener implements TextToSpeech.OnInitListener {


    public final Omnivorous activity;

    public OmnivorousSpeechInitListener(Omnivorous context) {
        this.activity = context;
    }

    @Override
    public void onInit(int status) {
        // status can be either TextToSpeech.SUCCESS or TextToSpeech.ERROR.
        if (status != TextToSpeech.ERROR) {


            // Only NullPointerException is caught on API 23 and up, and it is printed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)

                try {
                    if (Build.VERSION.SDK_INT > 21) {
                        Omnivorous.speakAnimalNameFor(activity);
                    } else {
                        Locale loc = Locale.getDefault();
                        activity.ttsStatus = activity.speech.isLanguageAvailable(loc);
                        activity.speech.speak(activity.currentSound, TextToSpeech.QUEUE_FLUSH, null);
                    }
                } catch (NullPointerException e1) {

                    e1.printStackTrace();
                }

            else {
                // Here an IllegalArgumentException is swallowed without any log, while a
                // NullPointerException is still printed.
                try {
                    if (Build.VERSION.SDK_INT > 21) {
                        // API 22 lands here via speakAnimalNameFor, and API 21 and below speak
                        // directly.
                        Omnivorous.speakAnimalNameFor(activity);
                    } else {
                        Locale loc = Locale.getDefault();
                        activity.ttsStatus = activity.speech.isLanguageAvailable(loc);
                        activity.speech.speak(activity.currentSound, TextToSpeech.QUEUE_FLUSH, null);
                    }
                } catch (IllegalArgumentException ignored) {

                } catch (NullPointerException e2) {

                    e2.printStackTrace();
                }
            }
        }
    }


}
