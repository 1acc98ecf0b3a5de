/*
 * Base for fragments that poll while visible: besides no-op ActivityHandler callbacks and view
 * hooks, it runs initTimerTask on a java.util.Timer while the page is visible to the user and
 * cancels it when hidden or destroyed. setUserVisibleHint does the starting and stopping, onCreate
 * replays a visibility that arrived earlier, and onDestroy forces a stop.
 */
package com.selsarex.selsarex.ui.fragment.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selsarex.selsarex.net.ActivityHandler;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.response.base.BaseResponse;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public abstract class TimerTaskBaseFragment extends Fragment implements
		ActivityHandler {

	protected Activity mActivity;

	protected String mName; // 页面名

	/**
	 * A new Timer is made on each show and cancelled on each hide, since a cancelled Timer cannot
	 * schedule again.
	 */
	private Timer mTimer;

	private TimerTask mTimerTask;

	/**
	 * setUserVisibleHint can arrive before onCreate. No timer is started or stopped until this is
	 * true; onCreate then starts the timer of a page already marked visible.
	 */
	private boolean isCreate = false;

	public FragmentListener fragmentListener;

	/**
	 * getName is called before subclass fields are initialised, so it must not rely on them.
	 */
	public TimerTaskBaseFragment() {
		mName = getName();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isCreate = true;
		// ViewPager 的首页在创建前就已设为可见，此时补上定时器
		if (getUserVisibleHint()) {
			setUserVisibleHint(true);
		}
	}

	protected void initSendHttpRequest() {
	}

	protected void initData() {
	}

	protected void initView() {
	}

	protected void setView() {
	}

	protected void updateView() {
	}

	protected void setViewListener() {
	}

	protected void setViewEnabled(boolean enabled) {
	}

	// 关联Fragment及其管理器的监听器
	public void setFragmentListener(FragmentListener fragmentListener) {
		this.fragmentListener = fragmentListener;
	}

	@Override
	public void httpShowDailogHandler(int requestType) {

	}

	@Override
	public void httpHideDailogHandler(int requestType) {

	}

	@Override
	public void httpStartHandler() {
	}

	@Override
	public void httpLoadHandler(int requestType, long len, long current) {

	}

	@Override
	public void httpSuccessHandler(BaseAction request, int requestType,
			JSONObject json, BaseResponse ret) {

	}

	@Override
	public void httpFailedHandler(BaseResponse baseResponse, int requestType,
			int errorCode) {

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 页面销毁后停止轮询
		setUserVisibleHint(false);
	}

	public interface FragmentListener {
		public void onHomeFragmentItemClick(int position);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isCreate) {
			if (isVisibleToUser) {
				mTimer = new Timer();
				// A TimerTask cannot be rescheduled after cancel, which is why the hide branch
				// nulls it and this branch makes a new one.
				if (mTimerTask == null) {
					mTimerTask = new TimerTask() {
						public void run() {
							initTimerTask();
						}
					};
				}

				// First run after 5000 ms, then every 3000 ms; initTimerTask runs on the Timer's
				// background thread, not the UI thread.
				mTimer.schedule(mTimerTask, 5000, 3000);
			} else {
				// The null check makes a hide without a prior show, such as onDestroy of a page
				// never shown, do nothing.
				if (mTimerTask != null) {
					mTimerTask.cancel();
					mTimerTask = null;
					mTimer.cancel();
				}
			}
		}
	}

	/**
	 * 由子类实现，可见时定时器每次触发都会调用
	 */

	public abstract void initTimerTask();

	protected abstract String getName();
}
