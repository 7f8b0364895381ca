package org.dallerix.animalsounds;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

import app.ui.HerbivorousSpeechInitListener;

/**
 * Slideshow of herbivores: see CategorySlideshow.
 */
public class Herbivorous extends CategorySlideshow {
    // read by the TTS init listener (the text is only its fallback below API 22)
    public TextToSpeech tts;
    /**
     * -1 until speak first stores the result of setLanguage.
     */
    public int ttsResult = -1;
    public String selectedName;

    public Herbivorous() {
        super(R.string.herbivores, "Animal_Sounds_Herbivores",
                "elephant", "giraffe", "hippopotamus", "rhinoceros", "kangaroo", "zebra", "deer", "camel");
    }

    @Override
    public TextToSpeech startSpeech() {
        // Called in onCreate before the first animal shows, so tts is set before speak runs.
        return tts = new TextToSpeech(getApplicationContext(), new HerbivorousSpeechInitListener(this));
    }

    @Override
    public void speak(Locale locale, String text) {
        ttsResult = tts.setLanguage(locale);
        // QUEUE_FLUSH drops any speech still queued, so only the newest name is heard.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    // entry point for the TTS init listener
    public static void speakAloud(Herbivorous activity) {
        activity.speakName();
    }
}
