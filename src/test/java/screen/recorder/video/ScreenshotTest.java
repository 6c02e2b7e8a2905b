/*
 * These tests cover the screenshot menu action. After consent, a frame posted to the activity's
 * ImageReader surface is saved as a PNG that then appears first in the list. A refused consent
 * creates no reader and no file. Native graphics mode is on so that drawing into the surface
 * produces real pixels.
 */
package screen.recorder.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static screen.recorder.video.AppRun.advance;
import static screen.recorder.video.AppRun.answerConsent;
import static screen.recorder.video.AppRun.start;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Surface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotTest {

    @Test
    public void screenshotActionSavesAPngAndListsIt() throws Exception {
        MainActivity activity = start();
        // Menu.FIRST is the id of the screenshot item.
        shadowOf(activity).clickMenuItem(android.view.Menu.FIRST);
        answerConsent(activity, Activity.RESULT_OK);
        // Posting one red frame to the reader's surface gives the image listener a frame to save.
        Surface surface = activity.imageReader.getSurface();
        Canvas canvas = surface.lockCanvas(null);
        canvas.drawColor(Color.RED);
        surface.unlockCanvasAndPost(canvas);
        advance(100);

        // Taking a screenshot does not start a recording.
        assertFalse(activity.recording);
        File[] saved = new File(MainActivity.outputFolder).listFiles();
        assertEquals(1, saved.length);
        byte[] signature = new byte[4];
        try (FileInputStream in = new FileInputStream(saved[0])) {
            in.read(signature);
        }
        // The file must begin with the first four bytes of the PNG signature.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, signature);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The new file is the newest, so it appears in row 0.
        assertEquals(saved[0].getName(), ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText());
    }

    @Test
    public void refusedConsentTakesNothing() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(android.view.Menu.FIRST);
        answerConsent(activity, Activity.RESULT_CANCELED);
        advance(100);

        assertNull(activity.imageReader);
        // The output folder stays empty after a refusal.
        assertEquals(0, new File(MainActivity.outputFolder).listFiles().length);
    }
}
