/*
 * RecyclerView adapter that shows recorded videos and screenshots as cards with a name, thumbnail
 * and size text. Each bind attaches three click listeners (preview, share, delete). These capture
 * the row position and read this adapter's videos, listener and deleteListener fields when tapped.
 * So listener must be set before a preview or share tap, while a missing delete listener just
 * makes delete taps do nothing.
 */
package screen.recorder.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import screen.recorder.video.R;
import screen.recorder.video.callback.RecordingCallbacks;
import screen.recorder.video.model.VideoItem;

public class VideoListAdapter extends RecyclerView.Adapter<VideoViewHolder> {
    /**
     * The caller's list is held by reference, so removals made through it by the home fragment are
     * seen here. The package-private fields are read directly by the click listeners.
     */
    ArrayList<VideoItem> videos;
    private Context context;
    RecordingCallbacks listener;
    OnItemDeleteListener deleteListener;

    public VideoListAdapter(Context context, ArrayList<VideoItem> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createVideoViewHolder(parent, viewType);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        bindVideo(holder, position);
    }

    public VideoViewHolder createVideoViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycle_video_item, parent, false);
        return new VideoViewHolder(v);
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.deleteListener = listener;
    }

    public void bindVideo(VideoViewHolder holder, int position) {

        holder.videoName.setText(videos.get(position).getTitle());
        holder.preview.setImageBitmap(videos.get(position).getThumbnail());
        // Every bind creates fresh listeners holding this position. Those listeners read the list
        // at tap time, so the item must still sit at that index when tapped.
        holder.preview.setOnClickListener(new PreviewClickListener(this, position));

        holder.sizeText.setText(videos.get(position).getSize());
        holder.shareButton.setOnClickListener(new ShareClickListener(this, position));
        holder.deleteButton.setOnClickListener(new DeleteButtonListener(this, position));
    }

    public void setListener(RecordingCallbacks listener) {
        this.listener = listener;
    }
}
