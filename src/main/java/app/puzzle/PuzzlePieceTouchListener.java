/*
 * Drags puzzle pieces by rewriting their RelativeLayout margins from raw screen coordinates, and
 * snaps a piece onto its home margins when it is released close enough. On press it records the
 * finger's distance from the piece's left and top margins, so later moves keep that distance and
 * the piece does not jump under the finger. A snapped piece is locked and moved to the back of its
 * parent. Then the activity's piece list is scanned, and once no piece can move and ads are
 * enabled, the interstitial is shown if it has loaded.
 */
package app.puzzle;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.dallerix.animalsounds.puzzlegame.PuzzleActivity;

public class PuzzlePieceTouchListener implements View.OnTouchListener {
    public PuzzleActivity activity;
    public float grabOffsetX;
    public float grabOffsetY;

    public PuzzlePieceTouchListener(PuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        float x = motionEvent.getRawX();
        float y = motionEvent.getRawY();
        // Snap tolerance is a tenth of the view's diagonal. For example, a 300 by 400 view has a
        // diagonal of 500, so it snaps when both margins are within 50 pixels of home.
        double offset = Math.sqrt(Math.pow(view.getWidth(), 2) + Math.pow(view.getHeight(), 2)) / 10;

        PuzzlePiece piece = (PuzzlePiece) view;
        // A locked piece still consumes the event, so it can never be dragged again.
        if (!piece.movable) {
            return true;
        }

        RelativeLayout.LayoutParams parameter = (RelativeLayout.LayoutParams) view.getLayoutParams();
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen based, so this offset assumes the layout's margins
                // change one for one with screen pixels.
                grabOffsetX = x - parameter.leftMargin;
                grabOffsetY = y - parameter.topMargin;

                //move view to front
                piece.bringToFront();

                break;

            case MotionEvent.ACTION_MOVE:
                //move view
                parameter.leftMargin = (int) (x - grabOffsetX);

                parameter.topMargin = (int) (y - grabOffsetY);
                view.setLayoutParams(parameter);

                break;

            case MotionEvent.ACTION_UP:
                int xDifference = StrictMath.abs(piece.homeX - parameter.leftMargin);
                int yDifference = StrictMath.abs(piece.homeY - parameter.topMargin);

                // Each axis is tested on its own, so the snap zone is a square of side twice the
                // offset, not a circle.
                if (xDifference <= offset && yDifference <= offset) {
                    parameter.leftMargin = piece.homeX;
                    parameter.topMargin = piece.homeY;
                    piece.setLayoutParams(parameter);
                    piece.movable = false;
                    ViewGroup pieceRoot = (ViewGroup) piece.getParent();
                    if (pieceRoot != null) {
                        // Re-adding at index 0 draws the placed piece beneath every loose piece,
                        // so pieces still being dragged stay on top of it.
                        pieceRoot.removeView(piece);
                        pieceRoot.addView(piece, 0);
                    }

                    // The scan stops at the first piece that can still move, so the ad is tried
                    // only when this drop placed the last piece.
                    boolean isCompleted = true;
                    for (PuzzlePiece pieceToCheck : activity.pieces) {
                        if (pieceToCheck.movable) {
                            isCompleted = false;
                            break;
                        }
                    }

                    if (isCompleted && activity.adsEnabled) {
                        try {
                            if (activity.interstitialAd.isLoaded()) {
                                if (activity.interstitialAd.isLoaded()) {
                                    activity.interstitialAd.show();
                                }
                            } else {
                                Log.d("TAG", "The interstitial wasn't loaded yet.");
                            }
                        } catch (NullPointerException e){
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

            default:
                break;
        }

        return true;
    }

}
