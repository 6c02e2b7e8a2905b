package screen.recorder.video.util;

import android.content.Context;

public class DisplayUtils {

    /**
     * Density-independent pixels to pixels on this display; 120 dp at density 2 gives 240.
     */
    public static float dpToPx(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
