/*
 * Registers a new account by phone number, SMS code and password, then logs the user in. The
 * get-code button sends an SMS request; on success it starts a countdown through TimeCount, whose
 * callbacks relabel the button and unlock it. Commit validates the form and fetches an RSA public
 * key, and only when that key arrives does it send the register request with the password
 * encrypted under it. A successful reply that carries a token goes through doSuccessLogin, which
 * writes the session to SPUtils, posts a login event and opens the home screen. A failed request
 * closes the loading dialog or unlocks the get-code button.
 */
package com.selsarex.selsarex.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.constants.Config;
import com.selsarex.selsarex.constants.Constants;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.controller.YPEventBusEvent;
import com.selsarex.selsarex.model.SendValidateStatus;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.login.LoginAction;
import com.selsarex.selsarex.net.response.LoginResponse;
import com.selsarex.selsarex.net.response.PublicResponse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.base.BaseActivity;
import com.selsarex.selsarex.ui.widget.TimeCount;
import com.selsarex.selsarex.util.Base64Utils;
import com.selsarex.selsarex.util.NetworkUtils;
import com.selsarex.selsarex.util.PackageUtils;
import com.selsarex.selsarex.util.RSAUtils;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.StringUtils;
import com.selsarex.selsarex.util.Toaster;
import com.selsarex.selsarex.util.TrackingUtil;
import com.selsarex.selsarex.util.UIHelper;
import com.selsarex.selsarex.util.UploadDialogUtil;

import de.greenrobot.event.EventBus;

import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 注册页面
 */

