/*
 * Shows the simulated trades of the current day in a list. initData builds today's date string,
 * attaches an adapter and sends one list request through TradeAction for the first page. The
 * response arrives in httpSuccessHandler, which swaps in the new list and tells the adapter to
 * redraw. The adapter reads the activity's listBeans field on every call, so it shows whatever
 * list that field holds, and it recycles row views through a ViewHolder filled by ButterKnife.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * 当日成交
 */
public class SimulationTodayDealActivity extends BaseActivity {

    /**
     * Returned by getName().
     */
    private static final String TAG = "SimulationTodayDealActivity";
    /**
     * Page number and page size are sent as strings; only this first page of 20 is requested.
     */
    private static final String FIRST_PAGE = "1";
    private static final String PAGE_SIZE = "20";

    @InjectView(R.id.lv_today_deal)
    ListView lvTodayDeal;
    TodayDealAdapter todayDealAdapter;

    /**
     * Created in initData with this activity as the callback target, so its responses come back to
     * httpSuccessHandler.
     */
    TradeAction tradeAction;

    /**
     * Starts empty so getCount() returns 0 before the first response arrives. A successful
     * response replaces the reference and does not merge into it; one without a list leaves it
     * null, which getCount() also counts as 0.
     */
    List<GetSimTradeListResponse.ListBean> listBeans = new ArrayList<>();

    @Override
    protected void initData() {
        super.initData();
        // Calendar months are 0-based, so 1 is added; no number is zero-padded, so month index 2
        // becomes "3", not "03".
        Calendar rightNow = Calendar.getInstance();
        int year = rightNow.get(Calendar.YEAR);
        int month = rightNow.get(Calendar.MONTH) + 1;
        int day = rightNow.get(Calendar.DAY_OF_MONTH);
        String momentString = year + "-" + month + "-" + day;
        // The adapter is attached before the request is sent, so the list already exists, empty,
        // when the response lands.
        tradeAction = new TradeAction(mActivity, this);
        todayDealAdapter = new TodayDealAdapter();
        lvTodayDeal.setAdapter(todayDealAdapter);
        // Today's string is passed as both the start and the end bound of the requested range.
        tradeAction.sendGetSimTradingList(FIRST_PAGE, PAGE_SIZE, momentString, momentString);
    }

    @Override
    public void httpSuccessHandler(BaseAction request,
                                   int requestCode,
                                   JSONObject response,
                                   BaseResponse baseResponse) {
        super.httpSuccessHandler(request, requestCode, response, baseResponse);
        // Only the simulated trade list code is handled; for any other code nothing beyond the
        // base handler runs.
        switch (requestCode) {
            // simulated trade list request
            case InterfaceConstants.UrlType.GET_SIM_TRADING_LIST:
                GetSimTradeListResponse getSimTradeListResponse = (GetSimTradeListResponse) baseResponse;
                // A failed response leaves the current list in place and shows the server's
                // message as a short toast.
                if (getSimTradeListResponse.isSuccessful()) {
                    listBeans = getSimTradeListResponse.getRetContent().getList();
                    if (listBeans != null) {
                        todayDealAdapter.notifyDataSetChanged();
                    }
                } else {
                    Toaster.showShortToast(getSimTradeListResponse.getRetMessage());
                }

                break;

            default:
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_today_deal;
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.str_today_deal);
    }

    @Override
    protected String getName() {
        return TAG;
    }


    /**
     * Reads the outer listBeans field directly, so a new list assigned to it is picked up once
     * notifyDataSetChanged is called.
     */
    class TodayDealAdapter extends BaseAdapter {

        View.OnClickListener onClickListener;

        /**
         * Built from mActivity in the constructor, so the adapter must be created after mActivity
         * is set, as initData does.
         */
        LayoutInflater mInflater;

        public TodayDealAdapter() {
            mInflater = LayoutInflater.from(mActivity);
        }

        @Override
        public int getCount() {
            return listBeans != null ? listBeans.size() : 0;
        }

        /**
         * Assumes position lies within getCount(); the list view only asks for such positions.
         */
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
            // A fresh row is inflated only when there is no view to recycle; the holder is stored
            // as its tag so a recycled view gives back the same holder without new lookups.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.lv_today_deal_item, null);
                viewHolder = new ViewHolder();
                convertView.setTag(viewHolder);
                ButterKnife.inject(viewHolder, convertView);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Type 0 shows the buy-up label; every other value shows the buy-down label.
            if (listBean.getType() == 0) {
                viewHolder.tvType.setText("买涨");
            } else {
                viewHolder.tvType.setText("买跌");
            }

            // Concatenating with an empty string turns the value into text whatever its type.
            viewHolder.tvTime.setText(listBean.getTradeTime() + "");
            viewHolder.tvNameAndCount.setText(listBean.getPName() + "\n" + listBean.getAmount());
            viewHolder.tvDealPrice.setText(BigDecimalUtils.decimalFormat(listBean.getPrice()));
            // The profit/loss column shows "--" on its first line and the formatted fee on its
            // second.
            viewHolder.tvPlAndComm.setText("--" + "\n" + BigDecimalUtils.decimalFormat(listBean.getFee()));

            return convertView;
        }

        /**
         * Its five fields are filled by ButterKnife.inject from the row view and match the ids in
         * the row layout.
         */
        class ViewHolder {
            @InjectView(R.id.tv_type)
            TextView tvType;
            @InjectView(R.id.tv_time)
            TextView tvTime;
            @InjectView(R.id.tv_name_and_count)
            TextView tvNameAndCount;
            @InjectView(R.id.tv_deal_price)
            TextView tvDealPrice;
            @InjectView(R.id.tv_pl_and_comm)
            TextView tvPlAndComm;
        }
    }

}
