package app.puzzle;

import c.c.b.b.a.r;

import org.dallerix.animalsounds.puzzlegame.PuzzleDialog;

/**
 * Keeps the dialog it was built for; the override below has an empty body and does nothing.
 */
public class PuzzleDialogCloseListener extends r.a_2 {
    public final PuzzleDialog dialog;

    public PuzzleDialogCloseListener(PuzzleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a() {
    }
}
