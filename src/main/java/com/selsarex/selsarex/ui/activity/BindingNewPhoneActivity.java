/*
 * Lets a user who signed in through a third party bind a new phone number: first request an SMS
 * code, then submit the phone, code and password. onClick validates the input and sends requests
 * through LoginAction. Results come back in httpSuccessHandler or httpFailedHandler, switched on
 * request type. The code button moves through the progressing, sent and failed states of
 * setViewSendMsgStatus, and after a successful send the TimeCount callbacks keep it disabled until
 * the countdown ends. A successful bind writes the login state to shared preferences through
 * doSuccessLogin and opens the home screen.
 */
package com.selsarex.selsarex.ui.activity;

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
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.model.SendValidateStatus;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.login.LoginAction;
import com.selsarex.selsarex.net.response.LoginResponse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.base.BaseActivity;
import com.selsarex.selsarex.ui.widget.TimeCount;
import com.selsarex.selsarex.util.Base64Utils;
import com.selsarex.selsarex.util.NetworkUtils;
import com.selsarex.selsarex.util.RSAUtils;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.StringUtils;
import com.selsarex.selsarex.util.Toaster;
import com.selsarex.selsarex.util.UIHelper;
import com.selsarex.selsarex.util.UploadDialogUtil;

import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 第三方登录用来绑定新手机号码
 */
public class BindingNewPhoneActivity extends BaseActivity implements TimeCount.TimeCountInterface {

    private static final String TAG = "BindingNewPhoneActivity";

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
    /**
     * These three are refreshed from the inputs on each click, so they hold the values last
     * submitted, not the live text.
     */
    String phoneStr;
    String validateCode;
    String password;
    /**
     * Created in initData and used for the code request; the commit path builds a separate
     * LoginAction for its own request.
     */
    LoginAction loginAction;
    TimeCount timeCount;
    @InjectView(R.id.cb_agree)
    CheckBox cbAgree;

    @Override
    protected void initView() {
        super.initView();
        // The countdown is 60000 ms in 1000 ms steps, and its tick and finish callbacks below
        // drive the button label and state.
        timeCount = new TimeCount(60 * 1000, 1000, tvGetCode, this);
    }

    @Override
    protected void initData() {
        super.initData();
        loginAction = new LoginAction(mActivity, this);
    }

    @Override
    protected String getName() {
        return TAG;
    }

    @Override
    public String getTitleText() {
        return "绑定新手机号";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_binding_new_phone;
    }

    @OnClick({R.id.rl_commit, R.id.rl_get_code, R.id.ll_agree_clause})
    public void onClick(View v) {
        // Concatenating with "" turns the Editable into a String. It is read before the switch
        // because both buttons validate the number.
        phoneStr = "" + etPhone.getText();
        // find() accepts a match anywhere in the text, so reg_phone must carry its own anchors if
        // extra characters are to be rejected.
        Pattern p = Pattern.compile(getString(R.string.reg_phone));
        // ll_agree_clause is routed here too but matches no case, so its click only refreshes
        // phoneStr.
        switch (v.getId()) {
            case R.id.rl_get_code:
                if (StringUtils.isBlank(phoneStr)) {
                    Toaster.showShortToast("请输入手机号码");
                    return;
                }

                if (!p.matcher(phoneStr).find()) {
                    Toaster.showShortToast("您输入的电话号码格式不正确");
                    return;
                }

                if (!NetworkUtils.isNetworkOn(mActivity)) {
                    Toaster.showShortToast(R.string.request_no_network);
                    return;
                }

                // The button is disabled and the spinner shown before the request goes out, so
                // another tap cannot start a second send while this one is pending.
                setViewSendMsgStatus(SendValidateStatus.PROGRESSING.intValue());
                loginAction.sendRegisterCodeRequest(phoneStr);

                break;
            case R.id.rl_commit:
                validateCode = "" + etCode.getText();
                password = "" + etPassword.getText();
                if (!p.matcher(phoneStr).find()) {
                    Toaster.showShortToast("您输入的电话号码格式不正确");
                    return;
                }

                if (StringUtils.isBlank(validateCode)) {
                    Toaster.showShortToast("请输入验证码");
                    return;
                }

                // The pattern is swapped for an exactly-six-digit check: "123456" passes, while
                // "12345" or "12a456" fails.
                p = Pattern.compile("^\\d{6}$");
                if (!p.matcher(validateCode).find()) {
                    Toaster.showShortToast("请输入正确的验证码");
                    return;
                }
                // The checks run in order, and the first one that fails shows its toast and stops
                // the commit.
                if (!StringUtils.isFormatSecret(password)) {
                    Toaster.showShortToast("请输入正确格式的密码");
                    return;
                }

                if (!cbAgree.isChecked()) {
                    Toaster.showShortToast("请先阅读并同意注册条款");
                    return;
                }

                if (!NetworkUtils.isNetworkOn(mActivity)) {
                    Toaster.showShortToast(R.string.request_no_network);
                    return;
                }
                // The loading dialog opened here is closed by both the success and failure
                // handling of COMPLETE_INFO.
                UploadDialogUtil.setLoadingAndUnLoading(true, mActivity);
                new LoginAction(mActivity, this).sendNewPhoneCompleteInfoRequest(phoneStr, password, validateCode);

                break;
        }
    }

