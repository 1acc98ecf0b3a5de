/*
 * Lets the user unbind a payment method by confirming with an SMS code sent to a phone number.
 * onClick validates the inputs and sends either the code request through LoginAction or the
 * close-payment request through TradeAction. Results come back through httpSuccessHandler and
 * httpFailedHandler, switched on request type. The get-code button moves through the
 * setViewSendMsgStatus states, and after a send it stays disabled under the TimeCount countdown
 * until onFinishViewChange restores it.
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
import com.selsarex.selsarex.net.action.trade.TradeAction;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.base.BaseActivity;
import com.selsarex.selsarex.ui.widget.TimeCount;
import com.selsarex.selsarex.util.NetworkUtils;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.StringUtils;
import com.selsarex.selsarex.util.Toaster;
import com.selsarex.selsarex.util.UploadDialogUtil;

import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 创建说明 : 解绑支付 Activity
 */
public class BundPayActivity extends BaseActivity implements TimeCount.TimeCountInterface {

    private static final String TAG = "BundPayActivity";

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
     * Both are refreshed from the inputs on each click.
     */
    String phoneStr;
    String validateCode;
    LoginAction loginAction;
    TimeCount timeCount;

    @Override
    protected void initView() {
        super.initView();
        // The countdown is 60000 ms in 1000 ms steps and drives the tick and finish callbacks
        // below.
        timeCount = new TimeCount(60 * 1000, 1000, tvGetCode, this);
    }

    @Override
    protected void initData() {
        super.initData();
        loginAction = new LoginAction(mActivity, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 关闭页面时停止倒计时
        timeCount.cancel();
    }

    @Override
    protected String getName() {
        return TAG;
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.str_unbund_pay);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_unbund_pay;
    }

    @OnClick({R.id.rl_commit, R.id.rl_get_code})
    public void onClick(View v) {
        phoneStr = "" + etPhone.getText();
        // Both branches validate the number, so the pattern is compiled before the switch. On
        // commit the number is only checked, and the request carries just the code.
        Pattern p = Pattern.compile(getString(R.string.reg_phone));
        switch (v.getId()) {
            case R.id.rl_commit:
                validateCode = "" + etCode.getText();
                if (!p.matcher(phoneStr).find()) {
                    Toaster.showShortToast("您输入的电话号码格式不正确");
                    return;
                }

                if (StringUtils.isBlank(validateCode)) {
                    Toaster.showShortToast("请输入验证码");
                    return;
                }

                // The pattern becomes an exactly-six-digit check: "654321" passes, while "65432"
                // or "65a321" fails.
                p = Pattern.compile("^\\d{6}$");
                if (!p.matcher(validateCode).find()) {
                    Toaster.showShortToast("请输入正确的验证码");
                    return;
                }
                if (!NetworkUtils.isNetworkOn(mActivity)) {
                    Toaster.showShortToast(R.string.request_no_network);
                    return;
                }

                // The loading dialog is dismissed by the 5060 success or failure handler.
                UploadDialogUtil.setLoadingAndUnLoading(true, mActivity);
                new TradeAction(mActivity, this).sendAppOreHlbClosePayment(validateCode);
                break;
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

                // The button is disabled and the spinner shown before sending, so a repeat tap
                // cannot fire a second code request.
                setViewSendMsgStatus(SendValidateStatus.PROGRESSING.intValue());
                loginAction.sendRegisterCodeRequest(phoneStr);
                break;
        }
    }

    @Override
    public void onFinishViewChange() {
        // When the countdown ends, the button is clickable again with its orange background and
        // original label.
        rlGetCode.setClickable(true);
        rlGetCode.setBackgroundResource(R.drawable.btn_shape_cornor_solid_orange_bg);
        tvGetCode.setText(getResources().getString(R.string.str_get_code));
    }

    @Override
    public void onTickViewChange(long millisUntilFinished) {
        rlGetCode.setClickable(false);
        rlGetCode.setBackgroundResource(R.drawable.btn_main_press);
        // Integer division truncates the time, so 9999 ms left shows 9 before the retry text.
        tvGetCode.setText(millisUntilFinished / 1000 + "秒后再试");
    }

    @Override
    public void httpSuccessHandler(BaseAction request, int requestType, JSONObject jsonObject, BaseResponse baseResponse) {
        super.httpSuccessHandler(request, requestType, jsonObject, baseResponse);
        switch (requestType) {
            case InterfaceConstants.UrlType.APP_ORE_HLBCLOSEPAYMENT:
                // Any response to the close-payment request closes the dialog and finishes the
                // screen; its content is not read.
                UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                finish();
                break;
            case InterfaceConstants.UrlType.SEND_SMS_VALIDATE_CODE:
                // sendCode is read from the raw JSON, not from retCode. A value of "1" starts the
                // countdown, and "-1" and "-2" show the per-phone limit of 5 and the per-IP limit
                // of 20. Anything else shows a generic failure, and every path except success
                // makes the button clickable again.
                if ("1".equals(jsonObject.optString("sendCode"))) {
                    setViewSendMsgStatus(SendValidateStatus.SENDSUCCESS.intValue());
                } else if ("-1".equals(jsonObject.optString("sendCode"))) {
                    Toaster.showShortToast("发送次数过多，每个手机号只能发送5次");
                    setViewSendMsgStatus(SendValidateStatus.SENDFAILED.intValue());
                } else if ("-2".equals(jsonObject.optString("sendCode"))) {
                    Toaster.showShortToast("发送次数过多，每个IP只能发送20次");
                    setViewSendMsgStatus(SendValidateStatus.SENDFAILED.intValue());
                } else {
                    Toaster.showShortToast("请求失败");
                    setViewSendMsgStatus(SendValidateStatus.SENDFAILED.intValue());
                }
                break;

        }
    }

    @Override
    public void httpFailedHandler(BaseResponse baseResponse, int requestType, int errorCode) {
        super.httpFailedHandler(baseResponse, requestType, errorCode);
        switch (requestType) {
            case InterfaceConstants.UrlType.SEND_SMS_VALIDATE_CODE:
                // A failed code request hides the spinner and makes the button clickable again, so
                // the user can retry.
                Toaster.showShortToast("请求失败");
                setViewSendMsgStatus(SendValidateStatus.SENDFAILED.intValue());
                break;
            case InterfaceConstants.UrlType.APP_ORE_HLBCLOSEPAYMENT:
                // Closes the loading dialog opened on commit and shows a generic failure toast.
                Toaster.showShortToast("请求失败");
                UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                break;
        }
    }

    /**
     * 处理请求返回后的View的显示
     *
     * @param status
     */
    private void setViewSendMsgStatus(int status) {
        // Callers pass the intValue of an enum constant, which enumValue maps back. SENDSUCCESS
        // keeps the button disabled for the countdown, while SENDFAILED restores it at once.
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
}
