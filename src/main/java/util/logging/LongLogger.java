/*
 * Writes a string of any length to the Android log at a chosen priority. It cuts the string into
 * pieces of at most 4000 characters and sends each piece as its own log entry.
 */
package util.logging;

import android.util.Log;

public class LongLogger {

    private static final int MAX_CHUNK_LENGTH = 4000;

    private static void printLog(int priority, String tag, String str) {

        // Priorities 1 through 6 map to verbose, debug, info, warn, error and wtf in that order.
        // Any other value logs nothing.
        switch (priority) {
            case 1:
                Log.v(tag, str);
                break;
            case 2:
                Log.d(tag, str);
                break;
            case 3:
                Log.i(tag, str);
                break;
            case 4:
                Log.w(tag, str);
                break;
            case 5:
                Log.e(tag, str);
                break;
            case 6:
                Log.wtf(tag, str);
                break;
        }
    }

    // Splits long messages into chunks, since logcat truncates very long lines
    public static void logLong(int priority, String tag, String longString) {
        int length = longString.length();
        // For example, a length of 9000 gives a count of 2. The loop logs characters 0 to 4000 and
        // 4000 to 8000, then the tail call logs 8000 to 9000. With a length of exactly 8000, the
        // tail call logs an empty string. Any length under 4000 gives a count of 0, so the string
        // is logged whole.
        int count = length / MAX_CHUNK_LENGTH;
        if (count > 0) {
            for (int i = 0, offset = 0; i < count; i++, offset += MAX_CHUNK_LENGTH) {
                printLog(priority, tag, longString.substring(offset, offset + MAX_CHUNK_LENGTH));
            }
            printLog(priority, tag, longString.substring(MAX_CHUNK_LENGTH * count, length));
        } else {
            printLog(priority, tag, longString);
        }
    }

}
