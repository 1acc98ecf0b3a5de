/*
 * A screen for a simulated match that shows the signed-in user's name, avatar and a rank label
 * above three tabs, each hosting a child fragment in content_layout. onCreateView inflates the
 * layout and binds views, initTab places the hall fragment, and initView fills the header from the
 * login JSON kept in SPUtils. A tap on a tab label goes through onClick to changeTab, which
 * creates the child on first use, swaps it in through UIHelper and recolours the labels.
 * currentFragment is the state shared across these steps, and it must always name the child that
 * is showing so the next swap knows what to hide.
 */
package com.selsarex.selsarex.ui.fragment.simulation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.controller.UILController;
import com.selsarex.selsarex.net.response.LoginResponse;
import com.selsarex.selsarex.ui.fragment.MatchHallFragment;
import com.selsarex.selsarex.ui.fragment.MatchRankFragment;
import com.selsarex.selsarex.ui.fragment.MatchRuleFragment;
import com.selsarex.selsarex.ui.fragment.base.BaseFragment;
import com.selsarex.selsarex.ui.widget.roundimageview.RoundedImageView;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.UIHelper;

import java.util.List;

public class SimulationMatchFragment extends BaseFragment {
	private static final String TAG = "SimulationMatchFragment";
	/**
	 * Root of the inflated layout, kept so the same view is returned and bound.
	 */
	View view;

	@InjectView(R.id.tv_username)
	TextView tvUserName;
	@InjectView(R.id.tv_my_rank)
	TextView tvMyRank;
	@InjectView(R.id.riv_avture)
	RoundedImageView rivAvture;

	@InjectViews({ R.id.tv_left, R.id.tv_middle, R.id.tv_right })
	List<TextView> tvList;

	MatchHallFragment matchHallFragment;
	MatchRuleFragment matchRuleFragment;
	MatchRankFragment matchRankFragment;

	/**
	 * Child shown in content_layout; changeTab passes it to UIHelper as the one to replace.
	 */
	Fragment currentFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means the root's layout_* attributes are not resolved
		// against container.
		view = inflater.inflate(R.layout.fragment_simulation_position_main,
				null);
		// Binding has to happen before initTab and initView, because both read the injected
		// fields.
		ButterKnife.inject(this, view);
		initTab();
		initView();
		return view;
	}

	/**
	 * The empty body adds nothing to the saved bundle and skips the superclass implementation.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	/**
	 * The hall tab is the first child shown; recording it in currentFragment lets a later
	 * changeTab hide it.
	 */
	private void initTab() {
		if (matchHallFragment == null) {
			matchHallFragment = new MatchHallFragment();
		}
		UIHelper.addFragmentInFragment(this, R.id.content_layout,
				matchHallFragment);
		currentFragment = matchHallFragment;
	}

	@Override
	public void initView() {
		Gson gson = new Gson();
		// The login response is stored as a JSON string under SP_LOGIN_INFO_JSON_STRING and parsed
		// again on each call; the name and avatar URL come from its retContent.
		LoginResponse loginResponse = gson
				.fromJson(SPUtils.getString("SP_LOGIN_INFO_JSON_STRING", ""), LoginResponse.class);
		tvUserName.setText(loginResponse.getRetContent().getUname());
		tvMyRank.setText("未上榜");
		UILController.displayImage(loginResponse.getRetContent().getUrl(), rivAvture, UILController.defaultUILOptions());
	}

	/**
	 * tv_my_prize is wired here but falls through to default, so tapping it does nothing in this
	 * method.
	 */
	@OnClick({ R.id.tv_my_prize, R.id.tv_left, R.id.tv_middle, R.id.tv_right })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_left:
			changeTab(0);
			break;
		case R.id.tv_middle:
			changeTab(1);
			break;
		case R.id.tv_right:
			changeTab(2);
			break;

		default:
			break;
		}
	}

	/**
	 * 切换标签
	 * @Title: changeTab
	 * @param currentTab
	 * @return 返回类型 void
	 */
	private void changeTab(int currentTab) {
		// Example: changeTab(1) creates matchRuleFragment if it is still null, asks UIHelper to
		// show it in place of currentFragment, then stores it as currentFragment; the loop then
		// colours tvList[1] orange and tvList[0] and tvList[2] black_t70.
		switch (currentTab) {
		case 0:
			if (matchHallFragment == null) {
				matchHallFragment = new MatchHallFragment();
			}
			UIHelper.addOrShowFragmentInFragment(this, currentFragment,
					matchHallFragment);
			currentFragment = matchHallFragment;
			break;
		case 1:
			if (matchRuleFragment == null) {
				matchRuleFragment = new MatchRuleFragment();
			}
			UIHelper.addOrShowFragmentInFragment(this, currentFragment,
					matchRuleFragment);
			currentFragment = matchRuleFragment;
			break;
		case 2:
			if (matchRankFragment == null) {
				matchRankFragment = new MatchRankFragment();
			}
			UIHelper.addOrShowFragmentInFragment(this, currentFragment,
					matchRankFragment);
			currentFragment = matchRankFragment;
			break;
		default:
			break;
		}
		// Indexes follow the tv_left, tv_middle, tv_right order of @InjectViews, so they line up
		// with the case numbers above; an index outside 0 to 2 leaves every label black_t70.
		for (int i = 0; i < tvList.size(); i++) {
			if (i == currentTab) {
				tvList.get(i).setTextColor(ResourceUtils
						.getColor(R.color.global_orange));
			} else {
				tvList.get(i)
						.setTextColor(ResourceUtils.getColor(R.color.black_t70));
			}
		}
	}

	/**
	 * Returns TAG as this fragment's name for BaseFragment.
	 */
	@Override
	protected String getName() {
		return TAG;
	}
}
