/*
 * Opens shortcut payment: the user requests an SMS code for the stored phone, enters it and
 * confirms. onClick sends either the code request or the open-payment request through TradeAction,
 * and the replies return to httpSuccessHandler and httpFailedHandler keyed by request type. The
 * code button moves through progress, success and failure states in setViewSendMsgStatus, and a
 * 60-second TimeCount keeps it locked after a successful send. When opening succeeds, the cached
 * user info is patched to mark payment as open before moving to the success page.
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
import com.selsarex.selsarex.net.action.trade.TradeAction;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.base.BaseActivity;
import com.selsarex.selsarex.ui.widget.TimeCount;
import com.selsarex.selsarex.util.NetworkUtils;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.StringUtils;
import com.selsarex.selsarex.util.Toaster;
import com.selsarex.selsarex.util.UIHelper;
import com.selsarex.selsarex.util.UploadDialogUtil;

import org.json.JSONObject;

/**
 * 开通快捷支付
 */
public class OpenShortcutPayActivity extends BaseActivity implements TimeCount.TimeCountInterface {

    private static final String TAG = "OpenShortcutPayActivity";

    //-------------------------------------------变量---------------------------------------------

    TradeAction tradeAction;

    TimeCount timeCount;

    //-------------------------------------------控件---------------------------------------------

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

    //-------------------------------------------生命周期---------------------------------------------

    @Override
    protected void initData() {
        super.initData();
        // The prefill happens in initData here, before TradeAction and the countdown are created.
        etPhone.setText(SPUtils.getString("SP_ACCOUNT_PHONE",""));
        tradeAction = new TradeAction(mActivity, this);
        // 60000 ms in 1000 ms steps, with ticks and finish handled by onTickViewChange and
        // onFinishViewChange.
        timeCount = new TimeCount(60000, 1000,tvGetCode, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 关闭页面时停止倒计时
        timeCount.cancel();
    }

    @Override
    public String getTitleText() {
        return "开通快捷支付";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_open_shortcut_pay;
    }

    //---------------------------------T-Handler-----------------------------------------------

    @OnClick({R.id.rl_get_code, R.id.rl_confirm_open, R.id.rl_open})
    public void onClick(View v) {
        // Read once before the switch, so every button, rl_open included, reads the phone field;
        // only rl_get_code and rl_confirm_open use it.
        String phone = etPhone.getText() + "";
        switch (v.getId()) {
            case R.id.rl_get_code:
                if (StringUtils.isBlank(phone)) {
                    Toaster.showShortToast("该用户手机号为空");
                    break;
                }

                if (!NetworkUtils.isNetworkOn(mActivity)) {
                    Toaster.showShortToast(R.string.request_no_network);
                    break;
                }

                // Locks the button before sending so a second tap cannot fire another request.
                setViewSendMsgStatus(SendValidateStatus.PROGRESSING.intValue());

                // Only the phone is sent; the reply arrives as APP_OREHLB_SENDVAL_CODE.
                tradeAction.sendAppOreHlbSendValCode(phone);
                break;
            case R.id.rl_confirm_open:
                String codes = etCode.getText() + "";
                // The phone must still be non-blank to confirm, although only the code is sent.
                if (StringUtils.isBlank(phone)) {
                    Toaster.showShortToast("该用户手机号为空");
                    break;
                }
                if (StringUtils.isBlank(codes)) {
                    Toaster.showShortToast("验证码为空");
                    break;
                }
                // The loading indicator shown here is hidden again in both the success and the
                // failure handler for APP_ORE_HLBOPENPAYMENT.
                UploadDialogUtil.setLoadingAndUnLoading(true, mActivity);

                tradeAction.sendAppOreHlbOpenPayment(codes);
                break;
            case R.id.rl_open:
                finish();

                break;

        }
    }

    //----------------------------------T-Inner-Handler-----------------------------------------------

    @Override
    public void httpSuccessHandler(BaseAction request, int requestType,
                                   JSONObject jSONObject, BaseResponse response) {
        super.httpSuccessHandler(request, requestType, jSONObject, response);
        switch (requestType) {
            case InterfaceConstants.UrlType.APP_OREHLB_SENDVAL_CODE://发送手机验证码
                // Success here is judged by response.isSuccessful rather than by a "0" content
                // string.
                if (response.isSuccessful()) {
                    Toaster.showLongToast("手机验证码已经发送");
                    setViewSendMsgStatus(SendValidateStatus.SENDSUCCESS.intValue());
                } else {
                    Toaster.showShortToast(response.getRetMessage());
                    setViewSendMsgStatus(SendValidateStatus.SENDFAILED.intValue());

                }
                break;
            case InterfaceConstants.UrlType.APP_ORE_HLBOPENPAYMENT://绑定开通快捷支付
                UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                if (response.isSuccessful()) {
                    // finish comes first; the toast, preference update and navigation below still
                    // run in this call, since finish does not return early from the method.
                    this.finish();

                    Toaster.showShortToast("绑定快捷支付成功");
                    String userInfo = SPUtils.getString("SP_USER_QUERY_RESPINSE","");
                    // Patches the cached JSON text directly, so {"isOpenplay":"0"} becomes
                    // {"isOpenplay":"1"}; the match is literal, so other spacing or a missing key
                    // leaves the text unchanged, and an empty cache stays empty.
                    userInfo = userInfo.replace("\"isOpenplay\":\"0\"", "\"isOpenplay\":\"1\"");
                    SPUtils.putString("SP_USER_QUERY_RESPINSE", userInfo);

                    UIHelper.toOpenAccountSuccessActivity(mActivity);

                } else {
                    Toaster.showShortToast(response.getRetMessage());
                }
                break;
        }
    }

    @Override
    public void httpFailedHandler(BaseResponse response, int requestType, int httpErrCode) {
        super.httpFailedHandler(response, requestType, httpErrCode);
        switch (requestType) {
            case InterfaceConstants.UrlType.APP_OREHLB_SENDVAL_CODE:
                Toaster.showLongToast("请求失败");
                setViewSendMsgStatus(SendValidateStatus.SENDFAILED.intValue());
                break;
            // A failed open-payment request only hides the loading indicator, with no toast,
            // leaving the entered code in place for another try.
            case InterfaceConstants.UrlType.APP_ORE_HLBOPENPAYMENT:
                UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                break;
        }
    }

    private void setViewSendMsgStatus(int status) {
        // PROGRESSING locks the button and shows the spinner. SENDSUCCESS shows the label and
        // starts the countdown but leaves the button locked. SENDFAILED unlocks it and restores
        // the orange background.
        switch (SendValidateStatus.enumValue(status)) {
            case PROGRESSING:
                // 短信验证码发送中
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
    public void onFinishViewChange() {
        // Countdown over: the button is unlocked and its default background and label are
        // restored.
        rlGetCode.setClickable(true);
        rlGetCode.setBackgroundResource(R.drawable.btn_shape_cornor_solid_orange_bg);
        tvGetCode.setText(getResources().getString(R.string.str_get_code));
    }

    @Override
    public void onTickViewChange(long millisUntilFinished) {
        // Each tick relocks the button and shows the remaining whole seconds, so 1999 ms shows 1.
        rlGetCode.setClickable(false);
        rlGetCode.setBackgroundResource(R.drawable.btn_main_press);
        tvGetCode.setText("" + millisUntilFinished / 1000 + "秒后再试");
    }


    @Override
    protected String getName() {
        return TAG;
    }


}
