// Stand-in for utilcode (com.blankj:utilcode) written for this project.
package com.blankj.utilcode.util;

import android.util.Log;

import java.util.Arrays;

/** Logs its arguments through android.util.Log, tagged with the calling class. */
public final class LogUtils {
    private LogUtils() {
    }

    public static void d(Object... contents) {
        log(Log.DEBUG, contents);
    }

    public static void e(Object... contents) {
        log(Log.ERROR, contents);
    }

    public static void i(Object... contents) {
        log(Log.INFO, contents);
    }

    private static void log(int priority, Object[] contents) {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        String tag = "LogUtils";
        if (trace.length > 2) {
            String cls = trace[2].getClassName();
            tag = cls.substring(cls.lastIndexOf('.') + 1);
        }
        String msg;
        if (contents == null) {
            msg = "null";
        } else if (contents.length == 1) {
            msg = String.valueOf(contents[0]);
        } else {
            msg = Arrays.deepToString(contents);
        }
        // Prints bare text, unlike utilcode, which adds borders, the thread and the caller's line.
        Log.println(priority, tag, msg);
    }
}
