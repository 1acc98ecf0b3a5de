/*
 * Polls the server for K-line data on a Timer and draws each reply in a KChartsView. initData
 * starts the Timer, whose background task asks TradeAction for the product code and type held in
 * static fields of MacketDetailActivity. The reply arrives in httpSuccessHandler, which parses it
 * into OHLCEntity rows for the view. onPause cancels the task and the Timer and nulls the task,
 * and onResume treats that null as the sign to start polling again.
 */
package com.selsarex.selsarex.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.trade.TradeAction;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.MacketDetailActivity;
import com.selsarex.selsarex.ui.fragment.base.BaseFragment;
import com.selsarex.selsarex.ui.widget.chart.KChartsView;
import com.selsarex.selsarex.ui.widget.chart.entity.OHLCEntity;
import com.selsarex.selsarex.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Shows a K-line chart for the product selected in MacketDetailActivity. It polls every 3 seconds
 * from creation until onPause, and again from onResume.
 */
public class MacketKChartFragment extends BaseFragment{

    private static final String TAG = "MacketKChartFragment";

    View view;

    TradeAction tradeAction;

    @Override
    protected String getName() {
        return TAG;
    }

    @InjectView(R.id.kcv_charts_view)
    KChartsView kcView;

    private Timer mTimer;
    private TimerTask mTimerTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_macket_k_chart, null);
        ButterKnife.inject(this, view);

        initData();
        return view;
    }


    @Override
    public void initData() {
        tradeAction = new TradeAction(getActivity(), this);

        // A new Timer is made on each call because onPause cancels the old one, and a cancelled
        // Timer accepts no more tasks.
        mTimer = new Timer();
        // A cancelled TimerTask cannot be scheduled again, which is why onPause nulls this field
        // so that a fresh task is built here.
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    tradeAction.getKChartDataRequest(MacketDetailActivity.productListBean.getPcode(), MacketDetailActivity.typeString);
                }
            };
        }
        // The first request goes out after 10 ms and then one every 3000 ms; run executes on the
        // Timer's own thread, not the UI thread.
        mTimer.schedule(mTimerTask, 10, 3000);
    }


    @Override
    public void httpSuccessHandler(BaseAction request, int requestType, JSONObject jsonObject, BaseResponse baseResponse) {
        super.httpSuccessHandler(request, requestType, jsonObject, baseResponse);
        switch (requestType) {
            case InterfaceConstants.UrlType.GET_K_CHART_DATA:
                String resultMacket = jsonObject.optString("object");
                if(StringUtils.isBlank(resultMacket))
                    return;
                // The first three lines of the reply are not read. Every later line is split on
                // commas: fields 2 to 5 become the four numbers, and field 0 plus a space plus
                // getTimeFormat(field 1) becomes the label. For example, a,b,1,2,3,4 gives (1.0,
                // 2.0, 3.0, 4.0, "a " + getTimeFormat("b")). A line with fewer than six fields
                // throws ArrayIndexOutOfBoundsException.
                String[] macketArray = resultMacket.split("\n");

                List<OHLCEntity> ohlc = new ArrayList<OHLCEntity>();
                for(int i=3; i<macketArray.length; i++) {
                    String[] subArray = macketArray[i].split(",");
                    OHLCEntity ohlcEntity = new OHLCEntity(
                            Double.valueOf(subArray[2]),
                            Double.valueOf(subArray[3]),
                            Double.valueOf(subArray[4]),
                            Double.valueOf(subArray[5]),
                            subArray[0]+" "+ StringUtils.getTimeFormat(subArray[1])
                    );
                    ohlc.add(ohlcEntity);
                }

                // A reply with no lines after the first three still replaces the chart's data,
                // with an empty list. postInvalidate queues the redraw on the UI thread.
                kcView.setOHLCData(ohlc);
                kcView.postInvalidate();
                break;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
            mTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 暂停后回到页面，重新开始轮询
        if (mTimerTask == null) {
            initData();
        }
    }
}
