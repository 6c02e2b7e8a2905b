/*
 * Caches the child views of one video card, found by id once at construction. This lets
 * VideoListAdapter's bindVideo fill the text and image and attach the preview, share and delete
 * listeners on every bind without searching the layout again.
 */
package screen.recorder.video.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import screen.recorder.video.R;

public class VideoViewHolder extends RecyclerView.ViewHolder {
    ImageView preview;
    TextView videoName;
    TextView sizeText;
    Button shareButton;
    Button deleteButton;
    CardView card;

    public VideoViewHolder(View itemView) {
        super(itemView);
        card = (CardView) itemView.findViewById(R.id.cv);
        videoName = (TextView) itemView.findViewById(R.id.name);
        preview = (ImageView) itemView.findViewById(R.id.preview);
        sizeText = (TextView) itemView.findViewById(R.id.size);
        shareButton = (Button) itemView.findViewById(R.id.share);
        deleteButton = (Button) itemView.findViewById(R.id.delete);
    }
}
