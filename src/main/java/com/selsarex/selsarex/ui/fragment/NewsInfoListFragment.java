/*
 * Shows one source's paged news list with pull-to-refresh and load-more, and opens a detail screen
 * for a tapped item. initData reads the source from the arguments and asks for page 1. onRefresh
 * resets countIndex and onLoadMore advances it, and each records pullType before sending the same
 * request. httpSuccessHandler and httpFailedHandler use pullType to decide whether to clear
 * newsInfoList and which spinner to stop, and isHasData, set from each reply's size, gates further
 * load-more. The inner adapter shows the title and text of each entry in newsInfoList.
 */
package com.selsarex.selsarex.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.model.PageSetting;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.news.NewsInfoAction;
import com.selsarex.selsarex.net.entity.newsiInfo.NewsInfoListRespinse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.NewsInfoActivity;
import com.selsarex.selsarex.ui.activity.NewsInfoDetailActivity;
import com.selsarex.selsarex.ui.fragment.base.BaseFragment;
import com.selsarex.selsarex.ui.widget.waterdroplistview.WaterDropListView;
import com.selsarex.selsarex.util.Toaster;

import java.util.ArrayList;

import org.json.JSONObject;

public class NewsInfoListFragment extends BaseFragment implements WaterDropListView.IWaterDropListViewListener {
    private static final String TAG = "NewsInfoListFragment";
    View view;
    @InjectView(R.id.lv_social_list)
    WaterDropListView pullToRefreshListView;
    /**
     * Extra key for the clicked item, which is sent as a Gson JSON string of its NewContent.
     */
    public static final String VIEW_BEAN_STRING = "VIEW_BEAN_STRING";
    public static final String VIEW_ID_STRING = "VIEW_ID_STRING";

    /**
     * Starts as NONE, so the first page's reply is appended without clearing or stopping a
     * spinner. After that it keeps the last user gesture.
     */
    PageSetting.PullType pullType = PageSetting.PullType.NONE;
    private boolean isHasData = false;
    /**
     * Page number of the latest request, starting at 1. Load-more raises it before sending, and a
     * failed load-more lowers it again.
     */
    private int countIndex = 1;
    /**
     * Source id sent with every list request, taken from the fragment arguments.
     */
    private int source = 1;

