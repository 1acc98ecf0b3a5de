/*
 * Offers two buttons; each posts a YPEventBusEvent with its own key and flag true on the default
 * EventBus, then closes this screen. The keys are plain strings, so a subscriber comparing them
 * needs the exact text, spelling included. The layout, title and log tag come from the overridden
 * getLayoutResId, getTitleText and getName.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.controller.YPEventBusEvent;
import com.selsarex.selsarex.ui.activity.base.BaseActivity;
import com.selsarex.selsarex.util.ResourceUtils;

import de.greenrobot.event.EventBus;

/**
 * 功    能：开户成功，去交易或去资产
 */
public class OpenAccountSuccessActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "OpenAccountSuccessActivity";

    @Override
    protected void setViewListener() {
        super.setViewListener();
        findViewById(R.id.rl_go_trade).setOnClickListener(this);
        findViewById(R.id.rl_go_asset).setOnClickListener(this);
    }

    /**
     * HomeActivity 收到事件后切换到交易页（ONE）或资产页（FOUR）
     */
    @Override
    public void onClick(View view) {
        // Clicks from any other view post nothing and keep the screen open.
        switch (view.getId()) {
            case R.id.rl_go_trade: // 去交易
                EventBus.getDefault().post(new YPEventBusEvent("OPEN_SUCESS_FOR_HOME_EVENT_KEY_ONE", true));
                // finish comes after post, so the event is sent before this screen closes.
                finish();
                break;
            case R.id.rl_go_asset: // 去资产
                EventBus.getDefault().post(new YPEventBusEvent("OPEN_SUCESS_FOR_HOME_EVENT_KEY_FOUR", true));
                finish();
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_open_account_success;
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.str_open_account_success);
    }

    @Override
    protected String getName() {
        return TAG;
    }
}
