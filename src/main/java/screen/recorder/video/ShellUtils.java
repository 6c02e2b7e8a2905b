/*
 * Runs commands in a child shell, "su" when root is requested and "sh" otherwise, by writing each
 * command line to its standard input followed by "exit", waiting for it to end and optionally
 * reading its output and error streams into a CommandResult. The exit code stays -1 when there are
 * no commands or when starting or waiting on the shell throws.
 */
package screen.recorder.video;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ShellUtils {

    public static CommandResult execCommand(final String command, final boolean isRoot) {
        // The single command form always asks for the output text.
        return execCommand(new String[]{command}, isRoot, true);
    }

    public static CommandResult execCommand(final String[] commands, final boolean isRoot, final boolean isNeedResultMsg) {
        int result = -1;
        Log.v("Record","execCommand isRoot "+isRoot);
        // Null or empty input returns -1 with null messages and starts no shell.
        if (commands == null || commands.length == 0) {
            return new CommandResult(result, null, null);
        }
        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        DataOutputStream os = null;
        try {
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries are skipped, so an array holding only nulls still runs a shell that
                // just exits.
                if (command == null) continue;
                os.write(command.getBytes());
                os.writeBytes("\n");
                os.flush();
            }
            os.writeBytes("exit\n");
            os.flush();
            result = process.waitFor();
            if (isNeedResultMsg) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
                successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
                errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                // Lines are joined without newlines, so output lines "a" and "b" give "ab".
                String s;
                while ((s = successResult.readLine()) != null) successMsg.append(s);
                while ((s = errorResult.readLine()) != null) errorMsg.append(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (successResult != null) {
                    successResult.close();
                }
                if (errorResult != null) {
                    errorResult.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (process != null) {
                process.destroy();
            }
        }
        // Messages stay null unless isNeedResultMsg was true and no exception came before they
        // were created.
        return new CommandResult(result, successMsg == null ? null : successMsg.toString(), errorMsg == null ? null : errorMsg.toString());
    }
}