public class RegisterActivity extends BaseActivity implements TimeCount.TimeCountInterface {
    private static final String TAG = "RegisterActivity";
    @InjectView(R.id.tv_get_code)
    TextView tvGetCode;
    @InjectView(R.id.pb_signup_code)
    ProgressBar pbSignupCode;
    @InjectView(R.id.rl_get_code)
    RelativeLayout rlGetCode;
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.et_code)
    EditText etCode;
    @InjectView(R.id.et_password)
    EditText etPassword;
    @InjectView(R.id.cb_agree)
    CheckBox cbAgree;
    TimeCount timeCount;
    LoginAction loginAction;
    /**
     * sourceType is never changed in this class, so doSuccessLogin always saves "0" as the login
     * type.
     */
    int sourceType = 0;
    /**
     * Holds the key from the APP_GET_PUBLIC_KEY reply; it encrypts the password both for the
     * register request and for the copy saved after registration.
     */
    String publicKey = "";
    public static final int REGISTER_RESULT_CODE = 10001;
    //手机号
    String phoneStr;
    //验证码
    String validateCode;
    //密码
    String password;

    public int getLayoutResId() {
        return R.layout.activity_register_main;
    }

    @Override
    protected void initView() {
        super.initView();
        // TimeCount is given 60000 and 1000. onTickViewChange divides the remaining milliseconds
        // by 1000 for the label, so 45000 shows 45.
        timeCount = new TimeCount(60000, 1000, tvGetCode, this);
    }


    @Override
    protected void initData() {
        super.initData();
        loginAction = new LoginAction(mActivity, this);
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.string_register);
    }

    @OnClick({R.id.rl_commit, R.id.rl_get_code, R.id.ll_agree_clause})
    public void onClick(View view) {
        // Read before the switch so both branches see the current phone text; appending an empty
        // string turns the Editable into a String. A click on ll_agree_clause matches no case, so
        // it only refreshes this field.
        phoneStr = etPhone.getText() + "";
        Pattern phonePattern = Pattern.compile(getString(R.string.reg_phone));
        switch (view.getId()) {
            case R.id.rl_commit:
                validateCode = etCode.getText() + "";
                password = etPassword.getText() + "";
                // The checks run in order and the first failure shows a toast and stops. The order
                // is: phone format, code present, code of exactly six digits (123456 passes; 12345
                // or 1234567 fails), password format, then the agreement checkbox.
                if (!phonePattern.matcher(phoneStr).find()) {
                    Toaster.showShortToast("您输入的电话号码格式不正确");
                } else if (StringUtils.isBlank(validateCode)) {
                    Toaster.showShortToast("请输入验证码");
                } else if (!Pattern.compile("^\\d{6}$").matcher(validateCode).find()) {
                    Toaster.showShortToast("请输入正确的验证码");
                }  else if (!StringUtils.isFormatSecret(password)) {
                    Toaster.showShortToast("请输入正确格式的密码");
                } else if (!cbAgree.isChecked()) {
                    Toaster.showShortToast("请先阅读并同意注册条款");
                } else {
                    if (!NetworkUtils.isNetworkOn(mActivity)) {
                        Toaster.showShortToast(R.string.request_no_network);
                    } else {
                        // The loading dialog opened here stays up across the public-key request.
                        // It is closed only when that request fails or when the register request
                        // answers.
                        UploadDialogUtil.setLoadingAndUnLoading(true, mActivity);
                        loginAction.sendAppGetPublicKey(phoneStr, Constants.PUBLIC_KEY_TYPE_REGISTER);
                    }
                }
                break;
            case R.id.rl_get_code:
                // Blank is tested before the pattern so an empty field gets its own prompt.
                if (StringUtils.isBlank(phoneStr)) {
                    Toaster.showShortToast("请输入手机号码");
                } else if (!phonePattern.matcher(phoneStr).find()) {
                    Toaster.showShortToast("您输入的电话号码格式不正确");
                } else {
                    if (!NetworkUtils.isNetworkOn(mActivity)) {
                        Toaster.showShortToast(R.string.request_no_network);
                    } else {
                        // Locks the button and shows the spinner before the request, so another
                        // tap cannot send a second code while this one is pending.
                        setViewSendMsgStatus(SendValidateStatus.PROGRESSING.intValue());
                        loginAction.sendRegisterCodeRequest(phoneStr);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 设置验证码发送状态
     *
     * @param type
     */
    private void setViewSendMsgStatus(int type) {
        SendValidateStatus sendValidateStatus = SendValidateStatus.enumValue(type);
        switch (sendValidateStatus) {
            case PROGRESSING:
                rlGetCode.setClickable(false);
                pbSignupCode.setVisibility(View.VISIBLE);
                tvGetCode.setVisibility(View.GONE);
                break;
            // The button stays unclickable after a successful send; only onFinishViewChange
            // unlocks it, when the countdown ends.
            case SENDSUCCESS:
                pbSignupCode.setVisibility(View.GONE);
                tvGetCode.setVisibility(View.VISIBLE);
                timeCount.start();
                break;
            // A failed send unlocks the button at once so the user can retry without waiting.
            case SENDFAILED:
                rlGetCode.setClickable(true);
                pbSignupCode.setVisibility(View.GONE);
                tvGetCode.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void httpSuccessHandler(BaseAction request, int requestType, JSONObject jsonObject, BaseResponse baseResponse) {
        super.httpSuccessHandler(request, requestType, jsonObject, baseResponse);
        switch (requestType) {
            case InterfaceConstants.UrlType.REGISTER_INTERFACE:
                UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                if ("0".equals(baseResponse.getRetCode())) {
                    LoginResponse loginResponse = (LoginResponse) baseResponse;
                    String jsonToken = loginResponse.getAppToken();
                    // This key comes from the login reply and doSuccessLogin uses it for the
                    // token. The password copy below uses the publicKey field from the earlier key
                    // request instead.
                    String publickey= loginResponse.getPublicKey();
                    String phone=loginResponse.getRetContent().getPhone();
                    // 保存用公钥加密后的密码（供手势密码登录），不保存明文
                    SPUtils.putString("SP_ACCOUNT_PASSWORD", RSAUtils.getEndoceResult(password, publicKey));
                    // Without a token the screen just closes and doSuccessLogin stores no login
                    // session.
                    if (!StringUtils.isBlank(jsonToken)) {
                        doSuccessLogin(phone, jsonToken, loginResponse.getRetContent().getUname(), loginResponse.getRetContent().getUrl(), false,publickey,loginResponse);
                    } else {
                        UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                        finish();
                    }
                } else {
                    Toaster.showShortToast(baseResponse.getRetMessage());
                }
                break;
            case InterfaceConstants.UrlType.SEND_SMS_VALIDATE_CODE:
                if ("0".equals(baseResponse.getRetCode())) {
                    setViewSendMsgStatus(SendValidateStatus.SENDSUCCESS.intValue());
                } else {
                    if (!StringUtils.isBlank(baseResponse.getRetMessage()))
                        Toaster.showShortToast(baseResponse.getRetMessage());
                    setViewSendMsgStatus(SendValidateStatus.SENDFAILED.intValue());
                }
                break;
            case InterfaceConstants.UrlType.APP_GET_PUBLIC_KEY:
                if ("0".equals(baseResponse.getRetCode())) {
                    PublicResponse response = (PublicResponse) baseResponse;
                    // Kept in the field because the register reply handler needs it again to
                    // encrypt the stored password copy.
                    publicKey = response.getRetContent().getResult();
                    // Register is sent only once the key is here, since the password must be
                    // encrypted with it; the phone and code reuse the values read at commit time.
                    loginAction.sendRegisterRequest(phoneStr, RSAUtils.getEndoceResult(password,publicKey), Config.SIGN,
                            PackageUtils.getChannelName(mActivity), validateCode);
                } else {
                    UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                    Toaster.showShortToast(baseResponse.getRetMessage());
                }
                break;
        }
    }

    /**
     * When isThirdPatary is false and the phone is empty, it returns before saving anything and
     * the screen stays open. Tracking calls callsdkA on the first login recorded in
     * SP_IS_LOGIN_APP and callsdkB on later ones.
     */
    public void doSuccessLogin(String phone, String jsonToken, String name, String url, boolean isThirdPatary,String publickey,LoginResponse loginResponse) {
        if (!isThirdPatary) {
            if(TextUtils.isEmpty(phone)) return;
            if (SPUtils.getBoolean("SP_IS_LOGIN_APP", false)) {
                TrackingUtil.callsdkB(phone);
            } else {
                SPUtils.putBoolean("SP_IS_LOGIN_APP", true);
                TrackingUtil.callsdkA(phone);
            }
        }
        try {
            // The token is Base64-decoded, RSA-encrypted with the login reply's key and
            // Base64-encoded again. If any step throws, the exception is only printed,
            // SP_APP_ENCRY keeps its old value, and the rest of the session is still saved.
            byte[] encodedData = RSAUtils.encryptByPublicKey(Base64Utils.decode(jsonToken), publickey);
            String encryStr = Base64Utils.encode(encodedData);

            SPUtils.putString("SP_APP_ENCRY", encryStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SPUtils.putBoolean("SP_LOGIN_OUT", false);
        SPUtils.putBoolean("SP_ISLOGIN_SIGN_STRING", true);
        SPUtils.putString("SP_THIRD_LOGIN_TYPE", sourceType + "");
        SPUtils.putString("SP_LOGIN_INFO_JSON_STRING", new Gson().toJson(loginResponse));
        SPUtils.putBoolean("SP_IS_THIRD_LOGIN", isThirdPatary);
        // 用户手机号
        SPUtils.putString("SP_ACCOUNT_PHONE", phone);
        SPUtils.putString("SP_APP_PUBKEY", publickey);
        // login token
        SPUtils.putString("SP_APP_BOX_LOGIN_TOKEN", jsonToken);
        // 用户昵称
        SPUtils.putString("SP_USER_NICKNAME", name);
        /** 用户头像 */
        SPUtils.putString("SP_APP_BOX_AVATAR", url);
        // The event is posted for subscribers before this screen opens home and finishes.
        EventBus.getDefault().post(new YPEventBusEvent("WHETHER_THE_LOGIN_SUCCESSFUL", true));
        UIHelper.toHomeActivity(this);
        finish();
    }

    @Override
    public void httpFailedHandler(BaseResponse baseResponse, int requestType, int errorCode) {
        super.httpFailedHandler(baseResponse, requestType, errorCode);
        switch (requestType) {
            // Key and register failures share one branch because the loading dialog spans both
            // requests.
            case InterfaceConstants.UrlType.APP_GET_PUBLIC_KEY:
            case InterfaceConstants.UrlType.REGISTER_INTERFACE:
                Toaster.showShortToast("请求失败");
                UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                break;
            case InterfaceConstants.UrlType.SEND_SMS_VALIDATE_CODE:
                Toaster.showShortToast("请求失败");
                // Unlocks the get-code button so the user can ask for a code again.
                setViewSendMsgStatus(SendValidateStatus.SENDFAILED.intValue());
                break;
        }
    }


    @Override
    public void onFinishViewChange() {
        // Runs when the countdown ends: re-enables the button and restores its first label.
        rlGetCode.setClickable(true);
        tvGetCode.setText(getResources().getString(R.string.str_get_code));
    }

    @Override
    public void onTickViewChange(long millisUntilFinished) {
        // Keeps the button locked on every tick while it shows the seconds left.
        rlGetCode.setClickable(false);
        tvGetCode.setText((millisUntilFinished / 1000) + "秒后再试");
    }

    @Override
    protected String getName() {
        return TAG;
    }
}
