/*
 * Offers two choices, each opening a different phone-binding screen through UIHelper and then
 * finishing this one, so pressing back on the next screen does not return here. The layout, title
 * and log tag come from the overridden getLayoutResId, getTitleText and getName.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.ui.activity.base.BaseActivity;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.UIHelper;

/**
 * 功    能：绑定手机引导，绑定已有账号或绑定新手机号
 */
public class BandingPhoneGuideActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "BandingPhoneGuideActivity";

    @Override
    protected void setViewListener() {
        // super runs first so whatever the base class wires up is kept.
        super.setViewListener();
        findViewById(R.id.rl_bind_old_account).setOnClickListener(this);
        findViewById(R.id.rl_bind_new_phone).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view do nothing.
        switch (view.getId()) {
            case R.id.rl_bind_old_account: // 已有账号，绑定已有账号
                UIHelper.toBindPhoneActivity(mActivity);
                finish();
                break;
            case R.id.rl_bind_new_phone: // 绑定新手机号
                UIHelper.toBindingNewPhoneActivity(mActivity);
                finish();
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_banding_phone_guide;
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.str_banding_phone_guide);
    }

    @Override
    protected String getName() {
        return TAG;
    }
}
