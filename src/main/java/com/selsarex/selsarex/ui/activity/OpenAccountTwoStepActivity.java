/*
 * Second step of opening an account: it collects phone, SMS code, name and ID card number and
 * forwards them to the third step. Tapping rl_get_code checks the phone and network, puts the
 * button into a progress state and asks TradeAction to send a code. The reply arrives in
 * httpSuccessHandler or httpFailedHandler, which move the button to success or failure through
 * setViewSendMsgStatus. On success TimeCount runs a 60-second lockout whose tick and finish
 * callbacks rewrite the button. rl_next_step checks all four fields, packs them into JSON and
 * opens the next step.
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
import com.selsarex.selsarex.constants.Constants;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.model.SendValidateStatus;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.trade.TradeAction;
import com.selsarex.selsarex.net.response.SendValCodeResponse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.base.BaseActivity;
import com.selsarex.selsarex.ui.widget.TimeCount;
import com.selsarex.selsarex.util.NetworkUtils;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.StringUtils;
import com.selsarex.selsarex.util.Toaster;
import com.selsarex.selsarex.util.UIHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开户第二步
 */
public class OpenAccountTwoStepActivity extends BaseActivity implements TimeCount.TimeCountInterface {

    private static final String TAG = "OpenAccountTwoStepActivity";

    //-------------------------------------------变量---------------------------------------------

    TradeAction tradeAction;
    /**
     * Reused across taps of rl_next_step; each put overwrites the same four keys, so a second tap
     * carries the latest values.
     */
    private JSONObject jsonObjectIntent = new JSONObject();
    TimeCount timeCount;
    //-------------------------------------------控件---------------------------------------------

    @InjectView(R.id.et_phone)
    EditText etPhone;

    @InjectView(R.id.tv_get_code)
    TextView tvGetCode;
    @InjectView(R.id.pb_signup_code)
    ProgressBar pbSignupCode;
    @InjectView(R.id.rl_get_code)
    RelativeLayout rlGetCode;
    @InjectView(R.id.et_code)
    EditText etCode;
    @InjectView(R.id.et_name)
    EditText etName;
    @InjectView(R.id.et_id_card)
    EditText etIdCard;

    //-------------------------------------------生命周期---------------------------------------------
    @Override
    public int getLayoutResId() {
        return R.layout.activity_open_account_two_step;
    }

    @Override
    protected void initView() {
        super.initView();
        // Prefills the phone from shared preferences; an absent key gives an empty field, which
        // the send-code and next-step checks then reject.
        etPhone.setText(SPUtils.getString("SP_ACCOUNT_PHONE", ""));
    }

    @Override
    public void initData() {
        // TradeAction gets this activity as its callback target, so replies come back through
        // httpSuccessHandler and httpFailedHandler below.
        tradeAction = new TradeAction(mActivity, this);
        // 60000 ms total in 1000 ms steps, drawing on tvGetCode with this activity as its
        // TimeCountInterface.
        timeCount = new TimeCount(60000, 1000,tvGetCode, this);
    }

