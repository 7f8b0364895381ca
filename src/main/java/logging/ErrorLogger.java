package logging;

import android.util.Log;

/**
 * Logs a caught error with its message under the given tag.
 */
public final class ErrorLogger {

    public static void logError(String message, String tag, Throwable error) {
        // The order differs: message comes before tag here, but after it in Log.e.
        Log.e(tag, message, error);
    }
}
