/*
 * Drives the lion puzzle through real touch events and checks both its entry dialog and its
 * snapping rules. A piece's position is read from its RelativeLayout margins, and an overriding
 * interstitial counts how often an ad is shown.
 */
package org.dallerix.animalsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.puzzle.PuzzlePiece;

import com.google.android.gms.ads.InterstitialAd;

import org.dallerix.animalsounds.puzzlegame.PuzzleActivity;
import org.dallerix.animalsounds.puzzlegame.PuzzleDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {
    /**
     * setup() runs the activity through create, start and resume, so its views and pieces exist on
     * return.
     */
    static <T extends android.app.Activity> T start(Class<T> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("puzzlename", "lion");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static RelativeLayout.LayoutParams at(PuzzlePiece piece) {
        return (RelativeLayout.LayoutParams) piece.getLayoutParams();
    }

    /** Drags the piece by its corner and lets go with the corner at (x, y). */
    static void drag(PuzzlePiece piece, int x, int y) {
        // Press at the piece's current corner, then move and release at the target, all with zero
        // down and event times.
        int[][] steps = {{MotionEvent.ACTION_DOWN, at(piece).leftMargin, at(piece).topMargin},
                {MotionEvent.ACTION_MOVE, x, y}, {MotionEvent.ACTION_UP, x, y}};
        for (int[] s : steps) {
            piece.dispatchTouchEvent(MotionEvent.obtain(0, 0, s[0], s[1], s[2], 0));
        }
    }

    @Test
    public void dialogStartOpensThePuzzleOfTheSameAnimalAndCloseFinishes() {
        PuzzleDialog dialog = start(PuzzleDialog.class);
        dialog.findViewById(R.id.start).performClick();
        Intent puzzle = shadowOf(dialog).getNextStartedActivity();
        assertEquals(PuzzleActivity.class.getName(), puzzle.getComponent().getClassName());
        assertEquals("lion", puzzle.getStringExtra("puzzlename"));

        // A fresh dialog, because the first one has already started the puzzle.
        PuzzleDialog close = start(PuzzleDialog.class);
        close.findViewById(R.id.close).performClick();
        assertTrue(close.isFinishing());
    }

    @Test
    public void piecesStartLooseSnapHomeWithinToleranceAndTheLastLockCompletes() {
        PuzzleActivity puzzle = start(PuzzleActivity.class);
        // Held in an array so the anonymous ad below can increment it.
        int[] shown = {0};
        // Reports itself loaded so the completion path can reach show(), which here only counts.
        puzzle.interstitialAd = new InterstitialAd(puzzle) {
            @Override public boolean isLoaded() { return true; }
            @Override public void show() { shown[0]++; }
        };
        assertEquals(PuzzleActivity.ROWS * PuzzleActivity.COLUMNS, puzzle.pieces.size());
        for (PuzzlePiece piece : puzzle.pieces) {
            assertTrue(piece.movable);
            assertTrue(at(piece).leftMargin != piece.homeX || at(piece).topMargin != piece.homeY);
        }

        PuzzlePiece first = puzzle.pieces.get(0);
        // A tenth of the piece diagonal; for example, a 100 by 80 piece gives a hypot of 128.06
        // and a tolerance of 12 after truncation.
        int tolerance = (int) (Math.hypot(first.getWidth(), first.getHeight()) / 10);
        assertTrue(tolerance > 1);
        // One pixel past the tolerance on x alone must leave the piece loose, exactly where it was
        // dropped.
        drag(first, first.homeX + tolerance + 1, first.homeY);
        assertTrue(first.movable);
        assertEquals(first.homeX + tolerance + 1, at(first).leftMargin);

        for (PuzzlePiece piece : puzzle.pieces) {
            assertEquals(0, shown[0]);
            // Offset by the full tolerance on both axes, about 1.41 times the tolerance as a
            // straight distance, yet the piece must still lock at home.
            drag(piece, piece.homeX + tolerance, piece.homeY - tolerance);
            assertFalse(piece.movable);
            assertEquals(piece.homeX, at(piece).leftMargin);
            assertEquals(piece.homeY, at(piece).topMargin);
        }
        // Exactly one show, after the final piece locks.
        assertEquals(1, shown[0]);
    }
}
