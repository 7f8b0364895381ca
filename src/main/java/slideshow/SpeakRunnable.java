/*
 * Speaks the current item's translated name or plays its sound on the slideshow, depending on the
 * mode given at construction.
 */
package slideshow;

import org.dallerix.animalsounds.AnimalsSlideshow;

/**
 * Mode 1 speaks the name of the current item, mode 0 plays its sound.
 */
public class SpeakRunnable implements Runnable {

    public final AnimalsSlideshow activity;
    public final int mode;

    public SpeakRunnable(AnimalsSlideshow activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 1) {
            activity.startSpeak(activity.translatedNameView.getText().toString());
        } else if (activity.currentIndex <= activity.soundFiles.size() - 1) {
            activity.playSound(activity.soundFiles.get(activity.currentIndex));
        }
    }
}
