/*
 * Speaks the Carnivorous activity's current animal name once the text-to-speech engine holding
 * this listener finishes setup, and does nothing when the status is ERROR. On API 23 (M) and later
 * it hands off to Carnivorous.speakAnimalName. Below that it asks whether the default locale is
 * available, stores the result in activity.languageStatus, and speaks activity.animalName itself.
 */
package app.ui;

import android.os.Build;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

import org.dallerix.animalsounds.Carnivorous;

public class CarnivorousSpeechInitListener implements TextToSpeech.OnInitListener {


    public final Carnivorous activity;

    public CarnivorousSpeechInitListener(Carnivorous context) {
        this.activity = context;
    }

    @Override
    public void onInit(int status) {
        // status can be either TextToSpeech.SUCCESS or TextToSpeech.ERROR.
        if (status != TextToSpeech.ERROR) {

            //speak the current selected animal name
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)

                try {

                    // A NullPointerException here, such as a field the activity has not yet set,
                    // is only logged.
                    Carnivorous.speakAnimalName(activity);

                } catch (NullPointerException e1) {

                    e1.printStackTrace();
                }

            else {
                try {
                    Locale loc = Locale.getDefault();
                    // The availability code is kept on the activity, and the speak call below runs
                    // without checking it.
                    activity.languageStatus = activity.tts.isLanguageAvailable(loc);
                    // QUEUE_FLUSH drops anything already queued, so only this name is heard.
                    activity.tts.speak(activity.animalName, TextToSpeech.QUEUE_FLUSH, null);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (NullPointerException e2) {

                    e2.printStackTrace();
                }
            }
        }
    }

}
