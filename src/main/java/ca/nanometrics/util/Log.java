package ca.nanometrics.util;

import java.io.PrintStream;

/**
 * A static log that stays silent until the calling program installs it. A message is written
 * when its level is at most the level the log was installed with.
 */
public final class Log {

    private static PrintStream out;
    private static int level;

    private Log() {}

    /** Installs the log: messages of {@code level} or lower are written to {@code out}. */
    public static synchronized void install(PrintStream out, int level) {
        Log.out = out;
        Log.level = level;
    }

    public static synchronized boolean isInstalled() {
        return out != null;
    }

    public static synchronized void debug(String source, int level, String message) {
        if (out != null && level <= Log.level)
            out.println(source + ": " + message);
    }

    /** Writes the message, then the stack trace of {@code e}. */
    public static synchronized void error(String source, int level, String message, Throwable e) {
        debug(source, level, message);
        if (out != null && level <= Log.level)
            e.printStackTrace(out);
    }
}
