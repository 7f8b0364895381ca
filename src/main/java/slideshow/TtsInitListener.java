package slideshow;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

import org.dallerix.animalsounds.AnimalsSlideshow;

/**
 * Once the speech engine is ready it speaks in the saved language ("selectedlang", English by
 * default) and says the name shown at that moment.
 */
public class TtsInitListener implements TextToSpeech.OnInitListener {

    public final AnimalsSlideshow activity;

    public TtsInitListener(AnimalsSlideshow activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(int status) {
        // Any status other than ERROR counts as ready.
        if (status != TextToSpeech.ERROR) {
            String language = activity.getSharedPreferences("languageSettingPrefName", Context.MODE_PRIVATE).getString("selectedlang", "en");
            // A code such as "en" becomes the locale; the result of setLanguage is not checked.
            activity.textToSpeech.setLanguage(new Locale(language));
            // Runs at once, on the thread that delivers the init callback.
            new SpeakRunnable(activity, 1).run();
        }
    }
}
