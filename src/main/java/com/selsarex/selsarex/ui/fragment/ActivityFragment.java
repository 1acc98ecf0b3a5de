/*
 * Shows a list of activity banners fetched with a single request. A tap on a banner opens its link
 * in the detail web view. onCreateView inflates the layout, then initView wires the list, empty
 * view, adapter and click handler, and initData sends the request. httpSuccessHandler parses the
 * raw JSON with Gson and replaces mList, which the adapter reads to show one image per entry.
 */
package com.selsarex.selsarex.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.controller.UILController;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.news.NewsInfoAction;
import com.selsarex.selsarex.net.response.ActivityInfoListEntity;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.fragment.base.BaseFragment;
import com.selsarex.selsarex.util.UIHelper;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 活动：活动列表，点击打开活动页面
 */
public class ActivityFragment extends BaseFragment {
    private static final String TAG = "ActivityFragment";

    /** 广告类型、页码、每页条数 */
    public static final String ADVERT_TYPE = "1";
    /**
     * Only the first page is ever requested, so no entries past PAGE_SIZE are asked for.
     */
    public static final String PAGE_FIRST = "1";
    public static final String PAGE_SIZE = "20";

    /**
     * Kept so initView can look up child views after onCreateView has inflated the layout.
     */
    View view;

    ListView lvActivity;

    ActivityListAdapter activityListAdapter;

    NewsInfoAction newsInfoAction;

    ArrayList<ActivityInfoListEntity.ActivityBean> mList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // view must be assigned before initView runs, because initView finds its children through
        // it.
        view = inflater.inflate(R.layout.fragment_activity, null);
        initView();
        initData();
        return view;
    }

    @Override
    protected void initView() {
        lvActivity = (ListView) view.findViewById(R.id.lv_activity);
        // The "no activity" view shows whenever the adapter is empty, including before the reply
        // arrives.
        lvActivity.setEmptyView(view.findViewById(R.id.tv_no_activity));
        activityListAdapter = new ActivityListAdapter();
        lvActivity.setAdapter(activityListAdapter);
        lvActivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no header rows, so the position maps straight to an index in mList.
                String href = activityListAdapter.getItem(position).getHref();
                // TextUtils.isEmpty is true for both null and "", so entries without a link ignore
                // taps.
                if (!TextUtils.isEmpty(href)) {
                    UIHelper.toDetailWebViewActivity(mActivity, href);
                }
            }
        });
    }

    @Override
    protected void initData() {
        newsInfoAction = new NewsInfoAction(mActivity, this);
        // Each onCreateView runs initData, so re-creating the view sends the request again.
        newsInfoAction.sendAppAdvertList(ADVERT_TYPE, PAGE_FIRST, PAGE_SIZE);
    }

    /**
     * 5064 的应答在 jsonObject 中，object 为活动列表
     */
    @Override
    public void httpSuccessHandler(BaseAction request, int requestType, JSONObject jsonObject, BaseResponse baseResponse) {
        super.httpSuccessHandler(request, requestType, jsonObject, baseResponse);
        switch (requestType) {
            case InterfaceConstants.UrlType.APP_ADVERT_LIST:
                // The list is parsed from the raw JSON object rather than taken from baseResponse,
                // reading its "object" field into ActivityInfoListEntity.
                ActivityInfoListEntity activityInfoListEntity = new Gson().fromJson(jsonObject.toString(), ActivityInfoListEntity.class);
                // Clearing first makes each reply replace the list, and a null object leaves the
                // list empty so the empty view shows.
                mList.clear();
                if (activityInfoListEntity.getObject() != null) {
                    mList.addAll(activityInfoListEntity.getObject());
                }
                activityListAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected String getName() {
        return TAG;
    }


    class ActivityListAdapter extends BaseAdapter {

        /**
         * Created when the adapter is constructed in initView, so mActivity must already be set by
         * then.
         */
        LayoutInflater mInflater = LayoutInflater.from(mActivity);

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public ActivityInfoListEntity.ActivityBean getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused without a holder, so the image view is looked up on each bind.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.lv_activity_item, null);
            }
            ImageView ivActivity = (ImageView) convertView.findViewById(R.id.iv_activity);
            // The banner is loaded from the entry's image URL through UILController.
            UILController.displayImage(getItem(position).getImgUrl(), ivActivity);
            return convertView;
        }
    }

}
