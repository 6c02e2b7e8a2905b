/*
 * Starts and stops the screenrecord system binary through shell commands. startRecorder builds a
 * command line from the saved bit rate and time limit plus the caller's arguments and runs it on a
 * CommandThread. killRecorder finds the recorder's process with ps and sends it signal 2, which is
 * SIGINT.
 */
package screen.recorder.video;

import android.content.SharedPreferences;
import android.util.Log;

import org.apache.commons.lang3.StringUtils;

public class ScreenRecordShell {

    public static String binaryPath = "/system/bin/screenrecord";

    public static void killRecorder() {
        CommandResult res = ShellUtils.execCommand("ps | grep " + binaryPath, false);

        // Collapsing runs of spaces lets split give one token per column; for "root   1234  1 ..."
        // the second token, 1234, is the PID.
        String str = res.output.trim().replaceAll(" +", " ");
        Log.d("DEBUG", "res:" + str + "| original:" + res.output + ":");
        String str1 = "kill -2 ";
        String pidStr = "";
        if (StringUtils.isNotBlank(str)) {
            // Only the first listed process's second column is used; with fewer than two tokens
            // nothing is killed.
            String strs[] = str.split(" ");
            if (strs != null && strs.length >= 2) {
                pidStr = strs[1];
                Log.d("DEBUG", "pidStr=" + pidStr);
                str1 += pidStr;
                res = ShellUtils.execCommand(str1, true);
                Log.d("DEBUG", "res:" + res.exitCode + "|" + res.output + "|" + res.errorOutput);
            }
        }
    }

    /**
     * The recording's time limit in seconds from the settings, or -1 for none.
     */
    static int timeLimit(SharedPreferences sharedPref) {
        int duration = -1;
        if (AppFlags.useTimeLimit) {
            // A non-numeric setting makes parseInt throw NumberFormatException; zero or negative
            // means no limit, so "0" gives -1.
            duration = Integer.parseInt(sharedPref.getString("duration", "-1"));
            if (duration <= 0)
                duration = -1;
        } else {
            // With the flag off the setting is ignored and every recording is capped at 45
            // seconds.
            duration = 45;
        }
        return duration;
    }

    /**
     * Stored in megabits, so "8" becomes 8000000.
     */
    static int bitRate(SharedPreferences sharedPref) {
        // A non-numeric setting makes parseDouble throw; "2.5" becomes 2500000.
        double bitrate = Double.parseDouble(sharedPref.getString("bitrate", "8"));
        return (int) (bitrate * 1000000);
    }

    public static void startRecorder(SharedPreferences sharedPref, String params) {
        int duration = timeLimit(sharedPref);
        // Example with bit rate "8" and duration 45: "/system/bin/screenrecord --bit-rate 8000000
        // --time-limit 45 " followed by params; with -1 the time-limit flag is left out.
        String commandLine = binaryPath + " --bit-rate " + bitRate(sharedPref)
                + (duration > 0 ? " --time-limit " + duration : "") + " " + params + " ";

        (new CommandThread(commandLine)).start();
    }
}
