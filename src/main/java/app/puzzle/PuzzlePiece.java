/*
 * An image view used as one draggable puzzle piece, holding its snap target margins, grid cell and
 * whether it can still move.
 */
package app.puzzle;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

public class PuzzlePiece extends AppCompatImageView  {

    public int homeX;
    public int homeY;

    public int rowIndex;
    public int columnIndex;

    public boolean movable = true;

    public PuzzlePiece(Context context) {
        super(context, null);
    }
}
