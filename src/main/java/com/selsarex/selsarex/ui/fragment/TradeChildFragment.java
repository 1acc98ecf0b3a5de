/*
 * Shows the trading screen for one selected product: a header with a product spinner, line chart,
 * buy prices and account figures, above a two-column list of recent prices. Startup fetches the
 * product list, and choosing a product in the spinner stores its index in the static allPosition
 * and starts a Timer that requests chart data and the price list every 3000 ms. Replies come back
 * to httpSuccessHandler or httpFailedHandler, keyed by request type, which fill the shared lists
 * and views. The buy buttons open a pop view whose confirm sends an order, and visibility changes
 * stop or restart the polling.
 */
package com.selsarex.selsarex.ui.fragment;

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
import com.selsarex.selsarex.constants.Config;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.constants.TradeConstants;
import com.selsarex.selsarex.model.PageSetting;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.trade.TradeAction;
import com.selsarex.selsarex.net.entity.trade.TradeListBean;
import com.selsarex.selsarex.net.response.ProductListResponse;
import com.selsarex.selsarex.net.response.SaveTransactionResponse;
import com.selsarex.selsarex.net.response.UpdatePDatePriceListResponse;
import com.selsarex.selsarex.net.response.WDZCQueryResponse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.fragment.base.TimerTaskBaseFragment;
import com.selsarex.selsarex.ui.widget.MyMarkerView;
import com.selsarex.selsarex.ui.widget.TradeBuyPopView;
import com.selsarex.selsarex.ui.widget.dialog.AssetPromptDialog;
import com.selsarex.selsarex.ui.widget.waterdroplistview.WaterDropListView;
import com.selsarex.selsarex.util.BigDecimalUtils;
import com.selsarex.selsarex.util.PackageUtils;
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
 * 交易主界面
 */
public class TradeChildFragment extends TimerTaskBaseFragment implements View.OnClickListener, WaterDropListView.IWaterDropListViewListener {
    /**
     * Returned by getName as this fragment's name.
     */
    private final static String TAG = TradeChildFragment.class.getSimpleName();
    /**
     * view is the root layout holding the list; viewHeader is inflated on its own and added to the
     * list as its header, so most widgets live in it.
     */
    View view, viewHeader;
    LineChart lineChart;
    //产品列表
    Spinner spinnerProduct;
    /**
     * Loaded in initChart and used for the limit line label in setData, so setData has to run
     * after initChart.
     */
    Typeface tf;

    TextView tvBuyRise, tvBuyFell, tvCurrentAsset, tvUsalbeAsser;
    /**
     * Read when an order is confirmed, not when the pop opens; each buy button sets it just before
     * calling doBuyOperate.
     */
    boolean isBuyRise = false;
    ImageView ivArrow;
    Button btnBuyRise, btnBuyFell;

    LinearLayout llLineChart;
    TextView tvInfoTag;
    WaterDropListView listView;
    TradeListAdapter tradeListAdapter;
    TradeBuyPopView tradeBuyPopView;
    //分页
    List<TradeListBean> listTradeListBeans = new ArrayList<>();
    /**
     * Only onRefresh changes this, to REFRESH, and nothing here sets it back, so after one pull
     * every later price list reply also calls stopRefresh.
     */
    PageSetting.PullType pullType = PageSetting.PullType.NONE;

