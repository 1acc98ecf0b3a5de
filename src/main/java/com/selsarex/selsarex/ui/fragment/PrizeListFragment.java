/*
 * Shows a paged list of prizes, with the user's stored lottery count in a header text.
 * onCreateView injects the views, then initData shows the stored count and requests page 1, then
 * initView attaches the adapter and registers for EventBus events. A pull to refresh resets the
 * page to 1, and a load-more advances it. The shared fields pullType, countIndex and isHasData
 * decide how each response is merged into prizeInfoList, which the adapter reads directly.
 * Load-more is switched on only after a full page arrives.
 */
package com.selsarex.selsarex.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.controller.UILController;
import com.selsarex.selsarex.controller.YPEventBusEvent;
import com.selsarex.selsarex.model.PageSetting;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.news.NewsInfoAction;
import com.selsarex.selsarex.net.response.PrizeListResponse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.fragment.base.BaseFragment;
import com.selsarex.selsarex.ui.widget.waterdroplistview.WaterDropListView;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.Toaster;
import com.selsarex.selsarex.util.UIHelper;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

import org.json.JSONObject;

public class PrizeListFragment extends  BaseFragment implements WaterDropListView.IWaterDropListViewListener {
    private final static String TAG = "PrizeListFragment";
    View view;
    @InjectView(R.id.tv_lottery)
    TextView tvLottery;
    @InjectView(R.id.lv_prize_list)
    WaterDropListView pullToRefreshListView;
    PrizeListAdapter prizeListAdapter;

    NewsInfoAction newsInfoAction;
    /**
     * NONE makes the first page's response append without clearing the list or stopping an
     * animation. Only onRefresh and onLoadMore change it, and it is never set back to NONE.
     */
    PageSetting.PullType pullType = PageSetting.PullType.NONE;;
    /**
     * Whether another page may exist. onLoadMore sends nothing while this is false. The success
     * handler sets it from the size of each page.
     */
    private boolean isHasData;
    /**
     * 1-based page number, sent as a string. For example, it is 3 after two successful load-mores
     * from page 1.
     */
    private int countIndex;// 索引

    PrizeListResponse prizeListResponse = null;
    /**
     * Rows from every loaded page, in order. The adapter reads this list live, so each change is
     * followed by notifyDataSetChanged.
     */
    ArrayList<PrizeListResponse.PrizeData> prizeInfoList = new ArrayList<>();

    public static final String VIEW_ID_STRING = "VIEW_ID_STRING";


