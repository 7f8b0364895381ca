package recycler;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the video grid: the list library's default add, remove and move animations.
 */
public class ListItemAnimator extends DefaultItemAnimator {
}
