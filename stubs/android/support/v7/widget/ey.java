package android.support.v7.widget;

import android.view.MotionEvent;

/**
 * Stand-in for RecyclerView.OnItemTouchListener under its obfuscated name: a(RecyclerView,
 * MotionEvent) sees each touch before the items do, b(RecyclerView, MotionEvent) the touches it
 * took, a(boolean) a request not to intercept.
 */
public interface ey {
    boolean a(RecyclerView rv, MotionEvent e);

    void b(RecyclerView rv, MotionEvent e);

    void a(boolean disallowIntercept);
}
