/*
 * Turns raw touches on a RecyclerView into item click callbacks: each intercepted event is fed to
 * a gesture detector, and when the detector reports a tap, the child under the touch point and its
 * adapter position go to the listener.
 */
package screen.recorder.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/***
 * RecyclerView.onItemTouchListener implementation to handle item clicks on RecyclerView
 */
class RecyclerTouchHandler implements RecyclerView.OnItemTouchListener {
    private ItemClickCallback listener;
    private GestureDetector gestureDetector;

    public RecyclerTouchHandler(Context context, final RecyclerView view, ItemClickCallback listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new RecyclerGestureListener(this, view, listener));
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent motionEvent) {
        View child = rv.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

        if (child != null && listener != null && gestureDetector.onTouchEvent(motionEvent)) {
            listener.onItemClick(child, rv.getChildAdapterPosition(child));
        }
        // Returning false never claims the event stream, so the RecyclerView keeps scrolling and
        // handling touches itself.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent motionEvent) {

    }
}
