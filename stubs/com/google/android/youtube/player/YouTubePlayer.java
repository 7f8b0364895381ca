/* Stand-in for the YouTube Android Player API (not served by a registry; the video service cannot be reached): the player takes a video id and shows nothing. */
package com.google.android.youtube.player;

public interface YouTubePlayer {
    void loadVideo(String videoId);

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);
    }
}
