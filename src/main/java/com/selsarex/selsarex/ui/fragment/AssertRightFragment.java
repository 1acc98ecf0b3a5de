/*
 * Shows the account's deposit and withdrawal records, the right-hand tab of AssetFragment, in a
 * pull-to-refresh list. onResume builds today's date and asks TradeAction for money records, and
 * onRefresh sends the same request again. Replies come back through httpSuccessHandler, which
 * stops the pull animation, replaces listBeans and notifies the adapter. The inner adapter reads
 * the outer listBeans field on every call, so replacing that reference is all a refresh needs.
 */
package com.selsarex.selsarex.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.model.PageSetting;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.trade.TradeAction;
import com.selsarex.selsarex.net.response.QueryMoneyResponse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.fragment.base.BaseFragment;
import com.selsarex.selsarex.ui.widget.waterdroplistview.WaterDropListView;
import com.selsarex.selsarex.util.Toaster;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * 账户子页面--出入金统计页面
 */
public class AssertRightFragment extends BaseFragment implements WaterDropListView.IWaterDropListViewListener {
	private static final String TAG = "AssertRightFragment";
	View view;

	@InjectView(R.id.lv_asset_in_out) WaterDropListView lvAssetInOut;

	AssetInOutListAdapter assetInOutListAdapter;

	TradeAction tradeAction;

	/**
	 * Set on each onResume and reused by onRefresh, so a refresh keeps the end date of the last
	 * resume.
	 */
	String currentCalendar;
	List<QueryMoneyResponse.MoneyIomListBean> listBeans=new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_assert_right, null);
		ButterKnife.inject(this, view);
		initData();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Created once and kept, because onRefresh reuses this same instance.
		if(tradeAction==null){
			tradeAction=new TradeAction(mActivity,this);
		}

		// Calendar months are 0-based, hence the +1. The day is today, with no zero padding:
		// month index 2 and day 15 give "-3-15".
		Calendar calendar=Calendar.getInstance();
		currentCalendar=calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.DAY_OF_MONTH);
		// Sent on every resume, so the list reloads each time the fragment returns to the
		// foreground.
		tradeAction.sendQueryMoney("2015-1-1",currentCalendar,"0","10");
	}

	@Override
	public void initData() {
		// Load-more is switched off, which matches the empty onLoadMore; only pull-to-refresh is
		// active.
		lvAssetInOut.setPullLoadEnable(false);
		lvAssetInOut.setWaterDropListViewListener(this);
		assetInOutListAdapter=new AssetInOutListAdapter();
		lvAssetInOut.setAdapter(assetInOutListAdapter);
	}

	@Override
	public void httpSuccessHandler(BaseAction request, int requestCodeFromNetRequest, JSONObject jsonObject, BaseResponse response) {
		super.httpSuccessHandler(request, requestCodeFromNetRequest, jsonObject, response);
		switch (requestCodeFromNetRequest) {
			case InterfaceConstants.UrlType.QUERY_MONEY:
				// pullType stays NONE for the onResume request, so neither stop call runs then.
				// Only onRefresh sets it, and nothing resets it afterwards.
				switch (pullType){
					case REFRESH:
						lvAssetInOut.stopRefresh();
						break;
					case LOADMORE:
						lvAssetInOut.stopLoadMore();
						break;
				}
				if (response.isSuccessful()) {
					QueryMoneyResponse queryMoneyResponse = (QueryMoneyResponse) response;

					// A null or empty result keeps the rows already shown instead of clearing
					// them.
					if (queryMoneyResponse.getRetContent().getMoneyIomList() != null && queryMoneyResponse.getRetContent().getMoneyIomList().size() > 0) {
						listBeans = queryMoneyResponse.getRetContent().getMoneyIomList();
						assetInOutListAdapter.notifyDataSetChanged();
					}

				} else {
					// On failure the server's message is shown and the list is left unchanged.
					Toaster.showShortToast(response.getRetMessage());
				}
				break;
		}
	}

	@Override
	protected String getName() {
		return TAG;
	}


	PageSetting.PullType pullType= PageSetting.PullType.NONE;

	@Override
	public void onRefresh() {
		// 请求服务器更新数据
		pullType= PageSetting.PullType.REFRESH;
		// Uses the tradeAction created in onResume, so a refresh relies on onResume having run
		// first.
		tradeAction.sendQueryMoney("2015-1-1",currentCalendar,"0","10");
	}

	@Override
	public void onLoadMore() {
	}


	class AssetInOutListAdapter extends BaseAdapter{
		LayoutInflater mInflater=LayoutInflater.from(mActivity);
		View.OnClickListener onClickListener;

		@Override
		public int getCount() {
			// Guards against a null list, which shows zero rows.
			return listBeans!=null?listBeans.size():0;
		}

		@Override
		public QueryMoneyResponse.MoneyIomListBean getItem(int position) {
			return listBeans.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0; nothing in this adapter depends on item ids.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			QueryMoneyResponse.MoneyIomListBean listBean=getItem(position);
			ViewHolder viewHolder;
			// New rows are inflated and injected once, with the holder stored as the tag; recycled
			// rows reuse the holder from the tag.
			if(convertView==null){
				convertView=mInflater.inflate(R.layout.lv_in_out_asset_item,null);
				viewHolder=new ViewHolder();
				convertView.setTag(viewHolder);
				ButterKnife.inject(viewHolder,convertView);
			}else{
				viewHolder=(ViewHolder)convertView.getTag();
			}
			// Any TT value other than "I", null included, gets the 出金 label.
			if("I".equals(listBean.getTT())){
				viewHolder.tvType.setText("入金");
			}else{
				viewHolder.tvType.setText("出金");
			}
			viewHolder.tvTime.setText(listBean.getTD());
			viewHolder.tvAssetCount.setText(listBean.getAM());
			viewHolder.tvStatus.setText(listBean.getTS());
			return convertView;
		}
		/**
		 * Holds the row's four TextViews so that a recycled row skips the view lookups.
		 */
		class ViewHolder{
			@InjectView(R.id.tv_type) TextView tvType;
			@InjectView(R.id.tv_time) TextView tvTime;
			@InjectView(R.id.tv_asset_count) TextView tvAssetCount;
			@InjectView(R.id.tv_status) TextView tvStatus;
		}
	}

}