    ArrayList<NewsInfoListRespinse.NewContent> newsInfoList = new ArrayList<>();
    SociaListAdapter sociaListAdapter;
    NewsInfoAction newsInfoAction;
    NewsInfoListRespinse newsInfoListRespinse = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_news_info_list, null);
        // Views are bound first because initView and setViewListener use the injected list.
        ButterKnife.inject(this, view);
        initData();
        initView();
        setViewListener();
        return view;
    }

    @Override
    public void setViewListener() {
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, NewsInfoDetailActivity.class);
                // The tap position is shifted down by one before indexing, so position 1 opens
                // newsInfoList.get(0), the first item.
                intent.putExtra(VIEW_BEAN_STRING, new Gson().toJson(newsInfoList.get(position - 1)));
                startActivity(intent);
            }
        });
    }

    @Override
    public void initView() {
        sociaListAdapter = new SociaListAdapter();
        pullToRefreshListView.setAdapter(sociaListAdapter);
        pullToRefreshListView.setWaterDropListViewListener(this);
        // Load-more stays off until a reply brings a full page.
        pullToRefreshListView.setPullLoadEnable(false);
    }

    /**
     * Resets paging to page 1 and marks more data as available. pullType is left unchanged, so the
     * reply is handled as whatever gesture came last.
     */
    public void initFirstPageData() {
        isHasData = true;
        countIndex = 1;
        // Numbers are sent as strings, so page 1 becomes "1".
        newsInfoAction.sendAppNewsListRequest("" + source, "" + countIndex, "" + PageSetting.PAGESIZE);
    }

    @Override
    protected void initData() {
        super.initData();
        // The fragment must be created with arguments, and getInt gives 0 when the key is absent.
        Bundle bundle = getArguments();
        source = bundle.getInt(NewsInfoActivity.SUB_FRAGMENT_TAG);
        newsInfoAction = new NewsInfoAction(mActivity, this);
        initFirstPageData();
    }

    //发送请求获取数据
    public void sendGetDataRequest() {
        newsInfoAction.sendAppNewsListRequest("" + source, "" + countIndex, "" + PageSetting.PAGESIZE);
    }

    @Override
    public void httpSuccessHandler(BaseAction action, int requestCode, JSONObject result, BaseResponse bean) {
        super.httpSuccessHandler(action, requestCode, result, bean);
        switch (requestCode) {
            case InterfaceConstants.UrlType.APP_NEWS_LIST:
                // Only code "0" counts as success. Otherwise the server message is toasted and
                // just the refresh spinner is stopped.
                if (bean.getRetCode().equals("0")) {
                    newsInfoListRespinse = (NewsInfoListRespinse) bean;
                    switch (pullType) {
                        // A refresh clears the old rows before the new page is added, while
                        // load-more appends to them.
                        case REFRESH:
                            newsInfoList.clear();
                            pullToRefreshListView.stopRefresh();
                            break;
                        case LOADMORE:
                            pullToRefreshListView.stopLoadMore();
                            break;
                    }
                    newsInfoList.addAll(newsInfoListRespinse.getRetContent().getList());
                    sociaListAdapter.notifyDataSetChanged();
                    // A page shorter than PAGESIZE is the last one and turns load-more off.
                    if (newsInfoListRespinse.getRetContent().getList().size() < PageSetting.PAGESIZE) {
                        pullToRefreshListView.setPullLoadEnable(false);
                        isHasData = false;
                    } else {
                        // A full page enables load-more. For example, after page 2 returns
                        // PAGESIZE rows, the next pull asks for page 3.
                        pullToRefreshListView.setPullLoadEnable(true);
                        isHasData = true;
                    }
                } else {
                    Toaster.showShortToast(bean.getRetMessage());
                    pullToRefreshListView.stopRefresh();
                }
                break;
        }
    }

    @Override
    public void httpFailedHandler(BaseResponse bean, int requestCode, int errorNo) {
        super.httpFailedHandler(bean, requestCode, errorNo);
        switch (requestCode) {
            case InterfaceConstants.UrlType.APP_NEWS_LIST:
                Toaster.showShortToast("获取数据失败");
                // A failed refresh also empties the list, so the adapter then shows no rows.
                switch (pullType) {
                    case REFRESH:
                        newsInfoList.clear();
                        pullToRefreshListView.stopRefresh();
                        break;
                    case LOADMORE:
                        // The failed page is asked for again by the next load-more.
                        countIndex--;
                        pullToRefreshListView.stopLoadMore();
                        break;
                }
                sociaListAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onRefresh() {
        pullType = PageSetting.PullType.REFRESH;
        isHasData = true;
        countIndex = 1;
        this.sendGetDataRequest();
    }

    @Override
    public void onLoadMore() {
        // When the last reply was short, isHasData is false and the pull sends nothing.
        if (isHasData) {
            countIndex++;
            pullType = PageSetting.PullType.LOADMORE;
            this.sendGetDataRequest();
        }
    }

    @Override
    protected String getName() {
        return TAG;
    }

    class SociaListAdapter extends BaseAdapter {
        LayoutInflater layoutInflater;

        public SociaListAdapter() {
            layoutInflater = LayoutInflater.from(mActivity);
        }

        @Override
        public int getCount() {
            // The row count comes straight from newsInfoList, which the handlers change before
            // notifying the adapter.
            return newsInfoList.size();
        }

        @Override
        public NewsInfoListRespinse.NewContent getItem(int position) {
            return newsInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NewsInfoListRespinse.NewContent newsBean = getItem(position);
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.lv_news_info_list_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvTitle.setText(newsBean.getTitle());
            viewHolder.tvDescribe.setText(newsBean.getContentText());
            // A second tag, keyed by the layout id, holds the row's bean beside the holder.
            // Android requires such keys to be resource ids, which a layout id is.
            convertView.setTag(R.layout.lv_news_info_list_item, newsBean);
            return convertView;
        }

        class ViewHolder {
            @InjectView(R.id.tv_title)
            TextView tvTitle;
            @InjectView(R.id.tv_describe)
            TextView tvDescribe;

            public ViewHolder(View view) {
                // Binds both text fields through the matching injector.
                ButterKnife.inject(this, view);
            }
        }
    }
}
