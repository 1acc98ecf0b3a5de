/*
 * Checks a drawn gesture against the one saved for the current account. On a match it returns
 * RESULT_OK to the caller, opens gesture setup, or logs in again, depending on intent extras read
 * in initView. The login runs as two requests: a public-key request first, then a login request
 * with the saved phone and password, sent from httpSuccessHandler. A successful login stores the
 * session through SPUtils, posts a login event and closes the screen. Three wrong drawings close
 * the activity.
 */
package com.selsarex.selsarex.ui.activity;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.constants.Config;
import com.selsarex.selsarex.constants.Constants;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.controller.YPEventBusEvent;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.login.LoginAction;
import com.selsarex.selsarex.net.response.LoginResponse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.base.BaseActivity;
import com.selsarex.selsarex.ui.widget.LockPatternView;
import com.selsarex.selsarex.util.Base64Utils;
import com.selsarex.selsarex.util.RSAUtils;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.StringUtils;
import com.selsarex.selsarex.util.Toaster;
import com.selsarex.selsarex.util.UIHelper;
import com.selsarex.selsarex.util.UploadDialogUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONObject;

/**
 * <li>说明：验证手势密码
 */
public class LockActivity extends BaseActivity implements LockPatternView.OnPatternListener {
    private static final String TAG = "LockActivity";
    Context context = LockActivity.this;

    public static final int SWITCH_RESULT = 10001;

    @InjectView(R.id.lock_pattern)
    LockPatternView lockPatternView;

    @InjectView(R.id.tv_info_tag)
    TextView tvInfoTag;

    private List<LockPatternView.Cell> lockPattern;

    /**
     * Counts down once per wrong drawing; when it reaches zero the activity finishes.
     */
    int remainingAttempts = 3;

    /**
     * When true, a matched gesture starts the key-then-login requests instead of opening gesture
     * setup.
     */
    boolean isValidate = false;

    /**
     * Checked before isValidate, so when set, a match only returns RESULT_OK and finishes.
     */
    boolean isResult = false;

    /**
     * isCloseSwitch and isUpdate are only passed on to account validation from the forget action.
     */
    boolean isCloseSwitch = false;

    boolean isUpdate = false;

    public static LockActivity lockActivity;

    @Override
    protected void initView() {
        super.initView();
        if (getIntent() != null) {
            isValidate = getIntent().getBooleanExtra("isValidate", false);
            isResult = getIntent().getBooleanExtra("isResult", false);
            isCloseSwitch = getIntent().getBooleanExtra("isCloseSwitch", false);
            isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        }
        // The key ends with the saved account phone, so each account has its own pattern; a
        // missing entry reads as an empty string.
        String gestureSecret = SPUtils.getString("SP_GESTURE_SECRIT" + SPUtils.getString("SP_ACCOUNT_PHONE", ""), "");
        lockPattern = LockPatternView.stringToPattern(gestureSecret);
        lockPatternView = (LockPatternView) findViewById(R.id.lock_pattern);
        lockPatternView.setOnPatternListener(this);
    }

