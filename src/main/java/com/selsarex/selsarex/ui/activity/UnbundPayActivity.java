/*
 * Lets the user cancel quick payment after confirming a phone number with an SMS code. A tap on
 * the get-code area validates the phone, switches the button to a progress state and requests a
 * code; the response either starts a 60-step countdown or restores the button. A tap on commit
 * validates phone and code, shows a loading dialog and sends the close-payment request, and on
 * success the cached open-pay flag is cleared and the screen closes. Both HTTP callbacks dispatch
 * on requestType, and the countdown callbacks drive the button label while it runs.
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
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.StringUtils;
import com.selsarex.selsarex.util.Toaster;
import com.selsarex.selsarex.util.UploadDialogUtil;

import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 *   解除快捷支付
 */
public class UnbundPayActivity extends BaseActivity implements TimeCount.TimeCountInterface {
    private final static String TAG = "UnbundPayActivity";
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
     * Created in initView, started only after a code is sent successfully, and cancelled in
     * onDestroy.
     */
    TimeCount timeCount;

    LoginAction loginAction;
    /**
     * phoneStr is re-read on every tap and validateCode on every commit tap, so both hold what was
     * typed at the last tap.
     */
    String phoneStr;
    String validateCode;

    @Override
    protected void initView() {
        super.initView();
        // Prefills the phone from the stored account phone, or an empty string when none is
        // stored.
        etPhone.setText(SPUtils.getString("SP_ACCOUNT_PHONE", ""));

        // Passes 60 * 1000 and 1000 with tvGetCode as the label and this activity as the
        // TimeCountInterface; onTickViewChange divides the remaining value by 1000 to show
        // seconds.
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

    @OnClick({
            R.id.rl_commit,
            R.id.rl_get_code
    })
    public void onClick(View view) {
        // Appending "" turns the Editable into a String.
        phoneStr = etPhone.getText() + "";
        Pattern pattern;
        switch (view.getId()) {
            case R.id.rl_commit://解除快捷支付
                validateCode = etCode.getText() + "";
                pattern = Pattern.compile(getString(R.string.reg_phone));
                // find() accepts a match anywhere in the text unless reg_phone itself is anchored;
                // unlike the get-code branch there is no blank check first, so an empty phone gets
                // the format message whenever reg_phone does not match an empty string.
                if (!pattern.matcher(phoneStr).find()) {
                    Toaster.showShortToast("您输入的电话号码格式不正确");
                } else if (StringUtils.isBlank(validateCode)) {
                    Toaster.showShortToast("请输入验证码");
                } else {
                    // Anchored at both ends, so exactly six digits: "123456" passes, while "12345"
                    // or "1234567" get the error toast.
                    Pattern codePattern = Pattern.compile("^\\d{6}$");
                    if (!codePattern.matcher(validateCode).find()) {
                        Toaster.showShortToast("请输入正确的验证码");
                    } else if (NetworkUtils.isNetworkOn(mActivity)) {
                        // This dialog is dismissed by both HTTP handlers in their
                        // APP_ORE_HLBCLOSEPAYMENT branches.
                        UploadDialogUtil.setLoadingAndUnLoading(true, mActivity);
                        // The request carries only validateCode.
                        new TradeAction(mActivity, this).sendAppOreHlbClosePayment(validateCode);
                    } else {
                        Toaster.showShortToast(R.string.request_no_network);
                    }
                }
                break;
            case R.id.rl_get_code:
                if (StringUtils.isBlank(phoneStr)) {
                    Toaster.showShortToast("请输入手机号码");
                } else {
                    pattern = Pattern.compile(getString(R.string.reg_phone));
                    if (!pattern.matcher(phoneStr).find()) {
                        Toaster.showShortToast("您输入的电话号码格式不正确");
                    } else if (NetworkUtils.isNetworkOn(mActivity)) {
                        // Disables the button and swaps the label for the progress bar before
                        // sending, so further taps are ignored while the request is pending.
                        setViewSendMsgStatus(SendValidateStatus.PROGRESSING.intValue());
                        new TradeAction(mActivity, this).sendAppOreHlbSendValCode(phoneStr);
                    } else {
                        Toaster.showShortToast(R.string.request_no_network);
                    }
                }
                break;
        }
    }

    @Override
    public void onFinishViewChange() {
        // Runs when the countdown ends; after a successful send this is the only place that makes
        // the button clickable again.
        rlGetCode.setClickable(true);
        rlGetCode.setBackgroundResource(R.drawable.btn_shape_cornor_solid_orange_bg);
        tvGetCode.setText(getResources().getString(R.string.str_get_code));
    }

    @Override
    public void onTickViewChange(long millisUntilFinished) {
        rlGetCode.setClickable(false);
        rlGetCode.setBackgroundResource(R.drawable.btn_main_press);
        // Integer division truncates, so 45999 remaining shows "45秒后再试".
        tvGetCode.setText((millisUntilFinished / 1000) + "秒后再试");
    }

    @Override
    public void httpSuccessHandler(BaseAction request, int requestType, JSONObject jsonObject, BaseResponse baseResponse) {
        super.httpSuccessHandler(request, requestType, jsonObject, baseResponse);
        switch (requestType) {
            case InterfaceConstants.UrlType.APP_OREHLB_SENDVAL_CODE://发送验证码
                if (baseResponse.isSuccessful()) {
                    Toaster.showShortToast("验证码已经发送到手机");
                    setViewSendMsgStatus(SendValidateStatus.SENDSUCCESS.intValue());
                } else {
                    Toaster.showShortToast(baseResponse.getRetMessage());
                    setViewSendMsgStatus(SendValidateStatus.SENDFAILED.intValue());
                }
                break;
            case InterfaceConstants.UrlType.APP_ORE_HLBCLOSEPAYMENT:
                UploadDialogUtil.setLoadingAndUnLoading(false,mActivity);
                if (baseResponse.isSuccessful()){//更改本地存储用户信息
                    // The cached user-query JSON is edited as text: the literal "isOpenplay":"1"
                    // becomes "isOpenplay":"0", so it only changes when stored in exactly that
                    // form with no spaces, and an empty cache stays empty.
                    String response = SPUtils.getString("SP_USER_QUERY_RESPINSE", "");
                    response = response.replace("\"isOpenplay\":\"1\"","\"isOpenplay\":\"0\"");
                    SPUtils.putString("SP_USER_QUERY_RESPINSE", response);
                    Toaster.showShortToast("快捷支付解除成功");
                    finish();
                }
                else {
                    // On a rejected close the screen stays open with the dialog already hidden, so
                    // the user can resubmit.
                    Toaster.showShortToast(baseResponse.getRetMessage());
                }
                break;
        }
    }

    @Override
    public void httpFailedHandler(BaseResponse baseResponse, int requestType, int errorCode) {
        super.httpFailedHandler(baseResponse, requestType, errorCode);
        switch (requestType) {
            case InterfaceConstants.UrlType.APP_OREHLB_SENDVAL_CODE:
                // Network-level failure of the code request gets the same button recovery as a
                // rejected send.
                Toaster.showShortToast("请求失败");
                setViewSendMsgStatus(SendValidateStatus.SENDFAILED.intValue());
                break;
            case InterfaceConstants.UrlType.APP_ORE_HLBCLOSEPAYMENT:
                Toaster.showShortToast("请求失败");
                UploadDialogUtil.setLoadingAndUnLoading(false,mActivity);
                break;
        }
    }

    /**
     * 设置发送信息view状态
     */
    private void setViewSendMsgStatus(int status) {
        switch (SendValidateStatus.enumValue(status)) {
            case PROGRESSING:
                rlGetCode.setClickable(false);
                rlGetCode.setBackgroundResource(R.drawable.btn_main_press);
                pbSignupCode.setVisibility(View.VISIBLE);
                tvGetCode.setVisibility(View.GONE);
                break;
            // SENDSUCCESS does not touch clickability, so the button stays disabled from
            // PROGRESSING until onFinishViewChange.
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
