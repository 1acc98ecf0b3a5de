/*
 * Changes the funds password: a commit tap checks the new password's format and that it matches
 * the confirmation, then shows a loading dialog and sends old and new passwords through
 * TradeAction. The success handler for APP_UPDATE_MONEY_PWD hides the dialog, then closes the
 * screen on success or shows the server message; the failure handler hides the dialog for any
 * request type.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.trade.TradeAction;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.base.BaseActivity;
import com.selsarex.selsarex.ui.widget.ClearEditText;
import com.selsarex.selsarex.util.NetworkUtils;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.StringUtils;
import com.selsarex.selsarex.util.Toaster;
import com.selsarex.selsarex.util.UploadDialogUtil;

import org.json.JSONObject;

/**
 *   修改资金密码
 */
public class UpdateAssetPwdActivity extends BaseActivity {
    private static final String TAG = "UpdateAssetPwdActivity";

    @InjectView(R.id.et_old_password)
    ClearEditText cetOldPwd;
    @InjectView(R.id.et_new_password)
    ClearEditText cetNewPwd;
    @InjectView(R.id.et_confirm_password)
    ClearEditText cetConfirmPwd;

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.str_update_asset_pwd);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_update_asset_pwd;
    }

    @Override
    protected String getName() {
        return TAG;
    }

    @OnClick({
            R.id.rl_commit
    })
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_commit://确认修改
                // Appending "" turns each Editable into a String; the old password is passed on as
                // typed, with no local check.
                String oldPwd = cetOldPwd.getText()+"";
                String newPwd = cetNewPwd.getText()+"";
                String confirmPassword = cetConfirmPwd.getText()+"";
                // Checks run in order and stop at the first failure, so a badly formatted new
                // password is reported before a mismatch.
                if (!StringUtils.isFormatSecret(newPwd)) {
                    Toaster.showShortToast("请输入正确格式的密码");
                } else if (!newPwd.equals(confirmPassword)){
                    Toaster.showShortToast("两次输入的密码不一样");
                }else if (NetworkUtils.isNetworkOn(mActivity)) {
                    // The dialog opened here is closed by one of the two handlers below.
                    UploadDialogUtil.setLoadingAndUnLoading(true, mActivity);
                    new TradeAction(mActivity, this).sendAppUpdateMoneyPwdRequest(oldPwd,newPwd);
                } else {
                    Toaster.showShortToast(R.string.request_no_network);
                }
                break;
        }
    }

    @Override
    public void httpSuccessHandler(BaseAction request, int requestType, JSONObject jsonObject, BaseResponse baseResponse) {
        super.httpSuccessHandler(request, requestType, jsonObject, baseResponse);
        switch (requestType){
            case InterfaceConstants.UrlType.APP_UPDATE_MONEY_PWD://修改资金密码
                // Closed before the result is checked, so both outcomes leave no dialog.
                UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                if (baseResponse.isSuccessful()){
                    Toaster.showShortToast("修改资金密码成功");
                    finish();
                }else {
                    Toaster.showShortToast(baseResponse.getRetMessage());
                }
                break;
        }
    }

    @Override
    public void httpFailedHandler(BaseResponse baseResponse, int requestType, int errorCode) {
        super.httpFailedHandler(baseResponse, requestType, errorCode);
        // Only the dialog is closed, with no toast, whatever the requestType.
        UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
    }
}
