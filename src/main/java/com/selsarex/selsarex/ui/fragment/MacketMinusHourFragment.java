/*
 * Polls the server for intraday prices on a Timer and plots them as a filled line in a LineChart.
 * onCreateView starts polling through initData, then styles the chart once in initChart. Each
 * reply reaches httpSuccessHandler, which parses it into time labels, prices and a reference
 * value, and hands them to setData to rebuild the chart's data and left axis. The timer task sends
 * the code from the static MacketDetailActivity.productListBean. onPause and onResume stop and
 * restart polling, with a null mTimerTask marking the stopped state.
 */
package com.selsarex.selsarex.ui.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.model.BaseModel;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.trade.TradeAction;
import com.selsarex.selsarex.net.response.ProductListResponse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.MacketDetailActivity;
import com.selsarex.selsarex.ui.fragment.base.BaseFragment;
import com.selsarex.selsarex.ui.widget.MyMarkerView;
import com.selsarex.selsarex.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Shows the intraday line for the product selected in MacketDetailActivity. It polls every 3
 * seconds from creation until onPause, and again from onResume.
 */
public class MacketMinusHourFragment extends BaseFragment {

    private static final String TAG = "MacketMinusHourFragment";

    @Override
    protected String getName() {
        return TAG;
    }

    View view;

    TradeAction tradeAction;

    @InjectView(R.id.line_chart)
    LineChart lineChart;

    /**
     * Set in initChart; setData applies it to the reference line's label.
     */
    Typeface tf;

    private ProductListResponse.ProductListBean productListBean;

    List<BaseModel> modelList = new ArrayList<>();

    private Timer mTimer;
    private TimerTask mTimerTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_macket_minus_hour, null);
        ButterKnife.inject(this, view);

        initData();
        initChart();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling both the task and the Timer stops polling while paused; nulling the task
        // tells onResume to build a new one.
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

    @Override
    public void initData() {
        tradeAction = new TradeAction(getActivity(), this);
        if (getArguments() != null) {
            // Read under the key BASEMODEL_DATA_STRING only when arguments exist; the polling task
            // itself uses the static bean of MacketDetailActivity.
            productListBean = (ProductListResponse.ProductListBean) getArguments().getSerializable("BASEMODEL_DATA_STRING");
        }

        // A fresh Timer is needed after onPause because cancelled ones cannot schedule again.
        // Polling starts after 10 ms and repeats every 3000 ms on the Timer's thread.
        mTimer = new Timer();
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    tradeAction.getMullineRequest(MacketDetailActivity.productListBean.getPcode());
                }
            };
        }
        mTimer.schedule(mTimerTask, 10, 3000);
    }


    private void initChart() {
        lineChart.setDescription("");
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);

        LimitLine llXAxis = new LimitLine(10f, "Index 10");
        llXAxis.setLineWidth(4f);
        llXAxis.enableDashedLine(10f, 10f, 0f);
        llXAxis.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        llXAxis.setTextSize(10f);

        Legend lineChartLegend = lineChart.getLegend();
        // modify the legend ...
        lineChartLegend.setEnabled(false);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        tf = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");

        // The axis does not start at zero, so it can fit the price range; setData sets its exact
        // bounds on every reply.
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid
        // overlapping lines
        leftAxis.setStartAtZero(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawLimitLinesBehindData(true);

        // Only the left axis is shown, and setData binds each dataset to it.
        lineChart.getAxisRight().setEnabled(false);

        MyMarkerView mv = new MyMarkerView(mActivity, R.layout.custom_marker_view);
        lineChart.setMarkerView(mv);
    }


    /**
     * Rebuilds the chart from parallel lists. yVals[i] is plotted at x index i, with xVals[i] as
     * its axis label and stored as that Entry's data, so xVals must be at least as long as yVals.
     * count is drawn as a gray dashed horizontal line on the left axis. yVals must not be empty,
     * because Collections.max and min throw on an empty list.
     */
    private void setData(List<String> xVals, List<Float> yVals, float count) {
        lineChart.setPinchZoom(true);
        YAxis leftAxis = lineChart.getAxisLeft();
        // setData runs on every reply, so without this each poll would add one more reference
        // line.
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid
        // overlapping lines
        leftAxis.setStartAtZero(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawLimitLinesBehindData(false);

        LimitLine ll1 = new LimitLine(count, "");
        ll1.setLineWidth(1f);
        ll1.enableDashedLine(10f, 10f, 0f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.setTextSize(10f);
        ll1.setTypeface(tf);
        ll1.setLineColor(Color.GRAY);
        leftAxis.addLimitLine(ll1);
        // The axis is padded by 0.05 on each side of the data: prices from 3.19 to 3.21 give an
        // axis from 3.14 to 3.26.
        leftAxis.setAxisMaxValue(Collections.max(yVals)+0.05f);
        leftAxis.setAxisMinValue(Collections.min(yVals)-0.05f);



        ArrayList<Entry> yValsEntity = new ArrayList<>();
        for (int i = 0; i < yVals.size(); i++) {
            Entry entryBean  = new Entry(yVals.get(i), i);
            entryBean.setData(xVals.get(i));
            yValsEntity.add(entryBean);
        }

        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(yValsEntity, "");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(Color.GRAY);
        set1.setCircleColor(Color.WHITE);
        set1.setLineWidth(1f);
        set1.setCircleSize(3f);
        set1.setFillAlpha(65);
        set1.setFillColor(ColorTemplate.getHoloBlue());
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setDrawCircleHole(false);
        set1.setDrawValues(false);
        set1.setDrawCircles(false);
        set1.setDrawFilled(true);




        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(set1);

        // create a data object with the datasets
        LineData data = new LineData(xVals, dataSets);
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(9f);

        // The whole data object is replaced, so nothing from earlier replies is kept.
        lineChart.setData(data);
        lineChart.invalidate();
    }


    @Override
    public void httpSuccessHandler(BaseAction request, int requestType, JSONObject jsonObject, BaseResponse baseResponse) {
        super.httpSuccessHandler(request, requestType, jsonObject, baseResponse);
        switch (requestType) {
            case InterfaceConstants.UrlType.GET_MACKET_INFO:
                String resultMacket = jsonObject.optString("object");
                if(StringUtils.isBlank(resultMacket))
                    return;
                String[] macketArray = resultMacket.split("\n");

                List<String> listXvals = new ArrayList<>();
                List<Float> listYvals = new ArrayList<>();
                for(int i=3; i<macketArray.length; i++) {
                    String[] subArray = macketArray[i].split(",");
                    listXvals.add(StringUtils.getTimeFormat(subArray[0]));
                    listYvals.add(Float.valueOf(subArray[1]));
                }

                // A reply of three lines or fewer leaves both lists empty, and the chart keeps
                // what it shows.
                if (listYvals.isEmpty())
                    return;
                // Float.valueOf reads the whole third line, so that line must hold only a number,
                // or a NumberFormatException is thrown.
                setData(listXvals, listYvals, Float.valueOf(macketArray[2]));
                break;
        }
    }


}
