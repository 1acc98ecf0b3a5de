/*
 * Shows historical trade fills for a chosen date range. initData sets the default range from one
 * month back to now, finds the views and creates the TradeAction and adapter; setViewListener and
 * initSendHttpRequest use those views, so initData has to run first. initSendHttpRequest writes
 * both dates to their labels and requests page 1 using the label text, and each date picked in
 * onClick changes one Calendar and repeats that request. The HISTORY_CONT reply refills
 * reportsOrderQueryList, which the adapter reads for every row.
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
import com.selsarex.selsarex.net.response.HistoryContResponse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.base.BaseActivity;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.Toaster;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * 历史成交
 */
public class HistoryTradeActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "HistoryTradeActivity";
    /**
     * Every request asks for this page with PAGE_SIZE rows; both are strings because the request
     * method takes strings.
     */
    private static final String FIRST_PAGE = "1";
    private static final String PAGE_SIZE = "20";

    ListView lvHistoryTrade;
    TextView tvStartDate;
    TextView tvEndDate;
    HistoryTradeAdapter historyTradeAdapter;

    TradeAction tradeAction;

    /**
     * The yyyy-MM-dd pattern gives a four-digit year and zero-padded month and day, and that label
     * text is what the request sends.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /** 查询区间，默认最近一个月 */
    Calendar startDate = Calendar.getInstance();
    /**
     * Both Calendars hold the current time when the activity object is built; startDate is moved
     * back a month in initData, not here.
     */
    Calendar endDate = Calendar.getInstance();

    /**
     * The adapter reads this field for every count and row, so each change must be followed by
     * notifyDataSetChanged.
     */
    List<HistoryContResponse.ReportsOrderQueryListBean> reportsOrderQueryList = new ArrayList<>();

    @Override
    protected void initData() {
        super.initData();
        // Calendar clamps the day when the earlier month is shorter: from the 31st of a month that
        // follows a 30-day month, the start becomes the 30th.
        startDate.add(Calendar.MONTH, -1);
        lvHistoryTrade = (ListView) findViewById(R.id.lv_history_trade);
        tvStartDate = (TextView) findViewById(R.id.tv_start_date);
        tvEndDate = (TextView) findViewById(R.id.tv_end_date);
        tradeAction = new TradeAction(mActivity, this);
        historyTradeAdapter = new HistoryTradeAdapter();
        // Until the first reply the list is empty, getCount returns 0 and no rows show.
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
        // The labels are set from the Calendars first and then read back, so the request always
        // sends the dates as displayed.
        tvStartDate.setText(dateFormat.format(startDate.getTime()));
        tvEndDate.setText(dateFormat.format(endDate.getTime()));
        // Appending "" turns each label's CharSequence into a String.
        tradeAction.sendHistorycontRequest(tvStartDate.getText() + "", tvEndDate.getText() + "", FIRST_PAGE, PAGE_SIZE);
    }

    /**
     * 选择起止日期，选定后重新查询
     */
    @Override
    public void onClick(View v) {
        // Any view other than the start label selects endDate; the variable is final so the
        // listener below can change that same Calendar.
        final Calendar date = v.getId() == R.id.tv_start_date ? startDate : endDate;
        new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based like Calendar's, so they pass straight through;
                // the time of day is left as it was.
                date.set(year, monthOfYear, dayOfMonth);
                // Re-sending refreshes both labels and replaces the list for the new range.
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
            // 历史成交
            case InterfaceConstants.UrlType.HISTORY_CONT:
                // The cast assumes the HISTORY_CONT reply was parsed as HistoryContResponse; any
                // other type throws ClassCastException.
                HistoryContResponse historyContResponse = (HistoryContResponse) baseResponse;
                if (historyContResponse.isSuccessful()) {
                    // Clearing comes before the null check, so a successful reply with no list
                    // empties the screen instead of keeping old rows.
                    reportsOrderQueryList.clear();
                    if (historyContResponse.getRetContent().getReportsOrderQueryList() != null) {
                        reportsOrderQueryList.addAll(historyContResponse.getRetContent().getReportsOrderQueryList());
                    }
                    historyTradeAdapter.notifyDataSetChanged();
                } else {
                    // On failure the old rows stay and only the server message is shown.
                    Toaster.showShortToast(historyContResponse.getRetMessage());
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
     * 一行一笔历史成交，行布局与当日成交相同
     */
    class HistoryTradeAdapter extends BaseAdapter {

        LayoutInflater mInflater;

        public HistoryTradeAdapter() {
            mInflater = LayoutInflater.from(mActivity);
        }

        @Override
        public int getCount() {
            return reportsOrderQueryList.size();
        }

        @Override
        public HistoryContResponse.ReportsOrderQueryListBean getItem(int position) {
            return reportsOrderQueryList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            HistoryContResponse.ReportsOrderQueryListBean bean = getItem(position);

            ViewHolder viewHolder;
            // A row is inflated only when ListView has no recycled view to give; recycled rows
            // reuse the ViewHolder stored in their tag, so findViewById runs once per row view.
            if (convertView == null) {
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

            // BS_FLAG "1" 买涨，其他 买跌
            if ("1".equals(bean.getBS_FLAG())) {
                // Each branch sets background, colour and text, so a recycled row never keeps the
                // other direction's style; any BS_FLAG other than "1", null included, takes the
                // else branch.
                viewHolder.tvType.setBackgroundResource(R.drawable.btn_shape_cornor_hollow_red_bg);
                viewHolder.tvType.setTextColor(ResourceUtils.getColor(R.color.global_red));
                viewHolder.tvType.setText("买涨");
            } else {
                viewHolder.tvType.setBackgroundResource(R.drawable.btn_shape_cornor_hollow_green_bg);
                viewHolder.tvType.setTextColor(ResourceUtils.getColor(R.color.global_green));
                viewHolder.tvType.setText("买跌");
            }

            // Adding "" turns a null value into the text "null"; each space becomes a line break,
            // so a date and time separated by one space show on two lines.
            viewHolder.tvTime.setText((bean.getCLEAR_DATE() + "").replace(" ", "\n"));
            viewHolder.tvNameAndCount.setText(bean.getP_name() + "\n" + bean.getQUANTITY());
            viewHolder.tvDealPrice.setText(bean.getPRICE());
            // 成交金额和手续费
            viewHolder.tvPlAndComm.setText(bean.getTRADE_FUNDS() + "\n" + bean.getTRADE_FEE());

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
