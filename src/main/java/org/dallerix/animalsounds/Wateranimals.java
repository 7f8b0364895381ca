package org.dallerix.animalsounds;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

import app.ui.WateranimalsSpeechInitListener;

/**
 * Slideshow of water animals: see CategorySlideshow.
 */
public class Wateranimals extends CategorySlideshow {
    // read by the TTS init listener (the text is only its fallback below API 22)
    public TextToSpeech tts;
    /**
     * -1 until the first speak stores what setLanguage returned.
     */
    public int ttsStatus = -1;
    public String unusedName;

    public Wateranimals() {
        super(R.string.wateranimals, "Animal_Sounds_Wateranimals",
                "dolphin", "whale", "seal", "walrus", "penguin", "shark", "otter", "hippopotamus");
    }

    @Override
    public TextToSpeech startSpeech() {
        // Called in onCreate before the first animal is shown, so tts is set before speak runs.
        return tts = new TextToSpeech(getApplicationContext(), new WateranimalsSpeechInitListener(this));
    }

    @Override
    public void speak(Locale locale, String text) {
        ttsStatus = tts.setLanguage(locale);
        // QUEUE_FLUSH drops speech still queued; only the newest name is heard.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    // entry point for the TTS init listener
    public static void triggerSpeak(Wateranimals activity) {
        activity.speakName();
    }
}
