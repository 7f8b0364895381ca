package org.dallerix.animalsounds;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

import app.ui.InsectsSpeechInitListener;

/**
 * Slideshow of insects: see CategorySlideshow.
 */
public class Insects extends CategorySlideshow {
    // read by the TTS init listener (the text is only its fallback below API 22)
    public TextToSpeech tts;
    /**
     * -1 until the first speak stores what setLanguage returned.
     */
    public int ttsResult = -1;
    public String unusedAnimalKey;

    public Insects() {
        super(R.string.insects, "Animal_Sounds_Insects",
                "bee", "cricket", "fly", "mosquito", "grasshopper", "cicada", "beetle");
    }

    @Override
    public TextToSpeech startSpeech() {
        // Runs in onCreate before the first animal shows, so tts is ready for speak.
        return tts = new TextToSpeech(getApplicationContext(), new InsectsSpeechInitListener(this));
    }

    @Override
    public void speak(Locale locale, String text) {
        ttsResult = tts.setLanguage(locale);
        // QUEUE_FLUSH cuts off queued speech; the newest name replaces it.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    // entry point for the TTS init listener
    public static void speakNameFor(Insects activity) {
        activity.speakName();
    }
}
