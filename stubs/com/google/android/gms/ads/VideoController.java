/* Stand-in for Google Mobile Ads (not served by a registry): no ad ever loads. */
package com.google.android.gms.ads;

/** A native ad's video controller; no video ever plays, so no callback is called. */
public final class VideoController {
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
