/*
 * Click handler for a row's share button that passes the file path of the item at its bound
 * position to the adapter's shareVideo callback.
 */
package screen.recorder.video.adapter;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    final int position;

    ShareClickListener(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.shareVideo(adapter.videos.get(position).getPath());
    }
}
