/*
 * Shows the user's simulated holdings in a list that refreshes on a timer, and lets the user close
 * a position. initData creates the TradeAction and the adapter and sends the first holdings
 * request, and initTimerTask repeats that request. httpSuccessHandler swaps in each new list,
 * carries over which rows were expanded by matching ids, and handles the reply to a close request.
 * The inner adapter reads the shared listBeanList field and computes each row's profit/loss and
 * margin. It is also the click listener for every row and finds the row's bean through a view tag.
 * A confirm dialog or a popup turns a close click into an open/close request.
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
import com.selsarex.selsarex.constants.Constants;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.trade.TradeAction;
import com.selsarex.selsarex.net.response.AppGetHoldingResponse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.base.TimerTaskBaseActivity;
import com.selsarex.selsarex.ui.widget.PositionPopView;
import com.selsarex.selsarex.ui.widget.dialog.ConfirmDialog;
import com.selsarex.selsarex.ui.widget.dialog.TimeConfirmDialog;
import com.selsarex.selsarex.util.BigDecimalUtils;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.Toaster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 持仓信息界面
 */
public class SimulationPositionInfoActivity extends TimerTaskBaseActivity {
    /**
     * Returned by getName.
     */
    private final static String TAG = "SimulationPositionInfoActivity";
    private final static String PAGE_FIRST = "0";
    private final static String PAGE_SIZE = "10";
    /**
     * Filled by the ButterKnife injector's inject and nulled by its reset, so it must be injected
     * before initData calls setAdapter on it.
     */
    @InjectView(R.id.lv_position_list)
    ListView lvPositionList;
    TradeAction tradeAction;

    /**
     * Shared between the response handler, which replaces the whole reference on each holdings
     * reply, and the adapter, which reads the field on every call. It can become null if a reply
     * carries no content; getCount treats that as an empty list.
     */
    List<AppGetHoldingResponse.SimHoldingBean> listBeanList = new ArrayList<>();
    PositionListAdapter positionListAdapter;


    @Override
    protected void initData() {
        super.initData();
        // The TradeAction must exist before the first request and before any timer tick calls
        // initTimerTask.
        tradeAction = new TradeAction(mActivity, this);
        positionListAdapter = new PositionListAdapter();
        // The adapter is attached before the request goes out, so the reply's notifyDataSetChanged
        // always has a list to refresh.
        lvPositionList.setAdapter(positionListAdapter);
        tradeAction.sendAppgetHoldingRequest();

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_position_info;
    }


