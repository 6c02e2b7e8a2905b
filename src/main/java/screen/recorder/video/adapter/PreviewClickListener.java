/*
 * Click handler for a row's thumbnail. It looks up the item at its bound position and asks the
 * adapter's callbacks to preview it as a video when its type is VIDEO, or as a screenshot
 * otherwise.
 */
package screen.recorder.video.adapter;

import android.view.View;

import screen.recorder.video.model.MediaType;

class PreviewClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    final int position;

    PreviewClickListener(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.videos.get(position).getType() == MediaType.VIDEO)
            adapter.listener.previewVideo(adapter.videos.get(position).getPath());
        else
            adapter.listener.previewScreenshot(adapter.videos.get(position).getPath());

    }
}
