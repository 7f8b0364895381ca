package touch;

import android.view.MotionEvent;
import android.view.View;

import org.dallerix.animalsounds.AnimalsSlideshow;

/**
 * Passes every touch on the slideshow image to its gesture detector, so swipes change the item.
 */
public class SlideTouchListener implements View.OnTouchListener {

    public final AnimalsSlideshow activity;

    /**
     * The number the slideshow passes selects nothing: this listener has one job.
     */
    public SlideTouchListener(AnimalsSlideshow activity, int unused) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.gestureDetector.onTouchEvent(event);
        // Returning true consumes the down event too, so the detector also receives the move and
        // up events a fling needs.
        return true;
    }
}
