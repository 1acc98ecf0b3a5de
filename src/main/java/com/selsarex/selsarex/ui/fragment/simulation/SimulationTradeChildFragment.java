/*
 * Shows a simulated trading page: a header with a product spinner, a price line chart, the two
 * open prices and the asset figures, above a two-column list of recent prices. On creation it
 * inflates the views and asks TradeAction for the product list, the account money and the interval
 * data. Each reply comes back through httpSuccessHandler, which fills the spinner, the asset text,
 * the price table or the chart, depending on the request type. Selecting a product stores its
 * index in allPosition and starts a Timer that polls chart data and the price list for that
 * product, and setUserVisibleHint stops the polling while the page is hidden. The buy and sell
 * buttons open a TradeBuyPopView, and its confirm sends an open-position request.
 */
package com.selsarex.selsarex.ui.fragment.simulation;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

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
import com.selsarex.selsarex.model.PageSetting;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.trade.TradeAction;
import com.selsarex.selsarex.net.entity.trade.TradeListBean;
import com.selsarex.selsarex.net.response.LoadSimIntervalResponse;
import com.selsarex.selsarex.net.response.ProductListResponse;
import com.selsarex.selsarex.net.response.UpdatePDatePriceListResponse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.fragment.base.TimerTaskBaseFragment;
import com.selsarex.selsarex.ui.widget.MyMarkerView;
import com.selsarex.selsarex.ui.widget.TradeBuyPopView;
import com.selsarex.selsarex.ui.widget.dialog.AssetPromptDialog;
import com.selsarex.selsarex.ui.widget.waterdroplistview.WaterDropListView;
import com.selsarex.selsarex.util.BigDecimalUtils;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.StringUtils;
import com.selsarex.selsarex.util.Toaster;
import com.selsarex.selsarex.util.UIHelper;
import com.selsarex.selsarex.util.UploadDialogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 模拟交易
 */
public class SimulationTradeChildFragment extends TimerTaskBaseFragment implements View.OnClickListener {
    private static final String TAG = "SimulationTradeChildFragment";
    View view;
    LineChart lineChart;
    Spinner spinnerProduct;
    TextView tvBuyRise;//买入开仓价格
    LinearLayout llLineChart;
    TextView tvBuyFell;//卖出开仓价格
    ImageView ivArrow;
    TextView tvUsalbeAsser;//可用资金
    TextView tvCurrentAsset;//当前总资产
    WaterDropListView listView;
    Button btnBuyRise;//买入开仓
    Button btnBuyFell;//卖出开仓
    TextView tvInfoTag;//资金说明

    TradeListAdapter tradeListAdapter;

    View viewHeader;
    /**
     * Static, so every instance of this fragment shares it and it keeps its value across
     * recreation. It indexes the reordered listProductBeans and must stay below that list's size,
     * because the timer task, the click handlers and updateMacketPrice all call get(allPosition)
     * with it.
     */
    private static int allPosition = 0;//记录当前spinner选中的哪一项

    TradeAction tradeAction;//网络请求相关
    Typeface tf;//字体

    /**
     * 产品价格更新定时器
     */
    Timer spinnerTimer;
    TimerTask spinnerTimerTask;

    ProductListAdapter productListAdapter;//产品列表适配器
    BaseModel positionListBeanTemp;//记录产品列表的模型中间位置

    /**
     * 是否是买入事件，用来在点击买入后手机弹出框用
     */
    boolean isBuyRise = false;

    /**
     * 买入弹出框
     */
    TradeBuyPopView tradeBuyPopView;

    /**
     * 交易价格列表
     */
    List<TradeListBean> listTradeListBeans = new ArrayList<>();

    /**
     * 加载类型，下拉刷新，加载更多，无效
     */
    PageSetting.PullType pullType = PageSetting.PullType.NONE;

    /**
     * 获取到产品列表
     */
    ProductListResponse productListResponse;
    /**
     * Filled only by the GET_PRODUCT_LIST reply, which clears and refills this same list object,
     * so ProductListAdapter, which reads the field directly, sees the new entries after
     * notifyDataSetChanged.
     */
    List<ProductListResponse.ProductListBean> listProductBeans=new ArrayList<>();

