/* Stand-in for Facebook Audience Network (not served by a registry): no ad ever loads. */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner view that stays empty. */
public class AdView extends FrameLayout {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Requests nothing in this stub, unlike the real banner.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
