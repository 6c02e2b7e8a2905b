package screen.recorder.video;

import android.view.View;

/**
 * Tap-only variant of ItemClickCallback, with no long-press method.
 */
public interface SimpleItemClickCallback {
    /**
     * when item clicked
     *
     * @param v for clicked item View
     * @param position for clicked item position
     */
    void onItemClick(View v, int position);
}
