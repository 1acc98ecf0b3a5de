/*
 * Runs the last step of a password reset: the user types a new password twice, the activity checks
 * it locally, asks the server for a public key, then sends the password encrypted with that key
 * together with the user name received by intent. Control moves in three steps. onClick sends the
 * key request. httpSuccessHandler receives the key under APP_GET_PUBLIC_KEY and sends the update
 * request. The same handler closes the screen when APP_FUND_UPDATE_PWD returns code "0". The
 * password field is shared between onClick and the key callback, so it must be set before the key
 * arrives.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.selsarex.selsarex.R;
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
import com.selsarex.selsarex.util.UploadDialogUtil;

import org.json.JSONObject;

/**
 * @Description: 确认新密码
 */
public class ConfirmNewPasswordActivity extends BaseActivity {

    private static final String TAG = "ConfirmNewPasswordActivity";

    @InjectView(R.id.et_password)
    EditText etPassword;
    @InjectView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    /**
     * Read from the fields on each commit. password is reused when the public key arrives, to
     * build the encrypted payload.
     */
    String password;
    String confirmPassword;
    /**
     * User name passed in by FindPasswordActivity under INTENT_USERNAME_STRING; it stays null if
     * the intent lacks that extra.
     */
    String userName;

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            userName = getIntent().getStringExtra(FindPasswordActivity.INTENT_USERNAME_STRING);
        }
    }

    @OnClick({R.id.rl_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_commit:
                // Appending an empty string turns the Editable into a String.
                password = etPassword.getText() + "";
                confirmPassword = etConfirmPassword.getText() + "";
                // Format is checked before equality, so a badly formatted pair shows the format
                // message even when both entries match.
                if (!StringUtils.isFormatSecret(password)) {
                    Toaster.showShortToast("请输入正确格式的密码");
                    return;
                }
                if (!password.equals(confirmPassword)) {
                    Toaster.showShortToast("两次输入的密码不一样");
                    return;
                }
                if (!NetworkUtils.isNetworkOn(mActivity)) {
                    Toaster.showShortToast(R.string.request_no_network);
                } else {
                    // The loading dialog stays up across both requests. It is explicitly hidden
                    // only on a failed request or on a non-zero update result.
                    UploadDialogUtil.setLoadingAndUnLoading(true, mActivity);
                    LoginAction action = new LoginAction(mActivity, this);
                    // Only the public key is requested here; the password itself is sent from
                    // httpSuccessHandler once the key comes back.
                    action.sendAppGetPublicKey(userName, Constants.PUBLIC_KEY_TYPE_FORGOT_PASSWORD);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_confirm_new_password;
    }

    @Override
    protected String getName() {
        return TAG;
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.str_reset_pwd);
    }

    @Override
    public void httpSuccessHandler(BaseAction action, int tag, JSONObject json, BaseResponse response) {
        super.httpSuccessHandler(action, tag, json, response);
        switch (tag) {
            case InterfaceConstants.UrlType.APP_FUND_UPDATE_PWD:
                String retCode = response.getRetCode();
                // Comparing from the literal side sends a null return code to the failure branch.
                if ("0".equals(retCode)) {
                    Toaster.showShortToast("重置密码成功");
                    // On success the stored value under SP_ACCOUNT_PASSWORD is overwritten with an
                    // empty string before the screen closes.
                    SPUtils.putString("SP_ACCOUNT_PASSWORD", "");
                    finish();
                } else {
                    Toaster.showShortToast("重置密码失败");
                    UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                }
                break;
            case InterfaceConstants.UrlType.APP_GET_PUBLIC_KEY:
                PublicResponse publicResponse = (PublicResponse) response;
                // The key from the response encrypts the password stored in onClick, and the
                // encrypted result is what the update request carries.
                String publicKey = publicResponse.getRetContent().getResult();
                LoginAction loginAction = new LoginAction(mActivity, this);
                loginAction.sendConfirmNewPwdRequest(userName, RSAUtils.getEndoceResult(password, publicKey));
                break;
            default:
                break;
        }
    }

    @Override
    public void httpFailedHandler(BaseResponse response, int tag, int errorCode) {
        // Any failed request, whether for the key or for the update, hides the loading dialog
        // after the superclass handling.
        super.httpFailedHandler(response, tag, errorCode);
        UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
    }
}
