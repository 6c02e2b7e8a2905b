/*
 * Gesture callbacks paired with RecyclerTouchHandler: a long press is mapped to the child view
 * under the finger and reported as a long click with its adapter position, and a tap returns true
 * so the handler can report a click.
 */
package screen.recorder.video;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class RecyclerGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ItemClickCallback listener;
    final RecyclerView recyclerView;
    final RecyclerTouchHandler touchHandler;

    RecyclerGestureListener(RecyclerTouchHandler touchHandler, RecyclerView view, ItemClickCallback listener) {
        this.touchHandler = touchHandler;
        this.recyclerView = view;
        this.listener = listener;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

        if (child != null && listener != null)
            listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // Returning true makes the detector's onTouchEvent report the tap back to
        // RecyclerTouchHandler.
        return true;
    }
}
