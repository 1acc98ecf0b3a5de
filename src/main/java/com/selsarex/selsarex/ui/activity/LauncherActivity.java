/*
 * Splash screen that waits one second, clears some cached home data on the first run, then opens
 * either the guide or the home screen, fades out and finishes itself. Whether the guide shows is
 * stored per package version code, so it appears once for each new version code.
 */
package com.selsarex.selsarex.ui.activity;

import android.os.Build;
import android.os.Handler;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.base.BaseActivity;
import com.selsarex.selsarex.util.PackageUtils;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.UIHelper;

public class LauncherActivity extends BaseActivity {

    public static final String TAG = "LauncherActivity";

    @Override
    protected void initData() {
        super.initData();
        // 1000ms后执行run方法
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                intoXTApp();
            }
        } , 1000);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_launcher_main;
    }

    /**
     * 进入XTApp应用
     */
    public void intoXTApp() {
        // 首次运行时清除缓存
        boolean isClearCache = SPUtils.getBoolean("SP_IS_CLEAR_CACHE", false);
        // SP_IS_CLEAR_CACHE defaults to false, so this block runs only until the flag is first
        // written true; it blanks the stored news lists, ad image and product message.
        if (isClearCache == false) {
            SPUtils.putBoolean("SP_IS_CLEAR_CACHE", true);
            SPUtils.putString("SP_HOME_NEWS_LIST" , "");
            SPUtils.putString("SP_HOME_AD_IMG" , "");
            SPUtils.putString("SP_NEWS_SINGLE_LIST" , "");
            SPUtils.putString("SP_UPDATE_PRODUCT_MSG" , "");
        }
        // 引导页
        boolean isOpen = SPUtils.getBoolean("SP_OPEN_GUIDE" + PackageUtils.getPackageVersionCode(mActivity), true);
        // With version code 7 the key is SP_OPEN_GUIDE7. An absent key defaults to true, so the
        // guide opens and the key is written false by the assignment inside the call, which sends
        // home on later launches of that version.
        if (isOpen) {
            SPUtils.putBoolean("SP_OPEN_GUIDE" + PackageUtils.getPackageVersionCode(mActivity), isOpen = false);
            UIHelper.toGuideActivity(mActivity);
        }else {
            UIHelper.toHomeActivity(mActivity);
        }

        // Build.VERSION.SDK holds the API level as a string, so it is parsed before the comparison
        // with ECLAIR.
        if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.ECLAIR) {
            overridePendingTransition(R.anim.luncher_alpha_in, R.anim.luncher_alpha_out);
        }
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    @Override
    protected String getName() {
        return TAG;
    }

    @Override
    public void httpFailedHandler(BaseResponse response, int requestType,
                                  int rspCode) {

    }

    @Override
    public void httpErrorHandler(BaseResponse response, int requestType) {

    }
}
