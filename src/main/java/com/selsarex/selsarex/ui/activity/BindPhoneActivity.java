/*
 * Binds an existing account to the current third-party login and then logs the user in. onClick
 * validates the entered account and password and sends a complete-old-info request through
 * LoginAction. httpSuccessHandler then saves the RSA-encrypted password and calls doSuccessLogin,
 * which records the login state in SPUtils and opens the home screen. A loading dialog is shown
 * for the whole request and is hidden on success or failure.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.login.LoginAction;
import com.selsarex.selsarex.net.response.LoginResponse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.base.BaseActivity;
import com.selsarex.selsarex.ui.widget.ClearEditText;
import com.selsarex.selsarex.util.NetworkUtils;
import com.selsarex.selsarex.util.RSAUtils;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.StringUtils;
import com.selsarex.selsarex.util.Toaster;
import com.selsarex.selsarex.util.UIHelper;
import com.selsarex.selsarex.util.UploadDialogUtil;

import org.json.JSONObject;

/**
 * 功    能：绑定手机号
 */
public class BindPhoneActivity extends BaseActivity {
    private static final String TAG = "BindPhoneActivity";
    @InjectView(R.id.cet_account)
    ClearEditText cetAccount;
    @InjectView(R.id.cet_password)
    ClearEditText cetPassword;

    /**
     * Set in onClick and kept as fields because httpSuccessHandler reads password later, when the
     * reply arrives.
     */
    String username;
    String password;


    @OnClick({R.id.rl_commit, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
              finish();
                break;
            case R.id.rl_commit:
                // Concatenating with "" turns the Editable text into a String.
                username = cetAccount.getText() + "";
                password = cetPassword.getText() + "";
                // Each failed check shows a toast and breaks out of the switch before any request
                // is sent. Blank account is checked first, then blank password, then network.
                if (StringUtils.isBlank(username)) {
                    Toaster.showShortToast("账号不能为空");
                    break;
                }
                if (StringUtils.isBlank(password)) {
                    Toaster.showShortToast("密码不能为空");
                    break;
                }
                if (!NetworkUtils.isNetworkOn(mActivity)) {
                    Toaster.showShortToast(R.string.request_no_network);
                    break;
                }
                // The loading dialog opened here is closed in httpSuccessHandler or
                // httpFailedHandler.
                UploadDialogUtil.setLoadingAndUnLoading(true, mActivity);
                LoginAction loginAction = new LoginAction(mActivity, this);
                // The third-party login type stored in SP_THIRD_LOGIN_TYPE is sent along with the
                // credentials.
                loginAction.sendOldPhoneCompleteInfoRequest(username, password, SPUtils.getString("SP_THIRD_LOGIN_TYPE",""));
                break;
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_bind_phone;
    }


    @Override
    public void httpSuccessHandler(BaseAction request, int requestType, JSONObject jsonObject, BaseResponse baseResponse) {
        super.httpSuccessHandler(request, requestType, jsonObject, baseResponse);
        switch (requestType) {
            case InterfaceConstants.UrlType.COMPLETE_OLD_INFO:
                //绑定成功后直接登录。
                UploadDialogUtil.setLoadingAndUnLoading(false,mActivity);

                LoginResponse loginResponse = (LoginResponse) baseResponse;
                // A retCode of "0" means success. Any other code shows the server's retMessage and
                // leaves the user on this screen.
                if (loginResponse.getRetCode().equals("0")) {
                    // 保存用登录时的公钥加密后的密码（供手势密码登录），不保存明文
                    SPUtils.putString("SP_ACCOUNT_PASSWORD", RSAUtils.getEndoceResult(password, SPUtils.getString("SP_APP_PUBKEY", "")));
                    // The phone number passed here is read from SP_ACCOUNT_PHONE, which
                    // doSuccessLogin then writes back. The nickname and avatar come from the
                    // reply.
                    doSuccessLogin(SPUtils.getString("SP_ACCOUNT_PHONE",""), loginResponse.getRetContent().getUname(), loginResponse.getRetContent().getUrl(), true, "", loginResponse);
                    finish();
                } else {
                    Toaster.showShortToast(loginResponse.getRetMessage());
                }
                break;
        }
    }

    /**
     * Only the loading dialog is closed. No message is shown and the entered text stays for
     * another try.
     */
    @Override
    public void httpFailedHandler(BaseResponse baseResponse, int requestType,int rspCode) {
        UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
    }

    @Override
    public void httpErrorHandler(BaseResponse baseResponse, int requestType) {

    }


    /**
     * 登录成功 后保持的SPUtil
     */
    public void doSuccessLogin( String userName, String nickname, String picUrl, boolean isThirdLogin, String pubkey,LoginResponse loginResponse) {
        SPUtils.putBoolean("SP_ISLOGIN_SIGN_STRING", true);
        // SP_THIRD_LOGIN_TYPE is reset to "0" here. The value onClick sent with the request is
        // therefore not the one stored after a successful login.
        SPUtils.putString("SP_THIRD_LOGIN_TYPE", "0");
        SPUtils.putString("SP_LOGIN_INFO_JSON_STRING",new Gson().toJson(loginResponse));

        SPUtils.putBoolean("SP_IS_THIRD_LOGIN", isThirdLogin);
        SPUtils.putString("SP_ACCOUNT_PHONE", userName);
        SPUtils.putString("SP_APP_PUBKEY", pubkey);//登录返回的Pubkey
        SPUtils.putString("SP_USER_NICKNAME", nickname);//用户昵称
        SPUtils.putString("SP_APP_BOX_AVATAR", picUrl);//登录返回的圆饼头像
        UIHelper.toHomeActivity(mActivity);
        finish();
    }


    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.str_bind_phone);
    }


    @Override
    protected String getName() {
        return TAG;
    }
}
