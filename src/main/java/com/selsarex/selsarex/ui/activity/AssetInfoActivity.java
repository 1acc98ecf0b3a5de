/*
 * Shows the logged-in user's asset figures and signed bank-account details, and keeps the asset
 * figures refreshed on a timer. Bank details come from a cached open-user JSON in SPUtils and are
 * rendered by initBankData, both at start and on every resume. Asset figures come from a WDZC
 * query sent through tradeAction, first in initData and again in each run of initTimerTask. Each
 * reply lands in httpSuccessHandler, which formats the first returned entry into the text views. A
 * click on the signed-info view either asks to unbind quick payment or opens the sign-info editor,
 * depending on the cached open-play flag.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.trade.TradeAction;
import com.selsarex.selsarex.net.response.OpenUserQueryResponse;
import com.selsarex.selsarex.net.response.WDZCQueryResponse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.base.TimerTaskBaseActivity;
import com.selsarex.selsarex.ui.widget.dialog.ConfirmDialog;
import com.selsarex.selsarex.util.BigDecimalUtils;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.UIHelper;

import org.json.JSONObject;

/**
 * 功    能：资产信息
 */
public class AssetInfoActivity extends TimerTaskBaseActivity {
    private static final String TAG = "AssetInfoActivity";

    /**
     * Created in initData. Because initTimerTask calls it, initData has to run before the first
     * timer tick.
     */
    TradeAction tradeAction;
    @InjectView(R.id.tv_qcqy)
    TextView tvQcqy;
    @InjectView(R.id.tv_znj)
    TextView tvZnj;
    @InjectView(R.id.tv_dqqy)
    TextView tvDqqy;
    @InjectView(R.id.tv_djdj)
    TextView tvDjdj;
    @InjectView(R.id.tv_ssyk)
    TextView tvSsyk;
    @InjectView(R.id.tv_fx)
    TextView tvFx;
    @InjectView(R.id.tv_kyzj)
    TextView tvKyzj;
    @InjectView(R.id.tv_djsxf)
    TextView tvDjsxf;
    @InjectView(R.id.tv_yjdj)
    TextView tvYjdj;
    @InjectView(R.id.tv_djzj)
    TextView tvDjzj;
    @InjectView(R.id.tv_drcrj)
    TextView tvDrcrj;
    @InjectView(R.id.tv_drykhj)
    TextView tvDrykhj;
    @InjectView(R.id.tv_drsxfhj)
    TextView tvDrsxfhj;

