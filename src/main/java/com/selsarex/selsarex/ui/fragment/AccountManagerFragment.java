/*
 * Shows and edits the signed-in user's account page: phone, nickname, level and a gesture-lock
 * switch, each filled from values kept in SPUtils. Views are bound in onCreateView, initView loads
 * the cached level or requests it through LoginAction, and onResume refreshes the displays from
 * stored preferences. Taps are routed through one onClick to other screens. The gesture switch
 * comes back either through onActivityResult or through the CLOSE_SWITCH_BC broadcast. The level
 * request is answered in httpSuccessHandler, which caches the response for later taps and
 * launches.
 */
package com.selsarex.selsarex.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.login.LoginAction;
import com.selsarex.selsarex.net.response.LoginResponse;
import com.selsarex.selsarex.net.response.ValidLevelResponse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.LockActivity;
import com.selsarex.selsarex.ui.activity.LockSetupActivity;
import com.selsarex.selsarex.ui.fragment.base.BaseFragment;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.StringUtils;
import com.selsarex.selsarex.util.Toaster;
import com.selsarex.selsarex.util.UIHelper;

import org.json.JSONObject;

public class AccountManagerFragment extends BaseFragment {

	private static final String TAG = "AccountManagerFragment";

	View view;
	@InjectView(R.id.tv_phone)
	TextView tvPhone;
	@InjectView(R.id.tv_nickname)
	TextView tvNickname;
	@InjectView(R.id.tv_level)
	TextView tvLevel;
	LoginAction loginAction;
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.iv_phone_to)
	ImageView ivPhoneTo;
	/**
	 * Set in onResume from the phone that is shown. While it is false, the gesture switch click
	 * sends the user to phone binding instead.
	 */
	boolean isBindPhone = false;
	@InjectView(R.id.check_switch_button)
	ImageView checkSwitchButton;
	@InjectView(R.id.rl_update_gesture_password)
	RelativeLayout rlUpdateGesturePwd;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_account_manager, null);
		ButterKnife.inject(this, view);
		initView();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("CLOSE_SWITCH_BC");
		// Registered on the host activity and paired with the unregister call in onDestroy.
		getActivity().registerReceiver(actionReceiver, intentFilter);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(actionReceiver);

	}

	@Override
	public void onResume() {
		super.onResume();

		if (SPUtils.getString("SP_LOGIN_INFO_JSON_STRING", "") != null) {
			Gson gson = new Gson();
			// An empty stored string parses to null, which skips the whole refresh and leaves the
			// layout's defaults.
			LoginResponse loginResponse = gson.fromJson(
					SPUtils.getString("SP_LOGIN_INFO_JSON_STRING", ""),
					LoginResponse.class);
			if (loginResponse != null) {
				// A phone stored under SP_THIRD_PHONE takes priority over the login phone; either
				// one marks the account as bound and hides the arrow.
				if (!StringUtils.isEmpty(SPUtils.getString("SP_THIRD_PHONE", ""))) {
					tvPhone.setText(SPUtils.getString("SP_THIRD_PHONE", ""));
					ivPhoneTo.setVisibility(View.INVISIBLE);
					isBindPhone = true;
				} else {

					// 手机号
					if (loginResponse != null && (loginResponse.getRetContent() == null
							|| StringUtils.isEmpty(loginResponse.getRetContent().getPhone()))) {
						// The rl_phone click compares against this same placeholder text to decide
						// whether to open the binding guide.
						tvPhone.setText("未绑定");
						ivPhoneTo.setVisibility(View.VISIBLE);
						isBindPhone = false;
					} else {
						tvPhone.setText(loginResponse.getRetContent().getPhone());
						ivPhoneTo.setVisibility(View.INVISIBLE);
						isBindPhone = true;
					}
				}

				// 昵称 ,上次修改的昵称优先赋值
				if (TextUtils.isEmpty(SPUtils.getString("SP_USER_NICKNAME", ""))) {
					// 昵称
					tvNickname.setText(loginResponse.getRetContent().getUname());
					// Stored here so that later visits skip this branch and show the stored
					// nickname instead.
					SPUtils.putString("SP_USER_NICKNAME", loginResponse.getRetContent().getUname());
				} else {
					tvNickname.setText(SPUtils.getString("SP_USER_NICKNAME", ""));
				}
				// The switch key is per account: the prefix followed by the stored account phone,
				// so phone 123 gives SP_GESTURE_SWITCH123. The update row is shown only while the
				// switch is on.
				if (SPUtils.getBoolean("SP_GESTURE_SWITCH" + SPUtils.getString("SP_ACCOUNT_PHONE", ""), false)) {
					checkSwitchButton.setImageResource(R.drawable.icon_switch_open_bg);
					rlUpdateGesturePwd.setVisibility(View.VISIBLE);
				} else {
					checkSwitchButton.setImageResource(R.drawable.icon_switch_close_bg);
					rlUpdateGesturePwd.setVisibility(View.GONE);
				}

				// 级别
				if (!TextUtils.isEmpty(SPUtils.getString("SP_USER_LEVEL", ""))) {
					// The stored level is the whole ValidLevelResponse as JSON; a current level of
					// 3 shows as LV3.
					tvLevel.setText("LV" + new Gson().fromJson(SPUtils.getString("SP_USER_LEVEL", ""), ValidLevelResponse.class).getRetContent().getCurrentLevel());
				}
			}
		}
	}

	@Override
	public void initView() {
		tvTitle.setText(ResourceUtils.getString(R.string.str_person_info));
		loginAction = new LoginAction(mActivity, this);
		// A cached level response avoids a network call; otherwise the answer arrives in
		// httpSuccessHandler, which fills levelResponse.
		if (!TextUtils.isEmpty(SPUtils.getString("SP_USER_LEVEL", ""))) {
			levelResponse = new Gson().fromJson(SPUtils.getString("SP_USER_LEVEL", ""), ValidLevelResponse.class);
		} else {
			loginAction.sendVaildLevel(SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", ""));
		}
	}

	/**
	 * Null until a level is known. While it stays null, a tap on the level row sends the request
	 * again instead of opening the page.
	 */
	ValidLevelResponse levelResponse = null;
	@OnClick({ R.id.rl_phone, R.id.rl_level, R.id.rl_nickname,
			R.id.rl_update_password, R.id.check_switch_button,
			R.id.rl_update_gesture_password, R.id.rl_back })
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rl_back:
				if (fragmentListener != null) {
					// Passes index 4 to the host listener; nothing happens if no listener is
					// attached.
					fragmentListener.onHomeFragmentItemClick(4);
				}
				break;
			case R.id.rl_phone:
				String phoneString = "" + tvPhone.getText();
				if ("未绑定".equals(phoneString)) {
					// 未绑定#跳转到绑定手机引导
					UIHelper.toBandingPhoneGuideActivity(mActivity);
				}
				break;
			case R.id.rl_level: // 等级
				if(levelResponse == null){
					loginAction.sendVaildLevel(SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", ""));
				}else{
					// Builds the level page address with the current level, current experience and
					// next-level experience as query values.
					String httpurl = "http://m.app.example/h5/level.html?currLevel="+levelResponse.getRetContent().getCurrentLevel()+"&currExperience="+levelResponse.getRetContent().getCurrentExp()+"&nextExperience="+levelResponse.getRetContent().getNextExp();
					UIHelper.toDetailWebViewActivity(mActivity, httpurl);
				}
				break;
			case R.id.rl_nickname: // 昵称
				UIHelper.toUpdateNicknameActivity(mActivity);
				break;
			case R.id.rl_update_password: // 修改密码
				UIHelper.toUpdatePasswordActivity(mActivity);
				break;
			case R.id.check_switch_button: // 手势密码开关
				if (!isBindPhone) {
					// 未绑定手机号
					UIHelper.toBandingPhoneGuideActivity(mActivity);
					return;
				}
				// When the switch is on, the lock screen is opened for a result; an OK result,
				// handled in onActivityResult under LockActivity.SWITCH_RESULT, turns the switch
				// off.
				boolean gestureSwitch = SPUtils.getBoolean("SP_GESTURE_SWITCH" + SPUtils.getString("SP_ACCOUNT_PHONE", ""), false);
				if (gestureSwitch) {
					UIHelper.toLockActivityResult(this, true);
				} else {
					// When the switch is off, SP_GESTURE_VALIDATE decides between opening gesture
					// setup for a result and running account validation first.
					boolean isFirstGesture = SPUtils.getBoolean("SP_GESTURE_VALIDATE", false);
					if (isFirstGesture) {
						UIHelper.toLockSetupActivityResult(this);
					} else {
						// 跳转到重新设置密码
						UIHelper.toAccountValidateActivity(mActivity, false, false, false);
					}
				}
				break;
			case R.id.rl_update_gesture_password: // 修改手势密码
				boolean isFirstGesture = SPUtils.getBoolean("SP_GESTURE_VALIDATE", false);
				if (isFirstGesture) {
					UIHelper.toLockActivityFragment(this, false, true);
				} else {
					// 跳转到重新设置密码
					UIHelper.toAccountValidateActivity(mActivity, false, false, true);
				}
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Turning the switch off clears both per-account keys, the switch flag and the stored
		// secret, then updates the view; the setup result only updates the view here.
		if (requestCode == LockActivity.SWITCH_RESULT && resultCode == Activity.RESULT_OK) {
			// 关闭手势密码开关
			SPUtils.putBoolean("SP_GESTURE_SWITCH" + SPUtils.getString("SP_ACCOUNT_PHONE", ""), false);
			SPUtils.putString("SP_GESTURE_SECRIT" + SPUtils.getString("SP_ACCOUNT_PHONE", ""), "");
			checkSwitchButton.setImageResource(R.drawable.icon_switch_close_bg);
			rlUpdateGesturePwd.setVisibility(View.GONE);
		} else if (requestCode == LockSetupActivity.SWITCH_RESULT && resultCode == Activity.RESULT_OK) {
			// 打开手势密码开关
			checkSwitchButton.setImageResource(R.drawable.icon_switch_open_bg);
			rlUpdateGesturePwd.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void httpSuccessHandler(BaseAction request, int requestType,
			JSONObject jsonObject, BaseResponse baseResponse) {
		super.httpSuccessHandler(request, requestType, jsonObject, baseResponse);
		switch (requestType) {
			case InterfaceConstants.UrlType.APP_VALID_LEVEL:
				// Only retCode "0" is accepted. The response is cached in memory and as JSON under
				// SP_USER_LEVEL, which initView and onResume read back.
				if(baseResponse.getRetCode().equals("0")){
					levelResponse = (ValidLevelResponse)baseResponse;
					tvLevel.setText("LV"+ levelResponse.getRetContent().getCurrentLevel());
					SPUtils.putString("SP_USER_LEVEL", new Gson().toJson(levelResponse));
				}else{
					// Any other code shows the server message if there is one and leaves any
					// earlier level untouched.
					if (!TextUtils.isEmpty(baseResponse.getRetMessage())) {
						Toaster.showShortToast(baseResponse.getRetMessage());
					}
				}
				break;
		}
	}

	private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String actionString = intent.getAction();
			// Has the same effect as an OK result from LockActivity, for when the switch is closed
			// elsewhere while this fragment is alive.
			if ("CLOSE_SWITCH_BC".equals(actionString)) {
				// 记录手势关闭
				SPUtils.putBoolean("SP_GESTURE_SWITCH" + SPUtils.getString("SP_ACCOUNT_PHONE", ""), false);
				SPUtils.putString("SP_GESTURE_SECRIT" + SPUtils.getString("SP_ACCOUNT_PHONE", ""), "");
				checkSwitchButton.setImageResource(R.drawable.icon_switch_close_bg);
				rlUpdateGesturePwd.setVisibility(View.GONE);
			}
		}
	};

	@Override
	protected String getName() {
		return TAG;
	}
}
