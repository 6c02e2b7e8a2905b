/*
 * This test covers the recording path used when projectionManager is null: the record button runs
 * the executable at ScreenRecordShell.binaryPath, and a second press stops it. binaryPath is
 * static, so the device value is saved in a field and restored after the test. The assertions
 * expect the executable to write its arguments into the output file and then a line when it is
 * interrupted.
 */
package screen.recorder.video;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static screen.recorder.video.AppRun.advance;
import static screen.recorder.video.AppRun.grantAll;
import static screen.recorder.video.AppRun.start;
import static screen.recorder.video.AppRun.waitFor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RootRecordingTest {
    private final String devicePath = ScreenRecordShell.binaryPath;

    @After
    public void restoreBinaryPath() {
        ScreenRecordShell.binaryPath = devicePath;
    }

    @Test
    public void withoutProjectionTheButtonRunsScreenrecordAndStopsIt() throws Exception {
        ScreenRecordShell.binaryPath = new File("stubs/bin/screenrecord").getAbsolutePath();
        grantAll();
        MainActivity activity = start();
        // A null projection manager makes the button choose the shell path.
        activity.projectionManager = null;
        activity.findViewById(R.id.record_button).performClick();
        advance(3500);

        assertTrue(activity.recording);
        File video = new File(activity.outputPath);
        // The expected arguments are 8000000 for the bit rate and the free 45-second limit,
        // followed by the output file. The check is polled because the process writes on its own
        // time.
        waitFor(() -> read(video).equals("--bit-rate 8000000 --time-limit 45 " + video + "\n"));
        activity.findViewById(R.id.record_button).performClick();
        assertFalse(activity.recording);
        // Stopping is expected to interrupt the process with SIGINT, and the process then adds its
        // final line.
        waitFor(() -> read(video).endsWith("stopped by SIGINT\n"));
    }

    private static String read(File file) {
        try {
            // A missing or unreadable file reads as "", so waitFor keeps polling instead of
            // failing.
            return file.exists() ? new String(Files.readAllBytes(file.toPath())) : "";
        } catch (Exception e) {
            return "";
        }
    }
}
