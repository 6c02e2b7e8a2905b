/*
 * These tests check the home screen's list of saved files: order by last-modified time, the size
 * label, deleting only after confirmation, and the preview and share intents for each file type.
 * listTwoFiles writes two files into MainActivity.outputFolder after start, then shows
 * HomeFragment again so the list is rebuilt and includes them. The activity and both files are
 * kept in fields for the later checks.
 */
package screen.recorder.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static screen.recorder.video.AppRun.advance;
import static screen.recorder.video.AppRun.app;
import static screen.recorder.video.AppRun.start;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class RecordingsListTest {
    private MainActivity activity;
    private File older;
    private File newer;

    /** An older video of 2048 bytes and a newer screenshot of 512, listed again. */
    private RecyclerView listTwoFiles() throws Exception {
        activity = start();
        // The modified times are 1e12 and 2e12 ms, so newer.png has the later time and sorts
        // first.
        older = file("older.mp4", 2048, 1_000_000_000_000L);
        newer = file("newer.png", 512, 2_000_000_000_000L);
        activity.showFragment(screen.recorder.video.fragment.HomeFragment.newInstance(), false);
        advance(100);
        return activity.findViewById(R.id.recycler_view);
    }

    private static File file(String name, int size, long time) throws Exception {
        File file = new File(MainActivity.outputFolder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bytes are all zeros; only the file length matters for the size label.
            out.write(new byte[size]);
        }
        // The time is set after the stream closes, because writing the file would reset it.
        file.setLastModified(time);
        return file;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void filesAreListedNewestFirstWithTheirSizes() throws Exception {
        RecyclerView list = listTwoFiles();
        assertEquals(2, list.getChildCount());
        assertEquals("newer.png", text(list.getChildAt(0), R.id.name));
        // 512 / 1024 gives "0.50" and 2048 / 1024 gives "2.00", shown with two decimals and K
        // inside parentheses.
        assertEquals("(0.50K)", text(list.getChildAt(0), R.id.size));
        assertEquals("older.mp4", text(list.getChildAt(1), R.id.name));
        assertEquals("(2.00K)", text(list.getChildAt(1), R.id.size));
    }

    @Test
    public void deleteAsksFirstAndRemovesOnlyWhenConfirmed() throws Exception {
        RecyclerView list = listTwoFiles();
        // Row 1 is older.mp4.
        list.getChildAt(1).findViewById(R.id.delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Choosing the negative button keeps both the file and its row.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        advance(100);
        assertTrue(older.exists());
        assertEquals(2, list.getChildCount());

        list.getChildAt(1).findViewById(R.id.delete).performClick();
        // Choosing the positive button deletes the file and removes its row, leaving newer.png as
        // row 0.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(100);
        assertFalse(older.exists());
        assertEquals(1, list.getChildCount());
        assertEquals("newer.png", text(list.getChildAt(0), R.id.name));
    }

    @Test
    public void previewAndShareSendTheFile() throws Exception {
        RecyclerView list = listTwoFiles();
        list.getChildAt(1).findViewById(R.id.preview).performClick();
        Intent video = app().getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("video/mp4", video.getType());
        assertEquals(Uri.fromFile(older), video.getData());

        list.getChildAt(0).findViewById(R.id.preview).performClick();
        Intent picture = app().getNextStartedActivity();
        assertEquals("image/*", picture.getType());
        assertEquals(Uri.fromFile(newer), picture.getData());

        list.getChildAt(1).findViewById(R.id.share).performClick();
        // Sharing wraps an ACTION_SEND intent in a chooser, and the file Uri travels in
        // EXTRA_STREAM.
        Intent chooser = app().getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(older), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
