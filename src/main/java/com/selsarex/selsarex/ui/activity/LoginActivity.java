/*
 * Runs the login screen, covering account-and-password login and third-party login through QQ,
 * WeChat, Sina Weibo and Baidu. Password login takes two requests: a public-key fetch, then a
 * login that sends the password RSA-encrypted with that key and Base64-encoded; both replies
 * arrive in httpSuccessHandler, keyed by action id. Third-party SDK callbacks are turned into
 * Messages on a Handler created in initData and handled in handleMessage, which gathers the user
 * id, icon and nickname and sends an authorize request. A successful login stores the session
 * through SPUtils, returns RESULT_OK, posts a login event on EventBus and finishes.
 */
package com.selsarex.selsarex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.baidu.api.AccessTokenManager;
import com.baidu.api.AsyncBaiduRunner;
import com.baidu.api.Baidu;
import com.baidu.api.BaiduDialog;
import com.baidu.api.BaiduDialogError;
import com.baidu.api.BaiduException;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.constants.Config;
import com.selsarex.selsarex.constants.Constants;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.controller.YPEventBusEvent;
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
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.StringUtils;
import com.selsarex.selsarex.util.Toaster;
import com.selsarex.selsarex.util.UIHelper;
import com.selsarex.selsarex.util.UploadDialogUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements three callback interfaces: Handler.Callback for its own messages, ShareSDK's
 * PlatformActionListener and Baidu's RequestListener. The two onComplete overloads and
 * onBaiduException belong to different listeners.
 */
