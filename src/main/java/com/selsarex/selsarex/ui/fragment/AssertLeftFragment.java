/*
 * Runs a transfer form: the user enters an amount, asks for an SMS validation code, then submits
 * the amount with that code. onClick checks the inputs and starts requests through TradeAction.
 * The replies come back in httpSuccessHandler or httpFailedHandler, keyed by request type, which
 * close the loading dialog or move the code button through its progress, sent and failed states. A
 * 60-second TimeCount starts only after a code is sent, and its tick and finish callbacks drive
 * the button. onDestroyView cancels the countdown.
 */
package com.selsarex.selsarex.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.model.SendValidateStatus;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.trade.TradeAction;
import com.selsarex.selsarex.net.response.OpenUserQueryResponse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.fragment.base.BaseFragment;
import com.selsarex.selsarex.ui.widget.TimeCount;
import com.selsarex.selsarex.util.NetworkUtils;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.StringUtils;
import com.selsarex.selsarex.util.Toaster;
import com.selsarex.selsarex.util.UploadDialogUtil;

import org.json.JSONObject;

/**
 * Implementing TimeCount.TimeCountInterface lets the countdown call back into onTickViewChange and
 * onFinishViewChange.
 */
public class AssertLeftFragment extends BaseFragment implements TimeCount.TimeCountInterface {
    private static final String TAG = "AssertLeftFragment";
    @InjectView(R.id.tv_bank_info)
    TextView tvBankInfo;
    @InjectView(R.id.tv_get_code)
    TextView tvGetCode;
    @InjectView(R.id.pb_signup_code)
    ProgressBar pbSignupCode;
    @InjectView(R.id.rl_get_code)
    RelativeLayout rlGetCode;
    @InjectView(R.id.et_money_count)
    EditText etMoneyCount;
    @InjectView(R.id.et_asset_code)
    EditText etAssetCode;