    @InjectView(R.id.tv_zhmc)
    TextView tvZhmc;
    @InjectView(R.id.tv_spzh)
    TextView tvSpzh;
    @InjectView(R.id.tv_qysfz)
    TextView tvQysfz;
    @InjectView(R.id.tv_qyyh)
    TextView tvQyyh;
    @InjectView(R.id.tv_qyyhk)
    TextView tvQyyhk;
    @InjectView(R.id.tv_update_signed_info)
    TextView tvUpdateSignedInfo;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_asset_info;
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.str_asset_info);
    }
    /**
     * Dispatches on the clicked view's id. The bindings in AssetInfoActivity$$ViewInjector route
     * both listed ids here.
     */
    @OnClick({R.id.tv_update_asset_pwd,R.id.tv_update_signed_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_update_asset_pwd:
                UIHelper.toUpdateAssetPwdActivity(mActivity);
                break;
            case R.id.tv_update_signed_info:
                //0否  1是
                OpenUserQueryResponse openUserQueryResponse = new Gson().fromJson(SPUtils.getString("SP_USER_QUERY_RESPINSE",""),OpenUserQueryResponse.class);
                // Only a parsed reply whose content has isOpenplay equal to "1" takes the unbind
                // path. A missing reply, missing content, or any other flag value goes to the else
                // branch.
                if(openUserQueryResponse != null && openUserQueryResponse.getRetContent() != null
                        && "1".equals(openUserQueryResponse.getRetContent().getIsOpenplay())){
                    //已开通
                    ConfirmDialog confirmDialog = new ConfirmDialog(mActivity, new ConfirmDialog.PriorityListener() {
                        @Override
                        public void refreshPriorityUI() {
                            UIHelper.toUnbundActivity(mActivity);
                        }

                        @Override
                        public void cancelPriority() {
                        }
                    });
                    confirmDialog.setContentGone("提示", "解绑当前快捷支付", "确定");
                    confirmDialog.show();

                }else {
                    // Taken when the cache is absent or the flag is not "1".
                    UIHelper.toUpdateSignInfoActivity(mActivity);
                }

                break;
        }
    }

    @Override
    protected String getName() {
        return TAG;
    }
    /**
     * Re-renders the cached bank details each time the activity returns to the foreground. Changes
     * made on the sign-info or unbind screens opened from onClick therefore appear on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initBankData();
    }

    /**
     * Bank details are drawn from the cache first. tradeAction is then created and the first asset
     * query sent, and its reply is handled asynchronously in httpSuccessHandler.
     */
    @Override
    protected void initData() {
        super.initData();
        initBankData();
        tradeAction = new TradeAction(mActivity,this);
        tradeAction.sendWDZCQueryRequest();

    }

    /**
     * Fills the five bank-detail views by inserting fields of the cached reply into each view's
     * string template.
     */
    public void initBankData() {
        OpenUserQueryResponse openUserQueryResponse =new Gson().fromJson(SPUtils.getString("SP_USER_QUERY_RESPINSE",""),OpenUserQueryResponse.class);
        // With no cached reply or no content, the method returns and the views keep whatever text
        // they already had.
        if(openUserQueryResponse==null || openUserQueryResponse.getRetContent()==null)return;
        tvZhmc.setText(String.format(ResourceUtils.getString(R.string.str_zhmc),
                openUserQueryResponse.getRetContent().getFullname()));
        tvSpzh.setText(String.format(ResourceUtils.getString(R.string.str_spzh),
                openUserQueryResponse.getRetContent().getTraderid()));
        tvQysfz.setText(String.format(ResourceUtils.getString(R.string.str_qysfz),
                openUserQueryResponse.getRetContent().getFirmcardno()));
        tvQyyh.setText(String.format(ResourceUtils.getString(R.string.str_qyyh),
                openUserQueryResponse.getRetContent().getSignbankname()));
        tvQyyhk.setText(String.format(ResourceUtils.getString(R.string.str_qyyhk),
                openUserQueryResponse.getRetContent().getBankno()));

        if("1".equals(openUserQueryResponse.getRetContent().getIsOpenplay())) {
            tvUpdateSignedInfo.setText("修改签约信息");
        }else {
            tvUpdateSignedInfo.setText("修改签约信息");
        }
    }



    @Override
    protected void initSendHttpRequest() {
        super.initSendHttpRequest();

    }

    /**
     * Only WDZC_QUERY replies are handled. Other request types reach the base class and are
     * otherwise ignored.
     */
    @Override
    public void httpSuccessHandler(BaseAction request, int requestType, JSONObject jsonObject,
                                   BaseResponse baseResponse) {
        super.httpSuccessHandler(request,requestType, jsonObject,baseResponse);
        switch (requestType) {
            case InterfaceConstants.UrlType.WDZC_QUERY:
                WDZCQueryResponse wdzcQueryResponse = (WDZCQueryResponse) baseResponse;
                if (wdzcQueryResponse != null && wdzcQueryResponse.getRetContent() != null) {
                    // Only the first entry of firmInfoList is shown. Any further entries are
                    // ignored.
                    WDZCQueryResponse.WDZCListBean wdzcListBean = wdzcQueryResponse.getRetContent().getFirmInfoList().get(0);
                    tvQcqy.setText(String.format(ResourceUtils.getString(R.string.str_qcqy),wdzcListBean.getIB()));//期初权益
                    tvZnj.setText(String.format(ResourceUtils.getString(R.string.str_znj),wdzcListBean.getCD()));//总出金
                    // The displayed value is UF plus RM, formatted by
                    // BigDecimalUtils.decimalFormat. For example, UF 900 and RM 100 give 1000.
                    tvDqqy.setText(String.format(ResourceUtils.getString(R.string.str_dqqy),BigDecimalUtils.decimalFormat(wdzcListBean.getUF()+wdzcListBean.getRM())));//当前权益（总资产）
                    tvDjdj.setText(String.format(ResourceUtils.getString(R.string.str_djdj),wdzcListBean.getOR_F()));//冻结冻结
                    tvSsyk.setText(String.format(ResourceUtils.getString(R.string.str_ssyk),wdzcListBean.getRF()));//实时盈亏
                    // Dividing by RM needs a non-zero RM. Example: UF 900 and RM 100 divide 1000
                    // by 100 through BigDecimalUtils.div, and "%" is appended to the result. With
                    // RM 0 the fixed text "0.00%" is shown instead.
                    if(wdzcListBean.getRM() != 0){
                        String riskChance = BigDecimalUtils.div(wdzcListBean.getUF()+wdzcListBean.getRM(),wdzcListBean.getRM());
                        tvFx.setText(String.format(ResourceUtils.getString(R.string.str_fx),riskChance+"%"));//风险
                    }else {
                        tvFx.setText(String.format(ResourceUtils.getString(R.string.str_fx),"0.00%"));//风险
                    }
                    tvKyzj.setText(String.format(ResourceUtils.getString(R.string.str_kyzj),wdzcListBean.getUF()));//可用资金
                    tvDjsxf.setText(String.format(ResourceUtils.getString(R.string.str_djsxf),wdzcListBean.getOR_F_F()));//冻结手续费
                    tvYjdj.setText(String.format(ResourceUtils.getString(R.string.str_yjdj),wdzcListBean.getRM()));//盈亏冻结
                    tvDjzj.setText(String.format(ResourceUtils.getString(R.string.str_djzj),wdzcListBean.getRM()));//冻结资金
                    tvDrcrj.setText(String.format(ResourceUtils.getString(R.string.str_drcrj),wdzcListBean.getIOF()));//当日出入金
                    tvDrykhj.setText(String.format(ResourceUtils.getString(R.string.str_drykhj),wdzcListBean.getPL()));//当日盈亏
                    tvDrsxfhj.setText(String.format(ResourceUtils.getString(R.string.str_drsxfhj),wdzcListBean.getFEE()));//当日手续费
                } else {
                    // Without usable content, every asset template is formatted with an empty
                    // argument. The labels stay visible with no values, replacing figures from any
                    // earlier reply.
                    tvQcqy.setText(String.format(ResourceUtils.getString(R.string.str_qcqy),""));
                    tvZnj.setText(String.format(ResourceUtils.getString(R.string.str_znj),""));
                    tvDqqy.setText(String.format(ResourceUtils.getString(R.string.str_dqqy),""));
                    tvDjdj.setText(String.format(ResourceUtils.getString(R.string.str_djdj),""));
                    tvSsyk.setText(String.format(ResourceUtils.getString(R.string.str_ssyk),""));
                    tvFx.setText(String.format(ResourceUtils.getString(R.string.str_fx),""));
                    tvKyzj.setText(String.format(ResourceUtils.getString(R.string.str_kyzj),""));
                    tvDjsxf.setText(String.format(ResourceUtils.getString(R.string.str_djsxf),""));
                    tvYjdj.setText(String.format(ResourceUtils.getString(R.string.str_yjdj),""));
                    tvDjzj.setText(String.format(ResourceUtils.getString(R.string.str_djzj),""));
                    tvDrcrj.setText(String.format(ResourceUtils.getString(R.string.str_drcrj),""));
                    tvDrykhj.setText(String.format(ResourceUtils.getString(R.string.str_drykhj),""));
                    tvDrsxfhj.setText(String.format(ResourceUtils.getString(R.string.str_drsxfhj),""));
                }
                break;
        }
    }


    /**
     * Failed and errored queries leave the previously shown values unchanged.
     */
    @Override
    public void httpFailedHandler(BaseResponse baseResponse, int requestType, int rspCode) {

    }

    @Override
    public void httpErrorHandler(BaseResponse baseResponse, int requestType) {

    }


    /**
     * default timer task
     */
    @Override
    public void initTimerTask() {
        // Sends the same query as initData, so each run refreshes the asset views through
        // httpSuccessHandler.
        tradeAction.sendWDZCQueryRequest();
    }

    /**
     * default timer gap
     */
    @Override
    public void setTimeGap() {
        // Sets the base class's timeGap field that governs the interval between timer runs.
        timeGap = 3000;
    }
}
