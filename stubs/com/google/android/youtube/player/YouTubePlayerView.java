/* Stand-in for the YouTube Android Player API (not served by a registry; the video service cannot be reached): the player takes a video id and shows nothing. */
package com.google.android.youtube.player;

import android.content.Context;
import android.widget.FrameLayout;

/** A player view that is ready at once; loadVideo only keeps the id. */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer, YouTubePlayer.Provider {
    public String videoId;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // Succeeds at once in this stub; the real view reports later.
        listener.onInitializationSuccess(this, this, false);
    }

    @Override
    public void loadVideo(String videoId) {
        this.videoId = videoId;
    }
}