    ProductListAdapter productListAdapter;
    ProductListResponse productListResponse;
    WDZCQueryResponse wdzcQueryResponse;
    /**
     * Spinner items in display order, refilled on each product list reply; every lookup into it
     * uses allPosition.
     */
    List<ProductListResponse.ProductListBean> listProductBeans = new ArrayList<>();
    TradeAction tradeAction;
    /**
     * Both are replaced on each spinner selection and cancelled when the fragment is hidden;
     * together they form the polling loop.
     */
    Timer spinnerTimer;
    TimerTask spinnerTimerTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_trade_child, null);
        viewHeader = LayoutInflater.from(mActivity).inflate(R.layout.layout_trade_lv_header, null);
        // The steps run in this order because each uses what the earlier ones made: initHeaderView
        // needs both inflated layouts, initData and initViewListener need the spinner it finds,
        // and initChart needs the chart.
        initHeaderView();
        initData();
        initViewListener();
        initChart();
        return view;
    }

    public void initHeaderView() {
        lineChart = (LineChart) viewHeader.findViewById(R.id.line_chart);

        spinnerProduct = (Spinner) viewHeader.findViewById(R.id.spinner);
        tvBuyRise = (TextView) viewHeader.findViewById(R.id.tv_buy_rise);
        tvBuyFell = (TextView) viewHeader.findViewById(R.id.tv_buy_fell);
        llLineChart = (LinearLayout) viewHeader.findViewById(R.id.ll_chart);

        ivArrow = (ImageView) viewHeader.findViewById(R.id.iv_arrow);
        tvUsalbeAsser = (TextView) viewHeader.findViewById(R.id.tv_usable_asset);
        tvCurrentAsset = (TextView) viewHeader.findViewById(R.id.tv_current_asset);

        // Only the list is found in the root view; every other widget comes from the header.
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
        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(viewHeader, null, true);
        listView.setHeaderDividersEnabled(true);

        listView.setAdapter(tradeListAdapter);
        listView.setWaterDropListViewListener(this);

        // Only pull-to-refresh is used; load-more stays off, which is why onLoadMore is empty.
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
        Legend l = lineChart.getLegend();
        l.setEnabled(false);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        tf = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.removeAllLimitLines();

        // The left axis may start above zero; setData later sets exact bounds around the data.
        leftAxis.setStartAtZero(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawLimitLinesBehindData(true);
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
        MyMarkerView mv = new MyMarkerView(mActivity, R.layout.custom_marker_view);
        lineChart.setMarkerView(mv);
    }

    /**
     * Draws one gray filled line of yVals against the xVals labels, with a dashed gray limit line
     * at avg. Both lists must be the same length and yVals must not be empty, because
     * Collections.max and min throw on an empty list; the caller checks that.
     */
    private void setData(List<String> xVals, List<Float> yVals, float avg) {
        lineChart.setPinchZoom(true);
        YAxis leftAxis = lineChart.getAxisLeft();

        // Old limit lines are removed first, since every chart reply calls setData again and would
        // otherwise add one more average line each time.
        leftAxis.removeAllLimitLines();
        leftAxis.setStartAtZero(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawLimitLinesBehindData(false);

        // limit line
        LimitLine ll1 = new LimitLine(avg, "");
        ll1.setLineWidth(1f);
        ll1.enableDashedLine(10f, 10f, 0f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.setTextSize(10f);
        ll1.setTypeface(tf);
        ll1.setLineColor(Color.GRAY);
        leftAxis.addLimitLine(ll1);

        // Bounds are the data range padded by a fixed 0.05 on each side: values from 4.10 to 4.25
        // give an axis from 4.05 to 4.30.
        leftAxis.setAxisMaxValue(Collections.max(yVals).floatValue() + 0.05f);
        leftAxis.setAxisMinValue(Collections.min(yVals).floatValue() - 0.05f);

        ArrayList<Entry> yValsEntity = new ArrayList<>();
        for (int i = 0; i < yVals.size(); i++) {
            // The entry's x is the index i, and the time label at the same index is attached as
            // the entry's data.
            Entry entryBean = new Entry(yVals.get(i), i);
            entryBean.setData(xVals.get(i));
            yValsEntity.add(entryBean);
        }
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


        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        // xVals supply the label for each x index.
        LineData data = new LineData(xVals, dataSets);

        // set data
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(9f);

        lineChart.setData(data);
        lineChart.invalidate();
    }

    @Override
    public void initData() {
        wdzcQueryResponse = new WDZCQueryResponse();
        productListResponse = new ProductListResponse();
        // The action gets this fragment, so its replies reach httpSuccessHandler and the failure
        // handlers here.
        tradeAction = new TradeAction(getActivity(), this);
        productListAdapter = new ProductListAdapter();
        spinnerProduct.setAdapter(productListAdapter);
        //获取产品列表
        tradeAction.sendGetProductListRequest();
    }

    @Override
    public void onClick(View view) {
        // Every case but the buy buttons reads the product at allPosition, so they return early
        // while the list is empty.
        switch (view.getId()) {
            case R.id.tv_info_tag:
                if (listProductBeans == null || listProductBeans.isEmpty()) {
                    return;
                }
                AssetPromptDialog promptDialog = new AssetPromptDialog(mActivity);
                // The prompt text is chosen by the selected product's code; a code matching none
                // of the four shows the dialog without content set here.
                if ("XTAG100G".equals(listProductBeans.get(allPosition).getPcode())) {
                    promptDialog.setPromtContent("资金说明", "白银10倍", "3%", "3");
                } else if ("XTAG500G".equals(listProductBeans.get(allPosition).getPcode())) {
                    promptDialog.setPromtContent("资金说明", "白银50倍", "1.5%", "1.5");
                } else if ("XTCU10".equals(listProductBeans.get(allPosition).getPcode())) {
                    promptDialog.setPromtContent("资金说明", "黄铜10倍", "3%", "3");
                } else if ("XTCU50".equals(listProductBeans.get(allPosition).getPcode())) {
                    promptDialog.setPromtContent("资金说明", "黄铜50倍", "1.5%", "1.5");
                }
                promptDialog.show();
                break;
            case R.id.ll_chart:
                if (listProductBeans == null || listProductBeans.isEmpty()) {
                    return;
                }
                // Opens the detail screen for the selected product bean.
                UIHelper.toMacketDetailActivity(getActivity(), listProductBeans.get(allPosition));
                break;
            case R.id.btn_buy_rise:
                isBuyRise = true;
                doBuyOperate();
                break;
            case R.id.btn_buy_fall:
                isBuyRise = false;
                doBuyOperate();
                break;
        }
    }

    public void doBuyOperate() {
        // Nothing opens until products are loaded and the WDZC_QUERY reply has filled the usable
        // asset, because that text is parsed into the Double the pop receives.
        if (listProductBeans == null || listProductBeans.isEmpty() || StringUtils.isEmpty(tvUsalbeAsser.getText())) {
            return;
        }
        tradeBuyPopView = new TradeBuyPopView(getActivity(), R.id.ll_main, isBuyRise, listProductBeans.get(allPosition), Double.valueOf(tvUsalbeAsser.getText() + ""), new TradeBuyPopView.TradeBuyPopViewListener() {
            @Override
            public void setSureListener(String buyCount) {
                // An empty quantity shows a toast and sends nothing; otherwise a loading dialog
                // opens that the SAVE_TRANSACTION reply or failure closes.
                if (!StringUtils.isEmpty(buyCount)) {

                    UploadDialogUtil.setLoadingAndUnLoading(true, getActivity());
                    // isBuyRise picks TradeType.buyType or sellType; the price is read from the
                    // pop view at confirm time, and the quantity is sent as entered.
                    tradeAction.sendSaveElectricTransaction(isBuyRise ? TradeType.buyType : TradeType.sellType, listProductBeans.get(allPosition).getPcode(), buyCount + "", TradeConstants.InputType.macketType, tradeBuyPopView.getTimelyPrice(), TradeConstants.YXCJ, Config.SIGN, PackageUtils.getChannelName(getActivity()));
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
        // The new pop is shown only if it is not already showing.
        if (!tradeBuyPopView.popView.isShowing()) {
            tradeBuyPopView.show();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stops polling while hidden, and starts it again through onItemSelected when shown. A
        // cancelled Timer cannot schedule again, which is why onItemSelected creates a new one.
        if (!isVisibleToUser) { //界面不可见
            if (spinnerTimer != null) {
                spinnerTimer.cancel();
            }
            if (spinnerTimerTask != null) {
                spinnerTimerTask.cancel();
                spinnerTimerTask = null;
            }
        } else { //界面可见
            // The hint can arrive before onCreateView, so tradeAction may still be null and
            // spinnerProduct unset here.
            if (tradeAction == null) {
                tradeAction = new TradeAction(getActivity(), this);
            }
            tradeAction.sendWDZCQueryRequest();
            if (spinnerProduct != null && !listProductBeans.isEmpty()) {
                // Calls the listener by hand with the saved index, since becoming visible is no
                // selection; this builds a new Timer and resumes the polling that the hidden
                // branch cancelled.
                spinnerProduct.getOnItemSelectedListener().onItemSelected(spinnerProduct, null, allPosition, 0);
            }
        }
    }

    public void initViewListener() {
        spinnerProduct.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting a product restarts polling for it, on a new Timer in place of the old
                // one. The first run comes after 10 ms and then every 3000 ms. The task runs on the
                // Timer's own thread, not the main thread.
                allPosition = position;
                // updateMacketPrice reads allPosition, so the index has to be stored first; the
                // prices it shows come from the last product list reply.
                updateMacketPrice();
                if (spinnerTimer != null) {
                    spinnerTimer.cancel();
                }
                spinnerTimer = new Timer();
                if (spinnerTimerTask != null) {
                    spinnerTimerTask.cancel();
                    spinnerTimerTask = null;
                }
                if (spinnerTimerTask == null) {
                    spinnerTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            // Each run sends the chart request and the price list request for the
                            // selected product; their replies arrive later in httpSuccessHandler.
                            tradeAction.getMullineRequest(listProductBeans.get(position).getPcode());
                            tradeAction.sendUpdatePDatePriceList(listProductBeans.get(allPosition).getPcode());
                        }
                    };
                }
                spinnerTimer.schedule(spinnerTimerTask, 10, 3000);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void httpErrorHandler(BaseResponse baseResponse, int requestType) {

    }

    /**
     * Static, so the selected index is shared by every instance of this fragment and outlives a
     * single one; it starts at 0 and a new product list does not reset it.
     */
    private static int allPosition = 0;

    @Override
    @SuppressLint("NewApi")
    public void httpSuccessHandler(BaseAction request, int requestType, JSONObject jsonObject, BaseResponse baseResponse) {
        // The base handler runs first for every reply.
        super.httpSuccessHandler(request, requestType, jsonObject, baseResponse);
        switch (requestType) {
            case InterfaceConstants.UrlType.GET_PRODUCT_LIST:
                if (baseResponse.isSuccessful()) {
                    productListResponse = (ProductListResponse) baseResponse;
                    List<ProductListResponse.ProductListBean> listProductBeansTemp = new ArrayList<>();
                    if (productListResponse != null) {
                        listProductBeansTemp = productListResponse.getRetContent();
                        listProductBeans.clear();

                        // The display order takes reply entries 1, 0, 3 and 4 in that order,
                        // leaving out entry 2 and any after entry 4; a reply with fewer than five
                        // entries throws here.
                        listProductBeans.add(listProductBeansTemp.get(1));
                        listProductBeans.add(listProductBeansTemp.get(0));
                        listProductBeans.add(listProductBeansTemp.get(3));
                        listProductBeans.add(listProductBeansTemp.get(4));

                        if (listProductBeans != null && listProductBeans.size() > 0) {
                            productListAdapter.notifyDataSetChanged();
                        }
                    }

                    // Refreshes the spinner, then updateMacketPrice shows the buy prices for
                    // allPosition from this new list.
                    productListAdapter.notifyDataSetChanged();
                    updateMacketPrice();
                } else {
                    Toaster.showShortToast(baseResponse.getRetMessage());
                }
                break;
            case InterfaceConstants.UrlType.SAVE_TRANSACTION:
                // The loading dialog opened in doBuyOperate closes whatever the outcome.
                UploadDialogUtil.setLoadingAndUnLoading(false, getActivity());
                if (baseResponse.isSuccessful()) {
                    // The pop closes only on success; an unsuccessful reply leaves it open with a
                    // toast.
                    tradeBuyPopView.close();
                    SaveTransactionResponse saveTransactionResponse = (SaveTransactionResponse) baseResponse;
                    if (saveTransactionResponse.isSuccessful()) {
                        Toaster.showShortToast("交易成功");
                    } else {
                        Toaster.showShortToast(saveTransactionResponse.getRetMessage());
                    }
                } else {
                    Toaster.showShortToast(baseResponse.getRetMessage());
                }
                break;
            case InterfaceConstants.UrlType.WDZC_QUERY:
                if (baseResponse.isSuccessful()) {
                    wdzcQueryResponse = (WDZCQueryResponse) baseResponse;
                    if (wdzcQueryResponse != null && wdzcQueryResponse.getRetContent() != null) {
                        // Both labels come from the first firm entry: usable asset from UF,
                        // current asset from UF and RM together. doBuyOperate and
                        // updateMacketPrice later parse the usable text back into a Double.
                        tvUsalbeAsser.setText(BigDecimalUtils.decimalFormat(wdzcQueryResponse.getRetContent().getFirmInfoList().get(0).getUF()));
                        tvCurrentAsset.setText(BigDecimalUtils.decimalFormat(wdzcQueryResponse.getRetContent().getFirmInfoList().get(0).getUF() + wdzcQueryResponse.getRetContent().getFirmInfoList().get(0).getRM()) + "");
                    }
                }
                break;
            case InterfaceConstants.UrlType.GET_MACKET_INFO:
                // Chart data arrives as text under "object": line index 2 holds the average and
                // each line from index 3 on is "time,value". For "a\nb\n4.2\n0930,4.18\n0931,4.21"
                // this gives labels formatted from 0930 and 0931, values 4.18 and 4.21, and an
                // average of 4.2.
                String resultMacket = jsonObject.optString("object");
                if (!StringUtils.isBlank(resultMacket)) {
                    String[] macketArray = resultMacket.split("\n");
                    List<String> listXvals = new ArrayList<>();
                    List<Float> listYvals = new ArrayList<>();
                    for (int i = 3; i < macketArray.length; i++) {
                        String[] subArray = macketArray[i].split(",");
                        listXvals.add(StringUtils.getTimeFormat(subArray[0]));
                        listYvals.add(Float.valueOf(subArray[1] + ""));
                    }
                    // A reply with only the three header lines has no points yet.
                    if (!listYvals.isEmpty()) {
                        setData(listXvals, listYvals, Float.valueOf(macketArray[2]));
                    }
                }
                break;
            case InterfaceConstants.UrlType.UPDATE_PDATE_PRICELIST:
                // Cleared before the reply is checked, so each reply replaces the rows instead of
                // appending to them.
                listTradeListBeans.clear();
                switch (pullType) {
                    case REFRESH:
                        listView.stopRefresh();
                        break;
                    case LOADMORE:
                        listView.stopLoadMore();
                        break;
                }
                if (baseResponse.isSuccessful()) {
                    UpdatePDatePriceListResponse updatePDatePriceListResponse = (UpdatePDatePriceListResponse) baseResponse;
                    List<UpdatePDatePriceListResponse.UpdatePDatePriceBean> listUpdatePdata = updatePDatePriceListResponse.getRetContent();
                    List<UpdatePDatePriceListResponse.UpdatePDatePriceBean> listTradeListBeansLeft = new ArrayList<>();
                    List<UpdatePDatePriceListResponse.UpdatePDatePriceBean> listTradeListBeansRight = new ArrayList<>();
                    int i = 0;
                    if (listUpdatePdata != null && listUpdatePdata.size() > 0) {
                        for (UpdatePDatePriceListResponse.UpdatePDatePriceBean updatePDatePriceBean : listUpdatePdata) {
                            // The first five entries form the left column and the rest form the
                            // right. Row j pairs entry j with entry j+5, so ten entries fill five
                            // rows. A row whose right-hand entry is missing keeps that half
                            // empty.
                            if (i < 5) {
                                listTradeListBeansLeft.add(updatePDatePriceBean);
                            } else {
                                listTradeListBeansRight.add(updatePDatePriceBean);
                            }
                            i++;
                        }
                        // Any exception while building rows is printed and stops the loop, keeping
                        // the rows added before it.
                        try {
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
                // Also after a failed or empty reply, which leaves the cleared list empty.
                tradeListAdapter.notifyDataSetChanged();
                break;
        }
    }

    public void updateMacketPrice() {
        if (listProductBeans == null) {
            return;
        }
        // String resources supply the format; the price strings are parsed to Double first, so a
        // non-numeric price throws here.
        tvBuyRise.setText(String.format(ResourceUtils.getString(R.string.str_buy_rise), Double.valueOf(listProductBeans.get(allPosition).getBuyprice())));
        tvBuyFell.setText(String.format(ResourceUtils.getString(R.string.str_buy_fell), Double.valueOf(listProductBeans.get(allPosition).getSaleprice())));
        // An open pop view also gets the selected product and the usable asset, so its figures
        // follow each update.
        if (tradeBuyPopView != null) {
            tradeBuyPopView.setTextViewData(listProductBeans.get(allPosition), Double.valueOf(tvUsalbeAsser.getText() + ""), false);
        }
    }


    @Override
    public void initTimerTask() {
        tradeAction.sendGetProductListRequest();
        tradeAction.sendWDZCQueryRequest();
    }


    /**
     * 交易历史列表
     */
    class TradeListAdapter extends BaseAdapter {
        /**
         * Inflater taken from the host activity, created once per adapter.
         */
        LayoutInflater layoutInflater;

        public TradeListAdapter() {
            this.layoutInflater = LayoutInflater.from(mActivity);
        }

        @Override
        public int getCount() {
            return listTradeListBeans.size();
        }

        @Override
        public TradeListBean getItem(int position) {
            return listTradeListBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; nothing here uses the ids.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TradeListBean tradeListBean = getItem(position);
            ViewHolder viewHolder = null;
            // Rows are recycled: a new view gets a holder stored as its tag, and a reused view
            // gets its holder back from that tag.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.lv_trade_list_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // All four labels are set on each call, so a recycled row never keeps an earlier row's
            // text; a row without a right half gets null for time2 and price2.
            viewHolder.tvTime1.setText(tradeListBean.getTime1());
            viewHolder.tvTime2.setText(tradeListBean.getTime2());

            viewHolder.tvPrice1.setText(tradeListBean.getPrice1());
            viewHolder.tvPrice2.setText(tradeListBean.getPrice2());

            // The row bean is stored under a keyed tag so it does not replace the holder tag.
            convertView.setTag(R.layout.lv_news_info_list_item, tradeListBean);

            return convertView;
        }

        class ViewHolder {
            @InjectView(R.id.tv_time1)
            TextView tvTime1;
            @InjectView(R.id.tv_time2)
            TextView tvTime2;

            @InjectView(R.id.tv_price1)
            TextView tvPrice1;
            @InjectView(R.id.tv_price2)
            TextView tvPrice2;

            public ViewHolder(View view) {
                // ButterKnife fills the four labels through the generated injector for this
                // holder.
                ButterKnife.inject(this, view);
            }
        }
    }

    /**
     * 产品列表
     */
    class ProductListAdapter extends BaseAdapter {

        LayoutInflater mInflater;
        View.OnClickListener onClickListener;

        public ProductListAdapter() {
            mInflater = LayoutInflater.from(mActivity);
        }

        @Override
        public int getCount() {
            // The count reads listProductBeans directly, so notifyDataSetChanged has to follow
            // each refill.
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
            ProductListResponse.ProductListBean productListBean = getItem(position);
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.lv_product_list_item, null);
                // This holder is created empty and injected after tagging, unlike the
                // TradeListAdapter holder, which injects in its constructor.
                viewHolder = new ViewHolder();
                convertView.setTag(viewHolder);
                ButterKnife.inject(viewHolder, convertView);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.tvName.setText(productListBean.getPname());
            // The product bean goes on the name label under a keyed tag, leaving the row's holder
            // tag in place.
            viewHolder.tvName.setTag(R.layout.lv_product_list_item, productListBean);
            return convertView;
        }

        class ViewHolder {
            @InjectView(R.id.tv_name)
            TextView tvName;
        }
    }

    public class TradeType {
        /**
         * These values are sent as the trade direction in sendSaveElectricTransaction.
         */
        private static final String buyType = "1";//买入
        private static final String sellType = "2";//卖出
    }

    @Override
    public void onRefresh() {
        // The mode is set first so that the 5058 reply, or its failure, knows to stop the refresh
        // indicator. The price list needs a loaded product at allPosition; before that, the
        // polling that the product list starts brings it.
        pullType = PageSetting.PullType.REFRESH;
        tradeAction.sendWDZCQueryRequest();
        tradeAction.sendGetProductListRequest();
        if (!listProductBeans.isEmpty()) {
            tradeAction.sendUpdatePDatePriceList(listProductBeans.get(allPosition).getPcode());
        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void httpFailedHandler(BaseResponse baseResponse, int requestType, int errorCode) {
        super.httpFailedHandler(baseResponse, requestType, errorCode);
        // Only the price-list request drives the pull indicator, so only its failure stops it.
        // Otherwise the refresh spinner would keep running. A failed order closes its loading
        // dialog and leaves the pop open for another try.
        switch (requestType) {
            case InterfaceConstants.UrlType.SAVE_TRANSACTION:
                UploadDialogUtil.setLoadingAndUnLoading(false, getActivity());
                Toaster.showShortToast("请求失败");
                break;
            case InterfaceConstants.UrlType.UPDATE_PDATE_PRICELIST:
                switch (pullType) {
                    case REFRESH:
                        listView.stopRefresh();
                        break;
                    case LOADMORE:
                        listView.stopLoadMore();
                        break;
                }
                break;
        }
    }

    @Override
    protected String getName() {
        // The simple class name held in TAG.
        return TAG;
    }
}
