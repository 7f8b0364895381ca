/*
 * Handles a failed Volley request for the AnimalVideos screen by logging it, then updating that
 * screen.
 */
package handlers;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.dallerix.animalsounds.AnimalVideos;
import org.dallerix.animalsounds.R;

/**
 * Hides the progress bar and tells the user when the video list can't be loaded.
 */
public class ImageErrorListener implements Response.ErrorListener {
    public final AnimalVideos activity;
    /**
     * Used only in the log line, so the message names the request that failed.
     */
    public final String url;

    public ImageErrorListener(AnimalVideos activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Logged at debug level under a fixed tag; the error's text includes its class and
        // message.
        Log.d("150AnimalSounds", "AnimalVideos " + url + " " + error);
        // Volley calls either the response listener or this one, so the spinner must also be
        // hidden here.
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, R.string.videos_not_loaded, Toast.LENGTH_LONG).show();
    }
}
