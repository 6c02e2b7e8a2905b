/*
 * Global mutable switches; useTimeLimit chooses how ScreenRecordShell.timeLimit picks the
 * duration.
 */
package screen.recorder.video;

public class AppFlags {
    public static boolean useTimeLimit = false;
    public static boolean defaultEnabled = true;
}
