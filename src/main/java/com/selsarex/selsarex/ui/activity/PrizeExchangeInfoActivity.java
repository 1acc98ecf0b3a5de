/*
 * Shows one prize with the user's payout details and submits an exchange order for it. The prize
 * arrives as JSON in the 'user_info' intent extra. The ticket balance and the cached account query
 * (name, bank and card number) are read from SPUtils, and they are reread on every onResume so
 * edits made on the update-sign-info screen show on return. Confirm sends the order through
 * TradeAction, and the result comes back through httpSuccessHandler or httpFailedHandler; both
 * close the loading dialog that confirm opened. A successful exchange lowers the stored balance,
 * posts an EventBus event and closes the screen.
 */
package com.selsarex.selsarex.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.controller.UILController;
import com.selsarex.selsarex.controller.YPEventBusEvent;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.trade.TradeAction;
import com.selsarex.selsarex.net.response.OpenUserQueryResponse;
import com.selsarex.selsarex.net.response.PrizeListResponse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.base.BaseActivity;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.Toaster;
import com.selsarex.selsarex.util.UIHelper;
import com.selsarex.selsarex.util.UploadDialogUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class PrizeExchangeInfoActivity extends BaseActivity {
    private static final String TAG = "PrizeExchangeInfoActivity";
    @InjectView(R.id.tv_lottery)
    TextView tvLottery;
    @InjectView(R.id.tv_prize_name)
    TextView tvPrizeName;
    @InjectView(R.id.tv_lottery_count)
    TextView tvLotterCount;
    @InjectView(R.id.iv_prize)
    ImageView ivPrize;
    @InjectView(R.id.tv_bank_no)
    TextView tvBankNo;
    @InjectView(R.id.tv_bank_name)
    TextView tvBankName;
    @InjectView(R.id.tv_name)
    TextView tvName;
    TradeAction tradeAction;
    PrizeListResponse.PrizeData prizeInfoBean;
    /**
     * Stays null when no account query is cached, and the order then goes out with an empty name
     * and card number.
     */
    OpenUserQueryResponse queryResponse=null;
    /**
     * Ticket balance parsed from SP_USER_LOTTERY; it remains 0 while that stored value is empty.
     */
    int lotterCount=0;

    @OnClick({R.id.tv_update_sign_info, R.id.tv_sure, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_update_sign_info:
                UIHelper.toUpdateSignInfoActivity(mActivity);
                break;
            case R.id.tv_sure:
                UploadDialogUtil.setLoadingAndUnLoading(true, mActivity);
                // The second argument is an empty string; the name and card number come from the
                // cached account query, or are empty when there is none.
                tradeAction.sendAppCommitPrizeOrder(String.valueOf(prizeInfoBean.getId()), "", queryResponse == null ? "" : queryResponse.getRetContent().getFullname(), queryResponse == null ? "" : queryResponse.getRetContent().getBankno());
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
    @Override
    public void httpSuccessHandler(BaseAction request, int requestType, JSONObject jsonObject, BaseResponse baseResponse) {
        super.httpSuccessHandler(request, requestType, jsonObject, baseResponse);
        switch (requestType){
            case InterfaceConstants.UrlType.APP_COMMIT_PRIZEORDER:
                UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                if (baseResponse.getRetCode().equals("0")){
                    // Worked case: a balance of 500 and a cost of 200 leave 300, which is shown,
                    // saved to SP_USER_LOTTERY and announced with LOTTERY_COUNT_KEY before the
                    // screen closes. With a balance below the cost nothing is deducted and the
                    // screen stays open, yet the same success toast is shown.
                    if (lotterCount>= prizeInfoBean.getPbonus()){
                        lotterCount=lotterCount-prizeInfoBean.getPbonus();
                        tvLottery.setText(String.format(ResourceUtils.getString(R.string.str_lottery), String.valueOf(lotterCount)));
                        SPUtils.putString("SP_USER_LOTTERY",String.valueOf(lotterCount));
                        EventBus.getDefault().post(new YPEventBusEvent("LOTTERY_COUNT_KEY", true));
                        finish();
                    }
                    Toaster.showShortToast("兑换成功");
                }else {
                    Toaster.showShortToast(baseResponse.getRetMessage());
                }
                break;
        }

    }

    @Override
    public void httpFailedHandler(BaseResponse baseResponse, int requestType, int errorCode) {
        super.httpFailedHandler(baseResponse, requestType, errorCode);
        switch (requestType){
            case InterfaceConstants.UrlType.APP_COMMIT_PRIZEORDER:
                UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                Toaster.showShortToast("请求失败");
                break;
        }
    }

    @Override
    public void httpErrorHandler(BaseResponse baseResponse, int requestType) {

    }

    @Override
    public String getTitleText() {
        return "奖品兑换";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_prize_exchange_info;
    }


    @Override
    protected String getName() {
        return TAG;
    }
    @Override
    protected void initData(){
        super.initData();
        tradeAction = new TradeAction(mActivity, this);
        if (getIntent()!=null){
            // Gson returns null for a null string, so without the extra prizeInfoBean stays null
            // and initAccountInfo fills in nothing.
            prizeInfoBean=new Gson().fromJson(getIntent().getStringExtra("user_info"),PrizeListResponse.PrizeData.class);
            initAccountInfo();
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the balance and bank details each time the screen comes back to the foreground,
        // for example after the update-sign-info screen.
        initAccountInfo();
    }

    public void initAccountInfo(){
        if (prizeInfoBean!=null){
            if(!TextUtils.isEmpty(SPUtils.getString("SP_USER_LOTTERY", ""))){
                // Integer.valueOf throws NumberFormatException if the stored balance is not a
                // plain integer.
                lotterCount=Integer.valueOf(SPUtils.getString("SP_USER_LOTTERY", ""));
                tvLottery.setText(String.format(ResourceUtils.getString(R.string.str_lottery), SPUtils.getString("SP_USER_LOTTERY", "")));
            }
            Gson gson=new Gson();
            if(!TextUtils.isEmpty(SPUtils.getString("SP_USER_QUERY_RESPINSE", ""))){
                // The saved query is parsed again on each call and replaces queryResponse, which
                // then supplies the name and card number sent on confirm.
                queryResponse = gson.fromJson(SPUtils.getString("SP_USER_QUERY_RESPINSE", ""), OpenUserQueryResponse.class);
                tvName.setText(queryResponse.getRetContent().getFullname());
                tvBankName.setText(queryResponse.getRetContent().getSignbankname());
                tvBankNo.setText(queryResponse.getRetContent().getBankno());
            }
            tvPrizeName.setText(prizeInfoBean.getPname());
            tvLotterCount.setText("所需奖券："+prizeInfoBean.getPbonus());
            UILController.displayImage(prizeInfoBean.getPpath(), ivPrize);
        }

    }
}
