/*
 * Shows the system-notice list as a paged, pull-to-refresh list. initView requests page 1 through
 * NewsInfoAction, and the success handler appends each returned page to newsInfoList, which the
 * inner adapter renders. pullType records whether the pending request came from a refresh or a
 * load-more, so the handlers know whether to clear the list and which spinner to stop. countIndex,
 * pullType and isHasData are state shared between the list callbacks and the HTTP handlers.
 * Tapping a row serializes that item to JSON and opens NewsInfoDetailActivity with it.
 */
package com.selsarex.selsarex.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.model.PageSetting;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.news.NewsInfoAction;
import com.selsarex.selsarex.net.entity.newsiInfo.NewsInfoListRespinse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.base.BaseActivity;
import com.selsarex.selsarex.ui.widget.waterdroplistview.WaterDropListView;
import com.selsarex.selsarex.util.Toaster;
import com.selsarex.selsarex.util.UploadDialogUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 我的-消息-系统公告
 */
public class MyMessageNoticeActivity extends BaseActivity implements WaterDropListView.IWaterDropListViewListener {

	private static final String TAG = "MyMessageNoticeActivity";

	@InjectView(R.id.tv_title)
	TextView tvTitle;

	@InjectView(R.id.lv_nitice_list)
	WaterDropListView pullToRefreshListView;

	NewsInfoAction newsInfoAction;
	SociaListAdapter sociaListAdapter;
	/**
	 * The adapter reads this list on every getCount and getView call, so any change to it must be
	 * followed by notifyDataSetChanged.
	 */
	ArrayList<NewsInfoListRespinse.NewContent> newsInfoList = new ArrayList<NewsInfoListRespinse.NewContent>();

	// data
	PageSetting.PullType pullType = PageSetting.PullType.NONE;
	/**
	 * Gates onLoadMore. It becomes true only after a success brings a full page of PAGESIZE10
	 * items.
	 */
	private boolean isHasData = false;
	/**
	 * One-based page number sent with each request; onRefresh resets it to 1 and onLoadMore
	 * increments it before sending.
	 */
	private int countIndex = 1;
	private int source = 1; // 系统公告
	NewsInfoListRespinse newsInfoListRespinse = null;

	@Override
	public int getLayoutResId() {
		return R.layout.activity_my_message_notice;
	}

	@Override
	protected void initView() {
		super.initView();
		tvTitle.setText("系统公告");

		// action
		newsInfoAction = new NewsInfoAction(mActivity, this);
		// 发送请求
		sendGetDataRequest();

		sociaListAdapter = new SociaListAdapter();
		pullToRefreshListView.setAdapter(sociaListAdapter);
		pullToRefreshListView.setWaterDropListViewListener(this);
		// Load-more stays off until a successful response returns a full page.
		pullToRefreshListView.setPullLoadEnable(false);

		// 加载中
		UploadDialogUtil.setLoadingAndUnLoading(true, mActivity);
	}

	@OnClick({R.id.rl_back})
		// 返回
	void rlBack() {
		finish();
	}