    /**
     * 处理请求返回后的View的显示
     *
     * @param status
     */
    private void setViewSendMsgStatus(int status) {
        // Callers pass the intValue of an enum constant and enumValue maps it back. SENDSUCCESS
        // leaves the button unclickable and pressed and hands it to the countdown, while
        // SENDFAILED makes it clickable again at once.
        switch (SendValidateStatus.enumValue(status)) {
            case PROGRESSING:
                rlGetCode.setClickable(false);
                rlGetCode.setBackgroundResource(R.drawable.btn_main_press);
                pbSignupCode.setVisibility(View.VISIBLE);
                tvGetCode.setVisibility(View.GONE);
                break;
            case SENDSUCCESS:
                pbSignupCode.setVisibility(View.GONE);
                tvGetCode.setVisibility(View.VISIBLE);
                timeCount.start();
                break;
            case SENDFAILED:
                rlGetCode.setClickable(true);
                rlGetCode.setBackgroundResource(R.drawable.btn_shape_cornor_solid_orange_bg);
                pbSignupCode.setVisibility(View.GONE);
                tvGetCode.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void httpSuccessHandler(BaseAction request, int requestType, JSONObject jsonObject, BaseResponse baseResponse) {
        super.httpSuccessHandler(request, requestType, jsonObject, baseResponse);
        switch (requestType) {
            case InterfaceConstants.UrlType.SEND_SMS_VALIDATE_CODE:
                // A retCode of "0" marks success. Any other code shows the server's message and
                // returns the button to its clickable state.
                if (baseResponse.getRetCode().equals("0")) {
                    setViewSendMsgStatus(SendValidateStatus.SENDSUCCESS.intValue());
                } else {
                    Toaster.showShortToast(baseResponse.getRetMessage());
                    setViewSendMsgStatus(SendValidateStatus.SENDFAILED.intValue());
                    UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                }
                break;
            case InterfaceConstants.UrlType.COMPLETE_INFO:
                UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                // The cast requires that a COMPLETE_INFO response is delivered as a LoginResponse;
                // any other type would throw a ClassCastException here.
                LoginResponse loginResponse = (LoginResponse) baseResponse;
                if (loginResponse.getRetCode().equals("0")) {

                    Toaster.showShortToast("绑定成功");
                    // The value is read from the field at response time, not from phoneStr.
                    SPUtils.putString("SP_THIRD_PHONE", etPhone.getText() + "");
                    // userName is read from the stored account phone, so doSuccessLogin writes
                    // SP_ACCOUNT_PHONE back with the value it already has. The third-party flag is
                    // passed as true and the public key as an empty string.
                    doSuccessLogin(SPUtils.getString("SP_ACCOUNT_PHONE",""),loginResponse.getAppToken(), loginResponse.getRetContent().getUname(), loginResponse.getRetContent().getUrl(), true, "", loginResponse);
                    finish();
                } else {
                    UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                    Toaster.showShortToast(loginResponse.getRetMessage());
                }
                break;
        }
    }

    /**
     * Stores the login session and moves to the home screen. The token is Base64-decoded,
     * encrypted with pubkey through RSAUtils and Base64-encoded again into SP_APP_ENCRY. Any
     * exception in that step is printed and skipped, so the preferences below are still written.
     */
    public void doSuccessLogin(String userName, String token, String nickname, String picUrl, boolean isThirdLogin, String pubkey, LoginResponse loginResponse) {

        // token处理
        try {
            // 执行结果 , 服务器下发的用于验证的加密串处理
            byte[] encodedData = RSAUtils.encryptByPublicKey(Base64Utils.decode(token), pubkey);
            String encryStr = Base64Utils.encode(encodedData);
            SPUtils.putString("SP_APP_ENCRY", encryStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The plain token, key and profile values are stored next to the login flags, and the
        // whole response is kept as JSON.
        SPUtils.putBoolean("SP_ISLOGIN_SIGN_STRING", true);
        SPUtils.putString("SP_THIRD_LOGIN_TYPE", "0");
        SPUtils.putString("SP_LOGIN_INFO_JSON_STRING", new Gson().toJson(loginResponse));
        SPUtils.putBoolean("SP_IS_THIRD_LOGIN", isThirdLogin);
        SPUtils.putString("SP_ACCOUNT_PHONE", userName);
        SPUtils.putString("SP_APP_PUBKEY", pubkey);
        SPUtils.putString("SP_APP_BOX_LOGIN_TOKEN", token);
        SPUtils.putString("SP_USER_NICKNAME", nickname);
        SPUtils.putString("SP_APP_BOX_AVATAR", picUrl);
        // All preferences are written before the home screen is opened and this screen is
        // finished.
        UIHelper.toHomeActivity(mActivity);
        finish();
    }

    @Override
    public void httpFailedHandler(BaseResponse baseResponse, int requestType, int errorCode) {
        super.httpFailedHandler(baseResponse, requestType, errorCode);
        switch (requestType) {
            case InterfaceConstants.UrlType.SEND_SMS_VALIDATE_CODE:
                // A failed code request hides the spinner and makes the button clickable again, so
                // the user can retry at once.
                Toaster.showShortToast("请求失败");
                setViewSendMsgStatus(SendValidateStatus.SENDFAILED.intValue());
                break;
            // A failed commit (5051) clears the loading dialog and shows a generic toast.
            case InterfaceConstants.UrlType.COMPLETE_INFO:
                Toaster.showShortToast("请求失败");
                UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                break;

        }
    }

    @Override
    public void onFinishViewChange() {
        // When the countdown ends, the button returns to its clickable orange state and its
        // original label.
        rlGetCode.setClickable(true);
        rlGetCode.setBackgroundResource(R.drawable.btn_shape_cornor_solid_orange_bg);
        tvGetCode.setText(getResources().getString(R.string.str_get_code));
    }

    @Override
    public void onTickViewChange(long millisUntilFinished) {
        rlGetCode.setClickable(false);
        rlGetCode.setBackgroundResource(R.drawable.btn_main_press);
        // Each tick keeps the button disabled. Integer division truncates the time, so 42500 ms
        // left shows 42 before the retry text.
        tvGetCode.setText(millisUntilFinished / 1000 + "秒后再试");
    }

}
