/*
 * Lists the current day's trades. initData sets an empty list, attaches an adapter and sends one
 * request through TradeAction. httpSuccessHandler replaces the list with the response's trade list
 * and refreshes the adapter, or shows the server message on failure. The adapter reads the
 * tradeQueryList field on each call and styles each row's type label red or green according to the
 * trade's direction.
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
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.trade.TradeAction;
import com.selsarex.selsarex.net.response.NowContResponse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.base.BaseActivity;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.Toaster;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 当日成交
 */
public class TodayDealActivity extends BaseActivity {

    /**
     * Returned by getName().
     */
    private static final String TAG = "TodayDealActivity";

    @InjectView(R.id.lv_today_deal)
    ListView lvTodayDeal;
    TodayDealAdapter todayDealAdapter;

    /**
     * Built with this activity as the callback target, so its responses reach httpSuccessHandler.
     */
    TradeAction tradeAction;

    /**
     * Set to an empty list before the adapter is attached, so getCount() returns 0 until data
     * arrives. A successful response without a list leaves it null, which getCount() also counts
     * as 0.
     */
    private List<NowContResponse.TradeQueryListBean> tradeQueryList;

    @Override
    protected void initData() {
        super.initData();
        tradeQueryList = new ArrayList<>();
        tradeAction = new TradeAction(mActivity, this);
        todayDealAdapter = new TodayDealAdapter();
        lvTodayDeal.setAdapter(todayDealAdapter);

        // Sent after the adapter is attached, so the empty list is shown until the response
        // arrives.
        tradeAction.sendNowCountRequest();
    }

    @Override
    public void httpSuccessHandler(BaseAction request,
                                   int requestCode,
                                   JSONObject response,
                                   BaseResponse baseResponse) {
        super.httpSuccessHandler(request, requestCode, response, baseResponse);

        // No request code is checked: every successful response is cast to NowContResponse.
        if (baseResponse.isSuccessful()) {
            NowContResponse nowContResponse = (NowContResponse) baseResponse;

            tradeQueryList = nowContResponse.getRetContent().getTradeQueryList();
            if (tradeQueryList != null) {
                todayDealAdapter.notifyDataSetChanged();
            }
        } else {
            // On failure the existing list stays and the server message appears as a short toast.
            Toaster.showShortToast(baseResponse.getRetMessage());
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
     * Reads the outer tradeQueryList field on every call, so a replaced list is shown after
     * notifyDataSetChanged.
     */
    class TodayDealAdapter extends BaseAdapter {

        View.OnClickListener onClickListener;

        LayoutInflater mInflater;

        /**
         * Uses mActivity, so the adapter can only be built once the activity is set up, as
         * initData does.
         */
        public TodayDealAdapter() {
            mInflater = LayoutInflater.from(mActivity);
        }

        @Override
        public int getCount() {
            return tradeQueryList != null ? tradeQueryList.size() : 0;
        }

        /**
         * Position must lie within getCount(); the list view asks only for such positions.
         */
        @Override
        public NowContResponse.TradeQueryListBean getItem(int position) {
            return tradeQueryList.get(position);
        }


        @Override
        public long getItemId(int position) {
            // All rows report id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            NowContResponse.TradeQueryListBean tradeQueryListBean = getItem(position);

            ViewHolder viewHolder;
            // A new row is inflated only when no view is recycled; the holder stored as its tag is
            // reused later without new lookups.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.lv_today_deal_item, null);
                viewHolder = new ViewHolder();
                convertView.setTag(viewHolder);
                ButterKnife.inject(viewHolder, convertView);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Only a TY of "1" gets the red buy-up style; any other value, null included, gets the
            // green buy-down style. Background, color and text are set in both branches, so a
            // recycled row keeps no styling from its previous trade.
            if ("1".equals(tradeQueryListBean.getTY())) {
                viewHolder.tvType.setBackgroundResource(R.drawable.btn_shape_cornor_hollow_red_bg);
                viewHolder.tvType.setTextColor(ResourceUtils.getColor(R.color.global_red));
                viewHolder.tvType.setText("买涨");
            } else {
                viewHolder.tvType.setBackgroundResource(R.drawable.btn_shape_cornor_hollow_green_bg);
                viewHolder.tvType.setTextColor(ResourceUtils.getColor(R.color.global_green));
                viewHolder.tvType.setText("买跌");
            }

            // getTI() must not be null here. Each space becomes a line break, so a value with one
            // space is shown on two lines.
            String dateString = tradeQueryListBean.getTI().replace(" ", "\n");
            viewHolder.tvTime.setText(dateString);
            viewHolder.tvNameAndCount.setText(tradeQueryListBean.getP_name() + "\n" + tradeQueryListBean.getQTY());
            viewHolder.tvDealPrice.setText(tradeQueryListBean.getPR());
            // Liquidation profit/loss goes on the first line and the commission on the second.
            viewHolder.tvPlAndComm.setText(tradeQueryListBean.getLIQPL() + "\n" + tradeQueryListBean.getCOMM());

            return convertView;
        }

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
