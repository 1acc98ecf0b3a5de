/*
 * Base screen that runs a fixed setup sequence in onCreate, keeps each activity registered with
 * AppManager for its lifetime, reports page and duration statistics to MobclickAgent, and receives
 * HTTP callbacks through ActivityHandler. Subclasses supply the layout and name and override the
 * empty hooks they need. The optional title bar views tv_title and rl_back are looked up by id, so
 * layouts without them still work. When a request starts, views are disabled through
 * setViewEnabled(false); success or failure enables them again.
 */
package com.selsarex.selsarex.ui.activity.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.constants.Constants;
import com.selsarex.selsarex.controller.AppManager;
import com.selsarex.selsarex.net.ActivityHandler;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.util.ActivityUtils;

import org.json.JSONObject;

public abstract class BaseActivity extends FragmentActivity implements
        ActivityHandler{
	
	/** this Activity */
	protected FragmentActivity mActivity;
	
	/** the name of this Activity */
	protected String mName = getName();
	
	/**
	 * The returned name is the MobclickAgent page name used in onResume and onPause.
	 */
	protected abstract String getName();

	/** 获取布局的resId */
	public abstract int getLayoutResId();

	/** 获取标题头中title布局 中的textview的text */
	public String getTitleText() {
		return "";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		/**添加新的活动到活动管理器中*/
		AppManager.getAppManager().addActivity(mActivity);
		setContentView(getLayoutResId());
		ButterKnife.inject(mActivity);

		// Hook order matters: views are looked up and titled before listeners are attached, and
		// requests go out last so their callbacks find a ready UI.
		initData();
		initView();
		setView();
		setViewListener();
		initMobclickAgent();
		initSendHttpRequest();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		/**移除当前活动到活动管理器中*/
		AppManager.getAppManager().finishActivity(this);
	}

	/* umeng '友盟'sdk开始统计 */
	protected void initMobclickAgent() {
		MobclickAgent.setDebugMode(false);
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.setSessionContinueMillis(Constants.UmengConstants.SESSION_CONTINUE_MILLIS);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 该Activity无Fragment子页面时才在此统计页面，否则交给Fragment
		if (ActivityUtils.noFragmentChild(this)) {
			MobclickAgent.onPageStart(mName); // 统计页面
		}
		MobclickAgent.onResume(mActivity); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 该Activity无Fragment子页面时才在此统计页面，否则交给Fragment
		if (ActivityUtils.noFragmentChild(this)) {
			MobclickAgent.onPageEnd(mName); // 统计页面
		}
		MobclickAgent.onPause(mActivity); // 统计时长
	}
	
	/**
	 * 初始化数据
	 */
	protected void initData() {
		// findViewById returns null when the layout has no title bar, and initView and
		// setViewListener check for that before using these fields.
		rlBackLayout = (RelativeLayout) findViewById(R.id.rl_back);
		tvTitle = (TextView) findViewById(R.id.tv_title);
	}

	/**
	 * 初始化视图
	 */
	protected void initView() {
		if (tvTitle != null) {
			tvTitle.setText(getTitleText());// 设置标题头文字
		}
	}

	/**
	 * 显示数据
	 */
	protected void setView() {
	}
	
	protected void updateView() {
	}
	
	/**
	 * 监听事件
	 */
	protected void setViewListener() {
		if (rlBackLayout != null) {
			rlBackLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
		}
	}

	protected void setViewEnabled(boolean isEnabled) {
		
	}

	protected void initSendHttpRequest() {
	}

	/**标题栏标题 TextView*/
	TextView tvTitle;

	/**标题栏返回 RelativeLayout*/
	RelativeLayout rlBackLayout;

	@Override
	public void httpShowDailogHandler(int requestType) {
	}

	@Override
	public void httpHideDailogHandler(int requestType) {
	}

	@Override
	public void httpStartHandler() {
		// Runs when a request starts and pairs with the setViewEnabled(true) calls in the failure
		// and success handlers, blocking repeat input while a request is pending.
		setViewEnabled(false);
	}

	@Override
	public void httpLoadHandler(int requestType, long total, long current) {
		
	}

	@Override
	public void httpErrorHandler(BaseResponse baseResponse, int requestType) {
		
	}

	@Override
	public void httpFailedHandler(BaseResponse baseResponse, int requestType, int errorCode) {
		setViewEnabled(true);
	}

	@Override
	public void httpSuccessHandler(BaseAction request, int requestType,
			JSONObject jsonObject, BaseResponse baseResponse) {
		setViewEnabled(true);
	}

}
