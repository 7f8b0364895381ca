package listeners;

import android.view.View;

import com.android.volley.Response;

import org.dallerix.animalsounds.AnimalVideos;
import org.json.JSONArray;

import recycler.VideoGridAdapter;

/**
 * Reads the served video list into AnimalVideos.videoList, gives the grid its adapter and hides
 * the progress bar.
 */
public class ImageResponseListener implements Response.Listener<JSONArray> {
    public final AnimalVideos activity;
    public final int kind;

    public ImageResponseListener(AnimalVideos activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResponse(JSONArray videos) {
        // Entries that are not objects are skipped.
        for (int i = 0; i < videos.length(); i++) {
            if (videos.optJSONObject(i) != null) {
                // Entries are appended to the shared static list, which is not cleared here; a
                // second response adds its entries after the first.
                AnimalVideos.videoList.add(videos.optJSONObject(i));
            }
        }
        // Set once the whole array is read, with the list as it then stands.
        AnimalVideos.recyclerView.setAdapter(new VideoGridAdapter(activity, AnimalVideos.videoList));
        activity.progressBar.setVisibility(View.GONE);
    }
}
