/*
 * Runs the first step of a password reset: the user enters a phone number, requests an SMS code,
 * and enters the six-digit code; a successful check moves on to ConfirmNewPasswordActivity with
 * the phone number as the user name. One LoginAction built in initData sends both requests, and
 * httpSuccessHandler and httpFailedHandler sort the replies by UrlType tag. setViewSendMsgStatus
 * switches the get-code area between progress, countdown and idle, while TimeCount drives the
 * countdown through the tick and finish callbacks. initView must run before a send succeeds, since
 * the countdown timer is created there.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.model.SendValidateStatus;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.login.LoginAction;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.base.BaseActivity;
import com.selsarex.selsarex.ui.widget.TimeCount;
import com.selsarex.selsarex.util.NetworkUtils;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.StringUtils;
import com.selsarex.selsarex.util.Toaster;
import com.selsarex.selsarex.util.UIHelper;
import com.selsarex.selsarex.util.UploadDialogUtil;

import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * @Description: 找回密码
 */
public class FindPasswordActivity extends BaseActivity implements TimeCount.TimeCountInterface {
    private static final String TAG = "FindPasswordActivity";
    /**
     * Intent key shared with ConfirmNewPasswordActivity, which reads the user name under it.
     */
    public static final String INTENT_USERNAME_STRING = "INTENT_USERNAME_STRING";
    /**
     * Countdown of 60000 ms ticking every 1000 ms, i.e. sixty one-second steps, created in
     * initView.
     */
    TimeCount timeCount;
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
    /**
     * Created in initData and reused for both requests; the activity passes itself as the callback
     * target.
     */
    LoginAction loginAction;
    /**
     * Phone number read on every click. The successful code check forwards this value, so it must
     * still hold the checked number when the reply arrives.
     */
    String phoneStr;

    @OnClick({R.id.rl_get_code, R.id.rl_commit})
    public void onClick(View v) {
        phoneStr = etPhone.getText() + "";
        // The phone pattern comes from the string resource reg_phone and is compiled on every
        // click.
        Pattern pattern = Pattern.compile(getString(R.string.reg_phone));
        switch (v.getId()) {

            case R.id.rl_commit:
                String code = etCode.getText() + "";
                // 检查输入格式
                if (!pattern.matcher(phoneStr).find()) {
                    Toaster.showShortToast("您输入的电话号码格式不正确");
                } else if (StringUtils.isBlank(code)) {
                    Toaster.showShortToast("请输入验证码");
                } else if (!Pattern.compile("^\\d{6}$").matcher(code).find()) {
                    Toaster.showShortToast("请输入正确的验证码");
                } else if (!NetworkUtils.isNetworkOn(mActivity)) {
                    Toaster.showShortToast(R.string.request_no_network);
                } else {
                    UploadDialogUtil.setLoadingAndUnLoading(true, mActivity);
                    loginAction.sendValidateRegisterCodeRequest(phoneStr, code);
                }
                break;

            case R.id.rl_get_code:
                // A blank number gets its own message before the pattern check.
                if (StringUtils.isBlank(phoneStr)) {
                    Toaster.showShortToast("请输入手机号码");
                } else if (!pattern.matcher(phoneStr).find()) {
                    Toaster.showShortToast("您输入的电话号码格式不正确");
                } else if (!NetworkUtils.isNetworkOn(mActivity)) {
                    Toaster.showShortToast(R.string.request_no_network);
                } else {
                    // 设置view发送请求时状态
                    setViewSendMsgStatus(SendValidateStatus.PROGRESSING.intValue());
                    loginAction.sendRegisterCodeRequest(phoneStr);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置view发送请求时状态
     */
    private void setViewSendMsgStatus(int value) {
        // The int is mapped back to a SendValidateStatus. PROGRESSING locks the area, SENDSUCCESS
        // leaves it locked and starts the timer, and SENDFAILED unlocks it.
        SendValidateStatus status = SendValidateStatus.enumValue(value);
        switch (status) {
            case PROGRESSING:
                rlGetCode.setClickable(false);
                pbSignupCode.setVisibility(View.VISIBLE);
                tvGetCode.setVisibility(View.GONE);
                break;
            case SENDSUCCESS:
                pbSignupCode.setVisibility(View.GONE);
                tvGetCode.setVisibility(View.VISIBLE);
                // The area stays unclickable here; onFinishViewChange enables it again when the
                // 60-second run ends.
                timeCount.start();
                break;
            case SENDFAILED:
                rlGetCode.setClickable(true);
                pbSignupCode.setVisibility(View.GONE);
                tvGetCode.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_find_password;
    }

    @Override
    protected void initView() {
        super.initView();
        timeCount = new TimeCount(60000L, 1000L, tvGetCode, this);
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
        return ResourceUtils.getString(R.string.str_find_password);
    }

    @Override
    public void httpSuccessHandler(BaseAction action, int tag, JSONObject json, BaseResponse response) {
        super.httpSuccessHandler(action, tag, json, response);
        switch (tag) {
            case InterfaceConstants.UrlType.SEND_SMS_VALIDATE_CODE:
                // A retCode of "0" means the code was sent and starts the countdown; any other
                // value shows the server's message and frees the get-code area for another try.
                String retCode = response.getRetCode();
                // "0" means the code was sent and starts the countdown. Otherwise the server's
                // message is shown and the get-code button is usable again.
                if (retCode.equals("0")) {
                    Toaster.showLongToast("手机验证码已经发送");
                    setViewSendMsgStatus(SendValidateStatus.SENDSUCCESS.intValue());
                } else {
                    Toaster.showLongToast(response.getRetMessage());
                    setViewSendMsgStatus(SendValidateStatus.SENDFAILED.intValue());
                }
                break;

            case InterfaceConstants.UrlType.APP_PHONE_VALIDCODE:
                Toaster.showShortToast("提交成功");
                // The loading dialog opened by commit is hidden before the result code is checked,
                // so it closes on both outcomes.
                UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                if (response.getRetCode().equals("0")) {
                    Toaster.showShortToast("提交成功");
                    // The phone number becomes the user name for the next screen, and this screen
                    // finishes so back does not return to it.
                    UIHelper.toConfirmNewPasswordActivity(mActivity, phoneStr);
                    finish();
                } else {
                    Toaster.showLongToast(response.getRetMessage());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void httpFailedHandler(BaseResponse response, int tag, int errorCode) {
        super.httpFailedHandler(response, tag, errorCode);

        // Network failures toast a generic message. A failed SMS send frees the get-code area
        // again, and a failed code check hides the loading dialog.
        switch (tag) {
            case InterfaceConstants.UrlType.SEND_SMS_VALIDATE_CODE:
                Toaster.showLongToast("请求失败");
                setViewSendMsgStatus(SendValidateStatus.SENDFAILED.intValue());
                break;
            case InterfaceConstants.UrlType.APP_PHONE_VALIDCODE:
                Toaster.showLongToast("请求失败");
                UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                break;
            default:
                break;
        }

    }

    /**
     * Called by TimeCount when the countdown ends: the area becomes clickable and the button text
     * returns to the get-code label.
     */
    @Override
    public void onFinishViewChange() {
        rlGetCode.setClickable(true);
        tvGetCode.setText(getResources().getString(R.string.str_get_code));
    }

    @Override
    public void onTickViewChange(long millisUntilFinished) {
        rlGetCode.setClickable(false);
        tvGetCode.setText((millisUntilFinished / 1000) + "秒后再试");
    }
}