    TradeAction tradeAction;
    TimeCount timeCount;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_assert_left, null);
        // Views must be bound before initView, because the TimeCount built there is given
        // tvGetCode.
        ButterKnife.inject(this, view);
        initView();
        initData();
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        // 60 000 ms in total with a 1 000 ms interval gives a tick about once a second for one
        // minute.
        timeCount = new TimeCount(60 * 1000, 1000, tvGetCode, this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the bank line is reloaded and a new TradeAction
        // is made.
        if (!hidden) {
            initData();
        }
    }

    @Override
    public void initData() {
        tradeAction = new TradeAction(getActivity(), this);
        OpenUserQueryResponse queryResponse = new Gson().fromJson(SPUtils.getString("SP_USER_QUERY_RESPINSE", ""), OpenUserQueryResponse.class);
        // The bank line is filled only when a cached reply exists and its isOpenplay is "1".
        // Otherwise the text stays as the layout set it.
        if (queryResponse != null && "1".equals(queryResponse.getRetContent().isOpenplay)) {
            //open success
            String bankNo = queryResponse.getRetContent().getBankno();
            // Shows the bank class name and the last four card digits. For a 16-digit number the
            // substring starts at 16 − 4 = 12.
            tvBankInfo.setText(String.format(ResourceUtils.getString(R.string.str_bank_info), queryResponse.getRetContent().getBankclsname(), bankNo.substring(bankNo.length() - 4)));
        }
    }

    @OnClick({R.id.rl_get_code, R.id.rl_commit})
    public void onClick(View view) {
        String moneyCount = etMoneyCount.getText() + "";
        String validateCode = etAssetCode.getText() + "";
        switch (view.getId()) {
            // Submit checks the amount, then the code, then the network, and stops at the first
            // failure with a toast. Only when all three pass does the dialog open and the request
            // go out.
            case R.id.rl_commit://提交
                if (StringUtils.isBlank(moneyCount)) {
                    Toaster.showShortToast("请输入转账金额");
                    break;
                }

                if (StringUtils.isBlank(validateCode)) {
                    Toaster.showShortToast("请输入验证码");
                    break;
                }

                if (!NetworkUtils.isNetworkOn(mActivity)) {
                    Toaster.showShortToast(R.string.request_no_network);
                    break;
                }

                UploadDialogUtil.setLoadingAndUnLoading(true, mActivity);
                tradeAction.sendAppOreHlbWithholding(moneyCount, validateCode);
                break;

            // A code request needs only the amount. Double.valueOf parses it, so "9.5" is refused
            // as below 10 while "10" passes. A value that cannot be parsed gets its own toast.
            case R.id.rl_get_code: //获取短信验证码
                if (StringUtils.isBlank(moneyCount)) {
                    Toaster.showShortToast("请输入转账金额");
                    break;
                }
                try {
                    if (Double.valueOf(moneyCount) < 10) {
                        Toaster.showShortToast("入金金额不能小于10元");
                        break;
                    }
                } catch (NumberFormatException e) {
                    // numberDecimal still lets a lone "." through
                    Toaster.showShortToast("请输入正确的转账金额");
                    break;
                }

                if (!NetworkUtils.isNetworkOn(mActivity)) {
                    Toaster.showShortToast(R.string.request_no_network);
                    break;
                }
                // PROGRESSING makes the button unclickable, so a second code request cannot start
                // while this one is pending.
                setViewSendMsgStatus(SendValidateStatus.PROGRESSING.intValue());
                tradeAction.sendAppOreGethlbValCode();
                break;
            default:
                break;
        }
    }

    @Override
    public void httpSuccessHandler(BaseAction request, int requestType, JSONObject jsonObject, BaseResponse baseResponse) {
        super.httpSuccessHandler(request, requestType, jsonObject, baseResponse);
        switch (requestType) {
            case InterfaceConstants.UrlType.GET_HLB_PAY_MONEY_VALCODE:
                // A sent code starts the countdown. A refusal from the server shows its message
                // and makes the button clickable again.
                if (baseResponse.isSuccessful()) {
                    Toaster.showLongToast("手机验证码已经发送");
                    setViewSendMsgStatus(SendValidateStatus.SENDSUCCESS.intValue());
                } else {
                    Toaster.showLongToast(baseResponse.getRetMessage());
                    setViewSendMsgStatus(SendValidateStatus.SENDFAILED.intValue());
                }
                break;

            case InterfaceConstants.UrlType.APP_OREHLB_WITH_HOLDING:
                // The dialog opened on submit is closed whether the server accepts or refuses.
                UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                if (baseResponse.isSuccessful()) {
                    Toaster.showShortToast("入金成功");
                } else {
                    Toaster.showLongToast(baseResponse.getRetMessage());
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void httpFailedHandler(BaseResponse baseResponse, int requestType, int errorCode) {
        super.httpFailedHandler(baseResponse, requestType, errorCode);
        switch (requestType) {
            case InterfaceConstants.UrlType.GET_HLB_PAY_MONEY_VALCODE:
                Toaster.showLongToast("请求失败");
                setViewSendMsgStatus(SendValidateStatus.SENDFAILED.intValue());
                break;

            // A failed submit request is reported as submitted, with a pointer to the transfer
            // query, and the dialog is closed.
            case InterfaceConstants.UrlType.APP_OREHLB_WITH_HOLDING:
                Toaster.showLongToast("入金请求已提交，请到转账查询查看");
                UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                break;
            default:
                break;
        }
    }

    /**
     * Turns the int back into the enum. The button stays unclickable through PROGRESSING and
     * SENDSUCCESS; only SENDFAILED or the countdown's finish makes it clickable again.
     */
    private void setViewSendMsgStatus(int status) {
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
                // Called only from the SENDSUCCESS case, after a code was sent.
                timeCount.start();
                break;

            case SENDFAILED:
                rlGetCode.setClickable(true);
                rlGetCode.setBackgroundResource(R.drawable.btn_shape_cornor_light_orange_bg);
                pbSignupCode.setVisibility(View.GONE);
                tvGetCode.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown ends with the screen, so it never changes views that are gone.
        timeCount.cancel();
    }

    /**
     * Called when the 60 seconds run out. Restores the orange clickable button and its original
     * label.
     */
    @Override
    public void onFinishViewChange() {
        rlGetCode.setClickable(true);
        rlGetCode.setBackgroundResource(R.drawable.btn_shape_cornor_light_orange_bg);
        tvGetCode.setText(getResources().getString(R.string.str_get_code));
    }

    @Override
    public void onTickViewChange(long millisUntilFinished) {
        rlGetCode.setClickable(false);
        rlGetCode.setBackgroundResource(R.drawable.btn_main_press);
        // Integer division drops the fraction: 59 400 ms shows as 59.
        tvGetCode.setText(millisUntilFinished / 1000 + "秒后再试");
    }


    @Override
    protected String getName() {
        return TAG;
    }
}
