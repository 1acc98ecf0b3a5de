/*
 * Home screen fragment: a pull-to-refresh news list whose header row holds an image banner, a
 * profit ticker, a product pager and up to four entry tiles. On creation it first shows JSON
 * cached in SPUtils, then sends network requests. Their replies reach httpSuccessHandler or
 * httpFailedHandler, keyed by request type, which update the views and rewrite the cache. A
 * refresh restarts at page 1 and load-more raises countIndex; pullType tells the news reply which
 * gesture it answers. Tile visibility follows login and account state through isShowOpenUI, and a
 * tile tapped while logged out resumes in onActivityResult after login.
 */
package com.selsarex.selsarex.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.constants.Constants;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.model.PageSetting;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.news.NewsInfoAction;
import com.selsarex.selsarex.net.action.trade.TradeAction;
import com.selsarex.selsarex.net.entity.newsiInfo.NewsInfoListRespinse;
import com.selsarex.selsarex.net.response.ImageInfoListResponse;
import com.selsarex.selsarex.net.response.LoginResponse;
import com.selsarex.selsarex.net.response.ProductResponse;
import com.selsarex.selsarex.net.response.ProfitListResponse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.HomeActivity;
import com.selsarex.selsarex.ui.activity.NewsInfoDetailActivity;
import com.selsarex.selsarex.ui.fragment.base.BaseFragment;
import com.selsarex.selsarex.ui.widget.Kanner;
import com.selsarex.selsarex.ui.widget.TipView;
import com.selsarex.selsarex.ui.widget.waterdroplistview.WaterDropListView;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.ScreenUtils;
import com.selsarex.selsarex.util.StringUtils;
import com.selsarex.selsarex.util.TimeUtils;
import com.selsarex.selsarex.util.Toaster;
import com.selsarex.selsarex.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements View.OnClickListener, WaterDropListView.IWaterDropListViewListener  {

	private final static  String TAG = "HomeFragment";
	/**
	 * Both values are sent as the two arguments of every banner image request, in initData and
	 * onRefresh.
	 */
	private static final String imgType = "1";
	private static final String imgSign = "2";
	LinearLayout llDotLayout;
	ViewPager indexViewPager;
	WaterDropListView listView;
	private Kanner kanner;
	RelativeLayout rlItemOne;
	RelativeLayout rlItemTwo;
    RelativeLayout rlItemThree;
	RelativeLayout rlItemFour;
	LinearLayout llLineOne;
	LinearLayout llLineTwo;
	LinearLayout llLineThree;
	TipView tipView;
	TextView tv_title;
	ImageView img_back;
	View view;
	View viewHeader;
	/**
	 * Backs the news list and reads newsInfoList at each call, so changing that list needs
	 * notifyDataSetChanged.
	 */
	SociaListAdapter sociaListAdapter;
	/**
	 * Pages of the product pager, rebuilt by productMsg and read by HomeVpFragmentAdapter.
	 */
	List<Fragment> listFragments = new ArrayList<>();
	TradeAction tradeAction;
	NewsInfoAction newsInfoAction;
	ArrayList<NewsInfoListRespinse.NewContent> newsInfoList = new ArrayList<>();
	/**
	 * Banner items handed to kanner; setKannerData refills this same list instead of replacing it.
	 */
	ArrayList<ImageInfoListResponse.RetContent> activityInfoList = new ArrayList<>();
	/**
	 * The dot now drawn as selected, so the next page change can switch it back to unselected.
	 */
	ImageView mPreSelectedIv;
	/**
	 * Set by onRefresh and onLoadMore, and read by both HTTP handlers to decide whether a news
	 * reply replaces or extends the list. It starts as NONE for the first load sent from initData.
	 */
	PageSetting.PullType pullType = PageSetting.PullType.NONE;
	/**
	 * True while another news page may exist; onLoadMore sends a request only when it is set.
	 */
	private boolean isHasData = false;
	/**
	 * 1-based number of the last news page requested.
	 */
	private int countIndex = 1;
	/**
	 * Gson returns null for the empty default string, so this stays null while no login info is
	 * saved.
	 */
	LoginResponse loginResponse = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_home_main, null);
		viewHeader = LayoutInflater.from(mActivity).inflate(R.layout.layout_home_main, null);
		//判断是否开通虚拟
		Gson gson = new Gson();
		loginResponse = gson.fromJson(SPUtils.getString("SP_LOGIN_INFO_JSON_STRING", ""),LoginResponse.class);

		// The order matters. initViewHeader finds views in both inflated layouts, initData needs
		// listView and creates tradeAction, and initView adds the header and calls isShowOpenUI,
		// which may use tradeAction.
		initViewHeader();
		initData();
		initView();
		return view;
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
        // The same choice as onResume: state 2 when logged in, else 0, made again whenever the
        // page becomes visible.
        if (isVisibleToUser) {
            if (((HomeActivity) getActivity()).isLoginSuccess()) {
                isShowOpenUI(2);
            } else {
                isShowOpenUI(0);
            }
        }
	}

	@Override
	public void onResume() {
		super.onResume();
		if (((HomeActivity) getActivity()).isLoginSuccess()) {
			isShowOpenUI(2);
		} else {
			isShowOpenUI(0);
		}
	}
	/*
	 * 0 未登陆 、 1 未开通虚拟  、 2 开通虚拟
	 */
	public void isShowOpenUI(int type) {
		// Login JSON is read again on every call, so a login finished elsewhere is seen. With no
		// saved info the tiles are left as they are.
		loginResponse = new Gson().fromJson(SPUtils.getString("SP_LOGIN_INFO_JSON_STRING", ""),LoginResponse.class);
		if (loginResponse != null){
		if (TextUtils.equals(loginResponse.getRetContent().getOpen(),"true")) {
			initViewGuide(type) ;
		}else {
			// The requested state is shown at once. The IS_SIM_TRADE reply can then change it,
			// e.g. logged in with open not "true": state 2 now, and a reply of "0" switches to
			// state 1.
			initViewGuide(type) ;
			tradeAction.sendIsSimTradeRequest();
		}
		}
	}

	public void initViewHeader() {
		listView = (WaterDropListView) view.findViewById(R.id.lv_home_news);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        img_back = (ImageView)view.findViewById(R.id.img_back);
        // INVISIBLE rather than GONE, so the hidden back icon still takes its space in the title
        // bar.
        img_back.setVisibility(View.INVISIBLE);
        tv_title.setText(getString(R.string.app_name));

		kanner = (Kanner) viewHeader.findViewById(R.id.kanner);
		// Keeps the banner at a 750:260 width-to-height ratio; on a 1080 px wide screen, 1080 *
		// 260 / 750 = 374 px after integer division.
		kanner.getLayoutParams().height = ScreenUtils.getScreenWidth(getActivity()) * 260 / 750;
		tipView = (TipView) viewHeader.findViewById(R.id.tip_view);
		indexViewPager = (ViewPager) viewHeader.findViewById(R.id.pager_main);
		llDotLayout = (LinearLayout) viewHeader.findViewById(R.id.layout_dot);
		rlItemOne = (RelativeLayout) viewHeader.findViewById(R.id.rl_item_one);
		rlItemTwo = (RelativeLayout) viewHeader.findViewById(R.id.rl_item_two);
        rlItemThree = (RelativeLayout) viewHeader.findViewById(R.id.rl_item_three);
        rlItemFour = (RelativeLayout) viewHeader.findViewById(R.id.rl_item_four);
		llLineOne = (LinearLayout) viewHeader.findViewById(R.id.ll_line_one);
		llLineTwo = (LinearLayout) viewHeader.findViewById(R.id.ll_line_two);
        llLineThree = (LinearLayout) viewHeader.findViewById(R.id.ll_line_three);

		rlItemOne.setOnClickListener(this);
		rlItemTwo.setOnClickListener(this);
        rlItemThree.setOnClickListener(this);
        rlItemFour.setOnClickListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The offset 2 maps a clicked row back to newsInfoList by skipping the rows placed
				// above the news items, including viewHeader added in initView. Adding or removing
				// a list header must change this offset. A tap on those header rows or on the
				// load-more footer is no news item and opens nothing.
				if (position < 2 || position - 2 >= newsInfoList.size()) {
					return;
				}
				Intent intent = new Intent(mActivity, NewsInfoDetailActivity.class);
				intent.putExtra("VIEW_BEAN_STRING", new Gson().toJson(newsInfoList.get(position-2)));
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initData() {
		sociaListAdapter = new SociaListAdapter();
		// The adapter is attached before any request is sent, so every reply can notify it.
		listView.setAdapter(sociaListAdapter);
		listView.setWaterDropListViewListener(this);
		// Load-more stays off until a news reply shows a full page.
		listView.setPullLoadEnable(false);

		// Both actions take this fragment as owner, so their replies come back to the two HTTP
		// handlers here.
		tradeAction = new TradeAction(mActivity, this);
		newsInfoAction = new NewsInfoAction(mActivity, this);
		//活动信息请求
		tradeAction.sendGetMobileImgInfoList(imgType, imgSign);
		//请求新闻数据
		sendGetDataRequest(countIndex);
		//获取24小时盈利列表
		newsInfoAction.sendLast24ProfitListRequest(""+PageSetting.PAGESIZE10);

		//首页新闻缓存
		if (!StringUtils.isBlank(SPUtils.getString("SP_HOME_NEWS_LIST", ""))) {
			// Cached news is shown until the page-1 reply replaces it.
			NewsInfoListRespinse newInfoListEntity = new Gson().fromJson(SPUtils.getString("SP_HOME_NEWS_LIST",
					"").toString(), NewsInfoListRespinse.class);
			newsInfoList.addAll(newInfoListEntity.getRetContent().getList());
			sociaListAdapter.notifyDataSetChanged();
		}

		//活动信息缓存
		if (!TextUtils.isEmpty(SPUtils.getString("SP_HOME_AD_IMG", ""))) {
			ImageInfoListResponse listRespinse = new Gson().fromJson(SPUtils.getString("SP_HOME_AD_IMG", ""), ImageInfoListResponse.class);
			setKannerData(listRespinse.getRetContent());
		}
		//24小时盈利列表缓存
		if (!TextUtils.isEmpty(SPUtils.getString("SP_PROFIT_LIST_KEY", ""))) {
			ProfitListResponse profitListResponse = new Gson().fromJson(SPUtils.getString("SP_PROFIT_LIST_KEY", ""), ProfitListResponse.class);
			tipView.setTipList(profitListResponse.getRetContent());
		}

		//广告产品缓存
		if (!TextUtils.isEmpty(SPUtils.getString("SP_UPDATE_PRODUCT_MSG", ""))) {
			ProductResponse productResponse = new Gson().fromJson(SPUtils.getString("SP_UPDATE_PRODUCT_MSG", ""), ProductResponse.class);
			productMsg(productResponse);
		}
		//获取广告产品信息
		tradeAction.sendAppUpdateProductMsg("2");
	}

	/**
	 * State 0 shows tiles one and two with line one. State 1 shows tiles two and three with line
	 * two. State 2 shows tiles three and four with line three. Any other value changes nothing.
	 */
	public void initViewGuide(int type) {
		switch (type) {
			case 0:
				rlItemOne.setVisibility(View.VISIBLE);
				llLineOne.setVisibility(View.VISIBLE);
				rlItemTwo.setVisibility(View.VISIBLE);
				llLineTwo.setVisibility(View.GONE);
				rlItemThree.setVisibility(View.GONE);
				llLineThree.setVisibility(View.GONE);
				rlItemFour.setVisibility(View.GONE);
				break;
			case 1:
				rlItemOne.setVisibility(View.GONE);
				llLineOne.setVisibility(View.GONE);
				rlItemTwo.setVisibility(View.VISIBLE);
				llLineTwo.setVisibility(View.VISIBLE);
				rlItemThree.setVisibility(View.VISIBLE);
				llLineThree.setVisibility(View.GONE);
				rlItemFour.setVisibility(View.GONE);
				break;
            case 2:
                rlItemOne.setVisibility(View.GONE);
                llLineOne.setVisibility(View.GONE);
                rlItemTwo.setVisibility(View.GONE);
                llLineTwo.setVisibility(View.GONE);
                rlItemThree.setVisibility(View.VISIBLE);
                llLineThree.setVisibility(View.VISIBLE);
                rlItemFour.setVisibility(View.VISIBLE);
                break;
		}
	}

	@Override
	public void httpSuccessHandler(BaseAction request, int requestType, JSONObject jsonObject, BaseResponse baseResponse) {
		super.httpSuccessHandler(request, requestType, jsonObject, baseResponse);
		// A reply that comes after the screen is closed changes nothing.
		if (!isAdded()) {
			return;
		}
		switch (requestType) {
			case InterfaceConstants.UrlType.LAST_24_PROFIT_LIST:
				// Here and below, only a return code of "0" updates views and cache; other codes
				// leave them as they were.
				if (baseResponse.getRetCode().equals("0")) {
					ProfitListResponse profitListResponse = (ProfitListResponse) baseResponse;
					SPUtils.putString("SP_PROFIT_LIST_KEY",new Gson().toJson(profitListResponse));
					tipView.setTipList(profitListResponse.getRetContent());
				}
				break;
			case InterfaceConstants.UrlType.APP_NEWS_LIST:
				if (baseResponse.getRetCode().equals("0")) {
					NewsInfoListRespinse newsInfoListRespinse = (NewsInfoListRespinse) baseResponse;
					//根据pulltype来设定内容
					switch (pullType) {
						case REFRESH:
							newsInfoList.clear();
							SPUtils.putString("SP_HOME_NEWS_LIST", new Gson().toJson(newsInfoListRespinse));
							listView.stopRefresh();
							break;
						case NONE:
							newsInfoList.clear();
							SPUtils.putString("SP_HOME_NEWS_LIST", new Gson().toJson(newsInfoListRespinse));
							break;
						case LOADMORE:
							listView.stopLoadMore();
							break;
					}
					List<NewsInfoListRespinse.NewContent> newsInfoListTemp = newsInfoListRespinse.getRetContent().getList();
					newsInfoList.addAll(newsInfoListTemp);
					sociaListAdapter.notifyDataSetChanged();
					// Load-more stays on only while a page comes back full and fewer than 30 items
					// are shown. With a page size of 10, three full pages give 30 items, and
					// further loading stops.
					if (newsInfoListTemp.size() >= PageSetting.PAGESIZE && newsInfoList.size()<30) {
						listView.setPullLoadEnable(true);
						isHasData = true;
					} else {
						listView.setPullLoadEnable(false);
						isHasData = false;
					}
				} else {
					// Ends the refresh animation and shows the server's message.
					listView.stopRefresh();
					Toaster.showShortToast(baseResponse.getRetMessage());
				}
				break;
			case InterfaceConstants.UrlType.GET_MOBILE_IMG_INFO_LIST:
				if (baseResponse.getRetCode().equals("0")) {
					ImageInfoListResponse respinse = (ImageInfoListResponse) baseResponse;
					// An empty or absent banner list is neither cached nor shown, so the previous
					// banner stays.
					if (respinse.getRetContent() != null && respinse.getRetContent().size() > 0){
						SPUtils.putString("SP_HOME_AD_IMG",new Gson().toJson(respinse));
						setKannerData(respinse.getRetContent());
					}
				} else {
					Toaster.showShortToast(baseResponse.getRetMessage());
				}
				break;
			case InterfaceConstants.UrlType.IS_SIM_TRADE:
				// Read from the raw JSON instead of the typed response: "0" gives state 1, "-1"
				// gives state 0, and any other value leaves the tiles unchanged.
				if ("0".equals(jsonObject.optString("isSimTrade"))) {
					initViewGuide(1);
				} else if ("-1".equals(jsonObject.optString("isSimTrade"))){
					initViewGuide(0);
				}
				break;
			case InterfaceConstants.UrlType.APP_UPDATE_PRODUCT_MSG:
				if (baseResponse.getRetCode().equals("0")) {
					ProductResponse productResponse = (ProductResponse) baseResponse;
					SPUtils.putString("SP_UPDATE_PRODUCT_MSG", new Gson().toJson(productResponse));
					productMsg(productResponse);
				}
				break;
		}
	}

	//产品信息VP
	private void productMsg(ProductResponse productResponse) {
		// Rebuilds the pager from scratch. Only products at index 0 and 3 become pages, so 1–3
		// products give one page and 4 or more give two. Each page gets one dot.
		if (productResponse != null && productResponse.getRetContent().size() > 0) {
			listFragments.clear();
			llDotLayout.removeAllViews();
			for (int i = 0; i < productResponse.getRetContent().size(); i++) {
				//只取第0个和第3个产品
				if (i == 0 || i == 3) {
					ProductResponse.RetContent retContent = productResponse.getRetContent().get(i);
					HomeVpFragment homeVpFragment = new HomeVpFragment();
					Bundle bundle = new Bundle();
					// Each page receives its product as JSON under the key "object".
					bundle.putString("object", new Gson().toJson(retContent));
					homeVpFragment.setArguments(bundle);
					listFragments.add(homeVpFragment);
				}
			}
			// A new adapter is set each time, so stale pages from an earlier response are not
			// reused.
			indexViewPager.setAdapter(new HomeVpFragmentAdapter(getFragmentManager()));

			//初始化底部小圆点
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_unselect_home);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(10, 0, 10, 0);
			for (int i = 0; i < listFragments.size(); i++) {
				// 循环加入点点
				ImageView imageView = new ImageView(getActivity());
				imageView.setLayoutParams(new ViewGroup.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
				imageView.setLayoutParams(lp);
				imageView.setImageResource(R.drawable.icon_unselect_home);
				llDotLayout.addView(imageView);

			}

			indexViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageSelected(int position) {
					// The dot at the page's own index becomes selected, and the earlier one goes
					// back to unselected.
					if (mPreSelectedIv != null) {
						mPreSelectedIv.setBackgroundResource(R.drawable.icon_unselect_home);
					}
					ImageView currentBt = (ImageView) llDotLayout.getChildAt(position);
					currentBt.setBackgroundResource(R.drawable.icon_select_home);
					mPreSelectedIv = currentBt;
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
			//控制第一个小圆点变化
			ImageView currentBt = (ImageView) llDotLayout.getChildAt(0);
			currentBt.setBackgroundResource(R.drawable.icon_select_home);
			mPreSelectedIv = currentBt;
		}
	}

	private void setKannerData(ArrayList<ImageInfoListResponse.RetContent> list) {
		// Refills the shared list in place and asks the banner to redraw.
		if (activityInfoList != null) {
			activityInfoList.clear();
		}
		activityInfoList.addAll(list);
		kanner.setmList(activityInfoList);
		kanner.postInvalidate();
	}


	@Override
	public void httpFailedHandler(BaseResponse baseResponse, int requestType, int errorCode) {
		super.httpFailedHandler(baseResponse, requestType, errorCode);
		// Only a news request failure is handled; failures of the other requests change nothing
		// here.
		switch (requestType) {
			case InterfaceConstants.UrlType.APP_NEWS_LIST:
				// A failure only ends the pull gesture. A refresh failure also drops the current
				// items, and NONE leaves the list as it was. A failed load-more page is asked for
				// again by the next load-more.
				switch (pullType) {
					case REFRESH:
						newsInfoList.clear();
						sociaListAdapter.notifyDataSetChanged();
						listView.stopRefresh();
						break;
					case LOADMORE:
						countIndex--;
						listView.stopLoadMore();
						break;
				}
				break;
		}
	}

	@Override
	public void onClick(View view) {
		// Each tile first checks the saved login flag. When logged out, login is opened with the
		// tile's tag as request code, and onActivityResult finishes the action. Otherwise tile one
		// tells the listener 1, tile two opens account opening, tile three tells the listener 0 if
		// the open flag is "true" or else opens account opening, and tile four opens prize
		// exchange.
		switch (view.getId()) {
			case R.id.rl_item_one:
				if (!SPUtils.getBoolean("SP_ISLOGIN_SIGN_STRING", false)) {
					UIHelper.toLoginActivityFromFragment(this, Constants.LoginTagConstants.RlItemOne);
				} else {
                    if (fragmentListener != null) {
                        fragmentListener.onHomeFragmentItemClick(1);
                    }
				}
				break;
			case R.id.rl_item_two:
                if (!SPUtils.getBoolean("SP_ISLOGIN_SIGN_STRING", false)) {
                    UIHelper.toLoginActivityFromFragment(this, Constants.LoginTagConstants.RlItemTwo);
                } else {
                    UIHelper.toOpenAccountOneStepActivity(mActivity);
				}
				break;
            case R.id.rl_item_three:
                if (!SPUtils.getBoolean("SP_ISLOGIN_SIGN_STRING", false)) {
                    UIHelper.toLoginActivityFromFragment(this, Constants.LoginTagConstants.RlItemThree);
                } else {
					// Uses the login info read by the last isShowOpenUI or onCreateView; when it
					// is null, the tap does nothing.
					if (loginResponse != null) {
						if (TextUtils.equals(loginResponse.getRetContent().getOpen(),"true")) {
							if (fragmentListener != null) {
								fragmentListener.onHomeFragmentItemClick(0);
							}
						}else {
							UIHelper.toOpenAccountOneStepActivity(mActivity);
						}
					}
                }
                break;
			case R.id.rl_item_four:
				if (!SPUtils.getBoolean("SP_ISLOGIN_SIGN_STRING", false)) {
					UIHelper.toLoginActivity(this, Constants.LoginTagConstants.RlItemFour);
				} else {
					UIHelper.toPrizeExchangeActivity(mActivity);
				}
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result continues; a cancelled login leaves the screen as it was. Each
		// case repeats its tile's logged-in action.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case Constants.LoginTagConstants.RlItemOne:
					if (fragmentListener != null) {
						fragmentListener.onHomeFragmentItemClick(1);
					}
					break;
				case Constants.LoginTagConstants.RlItemTwo:
					UIHelper.toOpenAccountOneStepActivity(mActivity);
					break;

                case Constants.LoginTagConstants.RlItemThree:
					// The login info read before this login is stale, so it is read again here.
					loginResponse = new Gson().fromJson(SPUtils.getString("SP_LOGIN_INFO_JSON_STRING", ""),LoginResponse.class);
					if (loginResponse != null) {
						if (TextUtils.equals(loginResponse.getRetContent().getOpen(), "true")) {
							if (fragmentListener != null) {
								fragmentListener.onHomeFragmentItemClick(0);
							}
						}else {
							UIHelper.toOpenAccountOneStepActivity(mActivity);
						}
					}
                    break;
				case Constants.LoginTagConstants.RlItemFour:
					UIHelper.toPrizeExchangeActivity(mActivity);
					break;
            }
        }
    }

    @Override
    public void initView() {
        // The header becomes the list's first row, which is why click positions are shifted before
        // they index newsInfoList.
        listView.addHeaderView(viewHeader);
		// Starts in state 0 until onResume or a visibility change picks the state from login
		// status.
		isShowOpenUI(0);
    }


    public void sendGetDataRequest(int countIndex) {
        // Page number and page size are sent as strings.
        newsInfoAction.sendAppNewsListRequest("2,3,4", countIndex+"", ""+PageSetting.PAGESIZE);
    }

	@Override
	public void onRefresh() {
		// Restarts paging at page 1 and allows load-more again, then re-requests the banner, news,
		// profit ticker and products. The REFRESH reply clears the list.
		pullType = PageSetting.PullType.REFRESH;
		isHasData = true;
		countIndex = 1;
		tradeAction.sendGetMobileImgInfoList(imgType, imgSign);
		sendGetDataRequest(countIndex);

		//新闻信息
		newsInfoAction.sendAppNewsSingleListRequest("2,3,4", countIndex + ""+"", PageSetting.PAGESIZE+"");
		//获取24小时盈利列表
		newsInfoAction.sendLast24ProfitListRequest(""+PageSetting.PAGESIZE10);

		//获取广告产品信息
		tradeAction.sendAppUpdateProductMsg("2");
	}

	@Override
	public void onLoadMore() {
		//加载更多
		if (isHasData) {
			countIndex++;
			pullType = PageSetting.PullType.LOADMORE;
			sendGetDataRequest(countIndex);
		}
	}

	@Override
	protected String getName() {
		return TAG;
	}
	class SociaListAdapter extends BaseAdapter {
		LayoutInflater layoutInflater = LayoutInflater.from(mActivity);

		public SociaListAdapter() {

		}

		class ViewHolder {
			public ViewHolder(View view) {
				ButterKnife.inject(this,view);
			}

			@InjectView(R.id.tv_time)
			TextView tvTime;
			@InjectView(R.id.tv_title)
			TextView tvTitle;
			@InjectView(R.id.tv_content)
			TextView tvDescribe;
			@InjectView(R.id.tv_type)
			TextView tvType;
		}

		@Override
		public int getCount() {
			// Counts news items only; the header row is added by the list view and is not part of
			// this count.
			return newsInfoList.size();
		}

		@Override
		public NewsInfoListRespinse.NewContent getItem(int position) {
			return newsInfoList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0; no caller here uses the ids.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			NewsInfoListRespinse.NewContent newsBean = getItem(position);
			// A new row is inflated only when none is recycled. A recycled row already has its
			// holder stored in its tag.
			if (convertView == null) {
				convertView = layoutInflater.inflate(R.layout.lv_home_news_item, null);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.tvTitle.setText(newsBean.getTitle());
			// A creation time of 0 shows a fixed placeholder instead of a formatted time.
			if (newsBean.getCreateTime().getTime() == 0) {
				viewHolder.tvTime.setText("未知");
			}else {

				viewHolder.tvTime.setText(TimeUtils.getDateToHHMM(newsBean.getCreateTime().getTime()));
			}
			viewHolder.tvDescribe.setText(newsBean.getContentText());
			// Source 2 and 3 each have their own label; any other source gets the default one.
			if (newsBean.getSource() == 2) {
				viewHolder.tvType.setText("资讯");
			} else if (newsBean.getSource() == 3) {
				viewHolder.tvType.setText("财经");
			} else {
				viewHolder.tvType.setText("最新");
			}

			// Keeps the row's item under a keyed tag, separate from the holder held in the plain
			// tag.
			convertView.setTag(R.layout.lv_news_info_list_item, newsBean);

			return convertView;
		}
	}

	// 每次新的行情都换新的页面（FragmentPagerAdapter 会按 tag 找回旧页面，新行情就显示不出来）
	class HomeVpFragmentAdapter extends FragmentStatePagerAdapter {

		public HomeVpFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// Page count follows listFragments, which productMsg fills before it creates this
			// adapter.
			return listFragments.size();
		}

		@Override
		public Fragment getItem(int i) {
			return listFragments.get(i);
		}
	}
}
