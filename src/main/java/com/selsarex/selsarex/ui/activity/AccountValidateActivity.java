/*
 * Checks the user's account and password again and, on success, stores the new login and moves on.
 * initData() reads three intent flags and prefills the account field from saved preferences.
 * onClick() validates the input and starts the exchange. httpSuccessHandler() handles both
 * replies: it encrypts the password for the login request, then processes the login reply.
 * doSuccessLogin() persists the session and opens the home screen. The typed username and password
 * are kept in fields between the two requests, so they must not be cleared before the key reply
 * arrives.
 */
package com.selsarex.selsarex.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.constants.Config;
import com.selsarex.selsarex.constants.Constants;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.login.LoginAction;
import com.selsarex.selsarex.net.response.LoginResponse;
import com.selsarex.selsarex.net.response.PublicResponse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.base.BaseActivity;
import com.selsarex.selsarex.ui.widget.ClearEditText;
import com.selsarex.selsarex.util.Base64Utils;
import com.selsarex.selsarex.util.NetworkUtils;
import com.selsarex.selsarex.util.RSAUtils;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.StringUtils;
import com.selsarex.selsarex.util.Toaster;
import com.selsarex.selsarex.util.UIHelper;
import com.selsarex.selsarex.util.UploadDialogUtil;

import org.json.JSONObject;

public class AccountValidateActivity extends BaseActivity {
    /**
     * The broadcast action sent after a successful check when both isForget and isCloseSwitch are
     * true. It is public so that a receiver outside this class can match it.
     */
    public static final String CLOSE_SWITCH_BC = "CLOSE_SWITCH_BC";
    private static final String TAG = "AccountValidateActivity";
    @InjectView(R.id.cet_account)
    EditText cetAccount;
    @InjectView(R.id.cet_password)
    ClearEditText cetPassword;

