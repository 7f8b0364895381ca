package app.puzzle;

import org.dallerix.animalsounds.puzzlegame.PuzzleDialog;

/**
 * Keeps the dialog it was built for, but the override below ignores its argument and does nothing.
 */
public class PuzzleDialogProgressListener extends c.c.b.b.a.c_2 {
    public final PuzzleDialog dialog;

    public PuzzleDialogProgressListener(PuzzleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void r(int i) {

    }
}