    /**
     * 获取到现在的资金信息
     */
    LoadSimIntervalResponse loadSimIntervalResponse;

    /**
     * 交易类型
     */
    public class TradeType {
        /**
         * Passed as the type argument of the open-position request; the confirm listener picks one
         * of the two constants from isBuyRise.
         */
        private static final String buyType = "0";//买入开仓
        private static final String sellType = "2";//卖出开仓
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order of these calls matters. initHeaderView looks up listView in view and the other
        // widgets in viewHeader, so both must be inflated first. initData needs spinnerProduct to
        // set the adapter, and initViewListener attaches the selection listener that
        // setUserVisibleHint later calls directly.
        view = inflater.inflate(R.layout.fragment_trade_child, null);
        viewHeader = LayoutInflater.from(mActivity).inflate(R.layout.layout_trade_lv_header, null);
        initHeaderView();
        initData();
        initViewListener();
        initChart();
        return view;
    }

    /**
     * 初始化头
     */
    public void initHeaderView() {
        lineChart = (LineChart) viewHeader.findViewById(R.id.line_chart);
        spinnerProduct = (Spinner) viewHeader.findViewById(R.id.spinner);
        tvBuyRise = (TextView) viewHeader.findViewById(R.id.tv_buy_rise);
        llLineChart = (LinearLayout) viewHeader.findViewById(R.id.ll_chart);
        tvBuyFell = (TextView) viewHeader.findViewById(R.id.tv_buy_fell);
        ivArrow = (ImageView) viewHeader.findViewById(R.id.iv_arrow);
        tvUsalbeAsser = (TextView) viewHeader.findViewById(R.id.tv_usable_asset);
        tvCurrentAsset = (TextView) viewHeader.findViewById(R.id.tv_current_asset);
        listView = (WaterDropListView) view.findViewById(R.id.lv_trade_list);
        btnBuyRise = (Button) viewHeader.findViewById(R.id.btn_buy_rise);
        btnBuyFell = (Button) viewHeader.findViewById(R.id.btn_buy_fall);
        tvInfoTag = (TextView) viewHeader.findViewById(R.id.tv_info_tag);

        btnBuyRise.setOnClickListener(this);
        btnBuyFell.setOnClickListener(this);
        lineChart.setOnClickListener(this);
        llLineChart.setOnClickListener(this);
        tvInfoTag.setOnClickListener(this);

        tradeListAdapter = new TradeListAdapter();
        listView.setAdapter(tradeListAdapter);
        // The header is added as a list header, so the chart, buttons and asset figures scroll
        // together with the price rows; load-more is turned off on the next lines.
        listView.addHeaderView(viewHeader, null, true);
        listView.setHeaderDividersEnabled(true);
        listView.setPullLoadEnable(false);
    }

    private void initChart() {
        lineChart.setDescription("");
        lineChart.setTouchEnabled(false);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);

        LimitLine llXAxis = new LimitLine(10f, "Index 10");
        llXAxis.setLineWidth(4f);
        llXAxis.enableDashedLine(10f, 10f, 0f);
        llXAxis.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        llXAxis.setTextSize(10f);

        Legend lineChartLegend = lineChart.getLegend();
        lineChartLegend.setEnabled(false);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // tf is used by setData for the average line's label, so chart replies are drawn with this
        // typeface only once initChart has run.
        tf = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        leftAxis.setStartAtZero(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawLimitLinesBehindData(true);

        lineChart.getAxisRight().setEnabled(false);
        MyMarkerView mv = new MyMarkerView(mActivity, R.layout.custom_marker_view);
        lineChart.setMarkerView(mv);//设置自定义标记容器,可以实现点击图表显示点信息

    }