    @OnClick({R.id.tv_forget})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forget:
                // Hands off to account validation with the current flags and finishes, so going
                // back does not return to this screen.
                UIHelper.toAccountValidateActivity(mActivity, true, isCloseSwitch, isUpdate);
                finish();
                break;
        }
    }

    // 当手指触摸屏幕时开始调用
    @Override
    public void onPatternStart() {
        Log.d(TAG, "onPatternStart");
    }

    // 重置时开始调用
    @Override
    public void onPatternCleared() {
        Log.d(TAG, "onPatternCleared");
    }

    // 每一次有数据输入就会调用
    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
        Log.d(TAG, "onPatternCellAdded");
    }

    // 手指抬起时会调用
    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        Log.d(TAG, "onPatternDetected");

        // List.equals compares the cells one by one in order, so the same dots drawn in a
        // different sequence count as wrong.
        if (pattern.equals(lockPattern)) {
            if (isResult) {
                setResult(RESULT_OK);
                finish();
            } else {
                if (!isValidate) {
                    UIHelper.toLockSetupActivity(mActivity);
                    finish();
                } else {
                    // The loading dialog stays up while the public-key request runs; the login
                    // request follows only when its reply reaches httpSuccessHandler.
                    UploadDialogUtil.setLoadingAndUnLoading(true, mActivity);
                    new LoginAction(mActivity, this).sendAppGetPublicKey(SPUtils.getString("SP_ACCOUNT_PHONE", ""), Constants.PUBLIC_KEY_TYPE_LONGIN);
                }
            }
        } else {
            // For example, starting from 3, the first two misses show 2 and then 1 in the label,
            // and the third miss finishes with no result set.
            lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            remainingAttempts--;
            if (remainingAttempts == 0) {
                finish();
            } else {
                tvInfoTag.setText("密码错误，还可以再输入" + remainingAttempts + "次");
            }

        }
    }

    @Override
    public void httpSuccessHandler(final BaseAction request, final int requestType, JSONObject jsonObject, BaseResponse baseResponse) {
        // The base handler runs first for every reply, before the type-specific handling below.
        super.httpSuccessHandler(request, requestType, jsonObject, baseResponse);
        switch (requestType) {
            case InterfaceConstants.UrlType.LOGIN_INTERFACE:
                // Only a return code of "0" counts as success; any other code closes the dialog
                // and shows the server's message.
                if (baseResponse.getRetCode().equals("0")) {

                    LoginResponse loginResponse = (LoginResponse) baseResponse;

                    String token = loginResponse.getAppToken();

                    String pubKey = loginResponse.getPublicKey();

                    // A blank token is reported as a wrong account or password, even when the code
                    // is "0".
                    if (!StringUtils.isBlank(token)) {

                        // Saves the session for the same stored phone that the request used, with
                        // third-party login set to false.
                        SPUtils.doSuccessLogin(SPUtils.getString("SP_ACCOUNT_PHONE", ""), token, loginResponse.getRetContent().getUname(), loginResponse.getRetContent().getUrl(), false, pubKey, loginResponse, "0");

                        setResult(RESULT_OK);
                        // Posted before finish, so EventBus subscribers learn of the login while
                        // this screen is still closing.
                        EventBus.getDefault().post(new YPEventBusEvent("WHETHER_THE_LOGIN_SUCCESSFUL", true));

                        finish();

                    } else {
                        UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                        Toaster.showShortToast("账户或者密码不正确");
                    }

                } else {
                    UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                    Toaster.showShortToast(baseResponse.getRetMessage());
                }
                break;
            case InterfaceConstants.UrlType.APP_GET_PUBLIC_KEY:
                // The key is not read from this reply; a success code only lets the login request
                // go out.
                if (baseResponse.getRetCode().equals("0")) {
                    // 登录时保存的已是用服务端公钥加密后的密码（不存明文），原样发送
                    new LoginAction(mActivity, this).sendLoginRequest(SPUtils.getString("SP_ACCOUNT_PHONE", ""), SPUtils.getString("SP_ACCOUNT_PASSWORD", ""), Config.SIGN);

                } else {
                    UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                    Toaster.showShortToast(baseResponse.getRetMessage());
                }
                break;
        }
    }

    @Override
    public void httpFailedHandler(BaseResponse baseResponse, int requestType, int errorCode) {

    }

    @Override
    public void httpErrorHandler(BaseResponse baseResponse, int requestType) {

    }

    /**
     * Encrypts the Base64-decoded token with the given public key and saves the Base64 result. If
     * that step throws, the error is printed and the other values are still saved. jsonObject must
     * not be null, because toString is called on it.
     */
    public void doSuccessLogin(String account, String token, String nickname, String uIcon, boolean isThirdLogin, String pubKey, JSONObject jsonObject) {
        try {
            byte[] encryData = RSAUtils.encryptByPublicKey(Base64Utils.decode(token), pubKey);
            String encryStr = Base64Utils.encode(encryData);
            SPUtils.putString("SP_APP_ENCRY", encryStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SPUtils.putBoolean("SP_LOGIN_OUT", false);
        SPUtils.putBoolean("SP_ISLOGIN_SIGN_STRING", true);
        SPUtils.putString("SP_THIRD_LOGIN_TYPE", "0");
        SPUtils.putString("SP_LOGIN_INFO_JSON_STRING", jsonObject.toString());

        //记录登录成功后的数据
        SPUtils.putBoolean("SP_IS_THIRD_LOGIN", isThirdLogin);
        SPUtils.putString("SP_ACCOUNT_PHONE", account);
        SPUtils.putString("SP_APP_PUBKEY", pubKey);
        SPUtils.putString("SP_APP_BOX_LOGIN_TOKEN", token);
        SPUtils.putString("SP_USER_NICKNAME", nickname);
        SPUtils.putString("SP_APP_BOX_AVATAR", uIcon);

        setResult(RESULT_OK);

        finish();
    }

    @Override
    public String getTitleText() {
        return "验证手势密码";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_lock;
    }

    @Override
    protected String getName() {
        return TAG;
    }
}
