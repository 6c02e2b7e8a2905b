/*
 * These tests cover control from a watch. ListenerService receives messages with the path
 * startRecord or stopRecord and drives MainActivity, which answers the sending node with
 * "recording" or "stopped". Sent messages collect in the static Wearable.MessageApi.sent list as
 * node and text pairs, and that list is cleared before each test. Replies are polled with waitFor.
 */
package screen.recorder.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static screen.recorder.video.AppRun.advance;
import static screen.recorder.video.AppRun.answerConsent;
import static screen.recorder.video.AppRun.grantAll;
import static screen.recorder.video.AppRun.start;
import static screen.recorder.video.AppRun.waitFor;

import android.app.Activity;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WearTest {

    @Before
    public void forgetSentMessages() {
        Wearable.MessageApi.sent.clear();
    }

    @Test
    public void watchStartsAndStopsARecordingAndHearsStopped() throws Exception {
        grantAll();
        MainActivity activity = start();
        ListenerService service = Robolectric.setupService(ListenerService.class);
        service.onMessageReceived(message("startRecord"));
        advance(3500);
        // A start from the watch has cleared autoStart by the time consent is asked for.
        assertFalse(activity.autoStart);
        answerConsent(activity, Activity.RESULT_OK);
        advance(2500);
        assertTrue(activity.recording);
        waitFor(() -> Wearable.MessageApi.sent.size() == 1);
        // The reply goes back to the node that sent the message, "watch-1".
        assertArrayEquals(new String[]{"watch-1", "recording"}, Wearable.MessageApi.sent.get(0));

        service.onMessageReceived(message("stopRecord"));
        advance(100);
        assertFalse(activity.recording);
        waitFor(() -> Wearable.MessageApi.sent.size() == 2);
        assertArrayEquals(new String[]{"watch-1", "stopped"}, Wearable.MessageApi.sent.get(1));
    }

    @Test
    public void stopWhileIdleSendsNothing() throws Exception {
        start();
        Robolectric.setupService(ListenerService.class).onMessageReceived(message("stopRecord"));
        advance(100);
        // The 200 ms sleep gives any send running in the background time to show up before the
        // test asserts that nothing was sent.
        Thread.sleep(200);
        assertTrue(Wearable.MessageApi.sent.isEmpty());
    }

    private static MessageEvent message(String path) {
        // The event reports the given path and the fixed source node "watch-1".
        return new MessageEvent() {
            @Override
            public String getPath() {
                return path;
            }

            @Override
            public String getSourceNodeId() {
                return "watch-1";
            }
        };
    }
}
