package slideshow;

import android.view.GestureDetector;
import android.view.MotionEvent;

import org.dallerix.animalsounds.AnimalsSlideshow;

/**
 * A swipe to the left shows the next item, a swipe to the right the previous one, within the list.
 */
public class GestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * The distance is in pixels; the velocity is in pixels per second.
     */
    private static final int MIN_DISTANCE = 120;
    private static final int MIN_VELOCITY = 200;

    public final AnimalsSlideshow activity;

    public GestureListener(AnimalsSlideshow activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (Math.abs(velocityX) > MIN_VELOCITY) {
            // A finger moving left by over 120 px, for example from x 400 to 250, shows the next
            // item. Nothing happens on the last item.
            if (e1.getX() - e2.getX() > MIN_DISTANCE && activity.currentIndex < activity.animalNames.size() - 1) {
                activity.showNextItem();
            } else if (e2.getX() - e1.getX() > MIN_DISTANCE && activity.currentIndex > 0) {
                activity.showPreviousItem();
            }
        }
        // Returning false reports the fling as not consumed.
        return false;
    }
}