    @Override
    public void httpSuccessHandler(BaseAction request, int requestType, final JSONObject jsonObject, final BaseResponse baseResponse) {
        super.httpSuccessHandler(request, requestType, jsonObject, baseResponse);
        switch (requestType) {
            case InterfaceConstants.UrlType.APP_GET_HOLDING:
                // remember which items were expanded so the state survives the refresh
                Map expandMap = new HashMap<>();
                if (listBeanList != null) {
                    for (AppGetHoldingResponse.SimHoldingBean positionListBean : listBeanList) {
                        if (positionListBean.isExpand) {
                            expandMap.put(positionListBean.getId(), "");
                        }
                    }
                }
                // The list and the adapter stay unchanged when the cast yields null.
                AppGetHoldingResponse appGetHoldingResponse = (AppGetHoldingResponse) baseResponse;
                if (appGetHoldingResponse != null) {
                    // Replaces the list reference instead of copying into it. The adapter reads
                    // listBeanList directly, so it sees the new beans at once.
                    listBeanList = appGetHoldingResponse.getRetContent();
                    if (listBeanList != null) {
                        for (AppGetHoldingResponse.SimHoldingBean positionListBean : listBeanList) {
                            if (expandMap.containsKey(positionListBean.getId())) {
                                positionListBean.setIsExpand(true);
                            }
                        }
                    }
                    // Rebinds every visible row, so rows redraw with the new prices and the
                    // restored expand state.
                    positionListAdapter.notifyDataSetChanged();
                }
                break;
            case InterfaceConstants.UrlType.SIM_OPEN_OR_CLOSE_POSITION:
                // On success a TimeConfirmDialog is shown with a callback that does nothing.
                // Otherwise the server's message is shown as a short toast.
                if (baseResponse.isSuccessful()) {
                    TimeConfirmDialog timeConfirmDialog = new TimeConfirmDialog(mActivity, new TimeConfirmDialog.PriorityListener() {
                        @Override
                        public void refreshPriorityUI() {
                        }
                    });
                    timeConfirmDialog.show();
                } else {
                    Toaster.showShortToast(baseResponse.getRetMessage());
                }
                break;
        }
    }


    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.str_position_detail);
    }


    /**
     * One adapter instance is the OnClickListener for every row. Clicks do not capture a position;
     * they find their bean through the tag that getView sets under the row layout's id.
     */
    class PositionListAdapter extends BaseAdapter implements View.OnClickListener {

        View.OnClickListener onClickListener;
        private LayoutInflater mInflater;

        public PositionListAdapter() {
            mInflater = LayoutInflater.from(mActivity);
        }

        @Override
        public int getCount() {
            return listBeanList != null ? listBeanList.size() : 0;
        }

        @Override
        public AppGetHoldingResponse.SimHoldingBean getItem(int position) {
            // Assumes position is within the current list. getCount keeps the ListView inside that
            // range.
            return listBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returns 0 for every row, so item ids do not tell rows apart.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final AppGetHoldingResponse.SimHoldingBean positionListBean = getItem(position);

            ViewHolder viewHolder;
            // Inflation and injection happen only for a new row. A recycled row reuses the
            // ViewHolder cached in its tag, so every field below must be set on each bind to
            // overwrite what the previous bean left.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.lv_position_list_item, null);
                viewHolder = new ViewHolder();
                convertView.setTag(viewHolder);
                ButterKnife.inject(viewHolder, convertView);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.llArrowDown.setOnClickListener(this);
            viewHolder.tvQuickCover.setOnClickListener(this);
            viewHolder.tvCover.setOnClickListener(this);
            // Both branches set the arrow icon and the bottom panel's visibility, because a
            // recycled row may still show another bean's expanded state.
            if (listBeanList.get(position).isExpand) {
                viewHolder.ivArrowDown.setImageResource(R.drawable.icon_arrow_up);
                viewHolder.rlListBottom.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivArrowDown.setImageResource(R.drawable.icon_arrow_down);
                viewHolder.rlListBottom.setVisibility(View.GONE);

            }
            double loss;
            // For trade type "0", loss = (salePrice - averagePrice) * holdingAmount * ctS; for any
            // other type the price difference is reversed and uses buyPrice. Example: type "0"
            // with sale 105, average 100, amount 2, ctS 10 gives 100; another type with average
            // 100, buy 103, same amount and ctS gives -60.
            if ("0".equals(positionListBean.getTradeType())) {
                loss = (positionListBean.getSalePrice() - positionListBean.getAveragePrice()) * positionListBean.getHoldingAmount() * positionListBean.getCtS();
            } else {
                loss = (positionListBean.getAveragePrice() - positionListBean.getBuyPrice()) * positionListBean.getHoldingAmount() * positionListBean.getCtS();
            }
            // Stored on the bean as the double's string form, such as "100.0". The close popup
            // later reads it through getLoss, so the popup shows the value from the row's last
            // bind.
            positionListBean.setLoss(loss + "");
            // A negative result is green, zero is grey, and a positive result is red.
            if (loss < 0) {
                viewHolder.tvLoss.setTextColor(ResourceUtils.getColor(R.color.global_green));
            } else if (loss == 0) {
                viewHolder.tvLoss.setTextColor(ResourceUtils.getColor(R.color.global_grey_dark_text));
            } else {
                viewHolder.tvLoss.setTextColor(ResourceUtils.getColor(R.color.global_red));
            }
            viewHolder.tvLoss.setText(BigDecimalUtils.decimalFormat(loss));
            viewHolder.tvProductName.setText(positionListBean.getPName());
            viewHolder.tvCount.setText(positionListBean.getHoldingAmount() + "手");
            viewHolder.tvPositionPrice.setText(String.format(ResourceUtils.getString(R.string.str_position_price), BigDecimalUtils.decimalFormat(positionListBean.getAveragePrice())));
            // Shows the same price that the loss formula used for this trade type: salePrice for
            // "0" and buyPrice otherwise.
            if ("0".equals(positionListBean.getTradeType())) {
                viewHolder.tvCoverPrice.setText(String.format(ResourceUtils.getString(R.string.str_cover_price), BigDecimalUtils.decimalFormat(positionListBean.getSalePrice())));
            } else {
                viewHolder.tvCoverPrice.setText(String.format(ResourceUtils.getString(R.string.str_cover_price), BigDecimalUtils.decimalFormat(positionListBean.getBuyPrice())));
            }
            viewHolder.tvBuildPosition.setText(String.format(ResourceUtils.getString(R.string.str_build_position), BigDecimalUtils.decimalFormat(positionListBean.getAveragePrice())));
            // The bean is stored under the row layout's resource id as the tag key, the key
            // onClick reads back. setTag with a key requires a resource id, and a layout id is
            // one.
            viewHolder.llArrowDown.setTag(R.layout.lv_position_list_item, positionListBean);
            viewHolder.tvCover.setTag(R.layout.lv_position_list_item, positionListBean);//平仓
            viewHolder.tvCover.setVisibility(View.GONE);//隐藏
            viewHolder.tvQuickCover.setTag(R.layout.lv_position_list_item, positionListBean);//平仓
            // Type "0" gets the "买涨" label with red styling; any other type gets "买跌" with green
            // styling. Both branches compute margin the same way, as averagePrice * ctS *
            // holdingAmount * maV; for example, 100 * 10 * 2 * 0.1 gives 200.
            if ("0".equals(positionListBean.getTradeType())) {
                viewHolder.tvBuyType.setText("买涨");
                viewHolder.tvBail.setText(String.format(ResourceUtils.getString(R.string.str_bail), BigDecimalUtils.decimalFormatFridenly(positionListBean.getAveragePrice() * positionListBean.getCtS() * positionListBean.getHoldingAmount() * positionListBean.getMaV())));
                viewHolder.tvBuyType.setBackgroundResource(R.drawable.btn_shape_cornor_hollow_red_bg);
                viewHolder.tvBuyType.setTextColor(ResourceUtils.getColor(R.color.global_red));
            } else {
                viewHolder.tvBuyType.setText("买跌");
                viewHolder.tvBail.setText(String.format(ResourceUtils.getString(R.string.str_bail), BigDecimalUtils.decimalFormatFridenly(positionListBean.getAveragePrice() * positionListBean.getCtS() * positionListBean.getHoldingAmount() * positionListBean.getMaV())));
                viewHolder.tvBuyType.setBackgroundResource(R.drawable.btn_shape_cornor_hollow_green_bg);
                viewHolder.tvBuyType.setTextColor(ResourceUtils.getColor(R.color.global_green));
            }

            return convertView;
        }


        @Override
        public void onClick(View v) {
            // The tag was set during the row's last bind, so the bean is the one the row currently
            // shows.
            final AppGetHoldingResponse.SimHoldingBean positionListBean = (AppGetHoldingResponse.SimHoldingBean) v.getTag(R.layout.lv_position_list_item);
            switch (v.getId()) {
                case R.id.ll_arrow_down:
                    // The expand flag lives on the bean, not on the view, so it survives row
                    // recycling. httpSuccessHandler carries it across refreshes by id.
                    // notifyDataSetChanged rebinds the rows so the arrow and panel follow the new
                    // flag.
                    positionListBean.setIsExpand(!positionListBean.isExpand);
                    positionListAdapter.notifyDataSetChanged();
                    break;
                case R.id.tv_quick_cover:
                    // Closing needs confirmation. Only refreshPriorityUI sends the request, and
                    // cancelling does nothing.
                    ConfirmDialog confirmDialog = new ConfirmDialog(mActivity, new ConfirmDialog.PriorityListener() {

                        @Override
                        public void cancelPriority() {

                        }

                        @Override
                        public void refreshPriorityUI() {
                            // Closes the whole holdingAmount. Type "0" maps to sellRise and every
                            // other type to sellFell; the reply arrives in httpSuccessHandler as
                            // SIM_OPEN_OR_CLOSE_POSITION.
                            tradeAction.sendSimOpenOrClosePositionRequest(positionListBean.getProductCode(), positionListBean.getHoldingAmount() + "", "0".equals(positionListBean.getTradeType()) ? Constants.SimTradeType.sellRise : Constants.SimTradeType.sellFell);
                        }
                    });
                    // The prompt shows the same price that the row's loss used for this trade
                    // type.
                    if ("0".equals(positionListBean.getTradeType())) {
                        confirmDialog.setPromptContext(positionListBean.getPName(), positionListBean.getSalePrice() + "", positionListBean.getHoldingAmount() + "");

                    } else {
                        confirmDialog.setPromptContext(positionListBean.getPName(), positionListBean.getBuyPrice() + "", positionListBean.getHoldingAmount() + "");

                    }
                    confirmDialog.show();
                    break;
                case R.id.tv_cover://平仓
                    // The popup gets the average price, the holding amount and the last bound loss
                    // string. Its flag is true only for trade type "1".
                    PositionPopView positionPopView = new PositionPopView(mActivity, R.id.ll_main, "1".equals(positionListBean.getTradeType()), positionListBean.getAveragePrice() + "", positionListBean.getHoldingAmount() + "", positionListBean.getLoss(), new PositionPopView.TradeBuyPopViewListener() {
                        @Override
                        public void setSureListener(String buyCount) {
                            // Unlike the quick close, this closes the count the user entered in
                            // the popup, passed through as a string.
                            tradeAction.sendSimOpenOrClosePositionRequest(positionListBean.getProductCode(), buyCount, "0".equals(positionListBean.getTradeType()) ? Constants.SimTradeType.sellRise : Constants.SimTradeType.sellFell);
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
         * Cached in each row view's tag. Its fields are filled by the ButterKnife injector for
         * this class.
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

    @Override
    public void initTimerTask() {
        // Each timer tick re-requests holdings. The reply goes through the same merge path, so
        // expanded rows stay expanded between refreshes.
        tradeAction.sendAppgetHoldingRequest();
    }

    @Override
    public void setTimeGap() {
        // The value 3000 goes into the timeGap field inherited from the base activity.
        timeGap = 3000;
    }

    @Override
    protected String getName() {
        return TAG;
    }
}