    @Override
    protected void onDestroy() {
        // cancel is called on close so the countdown does not keep driving this page's views after
        // it is gone.
        super.onDestroy();
        // 关闭页面时停止倒计时
        timeCount.cancel();
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.str_true_trade_open_account);
    }



    //---------------------------------T-Handler-----------------------------------------------

    @OnClick({R.id.rl_back, R.id.rl_get_code,R.id.rl_next_step})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_get_code:
                // Concatenating with an empty string turns the Editable into a String.
                String phone = etPhone.getText() + "";
                // A blank phone or no network stops here without touching the button, so the user
                // can simply tap again.
                if (StringUtils.isBlank(phone)) {
                    Toaster.showShortToast("该用户手机号为空");
                    break;
                }

                if (!NetworkUtils.isNetworkOn(mActivity)) {
                    Toaster.showShortToast(R.string.request_no_network);
                    break;
                }

                // The button is locked before the request goes out so repeated taps cannot send a
                // second code while waiting.
                setViewSendMsgStatus(SendValidateStatus.PROGRESSING.intValue());


                // Constants.HID is sent with the phone; the result comes back as request type
                // SEND_VAL_CODE.
                tradeAction.sendValCodeRequest(Constants.HID, phone);

                break;
            case R.id.rl_next_step:
                String phoneStr = etPhone.getText() + "";
                String codeStr = etCode.getText() + "";
                String nameStr = etName.getText() + "";
                String idCardStr = etIdCard.getText() + "";
                // Fields are checked in the order phone, code, name, ID card; the first blank one
                // gets a toast and stops the step, so one message shows per tap.
                if (StringUtils.isBlank(phoneStr)) {
                    Toaster.showLongToast("请输入手机号码");
                    break;
                }

                if (StringUtils.isBlank(codeStr)) {
                    Toaster.showLongToast("请输入激活码");
                    break;
                }

                if (StringUtils.isBlank(nameStr)) {
                    Toaster.showLongToast("请输入姓名");
                    break;
                }
                if (StringUtils.isBlank(idCardStr)) {
                    Toaster.showLongToast("请输入身份证号");
                    break;
                }
                // The four values go into one JSON object whose string form is handed to the third
                // step.
                try {
                    jsonObjectIntent.put("name", nameStr);
                    jsonObjectIntent.put("idCard", idCardStr);
                    jsonObjectIntent.put("code", codeStr);
                    jsonObjectIntent.put("phone", phoneStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                UIHelper.toOpenAccountThreeStepActivity(mActivity, jsonObjectIntent.toString());

                // Finishing removes this step from the back stack, so going back from step three
                // does not return here.
                this.finish();
                break;

        }
    }

    //----------------------------------T-Inner-Handler-----------------------------------------------

    @Override
    public void httpSuccessHandler(BaseAction request,
                                   int requestType,
                                   JSONObject jSONObject,
                                   BaseResponse response) {
        super.httpSuccessHandler(request, requestType, jSONObject, response);
        switch (requestType) {
            // Only the send-code reply gets handling here; other request types go only to the base
            // handler called above.
            case InterfaceConstants.UrlType.SEND_VAL_CODE://发送短信
                SendValCodeResponse sendValCodeResponse = (SendValCodeResponse) response;
                // The code counts as sent only when the content is exactly the string "0";
                // anything else shows the server message and unlocks the button.
                if ("0".equals(sendValCodeResponse.getRetContent())) {
                    Toaster.showLongToast("手机验证码已经发送");
                    setViewSendMsgStatus(SendValidateStatus.SENDSUCCESS.intValue());
                } else {
                    Toaster.showLongToast(sendValCodeResponse.getRetMessage());
                    setViewSendMsgStatus(SendValidateStatus.SENDFAILED.intValue());
                }
                break;
        }
    }

    @Override
    public void httpFailedHandler(BaseResponse response, int requestType, int httpErrCode) {
        super.httpFailedHandler(response, requestType, httpErrCode);
        switch (requestType) {
            case InterfaceConstants.UrlType.SEND_VAL_CODE://发送短信
                // A failed request always resets the button to its clickable failed state so the
                // user can retry.
                Toaster.showLongToast("请求失败");
                setViewSendMsgStatus(SendValidateStatus.SENDFAILED.intValue());
                break;
        }
    }

    //设置验证码状态的UI控制
    private void setViewSendMsgStatus(int status) {
        // The int is mapped back to the enum. PROGRESSING locks the button and swaps the label for
        // the spinner, SENDSUCCESS swaps back and starts the countdown, and SENDFAILED unlocks it
        // and restores its normal background.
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
                // The button stays unclickable here; onFinishViewChange is what unlocks it when
                // the countdown ends.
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
        // Countdown over: the button becomes clickable again with its normal background and
        // default label.
        rlGetCode.setClickable(true);
        rlGetCode.setBackgroundResource(R.drawable.btn_shape_cornor_solid_orange_bg);
        tvGetCode.setText(getResources().getString(R.string.str_get_code));
    }

    @Override
    public void onTickViewChange(long millisUntilFinished) {
        // Each tick keeps the button locked and shows whole seconds left; integer division
        // truncates, so 59400 ms shows 59.
        rlGetCode.setClickable(false);
        rlGetCode.setBackgroundResource(R.drawable.btn_main_press);
        tvGetCode.setText("" + millisUntilFinished / 1000 + "秒后再试");
    }


    @Override
    protected String getName() {
        return TAG;
    }
}
