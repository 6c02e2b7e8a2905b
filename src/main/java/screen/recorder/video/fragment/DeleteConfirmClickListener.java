/*
 * Confirm-button handler of the delete dialog. It removes the file behind the chosen row, then
 * drops the entry, rescans the output folder, rebuilds the list and asks the host for an
 * interstitial ad. A failed delete only shows a toast naming the file. The position is the one
 * bound when the dialog was built.
 */
package screen.recorder.video.fragment;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

class DeleteConfirmClickListener implements DialogInterface.OnClickListener {

    final DeleteItemListener listener;
    final int position;

    DeleteConfirmClickListener(DeleteItemListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File f = new File(listener.fragment.videos.get(position).getPath());
        // A file already gone leaves the list too; one that can't be deleted stays where it is.
        if (f != null && (!f.exists() || f.delete())) {
            listener.fragment.videos.remove(position);
            listener.fragment.loadVideos();
            listener.fragment.refreshList();
            listener.fragment.host.showInterstitialAd();
        } else {
            Toast.makeText(listener.fragment.getActivity(), "Could not delete " + f.getName(), Toast.LENGTH_SHORT).show();
        }
    }
}
