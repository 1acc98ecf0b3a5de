/*
 * Runs initTimerTask repeatedly on a java.util.Timer background thread, from creation until
 * destruction. Subclasses set timeGap and postTime (milliseconds, 3000 by default) inside
 * setTimeGap, which runs before scheduling.
 */
package com.selsarex.selsarex.ui.activity.base;

import android.os.Bundle;

import java.util.Timer;
import java.util.TimerTask;

public abstract class TimerTaskBaseActivity extends BaseActivity {

	/**
	 *定时任务
	 */
	private Timer mTimer;

	/**
	 *定时任务
	 */
	private TimerTask mTimerTask;

	/**
	 * 间隔时间
	 */
	public long timeGap = 3000;
	
	/**
	 * 首次执行前的延迟时间
	 */
	public long postTime = 3000;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTimeGap();

		mTimer = new Timer();
		if (mTimerTask == null) {
			mTimerTask = new TimerTask() {
				@Override
				public void run() {
					initTimerTask();
				}
			};
		}

		// The first run comes after postTime and later runs follow at timeGap intervals, so the
		// defaults give runs near 3 s, 6 s and 9 s; none of them run on the UI thread.
		mTimer.schedule(mTimerTask, postTime, timeGap);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mTimerTask != null) {
			mTimerTask.cancel();
			mTimer.cancel();
		}
	}

	/**
	 * 设置间隔时间
	 */
	public abstract void setTimeGap();

	/**
	 * 运行定时任务
	 */
	public abstract void initTimerTask();
}
