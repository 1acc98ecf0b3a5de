/*
 * Finishes the activity on a second back press within EXIT_INTERVAL of the first. The first press
 * shows a toast and posts a reset of isOnKeyBacking on the main looper.
 */
package com.selsarex.selsarex.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

/**
 * 再按一次返回键退出
 */
public class DoubleClickExitHelper {

    private static final long EXIT_INTERVAL = 2000;

    private final Activity mActivity;
    private boolean isOnKeyBacking;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private Runnable onBackTimeRunnable = new Runnable() {
        @Override
        public void run() {
            isOnKeyBacking = false;
        }
    };

    public DoubleClickExitHelper(Activity activity) {
        mActivity = activity;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (isOnKeyBacking) {
            mHandler.removeCallbacks(onBackTimeRunnable);
            isOnKeyBacking = false;
            mActivity.finish();
        } else {
            isOnKeyBacking = true;
            Toaster.showShortToast("再按一次退出程序");
            mHandler.postDelayed(onBackTimeRunnable, EXIT_INTERVAL);
        }
        // Back is consumed in both branches, so the activity's default back handling does not run;
        // other keys return false.
        return true;
    }
}