    /**
     * These intent flags default to false when the intent omits them. Together they choose what
     * happens after a successful login.
     */
    boolean isForget;
    boolean isCloseSwitch = false;
    boolean isUpdate = false;
    /**
     * Captured on submit and read again when the public key arrives, because the login request is
     * sent from that later callback.
     */
    String username;
    String password;
    LoginResponse loginResponse = null;

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            isForget = getIntent().getBooleanExtra("isForget", false);
            isCloseSwitch = getIntent().getBooleanExtra("isCloseSwitch", false);
            isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        }

        Gson gson = new Gson();
        String jsonString = SPUtils.getString("SP_LOGIN_INFO_JSON_STRING", "");
        // When deserialisation yields null, the check below skips prefilling and the account field
        // stays empty.
        loginResponse = gson.fromJson(jsonString, LoginResponse.class);
        if (loginResponse != null) {
            // A phone saved under SP_THIRD_PHONE takes priority over the phone in the stored login
            // reply.
            if (StringUtils.isEmpty(SPUtils.getString("SP_THIRD_PHONE", ""))) {
                if (!StringUtils.isEmpty(loginResponse.getRetContent().getPhone()))
                    cetAccount.setText(loginResponse.getRetContent().getPhone());
            } else {
                cetAccount.setText(SPUtils.getString("SP_THIRD_PHONE", ""));
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_account_validate;
    }

    @Override
    public String getTitleText() {
        return "验证身份";
    }

    @OnClick({R.id.iv_back, R.id.rl_commit, R.id.tv_find_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_commit:
                // Appending "" turns the Editable into a String. The account is checked before the
                // password, so only the first blank field is reported.
                username = cetAccount.getText() + "";
                password = cetPassword.getText() + "";
                if (StringUtils.isBlank(username)) {
                    Toaster.showShortToast("账号不能为空");
                } else if (StringUtils.isBlank(password)) {
                    Toaster.showShortToast("密码不能为空");

                } else {
                    // Login takes two requests: the public key first, then the login itself, sent
                    // from the 5016 handler. The loading dialog is dismissed in the 5002 handler,
                    // or in the 5016 handler when the key request is refused.
                    if (NetworkUtils.isNetworkOn(mActivity)) {
                        UploadDialogUtil.setLoadingAndUnLoading(true, mActivity);
                        new LoginAction(mActivity, this).sendAppGetPublicKey(username, Constants.PUBLIC_KEY_TYPE_LONGIN);
                    } else {
                        Toaster.showShortToast(R.string.request_no_network);
                    }

                }

                break;
            case R.id.tv_find_password:
                UIHelper.toFindPasswordActivity(mActivity);
                break;
        }
    }

    @Override
    public void httpSuccessHandler(BaseAction request, int requestType, JSONObject responseObj, BaseResponse responseContent) {//解析请求返回的数据

        super.httpSuccessHandler(request, requestType, responseObj, responseContent);
        switch (requestType) {
            case InterfaceConstants.UrlType.LOGIN_INTERFACE://账号登陆
                // The login counts as successful only when the reply's app token is non-blank. The
                // public key from the same reply is used to encrypt that token.
                LoginResponse loginResult = (LoginResponse) responseContent;
                String token = loginResult.getAppToken();
                String pubKey = loginResult.getPublicKey();
                if (!StringUtils.isBlank(token)) {
                    UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                    // The phone passed here is the one already saved under SP_ACCOUNT_PHONE, not
                    // the typed username. doSuccessLogin() itself opens the home screen and calls
                    // finish(), yet the code below still runs afterwards.
                    doSuccessLogin(SPUtils.getString("SP_ACCOUNT_PHONE", ""), token, loginResult.getRetContent().getUname(), loginResult.getRetContent().getUrl(), false, pubKey, loginResult);
                    Toaster.showShortToast("身份验证成功");
                    // The outcomes are as follows. isUpdate true opens lock setup. isUpdate false
                    // with isForget false also opens lock setup. isForget true with isCloseSwitch
                    // true sends CLOSE_SWITCH_BC. isForget true on its own only closes this
                    // screen.
                    if (isUpdate) {
                        UIHelper.toLockSetupActivity(mActivity);
                        finish();
                    } else {
                        if (!isForget) {
                            UIHelper.toLockSetupActivity(mActivity);
                        } else {
                            if (isCloseSwitch) {
                                Intent intent = new Intent(CLOSE_SWITCH_BC);
                                sendBroadcast(intent);
                            }
                        }
                        finish();
                    }
                } else {

                    UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                    Toaster.showShortToast("账户或者密码不正确");
                }
                break;
            case InterfaceConstants.UrlType.APP_GET_PUBLIC_KEY://获取公钥
                // The password bytes (platform default charset) are RSA-encrypted with the
                // returned key, Base64-encoded and sent with Config.SIGN. If encryption throws,
                // the trace is printed and no login request is sent.
                if (responseContent.getRetCode().equals("0")) {//请求成功
                    PublicResponse publicResponse = (PublicResponse) responseContent;
                    String publicKey = publicResponse.getRetContent().getResult();
                    byte[] encryptedData = null;//公钥加密后的密码
                    try {
                        encryptedData = RSAUtils.encryptByPublicKey(password.getBytes(), publicKey);
                        new LoginAction(mActivity, this).sendLoginRequest(username, Base64Utils.encode(encryptedData), Config.SIGN);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                    Toaster.showShortToast(responseContent.getRetMessage());
                }

                break;

        }

    }

    @Override
    protected String getName() {
        return TAG;
    }

    /**
     * 登录成功
     */
    public void doSuccessLogin(String userName, String token, String nickname, String picUrl, boolean isThirdLogin, String pubkey, LoginResponse baseResponse) {
        String encryStr = null;
        try {
            // The token is Base64-decoded before RSA encryption and re-encoded afterwards, so
            // SP_APP_ENCRY holds Base64 text. If this step throws, the previous SP_APP_ENCRY value
            // stays and the writes below still run.
            byte[] encryData = RSAUtils.encryptByPublicKey(Base64Utils.decode(token), pubkey);
            /*加密后的token*/
            encryStr = Base64Utils.encode(encryData);
            SPUtils.putString("SP_APP_ENCRY", encryStr);

        } catch (Exception e) {
            e.printStackTrace();
        }
        SPUtils.putBoolean("SP_ISLOGIN_SIGN_STRING", true);
        SPUtils.putString("SP_THIRD_LOGIN_TYPE", "0");
        // The whole reply is saved as JSON. initData() reads this key back to prefill the account
        // field on a later visit.
        SPUtils.putString("SP_LOGIN_INFO_JSON_STRING", new Gson().toJson(baseResponse));
        SPUtils.putBoolean("SP_IS_THIRD_LOGIN", isThirdLogin);
        SPUtils.putString("SP_ACCOUNT_PHONE", userName);
        SPUtils.putString("SP_APP_PUBKEY", pubkey);
        SPUtils.putString("SP_APP_BOX_LOGIN_TOKEN", token);
        SPUtils.putString("SP_USER_NICKNAME", nickname);
        SPUtils.putString("SP_APP_BOX_AVATAR", picUrl);
        UIHelper.toHomeActivity(mActivity);
        finish();
    }
}
