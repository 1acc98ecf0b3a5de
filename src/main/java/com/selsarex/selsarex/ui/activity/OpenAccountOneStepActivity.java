/*
 * Shows the first account-opening step: a layout with five agreement checkboxes and an
 * open-account row. Tapping the row moves on to the second step only when every box is ticked;
 * otherwise a toast is shown and the screen stays. The view injector fills listCheckBoxs and
 * routes the row click to onClick. No requests are sent here, and both HTTP handlers do nothing.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.InjectViews;
import butterknife.OnClick;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.base.BaseActivity;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.Toaster;
import com.selsarex.selsarex.util.UIHelper;

import java.util.List;

public class OpenAccountOneStepActivity extends BaseActivity {
    private static final String TAG = "OpenAccountOneStepActivity";
    /**
     * The id order fixes the list order, cb_one first and cb_five last.
     */
    @InjectViews({R.id.cb_one, R.id.cb_two, R.id.cb_three, R.id.cb_four, R.id.cb_five})
    List<CheckBox> listCheckBoxs;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_open_account_one_step;
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.str_true_trade_open_account);
    }

    @OnClick(R.id.rl_open_account)
    public void onClick(View view) {
        // Only rl_open_account is bound to this method, so the switch has just that one case.
        switch (view.getId()) {
            case R.id.rl_open_account:
                // every agreement has to be checked before moving on
                boolean isNeedOpenAccount = true;
                // The loop stops at the first unticked box, so the toast appears once. For
                // example, with boxes one to three ticked and box four unticked, the flag becomes
                // false at box four and box five is never checked.
                for (CheckBox cbBox : listCheckBoxs) {
                    if (!cbBox.isChecked()) {
                        isNeedOpenAccount = false;
                        Toaster.showShortToast("\u8bf7\u9605\u8bfb\u5e76\u540c\u610f\u76f8\u5173\u6761\u7ea6");
                        break;
                    }
                }
                if (isNeedOpenAccount) {
                    // Finishing after starting step two removes this screen from the back stack,
                    // so Back from step two does not return here.
                    UIHelper.toOpenAccountTwoStepActivity(mActivity);
                    finish();
                }
                break;
        }
    }

    @Override
    public void httpErrorHandler(BaseResponse baseResponse, int requestType) {

    }

    @Override
    public void httpFailedHandler(BaseResponse baseResponse, int requestType, int errorCode) {

    }

    @Override
    protected String getName() {
        return TAG;
    }
}
