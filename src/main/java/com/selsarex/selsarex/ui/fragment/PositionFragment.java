/*
 * Shows the user's open positions and an asset summary, refreshed from two trade queries, and lets
 * the user close a position in full or in part. onCreateView binds the layout, then initData
 * creates the TradeAction and the adapter and queries at once if the page is visible; later
 * queries come from setUserVisibleHint and the timer task. Replies reach httpSuccessHandler, which
 * fills the summary texts from the asset reply and swaps in a new holdings list while keeping
 * expanded rows open. The inner adapter draws that list and turns row clicks into expand toggles
 * or close orders.
 */
package com.selsarex.selsarex.ui.fragment;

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
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.constants.TradeConstants;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.trade.TradeAction;
import com.selsarex.selsarex.net.response.HoldingSumQueryListResponse;
import com.selsarex.selsarex.net.response.WDZCQueryResponse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.fragment.base.TimerTaskBaseFragment;
import com.selsarex.selsarex.ui.widget.PositionPopView;
import com.selsarex.selsarex.ui.widget.dialog.ConfirmDialog;
import com.selsarex.selsarex.ui.widget.dialog.PromptDialog;
import com.selsarex.selsarex.ui.widget.dialog.TimeConfirmDialog;
import com.selsarex.selsarex.util.BigDecimalUtils;
import com.selsarex.selsarex.util.PackageUtils;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.Toaster;
import com.selsarex.selsarex.util.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PositionFragment extends TimerTaskBaseFragment {
    private static final String TAG = "PositionFragment";
    View view;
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
    PositionListAdapter positionListAdapter;
    /**
     * These are the rows the adapter renders. A successful holdings reply replaces the whole list,
     * and a null reply becomes an empty list, so the field never becomes null that way. The
     * adapter reads this field directly, not a copy, so a new list shows after
     * notifyDataSetChanged.
     */
    List<HoldingSumQueryListResponse.HoldingSumBean> listBeanList = new ArrayList<>();
    /**
     * Created in initData and passed this fragment as its listener. Every query and close order
     * goes through it, and the replies come back to the http handlers below.
     */
    TradeAction tradeAction;
    /**
     * Kept in a field so the confirm callback can read the count the user chose through
     * getCoverCount. Each tap on a row's close button replaces it.
     */
    PositionPopView positionPopView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before initView and initData, because initData sets the adapter on the
        // injected list view.
        view = inflater.inflate(R.layout.fragment_position_main, null);
        ButterKnife.inject(this, view);
        initView();
        initData();
        return view;
    }

    @OnClick({R.id.tv_risk_info, R.id.rl_asset_info})
    public void onClick(View view) {
        // The generated injector routes both ids here; any other id falls through with no effect.
        switch (view.getId()) {
            case R.id.tv_risk_info:
                PromptDialog promptDialog = new PromptDialog(mActivity);
                promptDialog.setTitle("风险率说明");
                promptDialog.show();
                break;
            case R.id.rl_asset_info:
                UIHelper.toAssetInfoActivity(mActivity);
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        tradeAction = new TradeAction(getActivity(), this);
        positionListAdapter = new PositionListAdapter();
        lvPositionList.setAdapter(positionListAdapter);
        // A page shown before its view was made (the pager's first page) queries here instead.
        if (getUserVisibleHint()) {
            tradeAction.sendWDZCQueryRequest();
            tradeAction.sendHoldingSumQueryList();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both summaries are refreshed on every switch to visible, not only the first. Before
        // initData there is no tradeAction yet, and initData sends them.
        if (isVisibleToUser && tradeAction != null) {
            tradeAction.sendWDZCQueryRequest();
            tradeAction.sendHoldingSumQueryList();
        }
    }

    @Override
    public void httpSuccessHandler(BaseAction request, int requestType, JSONObject retObj, BaseResponse response) {
        super.httpSuccessHandler(request, requestType, retObj, response);
        // Replies of any other request type get only the base handling.
        switch (requestType) {
            case InterfaceConstants.UrlType.WDZC_QUERY:
                if (response.isSuccessful()) {
                    WDZCQueryResponse wdzcQueryResponse = (WDZCQueryResponse) response;
                    // Only the first entry of the firm list is read, and its UF, RF and RM values
                    // drive every summary field below.
                    WDZCQueryResponse.WDZCListBean wdzcListBean = wdzcQueryResponse.getRetContent().getFirmInfoList().get(0);
                    tvUsableAsset.setText(BigDecimalUtils.decimalFormat(wdzcListBean.getUF()));
                    tvTimelyPl.setText(BigDecimalUtils.decimalFormat(wdzcListBean.getRF()));
                    // The color follows the sign of RF. Below zero is green, exactly zero is grey,
                    // and above zero is red, so an RF of -3.5 shows green.
                    if (wdzcListBean.getRF() < 0) {
                        tvTimelyPl.setTextColor(ResourceUtils.getColor(R.color.global_green));
                    } else if (wdzcListBean.getRF() == 0) {
                        tvTimelyPl.setTextColor(ResourceUtils.getColor(R.color.global_grey_dark_text));
                    } else {
                        tvTimelyPl.setTextColor(ResourceUtils.getColor(R.color.global_red));
                    }
                    tvAlreadyAsset.setText(BigDecimalUtils.decimalFormat(wdzcQueryResponse.getRetContent().getFirmInfoList().get(0).getRM()));
                    // The total is UF plus RM, so UF 800 and RM 200 show as 1000 after
                    // decimalFormat.
                    tvAllAsset.setText(BigDecimalUtils.decimalFormat(wdzcListBean.getUF() + wdzcListBean.getRM()));
                    // RM is checked against zero first because it is the divisor below. When it is
                    // zero, the ratio shows 0.00% with the same label as a ratio of 100 or more.
                    if (wdzcListBean.getRM() != 0) {
                        // The ratio is (UF + RM) / RM, computed by BigDecimalUtils.div and
                        // returned as text. That text is shown with a percent sign and parsed
                        // again to choose the label.
                        String riskChance = BigDecimalUtils.div((wdzcListBean.getUF() + wdzcListBean.getRM()), wdzcListBean.getRM());
                        // For example, a parsed value of 75 takes the first label; 100 or 250 take
                        // the second; 50, 20 or a negative value take the last.
                        tvRiskChance.setText(riskChance + "%");
                        // Above 50 and below 100 gets one label, 100 or more another, and 50 or
                        // below the third.
                        if (Double.valueOf(riskChance) > 50 && Double.valueOf(riskChance) < 100) {
                            tvRiskStatus.setText("警惕");
                        } else if (Double.valueOf(riskChance) >= 100) {
                            tvRiskStatus.setText("安全");
                        } else {
                            tvRiskStatus.setText("危险");
                        }
                    } else {
                        tvRiskChance.setText("0.00%");
                        tvRiskStatus.setText("安全");
                    }

                }
                break;
            case InterfaceConstants.UrlType.SAVE_ELECTRIC_TRANSACTIONPC:
                // A successful close order opens a TimeConfirmDialog whose callback does nothing.
                // The position list changes only when the next holdings query returns.
                if (response.isSuccessful()) {
                    TimeConfirmDialog timeConfirmDialog = new TimeConfirmDialog(getActivity(), new TimeConfirmDialog.PriorityListener() {
                        @Override
                        public void refreshPriorityUI() {

                        }
                    });
                    timeConfirmDialog.show();
                } else {
                    Toaster.showShortToast(response.getRetMessage());
                }
                break;
            case InterfaceConstants.UrlType.HOLDING_SUM_QUERY_LIST:
                if (response.isSuccessful()) {
                    HoldingSumQueryListResponse holdingSumQueryListResponse = (HoldingSumQueryListResponse) response;
                    // remember which rows were expanded so the state survives the refresh
                    Map<String,Object> isShowList=new HashMap<>();
                    for(HoldingSumQueryListResponse.HoldingSumBean positionListBean:listBeanList)
                    {
                        if(positionListBean.isExpand()){
                            // The key is CO_I joined with TY, so CO_I "1001" with TY "1" gives
                            // "10011". A buy-up row and a buy-down row of the same product
                            // therefore stay separate.
                            isShowList.put(positionListBean.getCO_I()+positionListBean.getTY(),"");
                        }
                    }
                    // The old list is read before this line replaces it; doing it in the other
                    // order would lose every expanded flag.
                    listBeanList = holdingSumQueryListResponse.getRetContent().getHoldingQueryList();
                    if (listBeanList == null) {
                        listBeanList = new ArrayList<>();
                    }
                    // Rows whose key matches a row that was expanded are expanded again. Other
                    // rows keep whatever isExpand the reply gave them.
                    if (listBeanList.size() > 0) {
                        for(HoldingSumQueryListResponse.HoldingSumBean positionListBean:listBeanList)
                        {
                            if(isShowList.containsKey(positionListBean.getCO_I()+positionListBean.getTY())){
                                positionListBean.setIsExpand(true);
                            }
                        }
                    }
                    // Notifying after the list swap makes the adapter re-read the outer field, so
                    // the new rows and the restored expansion show together.
                    positionListAdapter.notifyDataSetChanged();
                } else {
                    // A failed reply leaves the previous rows in place and shows the server's
                    // message.
                    Toaster.showShortToast(response.getRetMessage());
                }
                break;
        }
    }

    @Override
    public void httpFailedHandler(BaseResponse response, int requestType, int errorNo) {
        // Failures get nothing beyond the base handling here.
        super.httpFailedHandler(response, requestType, errorNo);
    }

    /**
     * Errors are not handled here, so the summary and the list keep their last values.
     */
    @Override
    public void httpErrorHandler(BaseResponse response, int requestType) {

    }

    @Override
    public void initTimerTask() {
        // Sends the same two queries as initData, so tradeAction must already exist. The replies
        // are handled by the same code as every other refresh.
        tradeAction.sendWDZCQueryRequest();
        tradeAction.sendHoldingSumQueryList();
    }

    /**
     * Renders the rows of listBeanList. As the click listener of each row's controls, it toggles
     * expansion or starts a quick or partial close of that row's position.
     */
    class PositionListAdapter extends BaseAdapter implements View.OnClickListener {
        LayoutInflater mInflater = LayoutInflater.from(mActivity);

        public PositionListAdapter() {
        }

        @Override
        public int getCount() {
            return listBeanList.size();
        }

        @Override
        public HoldingSumQueryListResponse.HoldingSumBean getItem(int position) {
            return listBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final HoldingSumQueryListResponse.HoldingSumBean positionListBean = getItem(position);
            ViewHolder viewHolder;
            // A new row view stores its holder as its tag before binding. A recycled view returns
            // the holder stored when it was first inflated.
            if (convertView == null)
            {
                convertView = mInflater.inflate(R.layout.lv_position_list_item, null);
                viewHolder = new ViewHolder();
                convertView.setTag(viewHolder);
                ButterKnife.inject(viewHolder, convertView);
            }
            else
            {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Listeners and tags are set on every call, not only at inflation, because a recycled
            // row may now show a different position.
            viewHolder.llArrowDown.setOnClickListener(this);
            viewHolder.tvQuickCover.setOnClickListener(this);
            viewHolder.tvCover.setOnClickListener(this);
            // Expanded rows show the up arrow and the bottom panel. Collapsed rows hide the panel
            // with GONE so it takes no space.
            if (listBeanList.get(position).isExpand) {
                viewHolder.ivArrowDown.setImageResource(R.drawable.icon_arrow_up);
                viewHolder.rlListBottom.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivArrowDown.setImageResource(R.drawable.icon_arrow_down);
                viewHolder.rlListBottom.setVisibility(View.GONE);
            }
            viewHolder.tvProductName.setText(positionListBean.getPname());
            viewHolder.tvCount.setText(positionListBean.getQTY() + "手");
            // Uses the same sign-to-color rule as the summary: FL_P below zero is green, zero is
            // grey, and above zero is red.
            if (positionListBean.getFL_P() < 0) {
                viewHolder.tvLoss.setTextColor(ResourceUtils.getColor(R.color.global_green));
            } else if (positionListBean.getFL_P() == 0) {
                viewHolder.tvLoss.setTextColor(ResourceUtils.getColor(R.color.global_grey_dark_text));
            } else {
                viewHolder.tvLoss.setTextColor(ResourceUtils.getColor(R.color.global_red));
            }
            viewHolder.tvLoss.setText("" + positionListBean.getFL_P());
            // Only the holding price passes through decimalFormat. The sale price and the margin
            // go into their format strings as returned.
            viewHolder.tvPositionPrice.setText(String.format(ResourceUtils.getString(R.string.str_position_price), BigDecimalUtils.decimalFormat(positionListBean.getA_H())));
            viewHolder.tvCoverPrice.setText(String.format(ResourceUtils.getString(R.string.str_cover_price), positionListBean.getSaleprice()));
            viewHolder.tvBail.setText(String.format(ResourceUtils.getString(R.string.str_bail), positionListBean.getMAR()));
            viewHolder.tvBuildPosition.setText(String.format(ResourceUtils.getString(R.string.str_build_position), "" + positionListBean.getO_A()));
            // Each clickable view carries the bean under the layout id as its tag key. onClick
            // reads it back, so a click acts on the row currently bound, even after the view is
            // recycled.
            viewHolder.llArrowDown.setTag(R.layout.lv_position_list_item, positionListBean);
            viewHolder.tvCover.setTag(R.layout.lv_position_list_item, positionListBean);
            viewHolder.tvQuickCover.setTag(R.layout.lv_position_list_item, positionListBean);
            // A TY of "1" shows as buying up in red. Any other value, null included, shows as
            // buying down in green.
            if ("1".equals(positionListBean.getTY())) {
                viewHolder.tvBuyType.setText("买涨");
                viewHolder.tvBuyType.setBackgroundResource(R.drawable.btn_shape_cornor_hollow_red_bg);
                viewHolder.tvBuyType.setTextColor(ResourceUtils.getColor(R.color.global_red));
            } else {
                viewHolder.tvBuyType.setText("买跌");
                viewHolder.tvBuyType.setBackgroundResource(R.drawable.btn_shape_cornor_hollow_green_bg);
                viewHolder.tvBuyType.setTextColor(ResourceUtils.getColor(R.color.global_green));
            }
            return convertView;
        }

        @Override
        public void onClick(View v) {
            // The bean comes from the tag set in getView; all three handled ids carry it.
            final  HoldingSumQueryListResponse.HoldingSumBean positionListBean = (HoldingSumQueryListResponse.HoldingSumBean) v.getTag(R.layout.lv_position_list_item);
            switch (v.getId()) {
                case R.id.ll_arrow_down:
                    // Flipping the flag on the shared bean and notifying redraws every visible
                    // row. The flag also survives the next holdings refresh through the key map.
                    positionListBean.setIsExpand(!positionListBean.isExpand);
                    positionListAdapter.notifyDataSetChanged();
                    break;
                case R.id.tv_quick_cover:
                    // The order is sent only after the user confirms the dialog; cancelling sends
                    // nothing.
                    ConfirmDialog confirmDialog = new ConfirmDialog(
                            mActivity,
                            new ConfirmDialog.PriorityListener() {
                                @Override
                                public void refreshPriorityUI() {
                                    // The close direction is the opposite of the holding, so a TY
                                    // of "1" sends "2" and anything else sends "1". The full QTY
                                    // is sent with the market input type and the row's sale price,
                                    // with "" as the last argument.
                                    tradeAction.saveElectricTransactionPcRequest(
                                            "1".equals(positionListBean.getTY()) ? "2" : "1",
                                            positionListBean.getCO_I(),
                                            positionListBean.getQTY() + "",
                                            TradeConstants.InputType.macketType,
                                            positionListBean.getSaleprice(),
                                            TradeConstants.YXCJ,
                                            PackageUtils.getChannelName(getActivity()),
                                            "");
                                }

                                @Override
                                public void cancelPriority() {

                                }
                            });
                    confirmDialog.setPromptContext(positionListBean.getPname(), positionListBean.getSaleprice(), positionListBean.getQTY() + "");
                    confirmDialog.show();
                    break;
                case R.id.tv_cover:

                    // The pop view is given R.id.ll_main, the direction flag, the sale price, the
                    // full quantity and FL_P as text.
                    positionPopView = new PositionPopView(getActivity(), R.id.ll_main, "1".equals(positionListBean.getTY()), positionListBean.getSaleprice(), positionListBean.getQTY() + "", positionListBean.getFL_P() + "", new PositionPopView.TradeBuyPopViewListener() {
                        @Override
                        public void setSureListener(String count) {
                            // Follows the same direction rule as the quick close. The quantity is
                            // read from positionPopView.getCoverCount() rather than from the count
                            // argument, and the last argument is "0".
                            tradeAction.saveElectricTransactionPcRequest(
                                    "1".equals(positionListBean.getTY()) ? "2" : "1",
                                    positionListBean.getCO_I(),
                                    positionPopView.getCoverCount(),
                                    TradeConstants.InputType.macketType,
                                    positionListBean.getSaleprice(),
                                    TradeConstants.YXCJ,
                                    PackageUtils.getChannelName(getActivity()),
                                    "0");
                        }

                        @Override
                        public void setCancleListener() {

                        }
                    });
                    positionPopView.show();
                    break;
            }
        }

        class ViewHolder {
            @InjectView(R.id.iv_arrow_down)
            ImageView ivArrowDown;
            @InjectView(R.id.ll_arrow_down)
            LinearLayout llArrowDown;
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
            @InjectView(R.id.tv_product_name)
            TextView tvProductName;
            @InjectView(R.id.tv_loss)
            TextView tvLoss;
            @InjectView(R.id.tv_count)
            TextView tvCount;
        }

    }

    @Override
    protected String getName() {
        // Returns the TAG constant as this fragment's name.
        return TAG;
    }
}
