/*
 * Renders one product's quote card from a JSON string passed in the arguments under "object".
 * initData parses it with Gson into ProductResponse.RetContent and fills tvList by index. Each
 * price is coloured green when it is below the previous close and red otherwise. All prices arrive
 * as strings and go through Double.valueOf, so a null or non-numeric field throws while the view
 * is being created.
 */
package com.selsarex.selsarex.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectViews;

import com.google.gson.Gson;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.net.response.ProductResponse;
import com.selsarex.selsarex.ui.fragment.base.BaseFragment;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.StringUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 首页品种Item页面
 */
public class HomeVpFragment extends BaseFragment {

	private static final String TAG = "HomeVpFragment";
	View view;

	@InjectViews({R.id.tv_name, R.id.tv_price, R.id.tv_up_down, R.id.tv_percent, R.id.tv_high, R.id.tv_low, R.id.tv_open, R.id.tv_close}) List<TextView> tvList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_home_vp, null);
		ButterKnife.inject(this, view);
		initData();
		return view;
	}

	@Override
	public void initData() {

		// Without arguments the card keeps whatever text the layout has.
		if (getArguments() != null) {
			String jsonString = getArguments().getString("object");
			ProductResponse.RetContent retContent = new Gson().fromJson(jsonString, ProductResponse.RetContent.class);
			// 设置名字
			if (!StringUtils.isBlank(retContent.getPname())) {
				// Shows at most the first two characters: "ABC" becomes "AB", and "A" stays "A".
				tvList.get(0).setText(retContent.getPname().substring(0, Math.min(2, retContent.getPname().length())));
			}
			// 设置价格
			if (Double.valueOf(retContent.getLastestprice()) < Double.valueOf(retContent.getYcloseprice())) {
				tvList.get(1).setTextColor(ResourceUtils.getColor(R.color.global_green));
			} else {
				tvList.get(1).setTextColor(ResourceUtils.getColor(R.color.global_red));
			}
			tvList.get(1).setText(retContent.getLastestprice());

			// 设置涨跌
			double range = Double.valueOf(retContent.getSaleprice()) - Double.valueOf(retContent.getYcloseprice());
			// The change uses saleprice, not lastestprice. For example, saleprice 10.5 and
			// ycloseprice 10 give range 0.5 and riseOrFall 5.0. A zero ycloseprice makes this
			// infinite or NaN, and new BigDecimal then throws NumberFormatException.
			double riseOrFall = (range / Double.valueOf(retContent.getYcloseprice())) * 100;
			BigDecimal decimalRange=new BigDecimal(range);
			BigDecimal decimalRise=new BigDecimal(riseOrFall);
			// new BigDecimal(double) keeps the exact binary value before rounding to two places
			// half-down; an exact tie such as 0.125 becomes 0.12.
			double roundedRange= decimalRange.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
			double roundedRiseOrFall= decimalRise.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
			// The sign test uses the unrounded value. -0.001 rounds to 0.0, so it is shown green
			// as "0.0", while an exact 0 is shown red as "+0.0".
			if (riseOrFall < 0) {
				tvList.get(2).setTextColor(ResourceUtils.getColor(R.color.global_green));
				tvList.get(2).setText("" + roundedRiseOrFall);
			} else {
				tvList.get(2).setText("+" + roundedRiseOrFall);
				tvList.get(2).setTextColor(ResourceUtils.getColor(R.color.global_red));
			}
			// 设置涨跌额
			if (range < 0) {
				tvList.get(3).setTextColor(ResourceUtils.getColor(R.color.global_green));
				tvList.get(3).setText("" + roundedRange);
			} else {
				tvList.get(3).setText("+" + roundedRange);
				tvList.get(3).setTextColor(ResourceUtils.getColor(R.color.global_red));
			}
			// 设置最高价
			if (Double.valueOf(retContent.getHighprice()) < Double.valueOf(retContent.getYcloseprice())) {
				tvList.get(4).setTextColor(ResourceUtils.getColor(R.color.global_green));
			} else {
				tvList.get(4).setTextColor(ResourceUtils.getColor(R.color.global_red));
			}
			// 设置最低价
			if (Double.valueOf(retContent.getLowestprice()) < Double.valueOf(retContent.getYcloseprice())) {
				tvList.get(5).setTextColor(ResourceUtils.getColor(R.color.global_green));
			} else {
				tvList.get(5).setTextColor(ResourceUtils.getColor(R.color.global_red));
			}
			// 设置今开
			if (Double.valueOf(retContent.getOpenprice()) < Double.valueOf(retContent.getYcloseprice())) {
				tvList.get(6).setTextColor(ResourceUtils.getColor(R.color.global_green));
			} else {
				tvList.get(6).setTextColor(ResourceUtils.getColor(R.color.global_red));
			}
			// Index 7 gets the previous close as text but no colour, since the other prices are
			// compared against it.
			tvList.get(4).setText(retContent.getHighprice());
			tvList.get(5).setText(retContent.getLowestprice());
			tvList.get(6).setText(retContent.getOpenprice());
			tvList.get(7).setText(retContent.getYcloseprice());
		}
	}

	@Override
	protected String getName() {
		return TAG;
	}


}
