// Stand-in for org.webrtc (the native WebRTC stack can't run on this JVM): only the members this app calls.
package org.webrtc;

import android.util.Log;

/** The stack's log, to logcat and to an injected Loggable. */
public class Logging {
    public enum Severity { LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE }

    private static volatile Loggable loggable;

    public static void injectLoggable(Loggable l, Severity severity) {
        loggable = l;
    }

    private static void log(Severity s, String tag, String msg) {
        Loggable l = loggable;
        if (l != null) l.onLogMessage(msg, s, tag);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
        log(Severity.LS_INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
        log(Severity.LS_WARNING, tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        log(Severity.LS_ERROR, tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
        log(Severity.LS_ERROR, tag, msg + ": " + t);
    }
}