public class LoginActivity extends BaseActivity implements Handler.Callback, PlatformActionListener,
        AsyncBaiduRunner.RequestListener {
    private static final String TAG = "LoginActivity";

    /**
     * Message codes are only ever matched against msg.what. They can share values with the
     * login-type codes below (MSG_AUTH_ERROR and WECHAT_LOGIN are both 2) without conflict.
     */
    private static final int MSG_AUTH_CANCEL = 1; // 取消授权登录
    private static final int MSG_AUTH_ERROR = 2; // 授权登录失败
    private static final int MSG_AUTH_COMPLETE = 3; // 授权登录成功
    private static final int MSG_NO_WECHAT_CLIENT = 4; // 没有安装微信客户端
    private static final int MSG_CHECK_NET_CONFIG = 5; // 外网读取失败，检测网络是否能读取外网
    private static final int WH_LOGIN_SUCCESS = 7; // 登录成功
    private static final int LOGIN_FAILED = 8; // 登录失败
    public static final int BAIDU_LOGIN_SUCCESS = 9; // 百度登录成功
    /**
     * Login-type codes go to sendAppAuthorizeRequest and are kept in sourceType, which is stored
     * with the session as a string.
     */
    public static final int WECHAT_LOGIN = 2;
    public static final int QQ_LOGIN = 3;
    public static final int BAIDU_LOGIN = 1;

    @InjectView(R.id.cet_account)
    ClearEditText cetAccount;
    @InjectView(R.id.cet_password)
    ClearEditText cetPassword;

    /**
     * 是否取消微信登录
     */
    private boolean isWechatLoginCancel = false;
    /**
     * 是否登录微信成功
     */
    private boolean isWechatLoginSuccess = false;
    /**
     * Force-login and confirm-login flags are handed unchanged to Baidu.authorize; nothing in this
     * class changes them.
     */
    private boolean isForceLogin = true;
    private boolean isConfirmLogin = false;
    /**
     * This instance is reused for every third-party authorize request. Password login builds a
     * fresh LoginAction for each of its two requests instead.
     */
    LoginAction loginAction;

    @Override
    protected void initData() {
        super.initData();
        loginAction = new LoginAction(mActivity, this);
        // The handler runs this class's handleMessage on the looper of the thread that calls
        // initData. It must exist before any SDK callback fires, since every callback posts to it.
        handler = new Handler(this);
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.string_login);
    }

    @Override
    protected void initView() {
        super.initView();
        // The saved phone account is read before doLogout is called, and that call happens every
        // time the view is set up.
        cetAccount.setText(SPUtils.getString("SP_ACCOUNT_PHONE", ""));
        SPUtils.doLogout(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest one when the
        // activity is reused.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isWechatLoginCancel is set on every WeChat click and cleared only here. So the first
        // resume after leaving for WeChat hides the loading dialog and resets both WeChat flags,
        // whether or not authorization went through.
        if (isWechatLoginCancel) {
            UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
            isWechatLoginCancel = false;
            isWechatLoginSuccess = false;
        }
    }

    @OnClick({
            R.id.iv_back,
            R.id.rl_commit,
            R.id.tv_find_password,
            R.id.ll_wechat,
            R.id.ll_qq,
            R.id.ll_bd,
            R.id.ll_sina,
            R.id.tv_register
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //登录
            case R.id.rl_commit:
                // Appending an empty string turns the Editable into a String. Blank input is
                // rejected with a toast before any request is made.
                username = cetAccount.getText() + "";
                password = cetPassword.getText() + "";
                if (StringUtils.isBlank(username)) {
                    Toaster.showShortToast("账号不能为空");
                    return;
                }
                if (StringUtils.isBlank(password)) {
                    Toaster.showShortToast("密码不能为空");
                    return;
                }
                if (NetworkUtils.isNetworkOn(mActivity)) {
                    UploadDialogUtil.setLoadingAndUnLoading(true, mActivity);
                    // Step one of password login asks for a public key. The reply comes back as
                    // APP_GET_PUBLIC_KEY in httpSuccessHandler, which then sends the actual login.
                    new LoginAction(mActivity, this).sendAppGetPublicKey(username, Constants.PUBLIC_KEY_TYPE_LONGIN);
                } else
                    Toaster.showShortToast(R.string.request_no_network);
                break;
            //忘记密码
            case R.id.tv_find_password:
                UIHelper.toFindPasswordActivity(mActivity);
                break;
            // 跳转注册页面
            case R.id.tv_register:
                UIHelper.toRegisterActivity(mActivity);
                break;
            //微信登录
            case R.id.ll_wechat:
                // Both WeChat flags are raised before leaving for the WeChat client; onResume and
                // sendLoginRequest are where each one is consumed.
                isWechatLoginCancel = true;
                isWechatLoginSuccess = true;
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                authorize(wechat);
                break;
            // QQ登录
            case R.id.ll_qq:
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                authorize(qq);
                break;
            //百度登录
            case R.id.ll_bd:
                final Baidu baidu = new Baidu(Config.getBaiduLoginClientID(), mActivity);
                // Baidu reports through its own dialog listener. On success it posts
                // MSG_AUTH_COMPLETE carrying the Baidu object rather than a Platform, and
                // handleMessage uses that type to pick the Baidu branch.
                baidu.authorize(mActivity, isForceLogin, isConfirmLogin, new BaiduDialog.BaiduDialogListener() {
                    @Override
                    public void onComplete(Bundle values) {
                        Message msg = new Message();
                        msg.what = LoginActivity.MSG_AUTH_COMPLETE;
                        msg.obj = baidu;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onBaiduException(BaiduException e) {
                        handler.sendEmptyMessage(LoginActivity.MSG_AUTH_ERROR);
                    }

                    @Override
                    public void onError(BaiduDialogError e) {
                        handler.sendEmptyMessage(LoginActivity.MSG_AUTH_ERROR);
                    }

                    @Override
                    public void onCancel() {
                        handler.sendEmptyMessage(LoginActivity.MSG_AUTH_CANCEL);
                    }
                });
                break;
            //微博登录
            case R.id.ll_sina:
                Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                authorize(sina);
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login_main;
    }

    private LoginResponse loginResponse;
    String password;
    String username;
    // 用公钥加密后的密码（只有服务端能解开），登录成功后保存它供手势密码登录，不保存明文
    String encryptPassword;

    @Override
    public void httpFailedHandler(BaseResponse response, int actionId, int exceptionCode) {
        // Any failed request, from any action, hides the loading dialog; the base class handles
        // the rest.
        super.httpFailedHandler(response, actionId, exceptionCode);
        UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
    }

    @Override
    public void httpSuccessHandler(BaseAction action, int actionId, JSONObject json, BaseResponse response) {
        super.httpSuccessHandler(action, actionId, json, response);
        switch (actionId) {
            // 账号密码登录
            case InterfaceConstants.UrlType.LOGIN_INTERFACE:
                // A retCode of "0" means the request succeeded. Even then, a blank app token is
                // still reported as a wrong account or password.
                if (response.getRetCode().equals("0")) {
                    // If the login reply arrives while the WeChat success flag is still raised,
                    // the dialog is shown again and the flag is lowered, as in sendLoginRequest.
                    if (isWechatLoginSuccess) {
                        UploadDialogUtil.setLoadingAndUnLoading(true, mActivity);
                        isWechatLoginSuccess = false;
                    }
                    loginResponse = (LoginResponse) response;
                    String token = loginResponse.getAppToken();
                    String key = loginResponse.getPublicKey();
                    if (!StringUtils.isBlank(token)) {
                        // 保存登录成功信息
                        SPUtils.putString("SP_ACCOUNT_PASSWORD", encryptPassword);
                        // sourceType is saved as text, for example "0" for a password login when
                        // no third-party branch has set it in this activity.
                        SPUtils.doSuccessLogin(username, token, loginResponse.getRetContent().getUname()
                                , loginResponse.getRetContent().getUrl(), false, key
                                , loginResponse, sourceType + "");
                        // RESULT_OK reaches a caller that started this screen for a result. The
                        // EventBus event informs other subscribers, and then the screen closes.
                        setResult(RESULT_OK);
                        EventBus.getDefault().post(new YPEventBusEvent("WHETHER_THE_LOGIN_SUCCESSFUL", true));
                        finish();
                    } else {
                        UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                        Toaster.showShortToast("账户或者密码不正确");
                    }
                } else {
                    UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                    Toaster.showShortToast(response.getRetMessage());
                }
                break;
            // 第三方授权登录
            case InterfaceConstants.UrlType.APP_AUTHORIZE:
                // The dialog is hidden first so that both outcomes leave it closed. The account
                // name passed on is empty because the identity came from the third party.
                UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                loginResponse = (LoginResponse) response;
                String tokenAuthorize = loginResponse.getAppToken();
                if (loginResponse != null && "0".equals(loginResponse.getRetCode())) {
                    // 保存登录成功信息
                    SPUtils.putString("SP_ACCOUNT_PASSWORD", encryptPassword, "");
                    SPUtils.doSuccessLogin("", tokenAuthorize, loginResponse.getRetContent().getUname()
                            , loginResponse.getRetContent().getUrl(), true, loginResponse.getPublicKey()
                            , loginResponse, sourceType + "");
                    setResult(RESULT_OK);
                    EventBus.getDefault().post(new YPEventBusEvent("WHETHER_THE_LOGIN_SUCCESSFUL", true));
                    finish();
                } else {
                    Toaster.showShortToast("账户或者密码不正确");
                }
                break;
            // 获取公钥后加密密码再登录
            case InterfaceConstants.UrlType.APP_GET_PUBLIC_KEY:
                if (response.getRetCode().equals("0")) {
                    // The key arrives as a string. The password bytes use the platform default
                    // charset before RSA encryption, and the Base64 result is both sent and kept
                    // in encryptPassword, to be stored after a successful login.
                    String publicKey = ((PublicResponse) response).getRetContent().getResult();
                    try {
                        byte[] encryptedData = RSAUtils.encryptByPublicKey(password.getBytes(), publicKey);
                        encryptPassword = Base64Utils.encode(encryptedData);
                        new LoginAction(mActivity, this)
                                .sendLoginRequest(username, encryptPassword, Config.SIGN);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                    Toaster.showShortToast(response.getRetMessage());
                }
                break;
        }
    }


    /**
     * When offline this only shows a toast, and it does nothing at all for a null platform.
     * showUser(null) starts authorization and asks for the user's profile, so results come back
     * through onComplete, onError or onCancel with ACTION_USER_INFOR.
     */
    private void authorize(Platform plat) {
        if (!NetworkUtils.isNetworkOn(mActivity)) {
            Toaster.showShortToast(R.string.request_no_network);
        } else {
            if (plat != null) {
                UploadDialogUtil.setLoadingAndUnLoading(true, mActivity);
                plat.setPlatformActionListener(this);
                plat.SSOSetting(false);
                plat.showUser(null);
            }
        }
    }

    private Handler handler;

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Only the user-info action is forwarded. The Platform travels in msg.obj so handleMessage
        // can read its stored user id, icon and name.
        if (action == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = MSG_AUTH_COMPLETE;
            msg.obj = platform;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // Errors are told apart by the throwable's text. An unreachable address means no outer
        // network, a missing WeChat client gets its own message, and any other error reports
        // failure only for the user-info action.
        if (t != null && t.toString().contains("ERR_ADDRESS_UNREACHABLE")) {
            handler.sendEmptyMessage(MSG_CHECK_NET_CONFIG);
        } else if (t != null && t.toString().contains("WechatClientNotExistException")) {
            handler.sendEmptyMessage(MSG_NO_WECHAT_CLIENT);
        } else {
            if (action == Platform.ACTION_USER_INFOR) {
                handler.sendEmptyMessage(MSG_AUTH_ERROR);
            }
            t.printStackTrace();
        }
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(MSG_AUTH_CANCEL);
        }
    }

    /**
     * Shared end point for QQ, WeChat and Baidu once the identity is gathered. It sends an
     * authorize request whose reply lands in httpSuccessHandler as APP_AUTHORIZE.
     */
    private void sendLoginRequest(String uid, String userIcon, String nickname, int loginPlatform) {
        if (isWechatLoginSuccess) {
            UploadDialogUtil.setLoadingAndUnLoading(true, mActivity);
            isWechatLoginSuccess = false;
        }
        loginAction.sendAppAuthorizeRequest(uid, userIcon, nickname, loginPlatform);
    }

    private static final String BAIDU_PORTRAIT_URL = "http://tb.himg.baidu.com/sys/portraitn/item/";

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_AUTH_CANCEL:
                UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                Toaster.showShortToast("取消授权登录");
                break;
            case MSG_AUTH_ERROR:
                UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                Toaster.showShortToast("授权登录失败");
                break;
            // The dialog stays up on both the Platform and Baidu paths because each still has a
            // request to make.
            case MSG_AUTH_COMPLETE:
                UploadDialogUtil.setLoadingAndUnLoading(true, mActivity);
                String uid = "";
                String userIcon = "";
                String nickname = "";
                if (msg.obj instanceof Platform) {
                    Platform platform = (Platform) msg.obj;
                    // Only QQ and WeChat set sourceType and uid here. For any other platform name,
                    // such as Sina Weibo, uid stays empty and sourceType keeps whatever value it
                    // already had.
                    if (QQ.NAME.equals(platform.getDb().getPlatformNname())) {
                        sourceType = QQ_LOGIN;
                        uid = platform.getDb().getUserId();
                    } else if (Wechat.NAME.equals(platform.getDb().getPlatformNname())) {
                        sourceType = WECHAT_LOGIN;
                        uid = platform.getDb().getUserId();
                    }
                    userIcon = platform.getDb().getUserIcon();
                    nickname = platform.getDb().getUserName();
                    sendLoginRequest(uid, userIcon, nickname, sourceType);
                } else if (msg.obj instanceof Baidu) {
                    Baidu baidu = (Baidu) msg.obj;
                    sourceType = BAIDU_LOGIN;
                    // The Baidu object is bound to this activity before the request.
                    // AsyncBaiduRunner then asks Baidu's user endpoint for the logged-in user and
                    // reports to this class's RequestListener methods, which post
                    // BAIDU_LOGIN_SUCCESS or MSG_AUTH_ERROR.
                    baidu.init(this);
                    AccessTokenManager atm = baidu.getAccessTokenManager();
                    atm.getAccessToken();
                    AsyncBaiduRunner aRunner = new AsyncBaiduRunner(baidu);
                    aRunner.request("https://openapi.baidu.com/rest/2.0/passport/users/getLoggedInUser", null, "POST", this);
                }
                break;
            case MSG_NO_WECHAT_CLIENT:
                UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                Toaster.showShortToast("请先安装微信客户端");
                break;
            case MSG_CHECK_NET_CONFIG:
                UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                Toaster.showShortToast(R.string.request_no_outer_net);
                break;
            case WH_LOGIN_SUCCESS:
                Toaster.showShortToast("登录成功");
                break;
            case LOGIN_FAILED:
                Toaster.showShortToast("登录失败");
                break;
            case BAIDU_LOGIN_SUCCESS:
                // The dialog is shown again because this step follows the Baidu user request and
                // leads straight into sendLoginRequest.
                UploadDialogUtil.setLoadingAndUnLoading(true, mActivity);
                String jsonStr = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    String userID = jsonObject.optString("uid");
                    // optString returns an empty string for missing keys, so none of these values
                    // is null. The portrait value is appended to the fixed image prefix; for
                    // example, a portrait of "abc" becomes that prefix followed by abc.
                    String portrait = BAIDU_PORTRAIT_URL + jsonObject.optString("portrait");
                    String nickName = jsonObject.optString("uname");
                    sendLoginRequest(userID, portrait, nickName, BAIDU_LOGIN);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well, after this one.
        return false;
    }

    /**
     * Login type that is sent and stored with a session; it stays 0 until a third-party branch in
     * handleMessage sets it.
     */
    int sourceType = 0;
    boolean isFromBox = false;

    @Override
    public void onComplete(String response) {
        Message msg = new Message();
        msg.what = LoginActivity.BAIDU_LOGIN_SUCCESS;
        msg.obj = response;
        handler.sendMessage(msg);
    }

    @Override
    public void onIOException(IOException e) {
        // Both Baidu request failures, the I/O one and the Baidu exception below, are shown the
        // same way as a failed authorization.
        handler.sendEmptyMessage(LoginActivity.MSG_AUTH_ERROR);
    }

    @Override
    public void onBaiduException(BaiduException e) {
        handler.sendEmptyMessage(LoginActivity.MSG_AUTH_ERROR);
    }

    @Override
    protected String getName() {
        return TAG;
    }
}
