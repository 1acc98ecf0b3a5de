/*
 * Shows a paged image banner. setmList copies the given items and builds one FIT_XY ImageView per
 * item, loading the image from its URL. initTimer then attaches a pager adapter over those views
 * and a page indicator, and starts a Timer. Every INTERVAL milliseconds the timer task works out
 * the next page index and hands it to a Handler, which moves the ViewPager there; it jumps without
 * animation when it wraps to page 0. mList and mViewList stay index-aligned, so a click on page i
 * opens the link of item i. Detaching from the window cancels the timer, and reattaching restarts
 * it when there are items.
 */
package com.selsarex.selsarex.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.controller.UILController;
import com.selsarex.selsarex.net.response.ImageInfoListResponse.RetContent;
import com.selsarex.selsarex.net.response.LoginResponse;
import com.selsarex.selsarex.ui.widget.autoscrollviewpager.CirclePageIndicator;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Kanner extends FrameLayout {

	private ViewPager vp;
	private CirclePageIndicator indicator;
	/**
	 * Delay before the first auto-advance and the period between later ones, in milliseconds.
	 */
	private static final long INTERVAL = 3000;
	private Timer timer;
	private Handler mHandler;

	private List<ImageView> mViewList;

	private ImageLoader mImageLoader;
	/**
	 * Number of items in the last list passed to setmList; onAttachedToWindow restarts paging only
	 * when it is above zero.
	 */
	private int count;
	private Context context;
	/**
	 * Items in the same order as mViewList, so a page position indexes its click target here.
	 */
	private ArrayList<RetContent> mList;

	/**
	 * The other two constructors delegate here, and the layout is inflated here, so vp and
	 * indicator exist before any list is set.
	 */
	public Kanner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 初始化mImageLoader
		this.context = context;
		initImageLoader(context);
		initLayout();
	}

	public Kanner(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public Kanner(Context context) {
		this(context, null);
	}

	/**
	 * May be called again with a new list; the previous timer is cancelled and the pages are
	 * rebuilt.
	 */
	public void setmList(List<RetContent> list) {
		initImgFromNet(list);
	}

	private void initLayout() {
		mViewList = new ArrayList<ImageView>();
		mList = new ArrayList<RetContent>();
		// Inflates layout_kanner_main with attachToRoot true, so view is this banner itself and
		// the lookups below search its children.
		View view = LayoutInflater.from(context).inflate(
				R.layout.layout_kanner_main, this, true);
		vp = (ViewPager) view.findViewById(R.id.vp);
		indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
	}

	private void initImgFromNet(final List<RetContent> list) {
		if (mList.size() > 0) {
			mList.clear();
		}
		mList.addAll(list);
		// Cancelling the old timer first keeps two timers from advancing the pager at once when
		// the list is replaced.
		if (timer != null) {
			timer.cancel();
		}
		count = list.size();
		// Pages are rebuilt from scratch, and each index i in mViewList pairs with list.get(i).
		mViewList.clear();
		for (int i = 0; i < count; i++) {
			ImageView iv = new ImageView(context);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			UILController.displayImage(list.get(i).getImgUrl(), iv,
					UILController.defaultAdUILOptions());
			mViewList.add(iv);
		}
		initTimer();
	}

	private void initTimer() {
		// A fresh adapter is set each time so the pager rereads mViewList after it was rebuilt.
		vp.setAdapter(new KannerPagerAdapter());
		vp.setFocusable(true);
		vp.setCurrentItem(1);
		indicator.setViewPager(vp);
		timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				if (vp != null && new KannerPagerAdapter() != null) {
					int current = vp.getCurrentItem();
					// Example with 3 pages: current 2 gives next 3, which is not below getCount()
					// of 3, so next wraps to 0.
					int next = current + 1;
					if (next >= new KannerPagerAdapter().getCount()) {
						next = 0;
					}
					// The task runs on the Timer's own thread, so the target page travels through
					// mHandler as msg.what instead of being applied here.
					Message msg = mHandler.obtainMessage();
					msg.what = next;
					mHandler.sendMessage(msg);
				}
			}
		}, INTERVAL, INTERVAL);

		// A Handler built without a Looper argument binds to the thread that runs initTimer, and
		// handleMessage moves the pager on that thread.
		mHandler = new Handler() {

			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				int next = msg.what;
				boolean smooth = true;
				// Wrapping back to page 0 jumps straight there instead of scrolling back across
				// every page.
				if (next == 0) {
					smooth = false;
				}
				vp.setCurrentItem(next, smooth);
			};
		};
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Back in a window after a detach: auto-advance starts again.
		if (timer == null && count > 0) {
			initTimer();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The timer thread stops with the banner, so it neither pages nor holds this view.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * Sets up the global ImageLoader singleton with LIFO task order, MD5-named disk cache files
	 * and one cached size per image in memory, then keeps the instance in mImageLoader.
	 */
	public void initImageLoader(Context context) {
		// This configuration tuning is custom. You can tune every option, you
		// may tune some of them,
		// or you can create default configuration by
		// ImageLoaderConfiguration.createDefault(this);
		// method.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs() // Remove
																					// for
																					// release
																					// app
				.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
		mImageLoader = ImageLoader.getInstance();
	}

	/**
	 * Pages are the ImageViews in mViewList: instantiateItem adds the view for a position and
	 * installs its click handler, and destroyItem removes it again.
	 */
	class KannerPagerAdapter extends PagerAdapter {

		LoginResponse loginResponse = null;

		@Override
		public int getCount() {
			return mViewList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			container.addView(mViewList.get(position));
			// The listener captures position, so it reads mList at the same index the view has in
			// mViewList.
			mViewList.get(position).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (null != mList && mList.size() > 0) {
						RetContent object = mList.get(position);
						// Location 2 opens href as it is, and an empty href does nothing.
						if (object.getLocation() == 2) {
							if (!TextUtils.isEmpty(object.getHref())) {
								UIHelper.toDetailWebViewActivity(context,
										object.getHref());
							}
						} else if (object.getLocation() == 1) {
							if (!TextUtils.isEmpty(object.getHref())) {
								boolean isShowButtom = true;
								// Logged-out users get the plain href with no query appended.
								if (!SPUtils.getBoolean(
										"SP_ISLOGIN_SIGN_STRING", false)) { // 未登陆
									UIHelper.toDetailWebViewActivity(context,
											object.getHref());

								} else {
									if (!TextUtils
											.isEmpty(SPUtils
													.getString(
															"SP_LOGIN_INFO_JSON_STRING",
															""))) {
										loginResponse = new Gson()
												.fromJson(
														SPUtils.getString(
																"SP_LOGIN_INFO_JSON_STRING",
																""),
														LoginResponse.class);
										// isShowButtom is true when the saved open flag equals
										// "false", and stays true when no login JSON is saved. For
										// example, open "true" opens href + "?isShowButtom=false".
										isShowButtom = TextUtils
												.equals(loginResponse
														.getRetContent()
														.getOpen(), "false");
									}
									UIHelper.toDetailWebViewActivity(context,
											object.getHref() + "?"
													+ "isShowButtom"+ "="
													+ isShowButtom);
								}
							}

						} else { // 其他
							// Any other location value behaves like location 2.
							if (!TextUtils.isEmpty(object.getHref())) {
								UIHelper.toDetailWebViewActivity(context,
										object.getHref());
							}

						}
					}

				}
			});
			return mViewList.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// object is the page this adapter added; mViewList may already hold a newer list.
			container.removeView((View) object);
		}

	}

}
