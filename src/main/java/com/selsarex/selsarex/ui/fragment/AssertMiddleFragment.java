/*
 * Runs an outgoing-funds form. It shows the bank line from the cached user-query reply, asks the
 * server for the current funds text, and submits an amount with a fund password. TradeAction sends
 * the requests, and the two handlers act on the replies by request type: they fill in the funds
 * text or close the loading dialog opened on submit. initData runs at creation and again each time
 * the fragment is shown, so the funds text is requested anew every time.
 */
package com.selsarex.selsarex.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.trade.TradeAction;
import com.selsarex.selsarex.net.response.OpenUserQueryResponse;
import com.selsarex.selsarex.net.response.YszzResponse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.fragment.base.BaseFragment;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.StringUtils;
import com.selsarex.selsarex.util.Toaster;
import com.selsarex.selsarex.util.UploadDialogUtil;

import org.json.JSONObject;

public class AssertMiddleFragment extends BaseFragment {
    private static final String TAG = "AssertMiddleFragment";
    @InjectView(R.id.tv_bank_info)
    TextView tvBankInfo;
    @InjectView(R.id.et_money_count)
    EditText etMoneyCount;
    @InjectView(R.id.et_password)
    EditText etPassword;
    @InjectView(R.id.tv_current_asset)
    TextView tvCurrentAsse;


    TradeAction tradeAction;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_assert_middle, null);
        // Binding comes first because initData writes tvBankInfo, and its YSZZ reply later writes
        // tvCurrentAsse.
        ButterKnife.inject(this, view);
        initData();
        initView();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData();
        }
    }

    @OnClick(R.id.rl_commit)
    public void onClick(View view) {
        switch (view.getId()) {
            // Amount and password are checked for blankness only, in that order. The first blank
            // one ends the click with a toast.
            case R.id.rl_commit://提交
                String moneyCount = etMoneyCount.getText() + "";
                String password = etPassword.getText() + "";
                if (StringUtils.isBlank(moneyCount)) {
                    Toaster.showShortToast("请输入资金金额");
                    break;
                }

                if (StringUtils.isBlank(password)) {
                    Toaster.showShortToast("请输入资金密码");
                    break;
                }
                UploadDialogUtil.setLoadingAndUnLoading(true, getActivity());
                // "O" is the fixed third argument this screen passes to the shared in/out request.
                tradeAction.sendInOutMoney(moneyCount, password, "O");
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // A new TradeAction is made on each call and asks for the current funds text at once.
        tradeAction = new TradeAction(getActivity(), this);
        tradeAction.sendYszzRequest();
        OpenUserQueryResponse queryResponse = new Gson().fromJson(SPUtils.getString("SP_USER_QUERY_RESPINSE", ""), OpenUserQueryResponse.class);
        if (queryResponse != null && "1".equals(queryResponse.getRetContent().isOpenplay)) {
            //open success
            String bankNo = queryResponse.getRetContent().getBankno();
            // Uses the signing bank name instead of the bank class name. The last four digits come
            // from length − 4, for example 16 − 4 = 12.
            tvBankInfo.setText(String.format(ResourceUtils.getString(R.string.str_bank_info), queryResponse.getRetContent().getSignbankname(), bankNo.substring(bankNo.length() - 4)));
        }
    }

    @Override
    public void httpSuccessHandler(BaseAction request, int requestType, JSONObject jsonObject, BaseResponse baseResponse) {
        super.httpSuccessHandler(request, requestType, jsonObject, baseResponse);
        switch (requestType) {
            case InterfaceConstants.UrlType.YSZZ:
                // The reply for this type is cast to YszzResponse, and its message text is shown
                // as the current funds.
                YszzResponse yszzResponse = (YszzResponse) baseResponse;
                if (yszzResponse.isSuccessful()) {
                    tvCurrentAsse.setText(yszzResponse.getRetContent().getMessage());
                } else {
                    Toaster.showShortToast(yszzResponse.getRetMessage());
                }
                break;

            case InterfaceConstants.UrlType.IN_OUT_MONEY:
                // The dialog opened on submit closes before the result toast, whether the server
                // accepts or refuses.
                UploadDialogUtil.setLoadingAndUnLoading(false, getActivity());
                if (baseResponse.isSuccessful()) {
                    Toaster.showShortToast("出金成功");
                } else {
                    Toaster.showShortToast(baseResponse.getRetMessage());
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
            // Only the outgoing request has a failure branch here. Its failure is reported as a
            // submitted request to look up in the transfer query.
            case InterfaceConstants.UrlType.IN_OUT_MONEY:
                Toaster.showLongToast("出金请求已提交，请到转账查询查看");
                UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                break;
            default:
                break;
        }
    }

    @Override
    protected String getName() {
        return TAG;
    }
}
