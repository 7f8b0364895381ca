package org.dallerix.animalsounds;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

import app.ui.PetsSpeechInitListener;

/**
 * Slideshow of pets: see CategorySlideshow.
 */
public class Pets extends CategorySlideshow {
    // read by the TTS init listener (the text is only its fallback below API 22)
    public TextToSpeech speech;
    /**
     * -1 until speak first stores the result of setLanguage.
     */
    public int speechStatus = -1;
    public String selectedName;

    public Pets() {
        super(R.string.pets, "Animal_Sounds_Pets",
                "cat", "dog", "rabbit", "hamster", "guineapig", "parrot", "horse", "canary");
    }

    @Override
    public TextToSpeech startSpeech() {
        // Runs in onCreate before the first animal shows, so speech is set when speak is called.
        return speech = new TextToSpeech(getApplicationContext(), new PetsSpeechInitListener(this));
    }

    @Override
    public void speak(Locale locale, String text) {
        speechStatus = speech.setLanguage(locale);
        // QUEUE_FLUSH cuts off queued speech, so only the latest name is heard.
        speech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    // entry point for the TTS init listener
    public static void speakFor(Pets activity) {
        activity.speakName();
    }
}
