package screen.recorder.video;

/**
 * What one ShellUtils run gave: the shell's exit code (-1 when it could not run) and its output
 * and error text (null when not collected).
 */
public class CommandResult {
    public final int exitCode;
    public final String output;
    public final String errorOutput;

    public CommandResult(int exitCode, String output, String errorOutput) {
        this.exitCode = exitCode;
        this.output = output;
        this.errorOutput = errorOutput;
    }
}