    public PrizeListFragment() {
        // Required empty public constructor

        isHasData = false;
        countIndex = 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_prize_list, null);
        // Injection must come first, because initData writes to tvLottery.
        ButterKnife.inject(this, view);
        initData();
        initView();
        return view;
    }

    @Override
    public void initView() {
        prizeListAdapter = new PrizeListAdapter();
        pullToRefreshListView.setAdapter(prizeListAdapter);
        pullToRefreshListView.setWaterDropListViewListener(this);
        // Load-more stays off until a response with a full page turns it on.
        pullToRefreshListView.setPullLoadEnable(false);

        // 注册EventBus
        EventBus.getDefault().register(this);
    }

    // Registered with each new view in initView, so it is unregistered with that view.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus
     *
     */
    @Subscribe
    public void onEventMainThread(YPEventBusEvent event) {
        // Only this message is handled. The count is read from stored preferences, not from the
        // event, and the text is left as it is when the stored value is empty.
        if (event.getMsg().equals("LOTTERY_COUNT_KEY")) {
            if (!TextUtils.isEmpty(SPUtils.getString("SP_USER_LOTTERY", ""))) {
                tvLottery.setText(String.format(ResourceUtils.getString(R.string.str_lottery), SPUtils.getString("SP_USER_LOTTERY", "")));
            }
        }
    }

    /**
     * Resets to page 1 but leaves pullType alone, so the response is merged under whatever pull
     * type is current.
     */
    public void initFirstPageData() {
        isHasData = true;
        countIndex = 1;
        // 向服务器发送请求
        newsInfoAction.sendAppPrizeQueryList("" + countIndex, "" + PageSetting.PAGESIZE);
    }

    @Override
    protected void initData() {
        super.initData();
        if (!TextUtils.isEmpty(SPUtils.getString("SP_USER_LOTTERY", ""))) {
            tvLottery.setText(String.format(ResourceUtils.getString(R.string.str_lottery), SPUtils.getString("SP_USER_LOTTERY", "")));
        }
        // Created before initFirstPageData, which sends through it.
        newsInfoAction = new NewsInfoAction(mActivity, this);
        initFirstPageData();
    }

    /**
     * Sends the page held in countIndex with PageSetting.PAGESIZE rows; callers set countIndex and
     * pullType first.
     */
    public void sendGetDataRequest()
    {
        // 向服务器发送请求
        newsInfoAction.sendAppPrizeQueryList("" + countIndex, "" + PageSetting.PAGESIZE);
    }


    /**
     * 成功的处理
     */
    @Override
    public void httpSuccessHandler(BaseAction request, int requestType,
                                   JSONObject jsonObject, BaseResponse baseResponse) {
        super.httpSuccessHandler(request, requestType, jsonObject, baseResponse);
        switch (requestType) {
            case InterfaceConstants.UrlType.APP_PRIZE_QUERY_LIST:
                // Only the string "0" counts as a page of data; any other code goes to the else
                // branch.
                if (baseResponse.getRetCode().equals("0")) {
                    prizeListResponse = (PrizeListResponse)baseResponse;
                    switch (pullType) {
                        case REFRESH:
                            // Old rows are cleared only once the new first page is here, so a
                            // refresh replaces the list instead of appending to it.
                            prizeInfoList.clear();
                            pullToRefreshListView.stopRefresh();
                            break;
                        case LOADMORE:
                            pullToRefreshListView.stopLoadMore();
                            break;
                        default:
                            break;
                    }
                    // A null or empty page adds no rows and is the last one.
                    if (null != prizeListResponse.getRetContent().getList()) {
                        prizeInfoList.addAll(prizeListResponse.getRetContent().getList());
                    }
                    prizeListAdapter.notifyDataSetChanged();
                    // If PAGESIZE were 10, a page of 10 rows enables load-more, and a page of 7
                    // disables it. After a full final page, the next load-more gets a short or
                    // empty page, and that response disables it.
                    if (null == prizeListResponse.getRetContent().getList() || prizeListResponse.getRetContent().getList().size() < PageSetting.PAGESIZE) {
                        pullToRefreshListView.setPullLoadEnable(false);
                        isHasData = false;// 到了最后一页
                    } else {
                        pullToRefreshListView.setPullLoadEnable(true);
                        isHasData = true;
                    }
                }else{//请求失败，主要是retCode != 0
                    switch (pullType) {
                        case REFRESH:
                            // A refresh answered with a non-zero code empties the list.
                            prizeInfoList.clear();
                            pullToRefreshListView.stopRefresh();
                            break;
                        case LOADMORE:
                            // The failed page is asked for again by the next load-more.
                            countIndex--;
                            pullToRefreshListView.stopLoadMore();
                            break;
                        default:
                            break;
                    }
                    prizeListAdapter.notifyDataSetChanged();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void httpFailedHandler(BaseResponse baseResponse, int requestType, int errorCode) {
        super.httpFailedHandler(baseResponse, requestType, errorCode);
        switch (requestType) {
            case InterfaceConstants.UrlType.APP_PRIZE_QUERY_LIST:
                // The toast shows for every failed prize request, whatever the pull type.
                Toaster.showShortToast("获取数据失败");
                switch (pullType) {
                    case REFRESH:
                        // As in the success handler, a failed refresh leaves the list empty.
                        prizeInfoList.clear();
                        pullToRefreshListView.stopRefresh();
                        break;
                    case LOADMORE:
                        // Undoes the increment from onLoadMore. For example, a failed request for
                        // page 3 leaves countIndex at 2.
                        countIndex--;
                        pullToRefreshListView.stopLoadMore();
                        break;
                    default:
                        break;
                }
                prizeListAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }


    @Override
    public void onRefresh() {
        // Existing rows stay on screen until the page 1 response clears them.
        pullType = PageSetting.PullType.REFRESH;
        isHasData = true;
        countIndex = 1;
        // 向服务器发送请求
        sendGetDataRequest();
    }

    @Override
    public void onLoadMore() {
        // When no page is left, the gesture sends nothing, and pullType and countIndex keep their
        // values.
        if (isHasData) {
            countIndex++;
            pullType = PageSetting.PullType.LOADMORE;
            // 向服务器发送请求
            sendGetDataRequest();
        }
    }

    @Override
    protected String getName() {
        return TAG;
    }

    class PrizeListAdapter extends BaseAdapter {
        /**
         * Built from mActivity when initView creates the adapter.
         */
        LayoutInflater layoutInflater = LayoutInflater.from(mActivity);


        @Override
        public int getCount() {
            // Reads the shared list each time, so the row count follows every merge once
            // notifyDataSetChanged is called.
            return prizeInfoList.size();
        }

        @Override
        public PrizeListResponse.PrizeData getItem(int i) {
            return prizeInfoList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            final PrizeListResponse.PrizeData prizeInfoBean = getItem(position);

            ViewHolder viewHolder;
            // A new row is inflated and its holder stored in the view tag. A recycled row reuses
            // its holder, so every field below is set again for the current position.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.lv_prize_list_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.tvPrizeName.setText(prizeInfoBean.getPname());
            viewHolder.tvLotterCount.setText(String.valueOf(prizeInfoBean.getPbonus()));
            // A fresh listener per bind captures this position's prize, so a recycled row opens
            // the item it now shows.
            viewHolder.tvExchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UIHelper.toPrizeExchangeInfoActivity(mActivity, prizeInfoBean);
                }
            });
            // Loads the prize image from its path into the row's image view.
            UILController.displayImage(prizeInfoBean.getPpath(), viewHolder.ivPrize);
            return convertView;
        }


        class ViewHolder {
            @InjectView(R.id.iv_prize)
            ImageView ivPrize;

            @InjectView(R.id.tv_prize_name)
            TextView tvPrizeName;

            @InjectView(R.id.tv_lottery_count)
            TextView tvLotterCount;

            @InjectView(R.id.tv_exchange)
            TextView tvExchange;

            /**
             * Fills the four fields from the row view through the holder's generated injector.
             */
            public ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
