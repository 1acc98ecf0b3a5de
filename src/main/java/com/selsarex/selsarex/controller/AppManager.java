/*
 * Keeps a single process-wide stack of activities: getAppManager hands out the one instance,
 * addActivity appends to the stack, and finishActivity removes an activity and finishes it.
 */
package com.selsarex.selsarex.controller;

import android.app.Activity;

import java.util.Stack;

/**
 * 活动管理器：记录打开着的Activity
 */
public class AppManager {

    private static AppManager instance;
    private Stack<Activity> activityStack = new Stack<Activity>();

    private AppManager() {
    }

    /**
     * Lazily creates the instance; synchronized so two threads calling it first cannot each build
     * one.
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从栈中移除并结束Activity（onDestroy中调用，已在结束的不再finish）
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removes only the first matching entry, so an activity added twice stays in the stack
            // once.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
