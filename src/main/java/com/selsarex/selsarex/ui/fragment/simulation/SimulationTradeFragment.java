/*
 * A simulated-trading screen with a title bar, a back icon and a three-page ViewPager (trade,
 * position, detail) under a sliding tab strip. onCreateView inflates the layout, binds views and
 * runs initView, which builds the child fragments, attaches TradeIndexAdapter through the child
 * fragment manager and styles the strip. The adapter hands out those pre-built children, giving
 * each an argument derived from its page index. A tap on the back icon goes to fragmentListener
 * with item index 2, when a listener is set.
 */
package com.selsarex.selsarex.ui.fragment.simulation;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.net.action.trade.TradeAction;
import com.selsarex.selsarex.ui.fragment.base.BaseFragment;
import com.selsarex.selsarex.ui.widget.PagerSlidingTabStrip;
import com.selsarex.selsarex.util.ResourceUtils;

/**
 * 模拟交易
 */
public class SimulationTradeFragment extends BaseFragment {
	private static final String TAG = "SimulationTradeFragment";

	/**
	 * getItem passes ALL_TAB_COUNT minus the page position as the argument, so pages 0, 1 and 2
	 * receive 3, 2 and 1.
	 */
	public static int ALL_TAB_COUNT = 3;
	/**
	 * Bundle key under which each page's number is passed to its child fragment.
	 */
	public static String SUB_FRAGMENT_TAG = "SUB_FRAGMENT_TAG";
	// 分标签
	public enum InfoType {
		/**
		 * The strings become the tab titles, in the order TradeIndexAdapter lists them.
		 */
		TRADE("交易"), POSITION("持仓"), DETAIL("明细");
		private String infoStr;

		InfoType(String info) {
			this.infoStr = info;
		}

		public String getInfoStr() {
			return infoStr;
		}
	}

	View view;
	Fragment tradeFragment;
	Fragment positionFragment;
	Fragment detailFragment;
	Fragment matchFragment;
	@InjectView(R.id.tab_true_trade)
	PagerSlidingTabStrip pagerSlidingTabStrip;
	@InjectView(R.id.vp_true_trade)
	ViewPager viewPager;
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	TradeAction tradeAction;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_true_trade, null);
		ButterKnife.inject(this, view);
		initView();
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@OnClick({ R.id.iv_back })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			// fragmentListener may be unset, so the back tap is simply ignored in that case.
			if (fragmentListener != null) {
				fragmentListener
						.onHomeFragmentItemClick(2);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void initView() {
		// The adapter returns these exact instances instead of building new ones, so they must
		// exist before the adapter is set.
		tradeFragment = new SimulationTradeChildFragment();
		positionFragment = new SimulationPositionFragment();
		detailFragment = new SimulationDetailFragment();
		matchFragment = new SimulationMatchFragment();
		// 设置视图
		viewPager.setAdapter(new TradeIndexAdapter(getChildFragmentManager()));
		// A limit of 3 on each side covers all three pages, so none are dropped once created.
		viewPager.setOffscreenPageLimit(3);
		pagerSlidingTabStrip.setViewPager(viewPager);
		pagerSlidingTabStrip.setIndicatorColorResource(R.color.global_orange);
		// ColorStateList takes the first matching state set, so the empty set, which matches
		// anything, must come last as the default grey.
		pagerSlidingTabStrip.setTextColor(new ColorStateList(

				new int[][] { 
						// pressed
						new int[] {android.R.attr.state_pressed},
						// selected
						new int[] {android.R.attr.state_selected},
						// default
						new int[] { }
				},
				
				new int[] {
						// pressed
						ResourceUtils.getColorFromResource(
								R.color.global_orange),
						// selected
						ResourceUtils.getColorFromResource(
								R.color.global_orange),
						// default
						ResourceUtils.getColorFromResource(
								R.color.global_text_gray) }));
		pagerSlidingTabStrip.setBackgroundResource(R.color.white);
		tvTitle.setText(ResourceUtils.getString(R.string.str_simulation_operate));
	}

	@Override
	protected String getName() {
		return TAG;
	}

	/**
	 * viewpager适配器
	 * 
	 */
	private class TradeIndexAdapter extends FragmentPagerAdapter {
		/**
		 * Order fixes both titles and page positions: 0 is trade, 1 position, 2 detail.
		 */
		private final InfoType[] TITLES = { InfoType.TRADE, InfoType.POSITION,
				InfoType.DETAIL };

		public TradeIndexAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// position ranges over 0 to getCount() minus 1, which keeps the array index valid.
			return TITLES[position].getInfoStr();
		}

		@Override
		public int getCount() {
			return TITLES.length;
		}

		@Override
		public Fragment getItem(int position) {
			// FragmentPagerAdapter calls this only for a page it has not yet added. Example:
			// position 2 sets argument 1 on detailFragment and returns it.
			Fragment fragment = null;
			// 为ViewPager item对应的Fragment传递参数
			Bundle args = new Bundle();
			args.putInt(SUB_FRAGMENT_TAG, ALL_TAB_COUNT - position);
			switch (position) {
			case 0:
				tradeFragment.setArguments(args);
				fragment = tradeFragment;
				break;
			case 1:
				positionFragment.setArguments(args);
				fragment = positionFragment;
				break;
			case 2:
				detailFragment.setArguments(args);
				fragment = detailFragment;
				break;
			// getCount is 3, so positions outside 0 to 2 are not requested; this falls back to the
			// trade page.
			default:
				tradeFragment.setArguments(args);
				fragment = tradeFragment;
				break;
			}
			return fragment;
		}
	}
}
