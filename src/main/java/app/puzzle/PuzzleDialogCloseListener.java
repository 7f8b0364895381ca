/*
 * Holds a PuzzleDialog and receives video lifecycle callbacks from the ads library, doing nothing
 * when a video ends.
 */
package app.puzzle;

import com.google.android.gms.ads.VideoController;

import org.dallerix.animalsounds.puzzlegame.PuzzleDialog;

public class PuzzleDialogCloseListener extends VideoController.VideoLifecycleCallbacks {
    public final PuzzleDialog dialog;

    public PuzzleDialogCloseListener(PuzzleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onVideoEnd() {
    }
}
