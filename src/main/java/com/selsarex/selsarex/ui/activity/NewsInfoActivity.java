/*
 * Shows three news lists as swipeable tabs. initView creates three NewsInfoListFragment instances
 * up front, and SocialPagerAdapter hands out one per position, giving each a bundle with a
 * distinct integer under SUB_FRAGMENT_TAG. Tab titles come from the InfoType labels in the same
 * order. The tab strip is bound to the pager after the adapter is set, and a state list switches
 * its text color between orange and grey. Network failure and error callbacks are overridden with
 * empty bodies.
 */
package com.selsarex.selsarex.ui.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.base.BaseActivity;
import com.selsarex.selsarex.ui.fragment.NewsInfoListFragment;
import com.selsarex.selsarex.ui.widget.PagerSlidingTabStrip;
import com.selsarex.selsarex.util.ResourceUtils;

/**
 * 资讯列表
 */
public class NewsInfoActivity extends BaseActivity {

	private static final String TAG = "NewsInfoActivity";

	@InjectView(R.id.tab_social)
	PagerSlidingTabStrip pagerSlidingTabStrip;

	@InjectView(R.id.vp_social)
	ViewPager viewPager;

	/**
	 * Bundle key under which getItem stores each page's integer argument.
	 */
	public static String SUB_FRAGMENT_TAG = "SUB_FRAGMENT_TAG";

	Fragment financeFragment;
	Fragment noblemetalFragment;
	Fragment noticeFragment;

	/**
	 * Only the display label is used here; the order of the constants matches the TITLES array and
	 * the switch in getItem.
	 */
	public enum InfoType {

		FINANCE("热门资讯"),
		NOBLEMETAL("财经新闻"),
		NOTICE("最新报道");

		private String infoStr;

		InfoType(String typeStr){
			this.infoStr = typeStr;
		}

		public String getInfoStr() {
			return infoStr;
		}
	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_news_info;
	}

	@Override
	public String getTitleText() {
		return ResourceUtils.getString(R.string.share_news_info);
	}

	@Override
	public void initView() {
		super.initView();

		financeFragment = new NewsInfoListFragment();
		noblemetalFragment = new NewsInfoListFragment();
		noticeFragment = new NewsInfoListFragment();

		viewPager.setAdapter(new SocialPagerAdapter(getSupportFragmentManager()));
		// A limit of 3 keeps all three pages alive while another one is shown, so switching tabs
		// does not destroy them.
		viewPager.setOffscreenPageLimit(3);
		pagerSlidingTabStrip.setViewPager(viewPager);
		pagerSlidingTabStrip.setIndicatorColorResource(R.color.global_orange);

		// 颜色选择器
		ColorStateList colorStateList = new ColorStateList(
				new int[][] {
						new int[] { android.R.attr.state_pressed }, // 选择器
						new int[] { android.R.attr.state_selected },
						new int[] {}, // 默认
				},
				new int[] {
						ResourceUtils.getColorFromResource(R.color.global_orange),
						ResourceUtils.getColorFromResource(R.color.global_orange),
						ResourceUtils.getColorFromResource(R.color.global_grey_text)
				});

		// The state list is matched top to bottom and the first match wins: pressed or selected
		// tabs are orange, and the empty state set, which matches anything, must stay last to give
		// grey.
		pagerSlidingTabStrip.setTextColor(colorStateList);
		pagerSlidingTabStrip.setBackgroundResource(R.color.white);
	}

	@Override
	public void httpFailedHandler(BaseResponse response, int type, int code) {}

	@Override
	public void httpErrorHandler(BaseResponse response, int type) {}

	@Override
	protected String getName() {
		return TAG;
	}


	/**
	 * 资讯分页
	 */
	private class SocialPagerAdapter extends FragmentPagerAdapter {

		/**
		 * The order here fixes both the tab titles and which fragment each position returns.
		 */
		private final InfoType[] TITLES = { InfoType.FINANCE, InfoType.NOBLEMETAL, InfoType.NOTICE };

		public SocialPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return TITLES[position].getInfoStr();
		}

		@Override
		public int getCount() {
			return TITLES.length;
		}

		@Override
		public Fragment getItem(int position) {
			// A new bundle is built on each call and set on the prebuilt fragment; positions 0, 1
			// and 2 store 2, 3 and 4 respectively.
			Bundle bundle = new Bundle();

			switch (position) {
				case 0:
					bundle.putInt(SUB_FRAGMENT_TAG, 2); // 热门资讯
					financeFragment.setArguments(bundle);
					return financeFragment;
				case 1:
					bundle.putInt(SUB_FRAGMENT_TAG, 3); // 财经新闻
					noblemetalFragment.setArguments(bundle);
					return noblemetalFragment;
				case 2:
					bundle.putInt(SUB_FRAGMENT_TAG, 4); // 最新报道
					noticeFragment.setArguments(bundle);
					return noticeFragment;
			}
			// Any other position gets financeFragment with an empty bundle.
			financeFragment.setArguments(bundle);
			return financeFragment;
		}
	}
}
