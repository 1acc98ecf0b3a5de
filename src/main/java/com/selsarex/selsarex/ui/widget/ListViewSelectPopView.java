/*
 * Bottom-anchored selection popup holding a ListView. The constructor inflates pw_listview_select
 * and wires the cancel text and an adapter, and setListViewData swaps in the ModelBean list the
 * adapter reads. show places the popup at the bottom centre of the activity view with id layoutId.
 * Each row's text reuses one caller-supplied click listener and carries its ModelBean as a tag.
 * Any dismissal reaches the subclass's dismissListener.
 */
package com.selsarex.selsarex.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.net.response.base.ModelBean;

import java.util.List;

public abstract class ListViewSelectPopView {

	private Activity act;
	private PopupWindow popView;
	private int layoutId;
	private ListView lvBuyMoreBrand;
	private TextView tvCancleShow;
	/**
	 * Shared by every row's text view; the clicked item can be read from that view's tag keyed by
	 * R.layout.lv_select_item.
	 */
	View.OnClickListener lvOnClickListener;
	private ListAdatper adapter;
	/**
	 * Null until setListViewData runs, and the adapter reports zero rows while it is null.
	 */
	List<ModelBean> listBaseModels;

	public ListViewSelectPopView(Activity act, int layoutId, View.OnClickListener lvOnClickListener) {
		this.act = act;
		this.layoutId = layoutId;
		this.lvOnClickListener = lvOnClickListener;
		// 采用动态加载xml布局的方式 来Create一个PopWindow
		LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.pw_listview_select, null);
		// 动态加载xml文件，建立popuwindow的轮廓
		popView = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		popView.setAnimationStyle(R.style.PopupAnimation);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// With a background set and outside touches enabled below, a touch outside the popup
		// dismisses it.
		popView.setBackgroundDrawable(dw);

		lvBuyMoreBrand = (ListView) layout.findViewById(R.id.lv_more_breand_list);
		tvCancleShow = (TextView) layout.findViewById(R.id.tv_cancle_show);
		tvCancleShow.setOnClickListener(onClickListener);
		adapter = new ListAdatper();
		lvBuyMoreBrand.setAdapter(adapter);
		// pw里面有空间对象 都要通过上面的界面去找到 不能再MainActivity界面里面找。

		// 点击关闭该窗口的事件
		popView.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				dismissListener();
			}
		});
		popView.setOutsideTouchable(true);
	}

	/**
	 * Keeps the caller's list reference rather than a copy, and redraws the rows from it.
	 */
	public void setListViewData(List<ModelBean> listBaseModels) {
		this.listBaseModels = listBaseModels;
		adapter.notifyDataSetChanged();
	}

	public void show() {
		// layoutId must name a view in the activity's current layout; it only serves as the anchor
		// for the popup window.
		popView.showAtLocation((View) act.findViewById(layoutId), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	public void close() {
		if (popView != null && popView.isShowing()) {
			popView.dismiss();
		}
	}

	/**
	 * Called from the popup's OnDismissListener on every dismissal, whether from close, cancel or
	 * an outside touch.
	 */
	public abstract void dismissListener();

	class ListAdatper extends BaseAdapter {

		@Override
		public int getCount() {
			return listBaseModels == null ? 0 : listBaseModels.size();
		}

		@Override
		public ModelBean getItem(int position) {
			return listBaseModels.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row gets id 0, so rows are told apart by position or by tag, not by id.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ModelBean baseModel = getItem(position);
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				// Row views are inflated once and then recycled; the holder stored in the row's
				// tag saves the findViewById on reuse.
				convertView = LayoutInflater.from(act).inflate(R.layout.lv_select_item, null);
				viewHolder.tvSelectName = (TextView) convertView.findViewById(R.id.tv_select_name);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.tvSelectName.setOnClickListener(lvOnClickListener);
			viewHolder.tvSelectName.setText(baseModel.getName());
			// The key of a keyed tag must be a resource id. The click listener can read this row's
			// ModelBean back with getTag(R.layout.lv_select_item).
			viewHolder.tvSelectName.setTag(R.layout.lv_select_item, baseModel);
			return convertView;
		}

		class ViewHolder {
			TextView tvSelectName;
		}
	}

	/**
	 * Only the cancel text uses this listener; any other id is ignored.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_cancle_show:
				close();
				break;
			}
		}
	};
}
