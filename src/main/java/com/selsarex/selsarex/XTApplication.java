/*
 * Application subclass that stores itself in a static field, then initialises the sharing library,
 * FCHandler, Config and Toaster once per process, in that order.
 */
package com.selsarex.selsarex;

import android.app.Application;

import cn.sharesdk.framework.ShareSDK;

import com.selsarex.selsarex.constants.Config;
import com.selsarex.selsarex.controller.FCHandler;
import com.selsarex.selsarex.util.Toaster;

public class XTApplication extends Application {

    public static XTApplication xtApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls, so anything they run can already reach this instance through
        // getXtApplication.
        xtApplication = this;

        ShareSDK.initSDK(this);

        FCHandler.init();
        Config.init();
        Toaster.init();
    }

    public static XTApplication getXtApplication() {
        return xtApplication;
    }
}
