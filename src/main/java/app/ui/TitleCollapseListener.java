/*
 * Shows the app name as the collapsing toolbar title only while the app bar is fully collapsed,
 * and blanks it at the first offset change after that. The scroll range is read once and reused.
 * The collapsed flag limits setTitle calls to the two transitions.
 */
package app.ui;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.dallerix.animalsounds.Dashboard;
import org.dallerix.animalsounds.R;

public class TitleCollapseListener implements AppBarLayout.OnOffsetChangedListener {
    public final Dashboard activity;
    public final CollapsingToolbarLayout titleLayout;
    public boolean collapsed;
    public int totalScrollRange;

    public TitleCollapseListener(Dashboard context, CollapsingToolbarLayout titleLayout) {
        activity = context;
        this.titleLayout = titleLayout;
        collapsed = false;
        totalScrollRange = -1;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // -1 means the range has not been read yet, so it is taken from the first callback's
        // layout.
        if (totalScrollRange == -1) {
            totalScrollRange = appBarLayout.getTotalScrollRange();
        }

        // verticalOffset is negative when scrolled, so with a range of 300 an offset of -300 sums
        // to 0 and counts as collapsed.
        if (totalScrollRange + verticalOffset == 0) {
            titleLayout.setTitle(activity.getResources().getString(
                    R.string.app_name));
            collapsed = true;
        }
        else if (collapsed) {
            titleLayout.setTitle(" ");
            collapsed = false;
        }    }
}
