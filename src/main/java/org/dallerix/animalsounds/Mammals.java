package org.dallerix.animalsounds;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

import app.ui.MammalsSpeechInitListener;

/**
 * Slideshow of mammals: see CategorySlideshow.
 */
public class Mammals extends CategorySlideshow {
    // read by the TTS init listener (the text is only its fallback below API 22)
    public TextToSpeech textToSpeech;
    /**
     * -1 until speak first stores the result of setLanguage.
     */
    public int ttsStatus = -1;
    public String selectedName;

    public Mammals() {
        super(R.string.mammals, "Animal_Sounds_Mammals",
                "elephant", "lion", "tiger", "monkey", "gorilla", "kangaroo", "bear", "giraffe", "zebra",
                "camel");
    }

    @Override
    public TextToSpeech startSpeech() {
        // Called in onCreate before the first animal is shown, so textToSpeech is set before speak
        // uses it.
        return textToSpeech = new TextToSpeech(getApplicationContext(), new MammalsSpeechInitListener(this));
    }

    @Override
    public void speak(Locale locale, String text) {
        ttsStatus = textToSpeech.setLanguage(locale);
        // QUEUE_FLUSH drops speech still queued, so only the latest name is heard.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    // entry point for the TTS init listener
    public static void speakCurrentName(Mammals activity) {
        activity.speakName();
    }
}
