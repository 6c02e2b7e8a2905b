package screen.recorder.video.fragment;

import android.content.DialogInterface;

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
        if (f != null && f.exists()) {
            f.delete();
            listener.fragment.videos.remove(position);
            listener.fragment.loadVideos();
            listener.fragment.refreshList();
            listener.fragment.host.showInterstitialAd();
        }
    }
}
