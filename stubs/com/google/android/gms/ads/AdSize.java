/* Stand-in for Google Mobile Ads (not served by a registry): no ad ever loads. */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored banner as wide as asked, 50 dp high. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The real size takes its height from the screen; here it is always 50.
        return new AdSize(width, 50);
    }
}
