// Stand-in for utilcode (com.blankj:utilcode) written for this project.
package com.blankj.utilcode.util;

import android.app.AppGlobals;
import android.app.Application;

/** Holds the application the other utils work with. */
public final class Utils {
    private static Application sApp;

    private Utils() {
    }

    public static void init(Application app) {
        sApp = app;
    }

    /** The application given to init, else the process's initial application. */
    public static Application getApp() {
        Application app = sApp != null ? sApp : AppGlobals.getInitialApplication();
        if (app == null) {
            throw new IllegalStateException("Utils: no Application yet");
        }
        return app;
    }
}
