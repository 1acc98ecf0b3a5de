/*
 * Shows the user's open positions in a list. Each row can be expanded, closed in full at market
 * after a confirm dialog, or closed in part through a popup. initData creates the trade action and
 * the adapter, then sends the holdings query; initTimerTask sends it again on the inherited timer.
 * httpSuccessHandler swaps in each new list while keeping track of which rows were expanded, and
 * shows a confirmation dialog when a close order succeeds. The adapter reads the activity's
 * listBeanList directly and is also the click listener for each row's buttons, finding the row's
 * bean through a view tag.
 */
package com.selsarex.selsarex.ui.activity;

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

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.constants.TradeConstants;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.trade.TradeAction;
import com.selsarex.selsarex.net.response.HoldingDetailQueryListResponse;
import com.selsarex.selsarex.net.response.SaveTransactionPcResponse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.base.TimerTaskBaseActivity;
import com.selsarex.selsarex.ui.widget.PositionPopView;
import com.selsarex.selsarex.ui.widget.dialog.ConfirmDialog;
import com.selsarex.selsarex.ui.widget.dialog.TimeConfirmDialog;
import com.selsarex.selsarex.util.PackageUtils;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.Toaster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PositionInfoActivity extends TimerTaskBaseActivity {

    private static final String TAG = "PositionInfoActivity";
    @InjectView(R.id.lv_position_list)
    ListView lvPositionList;
    /**
     * Each successful 5024 response replaces this list outright. It may then be null, so the
     * adapter guards it in getCount and the next response skips it when reading the open rows.
     */
    List<HoldingDetailQueryListResponse.HoldingDetailBean> listBeanList =
            new ArrayList<>();
    /**
     * Holds the most recently created partial-close popup. Its confirm listener reads the count
     * back from this field, so the field is assigned before show is called.
     */
    PositionPopView positionPopView;
    PositionListAdapter positionListAdapter;
    /**
     * Created in initData. Every query and both close actions go through it, so it must exist
     * before initTimerTask or any row click runs.
     */
    TradeAction tradeAction;

    @Override
    protected void initData() {
        super.initData();
        tradeAction = new TradeAction(mActivity, this);
        positionListAdapter = new PositionListAdapter();
        lvPositionList.setAdapter(positionListAdapter);

        // First load of the holdings; later loads come from initTimerTask.
        tradeAction.sendHoldingDetailQueryList();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_position_info;
    }

    /**
     * Handles two reply types. Any other requestType matches no case, so only the base handler
     * runs.
     */
    @Override
    public void httpSuccessHandler(BaseAction request, int requestType,
                                   JSONObject response, BaseResponse baseResponse) {
        super.httpSuccessHandler(request, requestType, response, baseResponse);
        switch (requestType) {
            case InterfaceConstants.UrlType.HOLDING_DETAIL_QUERY_LIST:
                if (baseResponse.isSuccessful()) {
                    HoldingDetailQueryListResponse holdingDetailQueryListResponse =
                            (HoldingDetailQueryListResponse) baseResponse;
                    // Remembers expanded rows by CO_I joined to TY, because the reply brings new
                    // bean objects. For example, a row with CO_I 7 and TY 2 gets the key "72", and
                    // a new row with the same key is expanded again.
                    Map<String, String> expandMap = new HashMap<>();
                    if (listBeanList != null) {
                        for (HoldingDetailQueryListResponse.HoldingDetailBean positionListBean : listBeanList) {
                            if (positionListBean.isExpand()) {
                                expandMap.put(positionListBean.getCO_I() + positionListBean.getTY(), "");
                            }
                        }
                    }
                    // Replaces the list outright. If the reply holds null, the adapter shows no
                    // rows until a later reply.
                    listBeanList = holdingDetailQueryListResponse.getRetContent().getHoldingDetailQueryList();
                    if (listBeanList != null && listBeanList.size() > 0) {
                        for (HoldingDetailQueryListResponse.HoldingDetailBean positionListBean : listBeanList) {
                            if (expandMap.containsKey(positionListBean.getCO_I() + positionListBean.getTY())) {
                                positionListBean.setIsExpand(true);
                            }
                        }
                    }
                    // Runs even when the new list is empty, so positions that have disappeared
                    // leave the screen.
                    positionListAdapter.notifyDataSetChanged();
                } else {
                    Toaster.showShortToast(baseResponse.getRetMessage());
                }
                break;
            case InterfaceConstants.UrlType.SAVE_ELECTRIC_TRANSACTIONPC: {
                if (baseResponse.isSuccessful()) {
                    SaveTransactionPcResponse traderCommitTendResponse = (SaveTransactionPcResponse) baseResponse;
                    // A successful close only shows this dialog. The list itself changes on the
                    // next timer query, not here.
                    TimeConfirmDialog timeConfirmDialog = new TimeConfirmDialog(mActivity, new TimeConfirmDialog.PriorityListener() {
                        @Override
                        public void refreshPriorityUI() {

                        }
                    });
                    timeConfirmDialog.show();
                } else {
                    Toaster.showShortToast(baseResponse.getRetMessage());
                }
            }
            break;
        }
    }

    @Override
    public void httpFailedHandler(BaseResponse response, int requestType, int httpCode) {
        super.httpFailedHandler(response, requestType, httpCode);
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.str_position_detail);
    }

    /**
     * Queries the holdings again on each timer tick; the expand state survives the refresh through
     * httpSuccessHandler.
     */
    @Override
    public void initTimerTask() {
        tradeAction.sendHoldingDetailQueryList();
    }

    /**
     * Sets the inherited timeGap to 3000 for the base timer.
     */
    @Override
    public void setTimeGap() {
        timeGap = 3000;
    }

    @Override
    protected String getName() {
        return TAG;
    }

    /**
     * Binds listBeanList to rows and acts as the click listener for each row's arrow, quick-close
     * and close views.
     */
    class PositionListAdapter extends BaseAdapter implements View.OnClickListener {
        LayoutInflater mInflater;
        View.OnClickListener onClickListener;

        public PositionListAdapter() {
            mInflater = LayoutInflater.from(mActivity);
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, which a reply can leave behind.
            return listBeanList != null ? listBeanList.size() : 0;
        }

        @Override
        public HoldingDetailQueryListResponse.HoldingDetailBean getItem(int position) {
            return listBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final HoldingDetailQueryListResponse.HoldingDetailBean positionListBean = getItem(position);
            ViewHolder viewHolder;
            // Inflates a row and binds a new holder only when there is no view to reuse. A
            // recycled row reuses the holder stored in its tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.lv_position_list_item, null);
                viewHolder = new ViewHolder();
                convertView.setTag(viewHolder);

                ButterKnife.inject(viewHolder, convertView);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Listeners and tags are set on every bind, because a recycled row may now show a
            // different bean.
            viewHolder.llArrowDown.setOnClickListener(this);
            viewHolder.tvQuickCover.setOnClickListener(this);
            viewHolder.tvCover.setOnClickListener(this);


            // The arrow icon and the bottom panel follow the bean's expand flag, which onClick
            // toggles and httpSuccessHandler restores.
            if (listBeanList.get(position).isExpand()) {
                viewHolder.ivArrowDown.setImageResource(R.drawable.icon_arrow_up);
                viewHolder.rlListBottom.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivArrowDown.setImageResource(R.drawable.icon_arrow_down);
                viewHolder.rlListBottom.setVisibility(View.GONE);
            }

            viewHolder.tvProductName.setText(positionListBean.getPname());
            viewHolder.tvCount.setText(positionListBean.getC_QTY() + "手");
            // Colours profit or loss by sign: "-3.5" is green, "0.00" is grey through
            // Double.valueOf, and "12" is red. A value that does not start with "-" must parse as
            // a number.
            if (positionListBean.getFL_P().startsWith("-")) {
                viewHolder.tvLoss.setTextColor(ResourceUtils.getColor(R.color.global_green));
            } else if (Double.valueOf(positionListBean.getFL_P()) == 0) {
                viewHolder.tvLoss.setTextColor(ResourceUtils.getColor(R.color.global_grey_dark_text));
            } else {
                viewHolder.tvLoss.setTextColor(ResourceUtils.getColor(R.color.global_red));
            }
            viewHolder.tvLoss.setText(positionListBean.getFL_P());
            // Each detail text fills a string resource template with one bean field through
            // String.format.
            viewHolder.tvPositionPrice.setText(String.format(ResourceUtils.getString(R.string.str_position_price), positionListBean.getH_P()));
            viewHolder.tvCoverPrice.setText(String.format(ResourceUtils.getString(R.string.str_cover_price), positionListBean.getSaleprice()));
            viewHolder.tvBail.setText(String.format(ResourceUtils.getString(R.string.str_bail), positionListBean.getMAR()));
            viewHolder.tvBuildPosition.setText(String.format(ResourceUtils.getString(R.string.str_build_position), positionListBean.getPR()));


            // The bean travels on each clickable view under the key
            // R.layout.lv_position_list_item, the same key onClick reads back.
            viewHolder.llArrowDown.setTag(R.layout.lv_position_list_item, positionListBean);
            viewHolder.tvCover.setTag(R.layout.lv_position_list_item, positionListBean);
            viewHolder.tvQuickCover.setTag(R.layout.lv_position_list_item, positionListBean);

            // TY "1" gets the red rising label and style. Every other TY, null included, gets the
            // green falling label.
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

        /**
         * All three clickable views share this handler. The view id chooses the action, and the
         * tag gives the row's bean.
         */
        @Override
        public void onClick(View v) {
            final HoldingDetailQueryListResponse.HoldingDetailBean positionListBean =
                    (HoldingDetailQueryListResponse.HoldingDetailBean) v.getTag(R.layout.lv_position_list_item);
            switch (v.getId()) {
                case R.id.ll_arrow_down:
                    // Flipping the flag and redrawing shows or hides the bottom panel. The flag
                    // also survives the next refresh through expandMap.
                    positionListBean.setIsExpand(!positionListBean.isExpand());
                    positionListAdapter.notifyDataSetChanged();
                    break;
                case R.id.tv_quick_cover:
                    // Quick close: after confirmation, sends a market order for the whole C_QTY on
                    // the opposite side of the holding, sell for TY "1" and buy otherwise, tied to
                    // the holding's H_ID.
                    ConfirmDialog confirmDialog = new ConfirmDialog(mActivity,
                            new ConfirmDialog.PriorityListener() {
                                @Override
                                public void refreshPriorityUI() {
                                    tradeAction.saveElectricTransactionPcRequest(
                                            "1".equals(positionListBean.getTY()) ? TradeConstants.TradeType.sellType : TradeConstants.TradeType.buyType,// 买卖类型 ( 1_买   2_卖)
                                            positionListBean.getCO_I(),// 商品ID
                                            "" + positionListBean.getC_QTY(),// 手数
                                            TradeConstants.InputType.macketType, // 市价单委托
                                            positionListBean.getSaleprice(), // 单价
                                            TradeConstants.YXCJ, // 成交方式
                                            PackageUtils.getChannelName(mActivity),
                                            positionListBean.getH_ID());
                                }

                                @Override
                                public void cancelPriority() {

                                }
                            });
                    // The prompt shows the product name, the close price and the full quantity
                    // about to be closed.
                    confirmDialog.setPromptContext(positionListBean.getPname(), positionListBean.getSaleprice(),
                            positionListBean.getC_QTY());
                    confirmDialog.show();
                    break;
                case R.id.tv_cover:
                    // Partial close: the popup receives the direction, price, quantity and profit
                    // or loss. On confirm it sends the same market order, but with the quantity
                    // read from getCoverCount instead of C_QTY.
                    positionPopView =
                            new PositionPopView(mActivity, R.id.ll_main, "1".equals(positionListBean.getTY()),
                                    positionListBean.getSaleprice(), positionListBean.getC_QTY(), positionListBean.getFL_P(),
                                    new PositionPopView.TradeBuyPopViewListener() {
                                        @Override
                                        public void setSureListener(String count) {
                                            tradeAction.saveElectricTransactionPcRequest(
                                                    "1".equals(positionListBean.getTY()) ? TradeConstants.TradeType.sellType : TradeConstants.TradeType.buyType,// 买卖类型 ( 1_买   2_卖)
                                                    positionListBean.getCO_I(),// 商品ID
                                                    positionPopView.getCoverCount(),// 手数
                                                    TradeConstants.InputType.macketType, // 市价单委托
                                                    positionListBean.getSaleprice(), // 单价
                                                    TradeConstants.YXCJ, // 成交方式
                                                    PackageUtils.getChannelName(mActivity),
                                                    positionListBean.getH_ID());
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
         * Holds a row's views, bound by its injector, so getView looks them up only once per
         * inflated row.
         */
        class ViewHolder {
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
            @InjectView(R.id.tv_product_name)
            TextView tvProductName;
            @InjectView(R.id.tv_loss)
            TextView tvLoss;
            @InjectView(R.id.tv_count)
            TextView tvCount;


        }
    }
}
