/*
 * Holds one static listener and application set by init; log forwards each tag and message to that
 * listener and drops them while it is null.
 */
package app.server;

import android.app.Application;

public class LogRouter {
    public static LogListener listener;
    public static Application application;

    public interface LogListener {
        void onLog(String tag, String message);
    }

    public static void init(Application app, LogListener logListener) {
        application = app;
        listener = logListener;
    }

    public static void log(String tag, String message) {
        if (listener != null) {
            listener.onLog(tag, message);
        }
    }
}