	@Override
	public void setViewListener() {
		pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list position is reduced by one before indexing newsInfoList, so tapping
				// position 1 opens item 0; the item travels as a JSON string under
				// VIEW_BEAN_STRING, which NewsInfoDetailActivity parses back.
				Intent intent = new Intent(mActivity, NewsInfoDetailActivity.class);

				// 传值对象
				intent.putExtra("VIEW_BEAN_STRING", new Gson().toJson(newsInfoList.get(position - 1)));
				startActivity(intent);
			}
		});
	}

	@Override
	protected String getName() {
		return TAG;
	}

	@Override
	public void httpSuccessHandler(BaseAction request, int requestType, JSONObject jsonObject, BaseResponse baseResponse) {
		super.httpSuccessHandler(request, requestType, jsonObject, baseResponse);

		switch (requestType) {
			case InterfaceConstants.UrlType.APP_NEWS_SINGLE_LIST: {
				UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
				// Only retCode "0" counts as success; any other code shows the server message and
				// stops the refresh spinner, leaving the list and paging state unchanged.
				if (baseResponse.getRetCode().equals("0")) {
					newsInfoListRespinse = (NewsInfoListRespinse) baseResponse;

					// 1.区分 下拉刷新，加载更多
					switch (pullType) {
						case REFRESH:
							// A refresh replaces the list: clearing it before the append below
							// leaves only the new page 1.
							newsInfoList.clear();
							pullToRefreshListView.stopRefresh();
							break;
						case LOADMORE:
							pullToRefreshListView.stopLoadMore();
							break;
						default:
							break;
					}

					// 2.添加数据，全量显示
					newsInfoList.addAll(newsInfoListRespinse.getRetContent().getList());
					sociaListAdapter.notifyDataSetChanged();

					// This compares the size of this page, not the accumulated count, so a short
					// or empty page ends load-more.
					if (newsInfoListRespinse.getRetContent().getList().size() < PageSetting.PAGESIZE10) {
						pullToRefreshListView.setPullLoadEnable(false);
						isHasData = false;
					} else {
						// A page exactly PAGESIZE10 long enables load-more even when it is the
						// last page; the empty page that follows then disables it.
						pullToRefreshListView.setPullLoadEnable(true);
						isHasData = true;
					}
				} else {
					Toaster.showShortToast(baseResponse.getRetMessage());
					pullToRefreshListView.stopRefresh(); // 停止刷新
				}
				break;
			}
			default:
				break;
		}
	}

	@Override
	public void httpFailedHandler(BaseResponse response, int type, int code) {
		super.httpFailedHandler(response, type, code);
		// The loading dialog is dismissed for every failure type, before the switch runs.
		UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
		switch (type) {
			case InterfaceConstants.UrlType.APP_NEWS_SINGLE_LIST: {
				Toaster.showShortToast("获取数据失败");
				// 停止刷新
				switch (pullType) {
					// A failed refresh empties the list, while a failed load-more keeps the items
					// already shown; in both cases countIndex keeps the value the request was sent
					// with.
					case REFRESH:
						newsInfoList.clear();
						pullToRefreshListView.stopRefresh(); // 停止刷新
						break;
					case LOADMORE:
						pullToRefreshListView.stopLoadMore(); // 停止加载
						break;
					default:
						break;
				}
				sociaListAdapter.notifyDataSetChanged();
				break;
			}
			default:
				break;
		}
	}

	/**
	 * 列表适配器
	 */
	class SociaListAdapter extends BaseAdapter {
		LayoutInflater layoutInflater;

		public SociaListAdapter() {
			layoutInflater = LayoutInflater.from(mActivity);
		}

		@Override
		public int getCount() {
			return newsInfoList.size();
		}

		@Override
		public NewsInfoListRespinse.NewContent getItem(int position) {
			return newsInfoList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so the id passed to item-click listeners carries no
			// information.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			NewsInfoListRespinse.NewContent newsBean = getItem(position);

			// Rows are recycled: a view is inflated and given a ViewHolder tag only when
			// convertView is null; otherwise the holder stored in its tag is reused.
			if (convertView == null) {
				convertView = layoutInflater.inflate(R.layout.lv_news_info_list_item, null);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// 绑数据
			viewHolder.tvTitle.setText(newsBean.getTitle());
			viewHolder.tvDescribe.setText(newsBean.getContentText());

			convertView.setTag(R.layout.lv_news_info_list_item, newsBean);

			return convertView;
		}

		class ViewHolder {
			@InjectView(R.id.tv_title)
			TextView tvTitle;
			@InjectView(R.id.tv_describe)
			TextView tvDescribe;

			public ViewHolder(View view) {
				ButterKnife.inject(this, view);
			}
		}
	}

	/**
	 * 获取数据
	 */
	public void sendGetDataRequest() {
		// Parameters are sent as strings in the order type, page number, page size; for example,
		// the first load-more after the initial load sends page "2".
		newsInfoAction.sendAppNewsSingleListRequest("" + source, "" + countIndex, "" + PageSetting.PAGESIZE10);
	}

	/**
	 * 下拉刷新，数据从第一页开始查询
	 */
	@Override
	public void onRefresh() {
		pullType = PageSetting.PullType.REFRESH;
		// Paging goes back to page 1. The response then sets isHasData again from the new page
		// size.
		isHasData = true;
		countIndex = 1;
		sendGetDataRequest();
	}

	/**
	 * 上拉加载
	 */
	@Override
	public void onLoadMore() {
		// Ignored while isHasData is false, so a load-more gesture after a short page sends
		// nothing and leaves countIndex as it is.
		if (isHasData) {
			countIndex++;
			pullType = PageSetting.PullType.LOADMORE;
			sendGetDataRequest();
		}
	}
}
