package helpers;

import org.dallerix.animalsounds.AnimalVideos;

/**
 * Mode 0 loads the video list from the screen's scriptUrl; mode 1 ends the back-press window.
 */
public class AnimalVideosTask implements Runnable {
    public final AnimalVideos activity;
    public final int mode;

    public AnimalVideosTask(AnimalVideos activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Any mode other than 0 acts as 1. scriptUrl is read when the task runs, not when it is
        // made.
        if (mode == 0) {
            activity.loadDashImagesFromServer(activity.scriptUrl);
        } else {
            activity.backPressedOnce = false;
        }
    }
}
