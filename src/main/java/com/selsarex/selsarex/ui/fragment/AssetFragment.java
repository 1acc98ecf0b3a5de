/*
 * Account screen with three tabs. The left child fragment is added at creation, and the middle and
 * right ones are created on first selection and then switched with UIHelper. On each resume, a
 * cached open-user query decides whether the tab content or a prompt row leading to the
 * shortcut-pay screen is visible. currentFragment tracks the visible child and must be updated
 * after every switch, because the next switch passes it along as the one being replaced.
 */
package com.selsarex.selsarex.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.net.response.OpenUserQueryResponse;
import com.selsarex.selsarex.ui.fragment.base.BaseFragment;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.UIHelper;

import java.util.List;

/**
 * 账户页面
 */
public class AssetFragment extends BaseFragment {

	private static final String TAG = "AssetFragment";
	View view;

	@InjectView(R.id.rl_commit) RelativeLayout rlCommit;
	@InjectView(R.id.tv_no_pay_tag) TextView tvNoPayTag;
	@InjectView(R.id.content_layout) LinearLayout llContent;

	/**
	 * Indexes 0, 1 and 2 line up with changeTab's tab numbers and with imageSelected and
	 * imageUnSelected.
	 */
	@InjectViews({R.id.btn_left, R.id.btn_middle, R.id.btn_right}) List<Button> btnList;

	AssertLeftFragment assertLeftFragment;
	AssertMiddleFragment assertMiddleFragment;
	AssertRightFragment assertRightFragment;
	/**
	 * The child currently shown in content_layout; changeTab hands it to UIHelper as the outgoing
	 * fragment.
	 */
	Fragment currentFragment;

	/**
	 * Per-button backgrounds by tab index, used for the selected and the unselected state.
	 */
	int[] imageSelected = {R.drawable.converse_btn_left_press, R.drawable.converse_btn_middle_press, R.drawable.converse_btn_right_press};
	int[] imageUnSelected = {R.drawable.converse_btn_left, R.drawable.converse_btn_middle, R.drawable.converse_btn_right};


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_assert_main, null);
		ButterKnife.inject(this, view);
		initTab();
		initView();
		return view;
	}

	/**
	 * Overridden with an empty body, so nothing is written to outState here.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so a change to the cached query shows up the next time the screen
		// returns.
		openPlayState();
	}

	/**
	 * 判断投资金是否已投
	 */
	private void openPlayState() {
		// Reads the cached JSON from SharedPreferences. Gson returns null for an empty string, so
		// with nothing cached the visibility set by the layout stays unchanged.
		OpenUserQueryResponse openUserQueryResponse=new Gson().fromJson(SPUtils.getString("SP_USER_QUERY_RESPINSE",""),OpenUserQueryResponse.class);
		if(openUserQueryResponse!=null){
			// Only the string "1" shows the tab content; any other value, including null, shows
			// the commit row and unpaid tag instead.
			if("1".equals(openUserQueryResponse.getRetContent().isOpenplay)){
				rlCommit.setVisibility(View.GONE);
				tvNoPayTag.setVisibility(View.GONE);
				llContent.setVisibility(View.VISIBLE);
			}else{
				rlCommit.setVisibility(View.VISIBLE);
				tvNoPayTag.setVisibility(View.VISIBLE);
				llContent.setVisibility(View.GONE);
			}
		}
	}

	private void initTab() {
		if (assertLeftFragment == null) {
			assertLeftFragment = new AssertLeftFragment();
		}
		// Starts on the left tab. The buttons are not restyled here, so their first look comes
		// from the layout.
		UIHelper.addFragmentInFragment(this, R.id.content_layout, assertLeftFragment);
		currentFragment = assertLeftFragment;
	}

	@OnClick({R.id.btn_left, R.id.btn_middle, R.id.btn_right, R.id.rl_commit})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rl_commit:
				// The commit row opens the shortcut-pay screen instead of switching tabs.
				UIHelper.toOpenShortcutPayActivity(mActivity);
				break;
			case R.id.btn_left:
				changeTab(0);
				break;
			case R.id.btn_middle:
				changeTab(1);
				break;
			case R.id.btn_right:
				changeTab(2);
				break;
		}
	}

	private void changeTab(int currentTab) {
		switch (currentTab) {
			case 0:
				if (assertLeftFragment == null) {
					assertLeftFragment = new AssertLeftFragment();
				}
				// Passes the outgoing currentFragment together with the new one; currentFragment
				// is then updated so that the next switch leaves the right child.
				UIHelper.addOrShowFragmentInFragment(this, currentFragment, assertLeftFragment);
				currentFragment = assertLeftFragment;
				break;
			case 1:
				if (assertMiddleFragment == null) {
					assertMiddleFragment = new AssertMiddleFragment();
				}
				UIHelper.addOrShowFragmentInFragment(this, currentFragment, assertMiddleFragment);
				currentFragment = assertMiddleFragment;
				break;
			case 2:
				if (assertRightFragment == null) {
					assertRightFragment = new AssertRightFragment();
				}
				UIHelper.addOrShowFragmentInFragment(this, currentFragment, assertRightFragment);
				currentFragment = assertRightFragment;
				break;
		}
		// Restyles all three buttons. For tab 1, button 1 turns white on
		// converse_btn_middle_press, while buttons 0 and 2 turn orange on their unpressed
		// drawables.
		for (int i = 0; i < btnList.size(); i++) {
			if (i == currentTab) {
				btnList.get(i).setTextColor(ResourceUtils.getColor(R.color.white));
				btnList.get(i).setBackgroundResource(imageSelected[i]);
			} else {
				btnList.get(i).setTextColor(ResourceUtils.getColor(R.color.global_orange));
				btnList.get(i).setBackgroundResource(imageUnSelected[i]);
			}
		}
	}


	@Override
	protected String getName() {
		return TAG;
	}


}
