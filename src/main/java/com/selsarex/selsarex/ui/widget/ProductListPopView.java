/*
 * Bottom-anchored popup listing the BaseModel items passed to the constructor, which the adapter
 * reads directly. Each row's name text gets the caller's click listener and carries its BaseModel
 * as a tag keyed by R.layout.lv_product_list_item. The cancel text closes the popup. show places
 * it at the bottom centre of the activity view with id layoutId.
 */
package com.selsarex.selsarex.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.model.BaseModel;

import java.util.List;

public class ProductListPopView {

	private Activity act;
	private PopupWindow popView;
	private int layoutId;
	private ListView lvBuyMoreBrand;
	private TextView tvCancleShow;
	View.OnClickListener lvOnClickListener;
	/**
	 * Held by reference from the constructor; a null list shows no rows.
	 */
	List<BaseModel> productInfoList;

	public ProductListPopView(Activity act, int layoutId, View.OnClickListener lvOnClickListener,
			List<BaseModel> productInfoList) {
		this.act = act;
		this.layoutId = layoutId;
		this.lvOnClickListener = lvOnClickListener;
		this.productInfoList = productInfoList;
		// 采用动态加载xml布局的方式 来Create一个PopWindow
		LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.pw_product_list, null);
		// 动态加载xml文件，建立popuwindow的轮廓
		popView = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lvBuyMoreBrand = (ListView) layout.findViewById(R.id.lv_more_breand_list);
		tvCancleShow = (TextView) layout.findViewById(R.id.tv_cancle_show);
		tvCancleShow.setOnClickListener(onClickListener);
		ListAdatper adapter = new ListAdatper();
		lvBuyMoreBrand.setAdapter(adapter);
		// pw里面有空间对象 都要通过上面的界面去找到 不能再MainActivity界面里面找。

		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// Focusable, and with a background set and outside touches enabled below, a touch outside
		// the popup dismisses it.
		popView.setFocusable(true);
		popView.setBackgroundDrawable(dw);

		popView.setBackgroundDrawable(new BitmapDrawable()); // 设置为空 上面的背景无效

		popView.setAnimationStyle(R.style.PopupAnimation); // 动画效果
		// 点击关闭该窗口的事件
		popView.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
			}
		});
		popView.setOutsideTouchable(true);
	}

	public void show() {
		// layoutId must name a view in the activity's current layout; it serves only as the anchor
		// for the popup window.
		popView.showAtLocation((View) act.findViewById(layoutId), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	public void close() {
		if (popView != null && popView.isShowing()) {
			popView.dismiss();
		}
	}

	class ListAdatper extends BaseAdapter {

		@Override
		public int getCount() {
			return productInfoList == null ? 0 : productInfoList.size();
		}

		@Override
		public BaseModel getItem(int position) {
			return productInfoList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row gets id 0, so rows are told apart by position or by tag.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			BaseModel modelInfo = getItem(position);
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				// Rows are inflated once and recycled, and the holder in the row tag avoids
				// repeating findViewById.
				convertView = LayoutInflater.from(act).inflate(R.layout.lv_product_list_item, null);
				viewHolder.tvBrandName = (TextView) convertView.findViewById(R.id.tv_name);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.tvBrandName.setOnClickListener(lvOnClickListener);
			viewHolder.tvBrandName.setText(modelInfo.getName());
			// The key must be a resource id; it lets the shared listener read this row's BaseModel
			// back from the clicked view.
			viewHolder.tvBrandName.setTag(R.layout.lv_product_list_item, modelInfo);
			return convertView;
		}

		class ViewHolder {
			TextView tvBrandName;
		}
	}

	/**
	 * Wired only to the cancel text; any other id falls through.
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
