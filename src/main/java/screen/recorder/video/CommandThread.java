/*
 * Runs one shell command on its own thread through ShellUtils.execCommand with true, then logs the
 * exit code, output and error output.
 */
package screen.recorder.video;

import android.util.Log;

final class CommandThread extends Thread {
    final String command;

    CommandThread(String command) {
        this.command = command;
    }

    @Override
    public void run() {
        CommandResult res = ShellUtils.execCommand(command, true);
        Log.d("DEBUG", "res:" + res.exitCode + "|" + res.output + "|" + res.errorOutput);
    }
}
