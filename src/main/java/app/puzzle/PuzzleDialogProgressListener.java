/*
 * Holds a PuzzleDialog and receives ad listener callbacks from the ads library, doing nothing when
 * loading fails.
 */
package app.puzzle;

import org.dallerix.animalsounds.puzzlegame.PuzzleDialog;

public class PuzzleDialogProgressListener extends com.google.android.gms.ads.AdListener {
    public final PuzzleDialog dialog;

    public PuzzleDialogProgressListener(PuzzleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdFailedToLoad(int i) {

    }
}
