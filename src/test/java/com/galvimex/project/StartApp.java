/*
 * Boots the app inside Robolectric against a BackendServer and reports the first screen it
 * reaches. The backend's URL goes into the api.base.url system property before any activity is
 * built, and the launcher activity comes from the package manager instead of being named in the
 * code. The main looper is then driven for about two seconds. After that, every window's visible
 * texts are printed depth-first, and all windows are drawn in turn onto one bitmap saved as
 * target/start.png.
 */
package com.galvimex.project;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start (not a test; run by the README's start command): starts the backend
 * replacement, points the app at it, launches the manifest's launcher activity with the real App,
 * and shows what the first screen holds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        BackendServer backend = new BackendServer().start(0);
        // Set before the activity is built, so code that reads this property during startup
        // already sees the backend's URL.
        System.setProperty("api.base.url", backend.baseUrl());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.galvimex.project");
        // get(0) takes the first match; a manifest with no launcher activity for this package
        // makes it throw IndexOutOfBoundsException.
        String launcher = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0).activityInfo.name;
        Activity activity = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class))
                .setup().get();
        // Twenty rounds of 100 ms of looper time plus 50 ms of real sleep: posted and delayed work
        // up to 2 s of virtual time runs, and other threads get real time to post their results
        // back.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        System.out.println("Screen: " + activity.getClass().getName());
        // The activity's window first, then any popup or dialog shown over it.
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            System.out.println(" window:");
            print(windows.getRootView(name));
        }
        View root = activity.getWindow().getDecorView();
        // Sized from the decor view only, so any part of a popup outside the activity's bounds is
        // cut off; a decor left at zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Drawn in getViewRootNames order onto one canvas, so later windows (popups, dialogs)
        // paint over earlier ones, each at the canvas origin.
        for (String name : windows.getViewRootNames()) {
            windows.getRootView(name).draw(canvas);
        }
        // A relative path, resolved against the working directory; the target folder must already
        // exist or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start.png");
        backend.stop();
    }

    /**
     * Depth-first walk that prints every TextView with text, buttons and edit fields included
     * since they extend TextView. A view that is not VISIBLE is skipped together with its whole
     * subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
