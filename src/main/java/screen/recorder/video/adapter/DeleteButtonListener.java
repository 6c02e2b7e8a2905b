/*
 * Click handler for a row's delete button that passes its bound position to the adapter's delete
 * listener, and does nothing when no listener has been set.
 */
package screen.recorder.video.adapter;

import android.view.View;

class DeleteButtonListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    final int position;

    DeleteButtonListener(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.deleteListener != null)
            adapter.deleteListener.showDeleteDialog(position);
    }
}
