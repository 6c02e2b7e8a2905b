package screen.recorder.video;

import android.view.View;

/**
 * Gets both taps and long presses. An implementer that ignores one may leave that method empty.
 */
public interface ItemClickCallback {
    /**
     * when item clicked
     *
     * @param v for clicked item View
     * @param position for clicked item position
     */
    void onItemClick(View v, int position);

    /**
     * when item long clicked
     *
     * @param v for clicked item View
     * @param position for clicked item position
     */
    void onItemLongClick(View v, int position);
}
