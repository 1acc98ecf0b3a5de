/*
 * Shows toasts against the application context from any thread. On the main thread the toast
 * appears at once; on other threads it is posted through a Handler bound to the main looper.
 */
package com.selsarex.selsarex.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.selsarex.selsarex.XTApplication;

/**
 * Toast 提示，任何线程都可调用
 */
public class Toaster {

    private static Handler handler;

    public static void init() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(int resId) {
        show(ResourceUtils.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        // The toast is shown directly only when the caller is already on the main looper's thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(XTApplication.getXtApplication(), msg, duration).show();
        } else {
            // If init was never called, the handler is created on first use off the main thread.
            if (handler == null) {
                init();
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(XTApplication.getXtApplication(), msg, duration).show();
                }
            });
        }
    }
}
