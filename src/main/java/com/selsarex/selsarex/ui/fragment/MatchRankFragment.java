/*
 * Fetches one page of the current ranking list from the server and shows each entry in a ListView
 * row. initData creates the adapter over an empty jsonArray and sends a single request for the
 * first page of ten. httpSuccessHandler replaces jsonArray with the reply's list, and the adapter
 * reads that field directly, so rows change on screen only when notifyDataSetChanged is called.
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
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.trade.TradeAction;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.fragment.base.BaseFragment;
import com.selsarex.selsarex.ui.widget.roundimageview.RoundedImageView;
import com.selsarex.selsarex.util.ResourceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class MatchRankFragment extends BaseFragment {
    private static final String TAG = "MatchRankFragment";

    View view;

    TradeAction tradeAction;

    /**
     * Page index and page size are sent as strings; only the first page is requested here.
     */
    public static final String PAGE_FIRST = "0";
    public static final String PAGE_SIZE = "10";

    @InjectView(R.id.lv_rank)
    ListView lvRank;


    MatchRankAdapter matchRankAdapter;

    /**
     * Each element is itself a JSON array holding one row's columns; null counts as no rows.
     */
    JSONArray jsonArray;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_macket_rank, null);
        ButterKnife.inject(this, view);
        initData();
        return view;
    }



    @Override
    protected void initData() {


        jsonArray = new JSONArray();

        tradeAction = new TradeAction(mActivity, this);

        matchRankAdapter = new MatchRankAdapter();

        lvRank.setAdapter(matchRankAdapter);

        tradeAction.sendAppSimGetCurrentRankList(PAGE_FIRST, PAGE_SIZE);
    }

    @Override
    public void httpSuccessHandler(BaseAction request, int requestType, JSONObject jsonObject, BaseResponse baseResponse) {
        super.httpSuccessHandler(request, requestType, jsonObject, baseResponse);
        //查询
        if(!"0".equals(jsonObject.optString("list"))){

            // The reply's list replaces the field even when it is missing or empty, but the view
            // is told to refresh only when it holds rows. Every successful reply takes this path,
            // whatever its requestType.
            jsonArray = jsonObject.optJSONArray("list");

            if(jsonArray != null && jsonArray.length() > 0){
                matchRankAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected String getName() {
        return TAG;
    }


    class MatchRankAdapter extends BaseAdapter{

        LayoutInflater mInflater = LayoutInflater.from(mActivity);


        @Override
        public int getCount(){
            return jsonArray != null ? jsonArray.length() : 0;
        }

        @Override
        public JSONArray getItem(int position) {
            return jsonArray.optJSONArray(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            JSONArray rowArray = getItem(position);

            // A row view is inflated only when there is none to reuse; the ViewHolder is kept as
            // the view's tag, so recycled rows skip the view lookups.
            if (convertView == null) {

                convertView = mInflater.inflate(R.layout.lv_macket_rank_item, null);

                viewHolder = new ViewHolder();

                convertView.setTag(viewHolder);

                ButterKnife.inject(viewHolder, convertView);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Columns 1, 2 and 4 are shown: the name, the value put into the str_payoff format,
            // and the prize after a fixed first line. For example, a row [x, "u1", "12.5", y,
            // "100"] shows u1, str_payoff filled with 12.5, and 100 under that fixed line.
            viewHolder.tvUsername.setText(rowArray.optString(1));
            viewHolder.tvPayoff.setText(String.format(ResourceUtils.getString(R.string.str_payoff), rowArray.optString(2)));
            viewHolder.tvPrize.setText("奖励\n" + rowArray.optString(4));

            return convertView;
        }


        class ViewHolder {
            @InjectView(R.id.riv_avture)
            RoundedImageView rivAvture;

            @InjectView(R.id.tv_username)
            TextView tvUsername;

            @InjectView(R.id.tv_payoff)
            TextView tvPayoff;

            @InjectView(R.id.tv_prize)
            TextView tvPrize;
        }

    }

}
