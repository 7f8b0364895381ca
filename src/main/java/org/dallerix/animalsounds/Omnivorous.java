package org.dallerix.animalsounds;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

import app.ui.OmnivorousSpeechInitListener;

/**
 * Slideshow of omnivores: see CategorySlideshow.
 */
public class Omnivorous extends CategorySlideshow {
    // read by the TTS init listener (the text is only its fallback below API 22)
    public TextToSpeech speech;
    /**
     * -1 until the first speak stores what setLanguage returned.
     */
    public int ttsStatus = -1;
    public String currentSound;

    public Omnivorous() {
        super(R.string.omnivores, "Animal_Sounds_Omnivores",
                "bear", "boar", "chimpanzee", "raccoon", "pig", "hen", "ostrich", "turkey");
    }

    @Override
    public TextToSpeech startSpeech() {
        // Called in onCreate before the first animal shows, so speech is set before speak runs.
        return speech = new TextToSpeech(getApplicationContext(), new OmnivorousSpeechInitListener(this));
    }

    @Override
    public void speak(Locale locale, String text) {
        ttsStatus = speech.setLanguage(locale);
        // QUEUE_FLUSH drops any speech still queued; the newest name wins.
        speech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    // entry point for the TTS init listener
    public static void speakAnimalNameFor(Omnivorous activity) {
        activity.speakName();
    }
}
