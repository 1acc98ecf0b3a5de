/*
 * Shows the simulated account's summary and its open positions, and lets the user close positions.
 * initData builds a TradeAction that reports back to this fragment, attaches the list adapter, and
 * requests the account summary and the holdings. The same two requests go out again when the page
 * becomes visible and in initTimerTask. httpSuccessHandler routes each response by request type:
 * it fills the summary text views, replaces listBeanList while keeping expanded rows expanded, or
 * confirms an open or close order. The inner adapter reads the shared listBeanList, computes each
 * row's profit or loss, and sends close requests through tradeAction from its dialogs.
 */
package com.selsarex.selsarex.ui.fragment.simulation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.constants.Constants;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.trade.TradeAction;
import com.selsarex.selsarex.net.response.AppGetHoldingResponse;
import com.selsarex.selsarex.net.response.LoadSimIntervalResponse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.fragment.base.TimerTaskBaseFragment;
import com.selsarex.selsarex.ui.widget.PositionPopView;
import com.selsarex.selsarex.ui.widget.dialog.ConfirmDialog;
import com.selsarex.selsarex.ui.widget.dialog.PromptDialog;
import com.selsarex.selsarex.ui.widget.dialog.TimeConfirmDialog;
import com.selsarex.selsarex.util.BigDecimalUtils;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.Toaster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SimulationPositionFragment extends TimerTaskBaseFragment{

    /**
     * Returned by getName.
     */
    private static final String TAG = "SimulationPositionFragment";
    @InjectView(R.id.iv_arrow)
    ImageView ivArrow;
    @InjectView(R.id.lv_position_list)
    ListView lvPositionList;
    @InjectView(R.id.tv_usable_asset)
    TextView tvUsableAsset;
    @InjectView(R.id.tv_timely_pl)
    TextView tvTimelyPl;
    @InjectView(R.id.tv_already_asset)
    TextView tvAlreadyAsset;
    @InjectView(R.id.tv_risk_chance)
    TextView tvRiskChance;
    @InjectView(R.id.tv_risk_status)
    TextView tvRiskStatus;
    @InjectView(R.id.tv_all_asset)
    TextView tvAllAsset;
    /**
     * Root of the inflated layout, returned from onCreateView.
     */
    View view;
    /**
     * Null until initData runs. The visibility handler, the timer task and the adapter's close
     * dialogs all send requests through it.
     */
    TradeAction tradeAction;
    PositionListAdapter positionListAdapter;
    /**
     * Shared by httpSuccessHandler, which replaces the whole reference on each holdings response,
     * and the adapter, which reads it on every getCount and getView. It starts empty and can
     * become null if a response carries no content.
     */
    List<AppGetHoldingResponse.SimHoldingBean> listBeanList = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With a null parent, the root element's layout_ attributes are not applied against a
        // container.
        view = inflater.inflate(R.layout.fragment_position_main, null);
        // Must come before initView and initData, since both touch injected fields.
        ButterKnife.inject(this, view);
        initView();
        initData();
        return view;
    }

    @Override
    public void initView() {
        ivArrow.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.rl_asset_info,R.id.tv_risk_info})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_risk_info:
                // Built on mActivity from the base fragment; the dialog's body text is whatever
                // PromptDialog supplies.
                PromptDialog promptDialog = new PromptDialog(mActivity);
                promptDialog.setTitle("风险率说明");
                promptDialog.show();
                break;
        }
    }
    @Override
    protected void initData() {
        super.initData();
        // The fragment is passed as the callback, so the results come back through
        // httpSuccessHandler keyed by request type.
        tradeAction = new TradeAction(getActivity(), this);
        positionListAdapter = new PositionListAdapter();
        // The adapter is attached before any request goes out, so a response's
        // notifyDataSetChanged always reaches the list.
        lvPositionList.setAdapter(positionListAdapter);
        // Summary and holdings are independent requests. Their responses update separate views, so
        // either may arrive first.
        tradeAction.sendLoadSimIntervalRequest("");
        tradeAction.sendAppgetHoldingRequest();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before initData there is no tradeAction yet, and initData sends both requests.
        if (isVisibleToUser && tradeAction != null) { // 可见时加载数据
            tradeAction.sendLoadSimIntervalRequest("");
            tradeAction.sendAppgetHoldingRequest();
        }
    }
    /**
     * 成功返回
     * @param request
     *            请求成功的请求对象
     * @param requestType
     *            当前请求的请求Type类型
     * @param jsonObject
     *            返回的JSON数据
     * @param response
     *            请求成功之后返回信息的基本类
     */
    @Override
    public void httpSuccessHandler(final BaseAction request, final int requestType,
                                   final JSONObject jsonObject, final BaseResponse response) {
        super.httpSuccessHandler(request,requestType,jsonObject,response);
        switch (requestType) {
            case InterfaceConstants.UrlType.APP_GET_HOLDING:
                // 刷新持仓列表时保留已展开的条目
                Map<Object, String> positionItem = new HashMap<Object, String>();
                // The ids of rows expanded before the refresh are collected as map keys; the
                // empty-string values are placeholders. Example: old rows A (expanded) and B, new
                // rows A, B, C; only the new A comes back expanded.
                if (listBeanList != null) {
                    for (AppGetHoldingResponse.SimHoldingBean contractListBean : listBeanList) {
                        if (contractListBean.isExpand) {
                            positionItem.put(contractListBean.getId(), "");
                        }
                    }
                }
                // The cast relies on the request type matching the response class.
                AppGetHoldingResponse appGetHoldingResponse = (AppGetHoldingResponse) response;
                if (appGetHoldingResponse != null) {
                    // The old beans and their isExpand flags are dropped here, which is why the
                    // ids were gathered first.
                    listBeanList = appGetHoldingResponse.getRetContent();
                    if (listBeanList != null) {
                        for (AppGetHoldingResponse.SimHoldingBean contractListBean : listBeanList) {
                            // The match uses the map's equals and hashCode on whatever getId
                            // returns.
                            if (positionItem.containsKey(contractListBean.getId())) {
                                contractListBean.setIsExpand(true);
                            }
                        }
                    }
                    // Also for a null list, which getCount shows as no rows.
                    positionListAdapter.notifyDataSetChanged();
                }
                break;
            case InterfaceConstants.UrlType.LOAD_SIM_INTERVAL:
                // An unsuccessful summary response leaves all summary views as they were.
                if (response.isSuccessful()){
                    LoadSimIntervalResponse loadSimIntervalResponse = (LoadSimIntervalResponse) response;
                    // getRetContent is read several times and assumed non-null whenever the
                    // response is successful.
                    tvUsableAsset.setText(BigDecimalUtils.decimalFormat(loadSimIntervalResponse.getRetContent().getKyMoney()));        // 可用资金
                    tvTimelyPl.setText(BigDecimalUtils.decimalFormat(loadSimIntervalResponse.getRetContent().getCurrProfitLoss()));   // 即时盈亏
                    // Negative is green, zero dark grey and positive red; getView uses the same
                    // rule for each row's loss.
                    if (loadSimIntervalResponse.getRetContent().getCurrProfitLoss()<0){
                        tvTimelyPl.setTextColor(ResourceUtils.getColor(R.color.global_green));
                    }else if (loadSimIntervalResponse.getRetContent().getCurrProfitLoss()==0){
                        tvTimelyPl.setTextColor(ResourceUtils.getColor(R.color.global_grey_dark_text));
                    }else {
                        tvTimelyPl.setTextColor(ResourceUtils.getColor(R.color.global_red));
                    }
                    tvAlreadyAsset.setText(BigDecimalUtils.decimalFormat(loadSimIntervalResponse.getRetContent().getDeposit()));    // 已用保证金
                    tvAllAsset.setText(BigDecimalUtils.decimalFormat(loadSimIntervalResponse.getRetContent().getCurrTotalAccount()));              //  总资金
                    // A zero deposit skips the division and shows 0.00% with the safe status.
                    if (loadSimIntervalResponse.getRetContent().getDeposit() != 0){
                        // The dividend is available money plus current profit or loss. Example:
                        // kyMoney 800, currProfitLoss -200 and deposit 1000 pass 600 over 1000;
                        // BigDecimalUtils.div decides scale and rounding.
                        String riskChance = BigDecimalUtils.div(loadSimIntervalResponse.getRetContent().getKyMoney()+loadSimIntervalResponse.getRetContent().getCurrProfitLoss(),loadSimIntervalResponse.getRetContent().getDeposit());
                        tvRiskChance.setText(riskChance+"%");
                        // riskChance must parse as a number. A value above 50 and below 100 sets
                        // the warning text, 100 or more sets the safe text, and 50 or less the
                        // danger text.
                        if (Double.valueOf(riskChance)>50 && Double.valueOf(riskChance)<100){
                            tvRiskStatus.setText("警惕");
                        }else if (Double.valueOf(riskChance)>=100){
                            tvRiskStatus.setText("安全");
                        }else {
                            tvRiskStatus.setText("危险");
                        }
                    }else {
                        tvRiskChance.setText("0.00%");
                        tvRiskStatus.setText("安全");
                    }
                }
                break;
            case InterfaceConstants.UrlType.SIM_OPEN_OR_CLOSE_POSITION:
                // On success a TimeConfirmDialog is shown; on failure the server's retMessage is
                // toasted.
                if (response.isSuccessful()){
                    // The listener does nothing, so holdings are not re-requested here; they
                    // refresh on the next initTimerTask, visibility change or initData.
                    TimeConfirmDialog timeConfirmDialog = new TimeConfirmDialog(getActivity(), new TimeConfirmDialog.PriorityListener() {
                        @Override
                        public void refreshPriorityUI() {

                        }
                    });
                    timeConfirmDialog.show();
                }else {
                    Toaster.showShortToast(response.getRetMessage());
                }
                break;
        }
    }
    /**
     * An inner class, so it reads the fragment's listBeanList, mActivity and tradeAction directly.
     * It is also the click listener for every row's arrow, quick-cover and cover views, and finds
     * the row's bean from the tag on the clicked view.
     */
    class PositionListAdapter extends BaseAdapter implements View.OnClickListener{
        LayoutInflater mInflater;

        public PositionListAdapter(){
            // mActivity must be set when the adapter is built; initData builds it after the view
            // exists.
            mInflater = LayoutInflater.from(mActivity);
        }
        @Override
        public int getCount() {
            // A null list counts as no rows.
            return listBeanList != null ? listBeanList.size() : 0;
        }

        @Override
        public AppGetHoldingResponse.SimHoldingBean getItem(int position) {
            // No null check is needed, because it is only called for positions below getCount,
            // which is zero when the list is null.
            return listBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, which is fine because BaseAdapter does not claim stable ids
            // by default.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            final AppGetHoldingResponse.SimHoldingBean positionListBean = getItem(position);
            // A new row is inflated and injected once and keeps its holder in its tag; a recycled
            // row reuses that holder.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.lv_position_list_item, null);
                viewHolder = new ViewHolder();
                convertView.setTag(viewHolder);
                ButterKnife.inject(viewHolder, convertView);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Listeners are set on each bind; which row was clicked comes from the bean tags set
            // further down, not from the listener.
            viewHolder.llArrowDown.setOnClickListener(this);
            viewHolder.tvQuickCover.setOnClickListener(this);
            viewHolder.tvCover.setOnClickListener(this);
            // The expand state lives on the bean, not on the view, so a recycled view shows the
            // state of its current row.
            if (listBeanList.get(position).isExpand) {
                viewHolder.ivArrowDown.setImageResource(R.drawable.icon_arrow_up);
                viewHolder.rlListBottom.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivArrowDown.setImageResource(R.drawable.icon_arrow_down);
                viewHolder.rlListBottom.setVisibility(View.GONE);
            }
            double loss;
            // Trade type "0" uses salePrice minus averagePrice; any other type uses averagePrice
            // minus buyPrice. Example: salePrice 105, averagePrice 100, holdingAmount 2, ctS 10
            // gives (105-100)*2*10 = 100; with buyPrice 103 the other branch gives (100-103)*2*10
            // = -60.
            if ("0".equals(positionListBean.getTradeType())) {
                loss = (positionListBean.getSalePrice() - positionListBean.getAveragePrice()) * positionListBean.getHoldingAmount() *  positionListBean.getCtS();
            } else {
                loss = (positionListBean.getAveragePrice() - positionListBean.getBuyPrice()) * positionListBean.getHoldingAmount() * positionListBean.getCtS();
            }
            // Stored as a string on the bean for the cover popup's getLoss. It is written only
            // when the row is bound.
            positionListBean.setLoss(loss + "");
            if (loss<0){
                viewHolder.tvLoss.setTextColor(ResourceUtils.getColor(R.color.global_green));
            }else if (loss==0){
                viewHolder.tvLoss.setTextColor(ResourceUtils.getColor(R.color.global_grey_dark_text));
            }else {
                viewHolder.tvLoss.setTextColor(ResourceUtils.getColor(R.color.global_red));
            }
            viewHolder.tvLoss.setText(BigDecimalUtils.decimalFormat(loss));
            viewHolder.tvProductName.setText(positionListBean.getPName());
            viewHolder.tvCount.setText(positionListBean.getHoldingAmount() + "手");
            viewHolder.tvPositionPrice.setText(String.format(ResourceUtils.getString(R.string.str_position_price), BigDecimalUtils.decimalFormat(positionListBean.getAveragePrice())));
            if ("0".equals(positionListBean.getTradeType())) {
                viewHolder.tvCoverPrice.setText(String.format(ResourceUtils.getString(R.string.str_cover_price),BigDecimalUtils.decimalFormat(positionListBean.getSalePrice())));
            } else {
                viewHolder.tvCoverPrice.setText(String.format(ResourceUtils.getString(R.string.str_cover_price),BigDecimalUtils.decimalFormat(positionListBean.getBuyPrice())));
            }
            viewHolder.tvBuildPosition.setText(String.format(ResourceUtils.getString(R.string.str_build_position),BigDecimalUtils.decimalFormat(positionListBean.getAveragePrice())));
            // The tag key is a resource id, which View.setTag(int, Object) requires. The same key
            // is set on all three clickable views so onClick can read it back.
            viewHolder.llArrowDown.setTag(R.layout.lv_position_list_item, positionListBean);
            viewHolder.tvCover.setTag(R.layout.lv_position_list_item, positionListBean);
            // Hidden on every bind, so the row shows quick cover as its visible close action.
            viewHolder.tvCover.setVisibility(View.GONE);
            viewHolder.tvQuickCover.setTag(R.layout.lv_position_list_item, positionListBean);
            if ("0".equals(positionListBean.getTradeType())) {
                viewHolder.tvBuyType.setText("买涨");
                // Margin is averagePrice × ctS × holdingAmount × maV, the same in both branches;
                // for example 100 × 10 × 2 × 0.1 = 200. The branches differ only in label,
                // background and color.
                viewHolder.tvBail.setText(String.format(ResourceUtils.getString(R.string.str_bail),BigDecimalUtils.decimalFormatFridenly(positionListBean.getAveragePrice() * positionListBean.getCtS() *
                        positionListBean.getHoldingAmount() * positionListBean.getMaV())));
                viewHolder.tvBuyType.setBackgroundResource(R.drawable.btn_shape_cornor_hollow_red_bg);
                viewHolder.tvBuyType.setTextColor(ResourceUtils.getColor(R.color.global_red));
            } else {
                viewHolder.tvBuyType.setText("买跌");
                viewHolder.tvBail.setText(String.format(ResourceUtils.getString(R.string.str_bail),BigDecimalUtils.decimalFormatFridenly(positionListBean.getAveragePrice() * positionListBean.getCtS() *
                        positionListBean.getHoldingAmount() * positionListBean.getMaV())));
                viewHolder.tvBuyType.setBackgroundResource(R.drawable.btn_shape_cornor_hollow_green_bg);
                viewHolder.tvBuyType.setTextColor(ResourceUtils.getColor(R.color.global_green));
            }
            return convertView;
        }

        @Override
        public void onClick(View v) {
            // Each of the three clickable views carries the row's bean under the same key.
            final AppGetHoldingResponse.SimHoldingBean positionListBean = (AppGetHoldingResponse.SimHoldingBean) v.getTag(R.layout.lv_position_list_item);
            switch (v.getId()) {
                case R.id.ll_arrow_down:
                    // Toggle first, then notify, so getView redraws the arrow icon and shows or
                    // hides the bottom section.
                    positionListBean.setIsExpand(!positionListBean.isExpand);
                    // The outer field refers to this same adapter.
                    positionListAdapter.notifyDataSetChanged();
                    break;
                case R.id.tv_quick_cover:
                    ConfirmDialog confirmDialog = new ConfirmDialog(mActivity, new ConfirmDialog.PriorityListener() {
                        @Override
                        public void refreshPriorityUI() {
                            // Quick cover closes the whole holding amount, using sellRise for
                            // trade type "0" and sellFell otherwise.
                            tradeAction.sendSimOpenOrClosePositionRequest(positionListBean.getProductCode(),positionListBean.getHoldingAmount()+"", "0".equals(positionListBean.getTradeType()) ? Constants.SimTradeType.sellRise : Constants.SimTradeType.sellFell);
                        }

                        @Override
                        public void cancelPriority() {

                        }
                    });
                    // For "0" the prompt price is getSalePrice, otherwise getBuyPrice, the same
                    // prices the close-price line shows in getView.
                    if ("0".equals(positionListBean.getTradeType())) {
                        // The prompt price is the row's close price: getSalePrice for type "0", getBuyPrice otherwise.
                        confirmDialog.setPromptContext(positionListBean.getPName(), positionListBean.getSalePrice() + "",positionListBean.getHoldingAmount()+"");
                    } else {
                        confirmDialog.setPromptContext(positionListBean.getPName(), positionListBean.getBuyPrice() + "",positionListBean.getHoldingAmount()+"");
                    }
                    confirmDialog.show();
                    break;
                case R.id.tv_cover:
                    PositionPopView positionPopView = new PositionPopView(
                            mActivity,
                            R.id.ll_main,
                            "1".equals(positionListBean.getTradeType()),
                            positionListBean.getAveragePrice()+"",
                            positionListBean.getHoldingAmount()+"",
                            positionListBean.getLoss(),
                            new PositionPopView.TradeBuyPopViewListener() {
                                @Override
                                public void setSureListener(String count) {
                                    // The quantity comes from the popup; the product and close
                                    // direction come from the row's bean.
                                    tradeAction.sendSimOpenOrClosePositionRequest(positionListBean.getProductCode(),count, "0".equals(positionListBean.getTradeType()) ? Constants.SimTradeType.sellRise : Constants.SimTradeType.sellFell);
                                }

                                @Override
                                public void setCancleListener() {

                                }
                            });
                    positionPopView.show();
                    break;
            }
        }
        /**
         * Its fields are filled by the generated row injector when getView inflates a new row.
         */
        class ViewHolder {
            @InjectView(R.id.tv_product_name)
            TextView tvProductName;
            @InjectView(R.id.tv_loss)
            TextView tvLoss;
            @InjectView(R.id.tv_count)
            TextView tvCount;
            @InjectView(R.id.ll_arrow_down)
            LinearLayout llArrowDown;
            @InjectView(R.id.iv_arrow_down)
            ImageView ivArrowDown;
            @InjectView(R.id.ll_list_bottom)
            RelativeLayout rlListBottom;
            @InjectView(R.id.tv_quick_cover)
            TextView tvQuickCover;
            @InjectView(R.id.tv_cover)
            TextView tvCover;
            @InjectView(R.id.tv_buy_type)
            TextView tvBuyType;
            @InjectView(R.id.tv_position_price)
            TextView tvPositionPrice;
            @InjectView(R.id.tv_cover_price)
            TextView tvCoverPrice;
            @InjectView(R.id.tv_bail)
            TextView tvBail;
            @InjectView(R.id.tv_build_position)
            TextView tvBuildPosition;
        }
    }
    /**
     * 失败返回
     * @param baseResponse
     *            返回信息的基本类
     * @param requestType
     *            当前请求的请求Type类型
     */
    @Override
    public void httpErrorHandler(final BaseResponse baseResponse, int requestType) {

    }

    /**
     * 初始化定时循环任务
     */
    @Override
    public void initTimerTask() {
        // Sends the same pair of requests as initData. It relies on tradeAction, so it must run
        // after initData.
        tradeAction.sendLoadSimIntervalRequest("");
        tradeAction.sendAppgetHoldingRequest();
    }

    @Override
    protected String getName() {
        // Gives the base fragment this class's tag.
        return TAG;
    }
}
