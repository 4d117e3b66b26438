package logging;

import android.content.Context;
import android.util.Log;

import com.welnotro.mind.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import util.logging.JsonLogger;
import util.logging.LongLogger;

/**
 * The app's one logger. Everything goes to android.util.Log under {@link #TAG}; messages longer
 * than logcat's line limit are split by {@link LongLogger}. {@link #save} also appends the line to
 * {@code <filesDir>/log/app.log} (capped at {@link #MAX_LOG_FILE_BYTES}, then started afresh), so
 * a log screen can read the saved lines back.
 *
 * The other names callers use for the same calls map as follows: print/Printer.print = d,
 * printError = e, Http.logResponse = logResponse, Companion.log = log.
 */
public final class LogUtils {

    public static final String TAG = "MindPPT";

    /** Line separator used when a block is split into lines (read by JsonLogger). */
    public static final String SEPARATOR = "\n";

    /** Name of the file {@link #save} appends to, inside {@code <filesDir>/log/}. */
    public static final String LOG_FILE_NAME = "app.log";

    private static final long MAX_LOG_FILE_BYTES = 512 * 1024;

    // Priority codes understood by LongLogger.
    private static final int DEBUG = 2;
    private static final int INFO = 3;
    private static final int WARN = 4;
    private static final int ERROR = 5;

    private LogUtils() {
    }

    public static void d(Object msg) {
        print(DEBUG, msg);
    }

    public static void debug(Object msg) {
        print(DEBUG, msg);
    }

    public static void log(Object msg) {
        print(DEBUG, msg);
    }

    public static void logDebug(Object msg) {
        print(DEBUG, msg);
    }

    public static void logInfo(Object msg) {
        print(INFO, msg);
    }

    public static void warn(Object msg) {
        print(WARN, msg);
    }

    public static void e(Object msg) {
        print(ERROR, msg);
    }

    /** Same as {@link #d}; the name network code uses. */
    public static void print(Object msg) {
        print(DEBUG, msg);
    }

    /** Same as {@link #e}; the name network code uses. */
    public static void printError(Object msg) {
        print(ERROR, msg);
    }

    /** Logs an HTTP response body. */
    public static void logResponse(Object msg) {
        print(INFO, "response: " + text(msg));
    }

    /** Logs a JSON string indented, one log line per JSON line. */
    public static void logJson(Object json) {
        String text = text(json);
        JsonLogger.logJson(TAG, text, "JSON");
    }

    /** Logs the message and appends it, with a time stamp, to the app's log file. */
    public static void save(Object msg) {
        String text = text(msg);
        print(INFO, text);
        appendToFile(text);
    }

    /** The file {@link #save} writes to, or null when there is no application context yet. */
    public static File getLogFile() {
        Context context = BaseApplication.getAppContext();
        if (context == null) {
            return null;
        }
        return new File(new File(context.getFilesDir(), "log"), LOG_FILE_NAME);
    }

    private static void print(int priority, Object msg) {
        LongLogger.logLong(priority, TAG, text(msg));
    }

    private static String text(Object msg) {
        return msg == null ? "null" : String.valueOf(msg);
    }

    private static synchronized void appendToFile(String text) {
        File file;
        try {
            file = getLogFile();
        } catch (Exception e) {
            return;
        }
        if (file == null) {
            return;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            Log.w(TAG, "cannot create log folder " + dir);
            return;
        }
        boolean append = !(file.exists() && file.length() > MAX_LOG_FILE_BYTES);
        String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8)) {
            writer.write(stamp);
            writer.write(' ');
            writer.write(text);
            writer.write(SEPARATOR);
        } catch (Exception e) {
            Log.w(TAG, "cannot write log file: " + e.getMessage());
        }
    }
}
