/*
 * Shows the simulated-trade fills for a chosen date range in a list. initData moves the start date
 * back one month and builds the views, the TradeAction and the adapter. initSendHttpRequest writes
 * both dates into their labels and requests the first page, using the label texts as the range.
 * Picking a date in onClick changes the shared Calendar and sends the request again.
 * httpSuccessHandler replaces listBeans with the returned rows, and the adapter reads that same
 * list to draw them.
 */
package com.selsarex.selsarex.ui.activity;

import android.app.DatePickerDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.trade.TradeAction;
import com.selsarex.selsarex.net.response.GetSimTradeListResponse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.base.BaseActivity;
import com.selsarex.selsarex.util.BigDecimalUtils;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.Toaster;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * 模拟交易历史成交
 */
public class SimulationHistoryTradeActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "SimulationHistoryTradeActivity";
    /**
     * Only FIRST_PAGE is ever sent from here, so no later page is requested and at most one page
     * of PAGE_SIZE rows is asked for.
     */
    private static final String FIRST_PAGE = "1";
    private static final String PAGE_SIZE = "20";

    ListView lvHistoryTrade;
    TextView tvStartDate;
    TextView tvEndDate;
    HistoryTradeAdapter historyTradeAdapter;

    TradeAction tradeAction;

    /**
     * The same text is shown in the date labels and sent as the query range, so the request uses
     * exactly the days the user sees.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /** 查询区间，默认最近一个月 */
    Calendar startDate = Calendar.getInstance();
    /**
     * Both calendars start at the current moment; initData then moves startDate back one month, so
     * the first query covers the last month.
     */
    Calendar endDate = Calendar.getInstance();

    /**
     * Shared between httpSuccessHandler, which refills it, and HistoryTradeAdapter, which reads it
     * on every bind.
     */
    List<GetSimTradeListResponse.ListBean> listBeans = new ArrayList<>();

    @Override
    protected void initData() {
        super.initData();
        // Calendar.add clamps the day of month when the earlier month is shorter, so the start
        // never lands on an invalid day.
        startDate.add(Calendar.MONTH, -1);
        lvHistoryTrade = (ListView) findViewById(R.id.lv_history_trade);
        tvStartDate = (TextView) findViewById(R.id.tv_start_date);
        tvEndDate = (TextView) findViewById(R.id.tv_end_date);
        tradeAction = new TradeAction(mActivity, this);
        historyTradeAdapter = new HistoryTradeAdapter();
        lvHistoryTrade.setAdapter(historyTradeAdapter);
    }

    @Override
    protected void setViewListener() {
        super.setViewListener();
        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
    }

    @Override
    protected void initSendHttpRequest() {
        // The labels are refreshed before the request because the request reads the range back
        // from the label texts, not from the calendars.
        tvStartDate.setText(dateFormat.format(startDate.getTime()));
        tvEndDate.setText(dateFormat.format(endDate.getTime()));
        // Appending "" turns the label CharSequence into the String the action takes.
        tradeAction.sendGetSimTradingList(FIRST_PAGE, PAGE_SIZE, tvStartDate.getText() + "", tvEndDate.getText() + "");
    }

    /**
     * 选择起止日期，选定后重新查询
     */
    @Override
    public void onClick(View v) {
        // Any view other than the start label edits endDate, so only the two registered labels
        // should route clicks here.
        final Calendar date = v.getId() == R.id.tv_start_date ? startDate : endDate;
        // The dialog opens on the calendar's current day, and the month is 0-based in both
        // Calendar and DatePicker, so it passes through unchanged.
        new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // This changes the shared field in place, so the initSendHttpRequest that follows
                // formats and sends the newly picked date.
                date.set(year, monthOfYear, dayOfMonth);
                initSendHttpRequest();
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void httpSuccessHandler(BaseAction request,
                                   int requestCode,
                                   JSONObject response,
                                   BaseResponse baseResponse) {
        super.httpSuccessHandler(request, requestCode, response, baseResponse);
        switch (requestCode) {
            // 模拟成交列表
            case InterfaceConstants.UrlType.GET_SIM_TRADING_LIST:
                // The cast depends on the reply for GET_SIM_TRADING_LIST arriving as a
                // GetSimTradeListResponse.
                GetSimTradeListResponse getSimTradeListResponse = (GetSimTradeListResponse) baseResponse;
                if (getSimTradeListResponse.isSuccessful()) {
                    // Clearing first makes each reply replace the rows of the previous range. A
                    // null list leaves the table empty.
                    listBeans.clear();
                    if (getSimTradeListResponse.getRetContent().getList() != null) {
                        listBeans.addAll(getSimTradeListResponse.getRetContent().getList());
                    }
                    // This is called even when the list is empty, so rows from an older range
                    // disappear.
                    historyTradeAdapter.notifyDataSetChanged();
                } else {
                    // On a failed reply the previous rows stay on screen and only the message is
                    // toasted.
                    Toaster.showShortToast(getSimTradeListResponse.getRetMessage());
                }
                break;

            default:
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_history_trade;
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.str_history_trade);
    }

    @Override
    protected String getName() {
        return TAG;
    }


    /**
     * 一行一笔模拟成交，行布局与当日成交相同
     */
    class HistoryTradeAdapter extends BaseAdapter {

        LayoutInflater mInflater;

        public HistoryTradeAdapter() {
            mInflater = LayoutInflater.from(mActivity);
        }

        @Override
        public int getCount() {
            return listBeans.size();
        }

        @Override
        public GetSimTradeListResponse.ListBean getItem(int position) {
            return listBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            GetSimTradeListResponse.ListBean listBean = getItem(position);

            ViewHolder viewHolder;
            if (convertView == null) {
                // The row layout is shared with the same-day fills screen. The holder keeps its
                // five TextViews so recycled rows skip findViewById.
                convertView = mInflater.inflate(R.layout.lv_today_deal_item, null);
                viewHolder = new ViewHolder();
                viewHolder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
                viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
                viewHolder.tvNameAndCount = (TextView) convertView.findViewById(R.id.tv_name_and_count);
                viewHolder.tvDealPrice = (TextView) convertView.findViewById(R.id.tv_deal_price);
                viewHolder.tvPlAndComm = (TextView) convertView.findViewById(R.id.tv_pl_and_comm);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // type 0 买涨，其他 买跌
            if (listBean.getType() == 0) {
                viewHolder.tvType.setText("买涨");
            } else {
                viewHolder.tvType.setText("买跌");
            }

            // Appending "" turns the trade time into text, whatever type the getter returns.
            viewHolder.tvTime.setText(listBean.getTradeTime() + "");
            // The product name and the amount share one cell, on two lines.
            viewHolder.tvNameAndCount.setText(listBean.getPName() + "\n" + listBean.getAmount());
            viewHolder.tvDealPrice.setText(BigDecimalUtils.decimalFormat(listBean.getPrice()));
            // 模拟成交没有成交金额，只显示手续费
            viewHolder.tvPlAndComm.setText("--" + "\n" + BigDecimalUtils.decimalFormat(listBean.getFee()));

            return convertView;
        }

        class ViewHolder {
            TextView tvType;
            TextView tvTime;
            TextView tvNameAndCount;
            TextView tvDealPrice;
            TextView tvPlAndComm;
        }
    }

}
