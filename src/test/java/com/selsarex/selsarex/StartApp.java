/*
 * A Robolectric run that starts the StubServer on its default port and launches the app from
 * LauncherActivity twice. Each launch follows the activity the launcher started, renders it at
 * 480×800 pixels, prints every visible non-empty text and saves a PNG. The second launch runs in
 * the same environment after the first one. The server is stopped even if a launch throws.
 */
package com.selsarex.selsarex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsarex.selsarex.ui.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the stand-in backend, launches the app from LauncherActivity twice
 * (first run of this version, then a later run), prints what the screen it reaches shows and writes a PNG of it
 * under target/. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(StubServer.DEFAULT_PORT);
        try {
            launch("first-run");
            launch("next-run");
        } finally {
            // Stopping in finally frees the port even when a launch fails.
            server.stop();
        }
    }

    private void launch(String name) throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Moves the main looper's clock a second ahead, so work the launcher posted with a delay
        // runs before asking which activity it started. If it started none, next is null and the
        // following line throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // 让首页的请求回来
        for (int i = 0; i < 100; i++) {
            // Idling with 20 ms sleeps for about two seconds lets replies that arrive on other
            // threads have their posted work run on the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = screen.getWindow().getDecorView();
        // An exact 480×800 measure and layout give the views sizes that match the bitmap they are
        // drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        System.out.println("== " + name + ": " + screen.getClass().getSimpleName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream fails.
        File png = new File("target/start-" + name + ".png");
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("== screenshot: " + png.getPath());
    }

    private void printTexts(View view) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts print in depth-first order, parents before their children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
