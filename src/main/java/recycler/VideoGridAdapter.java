/*
 * Binds a list of video JSON objects to a RecyclerView, one cell per object, showing its "title".
 * Each cell's click listener opens Uplayer with that video's "videoid" and title as extras.
 */
package recycler;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.dallerix.animalsounds.R;
import org.dallerix.animalsounds.Uplayer;
import org.json.JSONObject;

import java.util.List;

/**
 * One cell per served video, showing its title; a tap plays it in Uplayer.
 */
public class VideoGridAdapter extends RecyclerView.Adapter<VideoGridAdapter.VideoHolder> {
    public final Activity activity;
    /**
     * Raw list whose items must be JSONObject; any other item fails the cast in onBindViewHolder.
     */
    public final List videos;

    public VideoGridAdapter(Activity activity, List videos) {
        this.activity = activity;
        this.videos = videos;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        final JSONObject video = (JSONObject) videos.get(position);
        // optString gives an empty string when the key is missing, so a video without a title
        // shows a blank cell.
        holder.title.setText(video.optString("title"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent player = new Intent(activity, Uplayer.class);
                // The video id travels under the "channelid" key, which is the key Uplayer is
                // given here.
                player.putExtra("channelid", video.optString("videoid"));
                player.putExtra("title", video.optString("title"));
                activity.startActivity(player);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list each time, so the adapter sees changes to the
        // list only after it is notified of them.
        return videos.size();
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public VideoHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.video_title);
        }
    }
}
