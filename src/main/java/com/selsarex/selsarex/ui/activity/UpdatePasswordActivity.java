/*
 * Lets a signed-in user change their password in two network round trips. onClick checks the three
 * inputs, keeps them in fields, shows a loading dialog and asks for a public key for the stored
 * phone number. httpSuccessHandler then RSA-encrypts each kept value with that key and sends the
 * update request. When the update returns code "0", the handler wipes the stored login state,
 * unlinks the QQ, WeChat and Baidu sessions and opens the login screen.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.baidu.api.Baidu;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.constants.Config;
import com.selsarex.selsarex.constants.Constants;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.login.LoginAction;
import com.selsarex.selsarex.net.response.PublicResponse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.base.BaseActivity;
import com.selsarex.selsarex.util.NetworkUtils;
import com.selsarex.selsarex.util.RSAUtils;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.StringUtils;
import com.selsarex.selsarex.util.Toaster;
import com.selsarex.selsarex.util.UIHelper;
import com.selsarex.selsarex.util.UploadDialogUtil;

import org.json.JSONObject;

public class UpdatePasswordActivity extends BaseActivity {
    private static final String TAG = "UpdatePasswordActivity";
    @Override
    protected String getName() {
        return TAG;
    }

    @InjectView(R.id.et_old_password) EditText etOldPassword;
    @InjectView(R.id.et_password) EditText etPassword;
    @InjectView(R.id.et_confirm_password) EditText etConfirmPassword;

    /**
     * Set on each commit click and read later when the public-key response arrives, so a second
     * click before then overwrites them.
     */
    String oldPassword;
    String password;
    String confirmPassword;

    @OnClick({R.id.rl_commit})
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.rl_commit:
                // Concatenating with "" turns each Editable into a String snapshot of the current
                // text.
                oldPassword = "" + etOldPassword.getText();
                password = "" + etPassword.getText();
                confirmPassword = "" + etConfirmPassword.getText();
                // The checks run in order and stop at the first failure, each with its own toast;
                // only the new password is tested against the isFormatSecret rule.
                if (StringUtils.isBlank(oldPassword)) {
                    Toaster.showShortToast("请输入原始密码");
                    return;
                }
                if (StringUtils.isBlank(password)) {
                    Toaster.showShortToast("请输入新密码");
                    return;
                }
                if (!StringUtils.isFormatSecret(password)) {
                    Toaster.showShortToast("请输入正确格式的新密码");
                    return;
                }
                if (StringUtils.isBlank(confirmPassword)) {
                    Toaster.showShortToast("请确认密码");
                    return;
                }
                // The comparison is exact and case-sensitive, so "abc123" and "abc123 " do not
                // match.
                if (!password.equals(confirmPassword)) {
                    Toaster.showShortToast("两次输入的新密码不一致");
                    return;
                }

                // With no network, no dialog is shown and no request is sent.
                if (NetworkUtils.isNetworkOn(mActivity)) {
                    UploadDialogUtil.setLoadingAndUnLoading(true, mActivity);
                    // The reply comes back through httpSuccessHandler with request type
                    // APP_GET_PUBLIC_KEY.
                    new LoginAction(mActivity, this).sendAppGetPublicKey(SPUtils.getString("SP_ACCOUNT_PHONE",""), Constants.PUBLIC_KEY_TYPE_CHANGE_PASSWORD);
                } else {
                    Toaster.showShortToast(R.string.request_no_network);
                }
                break;
        }
    }

    @Override
    public void httpSuccessHandler(BaseAction request, int requestType, JSONObject result, final BaseResponse response) {
        super.httpSuccessHandler(request, requestType, result, response);
        // Hides the loading dialog for every request type before branching.
        UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
        switch (requestType) {
            case InterfaceConstants.UrlType.APP_GET_PUBLIC_KEY:
                // A return code other than "0" ends the flow with the server's message, and
                // nothing is encrypted or sent.
                if (!response.getRetCode().equals("0")) {
                    Toaster.showShortToast(response.getRetMessage());
                    break;
                }
                PublicResponse publicResponse = (PublicResponse) response;
                // All three values, including the confirmation, are encrypted with the same
                // returned key and sent with the stored login token.
                new LoginAction(mActivity, this).sendUpdatePwdRequest(
                        RSAUtils.getEndoceResult(oldPassword, publicResponse.getRetContent().getResult()),
                        RSAUtils.getEndoceResult(password, publicResponse.getRetContent().getResult()),
                        RSAUtils.getEndoceResult(confirmPassword, publicResponse.getRetContent().getResult()),
                        SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN","")
                );
                break;
            case InterfaceConstants.UrlType.APP_UPDATE_PWD:
                UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                if (response != null && response.getRetCode().equals("0")) {
                    Toaster.showShortToast("修改密码成功");
                    // Resets the login flag and blanks the stored login info, phone, password,
                    // public key and token, so the app treats the user as signed out.
                    SPUtils.putBoolean("SP_ISLOGIN_SIGN_STRING",false);
                    SPUtils.putString("SP_LOGIN_INFO_JSON_STRING","");
                    SPUtils.putBoolean("SP_IS_THIRD_LOGIN",false);
                    SPUtils.putString("SP_ACCOUNT_PHONE","");
                    SPUtils.putString("SP_ACCOUNT_PASSWORD","");
                    SPUtils.putString("SP_APP_PUBKEY","");
                    SPUtils.putString("SP_APP_BOX_LOGIN_TOKEN","");

                    // Removes the cached QQ and WeChat authorizations from ShareSDK, so a later
                    // third-party login does not reuse them.
                    Platform qq = ShareSDK.getPlatform(QQ.NAME);
                    qq.removeAccount(true);
                    Platform wx = ShareSDK.getPlatform(Wechat.NAME);
                    wx.removeAccount(true);

                    Baidu baidu = new Baidu(Config.getBaiduLoginClientID(), mActivity);
                    baidu.clearAccessToken(); // 退出登录，清除AccessToken
                    // Opens login with the normal tag, then finish removes this screen from the
                    // back stack.
                    UIHelper.toLoginActivity(mActivity, Constants.LoginTagConstants.Normal);
                    finish();
                } else {
                    // Also shown when the update response is null.
                    Toaster.showShortToast("修改密码失败,请重试");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void httpFailedHandler(BaseResponse response, int requestType, int error) {
        super.httpFailedHandler(response, requestType, error);
        // After the base class handles the failure, this override only hides the loading dialog.
        UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_update_password;
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.str_update_password);
    }
}