    /**
     * 填充图表数据
     */
    private void setData(List<String> xVals, List<Float> yVals, float avg) {
        // setData runs on every chart reply, which the timer triggers every 3 seconds. Clearing
        // the limit lines first leaves only the current average line on the axis instead of one
        // more line per reply.
        lineChart.setPinchZoom(true);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        leftAxis.setStartAtZero(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawLimitLinesBehindData(false);


        // avg is taken from the third header line of the chart reply and drawn as a grey dashed
        // horizontal line with an empty label.
        LimitLine ll1 = new LimitLine(avg, "");
        ll1.setLineWidth(1f); //轴线宽度
        ll1.enableDashedLine(10f, 10f, 0f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.setTextSize(10f); //轴线文字大小
        ll1.setTypeface(tf);
        ll1.setLineColor(Color.GRAY);  //轴线颜色

        leftAxis.addLimitLine(ll1);

        //设置Y轴的最大值和最小值
        leftAxis.setAxisMaxValue(Collections.max(yVals) + 0.05f);
        // The axis spans 0.05 beyond the data on each side; for example, prices from 3.80 to 3.95
        // give an axis from 3.75 to 4.00. Collections.max and min throw on an empty list, so
        // callers must pass at least one value.
        leftAxis.setAxisMinValue(Collections.min(yVals) - 0.05f);

        List<Entry> yValsEntity = new ArrayList<>();
        for (int i = 0; i < yVals.size(); i++) {
            // The entry's x position is its list index i, and the matching x label is stored as
            // its data, so xVals must hold at least as many items as yVals.
            Entry entryBean = new Entry(yVals.get(i), i);
            entryBean.setData(xVals.get(i));
            yValsEntity.add(entryBean);
        }

        LineDataSet set1 = new LineDataSet(yValsEntity, "");
        // 设置线的样式
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(Color.GRAY);
        set1.setCircleColor(Color.WHITE);
        set1.setLineWidth(1f);
        set1.setCircleSize(3f);
        set1.setFillAlpha(65);
        set1.setFillColor(ColorTemplate.getHoloBlue());
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setDrawCircleHole(false);
        //隐藏数值和点
        set1.setDrawValues(false);
        set1.setDrawCircles(false);
        //填充范围
        set1.setDrawFilled(true);

        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        // add the datasets
        dataSets.add(set1);
        // create a data object with the datasets
        LineData data = new LineData(xVals, dataSets);

        // set data
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(9f);
        lineChart.setData(data);

        // dont forget to refresh the drawing
        lineChart.invalidate();
    }

    @Override
    public void initData() {
        // These requests return asynchronously through httpSuccessHandler. The interval request
        // always uses the fixed code "XTAG100G", whichever product the spinner later shows.
        positionListBeanTemp = new BaseModel();//初始化中间变量
        tradeAction = new TradeAction(getActivity(), this);//初始化网络请求
        productListAdapter = new ProductListAdapter();
        spinnerProduct.setAdapter(productListAdapter);
        tradeAction.sendGetProductListRequest();//获取产品列表信息
        tradeAction.sendAppgetSimAccountMonery();
        tradeAction.sendLoadSimIntervalRequest("XTAG100G");//一进来显示的是白银100g的数据

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_info_tag:
                if(listProductBeans!=null&&!listProductBeans.isEmpty()) {
                    AssetPromptDialog promptDialog=new AssetPromptDialog(mActivity);
                    // The dialog text is chosen from the selected product's pcode. A product with
                    // any other code still shows the dialog, but without setPromtContent having
                    // been called. The empty-list guard keeps get(allPosition) from failing before
                    // the product list arrives.
                    if("XTAG100G".equals(listProductBeans.get(allPosition).getPcode())){
                        promptDialog.setPromtContent("资金说明","白银10倍","3%","3");
                    }else if("XTAG500G".equals(listProductBeans.get(allPosition).getPcode())){
                        promptDialog.setPromtContent("资金说明","白银50倍","1.5%","1.5");
                    }else if("XTCU10".equals(listProductBeans.get(allPosition).getPcode())){
                        promptDialog.setPromtContent("资金说明","黄铜10倍","3%","3");
                    }else if("XTCU50".equals(listProductBeans.get(allPosition).getPcode())){
                        promptDialog.setPromtContent("资金说明","黄铜50倍","1.5%","1.5");
                    }
                    promptDialog.show();
                }
                break;
            case R.id.ll_chart:
                if(listProductBeans!=null&&!listProductBeans.isEmpty()) {
                    UIHelper.toMacketDetailActivity(getActivity(), listProductBeans.get(allPosition));
                }
                break;
            case R.id.btn_buy_rise:
                // isBuyRise is a field, not a parameter, and the confirm listener reads it again
                // when the user confirms. It therefore decides between buyType and sellType at
                // confirm time.
                isBuyRise = true;
                doBuyOperate();
                break;
            case R.id.btn_buy_fall:
                isBuyRise = false;
                doBuyOperate();
                break;
        }

    }

    /**
     * 买入操作
     */
    public void doBuyOperate() {
        // Runs only once products are loaded and the usable-asset text has been set by the
        // LOAD_SIM_INTERVAL reply. That text is parsed back with Double.valueOf, so the format
        // produced by BigDecimalUtils.decimalFormat must be parseable as a double.
        if(listProductBeans!=null&&!listProductBeans.isEmpty()&&!StringUtils.isEmpty(tvUsalbeAsser.getText())) {
            tradeBuyPopView = new TradeBuyPopView(getActivity(), R.id.ll_main, isBuyRise, listProductBeans.get(allPosition), Double.valueOf("" + tvUsalbeAsser.getText()), new TradeBuyPopView.TradeBuyPopViewListener() {
                @Override
                public void setSureListener(String buyCount) {
                    // With an empty count, only a toast is shown and the popup stays open.
                    // Otherwise the loading dialog is shown, and the success or failure handler
                    // for SIM_OPEN_OR_CLOSE_POSITION hides it again.
                    if (!StringUtils.isEmpty(buyCount)) {
                        UploadDialogUtil.setLoadingAndUnLoading(true,getActivity());
                        tradeAction.sendSimOpenOrClosePositionRequest(listProductBeans.get(allPosition).getPcode(), buyCount, isBuyRise?TradeType.buyType:TradeType.sellType);
                    } else {
                        Toaster.showShortToast("请输入交易的数量");
                    }
                }

                @Override
                public void setCancleListener() {

                }

                @Override
                public void setDismissListener() {

                }

                @Override
                public void setShwoListener() {

                }
            });
            // Each call builds a new popup and replaces the field. updateMacketPrice and the
            // success handler act on whichever popup the field holds last.
            if (!tradeBuyPopView.popView.isShowing()) {
                tradeBuyPopView.show();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Polling stops when the page is hidden. It restarts when the page is shown again, through
        // the spinner's selection listener, and when the spinner reports a new selection.
        if (!isVisibleToUser) {
            // The task is also nulled so that the next selection builds a fresh task, because a
            // cancelled TimerTask cannot be scheduled again.
            if (spinnerTimer != null) {
                spinnerTimer.cancel();
            }
            if (spinnerTimerTask != null) {
                spinnerTimerTask.cancel();
                spinnerTimerTask = null;
            }
        } else if (spinnerProduct != null && !listProductBeans.isEmpty()) {
            // The listener is called directly with a null view and id 0; it only uses position, so
            // it re-arms the timer for the product already selected. This relies on
            // initViewListener having run in onCreateView.
            spinnerProduct.getOnItemSelectedListener().onItemSelected(spinnerProduct, null, allPosition, 0);
        }
    }

    public void initViewListener() {
        spinnerProduct.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                allPosition = position;//记录位置信息做处理方便
                // A cancelled Timer cannot be scheduled again, so each selection creates a new
                // one in place of the old.
                if (spinnerTimer != null) {
                    spinnerTimer.cancel();
                }
                spinnerTimer = new Timer();
                if (spinnerTimerTask != null) {
                    spinnerTimerTask.cancel();
                    spinnerTimerTask = null;
                }
                //产品价格更新定时器
                if (spinnerTimerTask == null) {
                    // The task runs on the Timer's own thread. It reads allPosition and
                    // listProductBeans on each run instead of capturing them, so it follows later
                    // selections. Its two requests come back as GET_MACKET_INFO for the chart and
                    // UPDATE_PDATE_PRICELIST for the table.
                    spinnerTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            tradeAction.getMullineRequest(listProductBeans.get(allPosition).getPcode());
                            //查询交易列表
                            tradeAction.sendUpdatePDatePriceList(listProductBeans.get(allPosition).getPcode());
                        }
                    };
                }
                // The first run comes 10 ms after selection; later runs follow every 3000 ms, each
                // measured from the start of the previous run.
                spinnerTimer.schedule(spinnerTimerTask, 10, 3000);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * 请求成功
     */
    @Override
    @SuppressLint("NewApi")
    public void httpSuccessHandler(BaseAction request, int requestType, JSONObject jsonObject, BaseResponse baseResponse) {
        // The reply is dispatched on requestType; each case checks isSuccessful itself, except the
        // chart case, which reads the raw jsonObject.
        super.httpSuccessHandler(request, requestType, jsonObject, baseResponse);
        switch (requestType) {
            case InterfaceConstants.UrlType.GET_PRODUCT_LIST:
                //产品列表成功
                if (baseResponse.isSuccessful()){
                    // The spinner list takes reply entries 1, 0, 3 and 4 in that order, so spinner
                    // position 0 shows reply entry 1, and entry 2 and any entry after 4 are not
                    // shown. The reply must hold at least five entries, or get(4) throws.
                    productListResponse = (ProductListResponse) baseResponse;
                    List<ProductListResponse.ProductListBean> listProductBeansTemp = new ArrayList<>();
                    if (productListResponse != null) {
                        listProductBeansTemp = productListResponse.getRetContent();
                        listProductBeans.clear();
                        listProductBeans.add(listProductBeansTemp.get(1));
                        listProductBeans.add(listProductBeansTemp.get(0));
                        listProductBeans.add(listProductBeansTemp.get(3));
                        listProductBeans.add(listProductBeansTemp.get(4));
                        if (listProductBeans != null && listProductBeans.size() > 0) {
                            productListAdapter.notifyDataSetChanged();
                        }
                    }
                    productListAdapter.notifyDataSetChanged();
                    //获取到产品列表，更新价格
                    updateMacketPrice();
                }
                break;
            case InterfaceConstants.UrlType.LOAD_SIM_INTERVAL:
                //获取现在的信息
                if (baseResponse.isSuccessful()) {
                    loadSimIntervalResponse = (LoadSimIntervalResponse) baseResponse;
                    // Both values are formatted by BigDecimalUtils.decimalFormat. doBuyOperate and
                    // updateMacketPrice later parse the usable-asset text back into a double.
                    tvCurrentAsset.setText(BigDecimalUtils.decimalFormat(loadSimIntervalResponse.getRetContent().getCurrTotalAccount()));
                    tvUsalbeAsser.setText(BigDecimalUtils.decimalFormat(loadSimIntervalResponse.getRetContent().getKyMoney()));
                }
                break;
            case InterfaceConstants.UrlType.SIM_OPEN_OR_CLOSE_POSITION:
                // The loading dialog is hidden on any reply. The popup is closed only on success,
                // so after a refused trade the user can change the count and confirm again.
                UploadDialogUtil.setLoadingAndUnLoading(false, getActivity());
                if (baseResponse.isSuccessful()) {
                    if (baseResponse.isSuccessful()){
                        Toaster.showShortToast("交易成功");
                    }else{
                        Toaster.showShortToast(baseResponse.getRetMessage());
                    }
                    tradeBuyPopView.close();
                } else {
                    Toaster.showShortToast(baseResponse.getRetMessage());
                }
                break;
            case InterfaceConstants.UrlType.UPDATE_PDATE_PRICELIST://更新
                // The table is cleared before the success check, and the list's pull indicator is
                // stopped according to pullType whether or not the reply succeeded.
                listTradeListBeans.clear();
                switch (pullType) {
                    case REFRESH:
                        //下拉刷新后
                        listView.stopRefresh();
                        break;
                    case LOADMORE:
                        //加载更多
                        listView.stopLoadMore();
                        break;
                }
                if (baseResponse.isSuccessful()) {
                    UpdatePDatePriceListResponse updatePDatePriceListResponse = (UpdatePDatePriceListResponse) baseResponse;
                    List<UpdatePDatePriceListResponse.UpdatePDatePriceBean> listUpdatePdata = updatePDatePriceListResponse.getRetContent();
                    List<UpdatePDatePriceListResponse.UpdatePDatePriceBean> listTradeListBeansLeft = new ArrayList<>();
                    List<UpdatePDatePriceListResponse.UpdatePDatePriceBean> listTradeListBeansRight = new ArrayList<>();
                    if (listUpdatePdata != null && listUpdatePdata.size() > 0) {
                        int i = 0;
                        //前5条放左列，其余放右列
                        for (UpdatePDatePriceListResponse.UpdatePDatePriceBean updatePDatePriceBean : listUpdatePdata) {
                            if (i < 5) {
                                listTradeListBeansLeft.add(updatePDatePriceBean);
                            } else {
                                listTradeListBeansRight.add(updatePDatePriceBean);
                            }
                            i++;
                        }
                        try {
                            // Row j pairs left item j with right item j. Ten items give rows (0,5)
                            // through (4,9). With fewer than ten, a row without a right item keeps
                            // that half empty.
                            for (int j = 0; j < listTradeListBeansLeft.size(); j++) {
                                TradeListBean tradeListBean = new TradeListBean();
                                tradeListBean.setTime1(listTradeListBeansLeft.get(j).getDate());
                                tradeListBean.setPrice1(listTradeListBeansLeft.get(j).getPrice());

                                if (j < listTradeListBeansRight.size()) {
                                    tradeListBean.setTime2(listTradeListBeansRight.get(j).getDate());
                                    tradeListBean.setPrice2(listTradeListBeansRight.get(j).getPrice());
                                }
                                listTradeListBeans.add(tradeListBean);
                            }
                            if (listTradeListBeans != null) {
                                tradeListAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Also after a failed or empty response, which leaves the cleared table empty.
                tradeListAdapter.notifyDataSetChanged();
                break;
            case InterfaceConstants.UrlType.GET_MACKET_INFO://分时价图
                String resultMacket= jsonObject.optString("object");
                if(!StringUtils.isBlank(resultMacket)) {
                    String[] macketArray = resultMacket.split("\n");
                    List<String> listXvals = new ArrayList<>();
                    List<Float> listYvals = new ArrayList<>();
                    String[] subArray;
                    for (int i = 3; i < macketArray.length; i++) {
                        subArray = macketArray[i].split(",");
                        listXvals.add(StringUtils.getTimeFormat(subArray[0]));
                        listYvals.add(Float.valueOf(subArray[1]));
                    }
                    // A reply with only the three header lines has no points yet.
                    if (!listYvals.isEmpty()) {
                        setData(listXvals, listYvals, Float.valueOf(macketArray[2]));
                    }

                }
            // The chart case has no break and falls into default, which only breaks.
            default:
                break;
        }
    }

    @Override
    public void httpErrorHandler(BaseResponse baseResponse, int requestType) {
    }

    /**
     * 请求失败：开仓请求失败时关闭加载框，弹出框留着再试
     */
    @Override
    public void httpFailedHandler(BaseResponse baseResponse, int requestType, int errorCode) {
        super.httpFailedHandler(baseResponse, requestType, errorCode);
        switch (requestType) {
            case InterfaceConstants.UrlType.SIM_OPEN_OR_CLOSE_POSITION:
                UploadDialogUtil.setLoadingAndUnLoading(false, getActivity());
                Toaster.showShortToast("请求失败");
                break;
        }
    }

    /**
     * listview 的adapter
     */
    class TradeListAdapter extends BaseAdapter {

        LayoutInflater layoutInflater;

        public TradeListAdapter() {
            layoutInflater = LayoutInflater.from(mActivity);

        }

        @Override
        public int getCount() {
            // The count follows listTradeListBeans, which the UPDATE_PDATE_PRICELIST reply clears
            // and refills; each change is followed by notifyDataSetChanged.
            return listTradeListBeans.size();
        }

        @Override
        public TradeListBean getItem(int position) {
            return listTradeListBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            TradeListBean tradeListBean = getItem(position);

            // A holder is built once per inflated row and kept as the row's tag; a recycled row
            // reuses it, so findViewById runs only for new rows. The row's bean is also stored
            // under a keyed tag below.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.lv_trade_list_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvTime1.setText(tradeListBean.getTime1());
            viewHolder.tvTime2.setText(tradeListBean.getTime2());
            viewHolder.tvPrice1.setText(tradeListBean.getPrice1());
            viewHolder.tvPrice2.setText(tradeListBean.getPrice2());
            convertView.setTag(R.layout.lv_news_info_list_item, tradeListBean);
            return convertView;
        }

        //优化adapter，显示item数量减少，减少findviewbyid
        class ViewHolder {
            @InjectView(R.id.tv_time1)
            TextView tvTime1;
            @InjectView(R.id.tv_time2)
            TextView tvTime2;

            @InjectView(R.id.tv_price1)
            TextView tvPrice1;
            @InjectView(R.id.tv_price2)
            TextView tvPrice2;

            public ViewHolder(View v) {
                ButterKnife.inject(this, v);
            }
        }
    }


    class ProductListAdapter extends BaseAdapter {
        View.OnClickListener onClickListener;
        LayoutInflater mInflater;

        public ProductListAdapter() {
            mInflater = LayoutInflater.from(mActivity);
        }

        @Override
        public int getCount() {
            // The positions here are indexes into the reordered list, so the spinner's selected
            // position can be used directly as allPosition.
            return listProductBeans.size();
        }

        @Override
        public ProductListResponse.ProductListBean getItem(int position) {
            return listProductBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            ProductListResponse.ProductListBean productListBean = getItem(position);
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.lv_product_list_item, null);
                // ButterKnife.inject fills tvName through the ProductListAdapter holder's injector
                // before the text is set below.
                viewHolder = new ViewHolder();
                convertView.setTag(viewHolder);
                ButterKnife.inject(viewHolder, convertView);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvName.setText(productListBean.getPname());
            viewHolder.tvName.setTag(R.layout.lv_product_list_item,productListBean);

            return convertView;
        }

        //优化adapter，显示item数量减少，减少findviewbyid
        class ViewHolder {
            @InjectView(R.id.tv_name)
            TextView tvName;

        }
    }

    /**
     * 更新产品的价格
     */
    public void updateMacketPrice() {
        if (listProductBeans != null) {
            // Needs an entry at allPosition; it is called after the product-list reply has filled
            // the list. The buy and sale prices arrive as strings and are parsed with
            // Double.valueOf before being formatted into the text resources.
            tvBuyRise.setText(String.format(ResourceUtils.getString(R.string.str_buy_rise), Double.valueOf(listProductBeans.get(allPosition).getBuyprice())));//买入开仓
            tvBuyFell.setText(String.format(ResourceUtils.getString(R.string.str_buy_fell), Double.valueOf(listProductBeans.get(allPosition).getSaleprice())));//卖出开仓
            if (tradeBuyPopView != null) {
                //弹出框显示时同步更新价格
                tradeBuyPopView.setTextViewData(listProductBeans.get(allPosition),Double.valueOf("" + tvUsalbeAsser.getText()),false);
            }
        }
    }

    @Override
    public void initTimerTask() {
        // Repeats the interval and product-list requests from initData whenever the base class
        // runs this task. The product-list reply rebuilds the spinner list and refreshes the
        // prices.
        tradeAction.sendLoadSimIntervalRequest("XTAG100G");//一进来显示的是白银100g的数据
        tradeAction.sendGetProductListRequest();//获取产品列表信息
    }

    @Override
    protected String getName() {
        return TAG;
    }


}
