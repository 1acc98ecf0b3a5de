/*
 * Lists prize orders fetched from the server and switches between the list and an empty-state
 * text. onCreateView binds the views, sends the first query through NewsInfoAction, then attaches
 * the adapter, and the query repeats whenever the page becomes visible. Replies arrive in
 * httpSuccessHandler, which copies the rows into mList. The inner adapter reads mList and shows
 * each order's time, name and status label.
 */
package com.selsarex.selsarex.ui.fragment;

import android.os.Bundle;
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
import com.selsarex.selsarex.net.action.news.NewsInfoAction;
import com.selsarex.selsarex.net.response.PrizeOrderResponse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.fragment.base.BaseFragment;
import com.selsarex.selsarex.util.TimeUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class MyOrderFragment extends BaseFragment {
    private static final String TAG = "MyOrderFragment";
    View view;
    @InjectView(R.id.lv_my_order)
    ListView listView;
    @InjectView(R.id.tv_no_order_tag)
    TextView tvNoOrderTag;
    NewsInfoAction newsInfoAction;
    PrizeOrderResponse prizeOrderResponse = null;

    PrizeListAdapter prizeListAdapter;
    ArrayList<PrizeOrderResponse.OrderData> mList = new ArrayList<>();
    /**
     * The order's status code indexes this array to pick its label, so a code of 1 shows the
     * second entry.
     */
    String[] statusContent = new String[]{"未发货", "已发货", "封号"};//0待发货 1已发货 2封号

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_order, null);
        // Binding must come before initView, which calls setAdapter on the injected list.
        ButterKnife.inject(this, view);
        initData();
        initView();
        return view;
    }

    @Override
    public void initView() {
        prizeListAdapter = new PrizeListAdapter();
        listView.setAdapter(prizeListAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The action is kept in a field so that setUserVisibleHint can reuse it for later queries.
        newsInfoAction = new NewsInfoAction(mActivity, this);
        // Asks for page "1" with "10" entries, both passed as strings.
        newsInfoAction.sendappPrizeOrderQueryList("1", "10");
    }

    /**
     * 翻到这一页时重新查询：兑换成功后宿主会跳到这里，新订单要显示出来
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check skips calls made before onCreateView has run initData, which is where the
        // action is created.
        if (isVisibleToUser && newsInfoAction != null) {
            newsInfoAction.sendappPrizeOrderQueryList("1", "10");
        }
    }

    @Override
    public void httpSuccessHandler(BaseAction action, int requestCode, JSONObject result, BaseResponse bean) {
        super.httpSuccessHandler(action, requestCode, result, bean);
        switch (requestCode) {
            case InterfaceConstants.UrlType.APP_PRIZE_ORDER_QUERY_LIST:
                // A reply counts as success only when its code is the string "0". Any other code
                // hides the list and shows the tag.
                if (bean.getRetCode().equals("0")) {
                    prizeOrderResponse = (PrizeOrderResponse) bean;
                    // Each successful reply replaces the rows. A null or empty list shows the
                    // empty-state tag instead.
                    if (prizeOrderResponse.getRetContent().getList() != null && prizeOrderResponse.getRetContent().getList().size() > 0) {
                        // Clearing before addAll replaces the rows. When the reply is empty, mList
                        // is left as it was and only the visibility changes.
                        mList.clear();
                        mList.addAll(prizeOrderResponse.getRetContent().getList());
                        listView.setVisibility(View.VISIBLE);
                        tvNoOrderTag.setVisibility(View.GONE);
                        prizeListAdapter.notifyDataSetChanged();
                    } else {
                        listView.setVisibility(View.GONE);
                        tvNoOrderTag.setVisibility(View.VISIBLE);
                    }
                } else {
                    listView.setVisibility(View.GONE);
                    tvNoOrderTag.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected String getName() {
        return TAG;
    }

    class PrizeListAdapter extends BaseAdapter {
        LayoutInflater layoutInflater;

        public PrizeListAdapter() {
            layoutInflater = LayoutInflater.from(mActivity);
        }

        @Override
        public int getCount() {
            return (mList == null) ? 0 : mList.size();
        }

        @Override
        public PrizeOrderResponse.OrderData getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports the same id, 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PrizeOrderResponse.OrderData viewBean = getItem(position);
            ViewHolder viewHolder;
            // Rows are recycled. A new view is inflated and bound only when none is passed in, and
            // the holder is stored on the view's tag so that reuse skips the id lookups.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.lv_my_order_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Each space in the formatted time becomes a line break, so a value with two
            // space-separated parts fills two lines.
            viewHolder.tvTime.setText(TimeUtils.getDateToString(viewBean.getOrderTime()).replace(" ", "\n"));
            viewHolder.tvName.setText(viewBean.getPname());
            viewHolder.tvStatus.setText(statusContent[viewBean.getOrderStatus()]);
            return convertView;
        }

        class ViewHolder {
            @InjectView(R.id.tv_time)
            TextView tvTime;
            @InjectView(R.id.tv_name)
            TextView tvName;
            @InjectView(R.id.tv_status)
            TextView tvStatus;

            public ViewHolder(View view) {
                // Binds the three text fields through the matching injector.
                ButterKnife.inject(this, view);
            }
        }
    }
}
