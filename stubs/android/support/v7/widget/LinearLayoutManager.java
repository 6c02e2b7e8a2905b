package android.support.v7.widget;

import android.content.Context;

/**
 * Stand-in for the support library's LinearLayoutManager: RecyclerView's stand-in always lays its
 * items out in a vertical list, so this only carries the orientation asked for.
 */
public class LinearLayoutManager {
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }
}
