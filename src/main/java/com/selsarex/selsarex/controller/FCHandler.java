/*
 * Installs itself as the default handler for uncaught exceptions and remembers the handler that
 * was set before. On a crash it logs the thread name and stack trace, then passes the same thread
 * and exception on to that earlier handler.
 */
package com.selsarex.selsarex.controller;

import android.util.Log;

/**
 * 全局未捕获异常处理：记录日志后交给系统原来的处理器
 */
public class FCHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "FCHandler";

    private Thread.UncaughtExceptionHandler defaultHandler;

    private FCHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    public static void init() {
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        // The type check makes repeated init calls harmless; otherwise each call would wrap the
        // previous handler and one crash would be logged several times.
        if (!(old instanceof FCHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new FCHandler(old));
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
