/*
 * Shows a YouTube player built in code and filling the screen. onCreate takes the title from the
 * intent and starts the player's setup. The video is loaded only in the success callback, once the
 * player is ready, using the same intent.
 */
package org.dallerix.animalsounds;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays the video whose id comes under "channelid", with "title" as the screen title.
 */
public class Uplayer extends AppCompatActivity implements YouTubePlayer.OnInitializedListener {
    public static final String DEVELOPER_KEY = "YOUR_DEVELOPER_KEY";

    public YouTubePlayerView playerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playerView = new YouTubePlayerView(this);
        setContentView(playerView);
        setTitle(getIntent().getStringExtra("title"));
        // Setup is asynchronous, and this activity is its callback.
        playerView.initialize(DEVELOPER_KEY, this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // loadVideo starts playback as soon as the video loads.
        player.loadVideo(getIntent().getStringExtra("channelid"));
    }
}
