/*
 * Hosts a tabbed trading screen: onCreateView inflates the layout, binds views and calls initView,
 * which creates four child pages, hands them to a pager through an inner adapter and links a tab
 * strip to that pager. The adapter takes its tab titles from InfoType and returns the pre-built
 * page instances, each given a numeric argument derived from its position. The starting tab comes
 * from the hosting HomeActivity, and the back image, hidden here, reports to the fragment listener
 * when clicked.
 */
package com.selsarex.selsarex.ui.fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.net.action.trade.TradeAction;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.HomeActivity;
import com.selsarex.selsarex.ui.fragment.base.BaseFragment;
import com.selsarex.selsarex.ui.widget.PagerSlidingTabStrip;
import com.selsarex.selsarex.util.ResourceUtils;

public class TrueTradeFragment extends BaseFragment{

    private static final String TAG     = "TrueTradeFragment";
    public static int ALL_TAB_COUNT     = 3;
    public static String SUB_FRAGMENT_TAG   = "SUB_FRAGMENT_TAG";

    public enum InfoType {
        /**
         * Each constant carries the label text the adapter returns as its tab title.
         */
        TRADE("交易"), POSITION("持仓"), DETAIL("明细"),ASSET("资产");

        private String infoStr;

        InfoType(String info){
            infoStr = info;
        }

        public String getInfoStr(){
            return infoStr;
        }
    }

    @InjectView(R.id.tab_true_trade)
    PagerSlidingTabStrip pagerSlidingTabStrip;

    @InjectView(R.id.vp_true_trade)
    ViewPager viewPager;

    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @InjectView(R.id.iv_back)
    ImageView ivBack;

    View view;

    Fragment tradeFragment;
    Fragment positionFragment;
    Fragment detailFragment;
    Fragment assetFragment;

    TradeAction tradeAction;

    public TrueTradeFragment(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_true_trade, null);
        ButterKnife.inject(this, view);
        initView();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (fragmentListener != null) {
                    // Position 2 is passed to the listener; what it selects is decided by whoever
                    // set the listener.
                    fragmentListener.onHomeFragmentItemClick(2);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        ivBack.setVisibility(View.INVISIBLE);

        // The four pages are built once here and reused by getItem, which returns only these
        // instances.
        tradeFragment = new TradeChildFragment();
        positionFragment = new PositionFragment();
        detailFragment = new DetailFragment();
        assetFragment = new AssetFragment();

        viewPager.setAdapter(new TradeIndexAdapter(getChildFragmentManager()));
        // A limit of 3 keeps three pages on each side of the current one, enough to keep all four
        // tabs alive at once.
        viewPager.setOffscreenPageLimit(3);

        // The cast assumes the host activity is a HomeActivity; any other host throws
        // ClassCastException.
        HomeActivity homeActivity = (HomeActivity) getActivity();
        int indexFragment = homeActivity.getIndexFragment();
        viewPager.setCurrentItem(indexFragment);

        // The strip is attached after the pager has its adapter and current item, since it builds
        // its tabs from the adapter's titles.
        pagerSlidingTabStrip.setViewPager(viewPager);
        pagerSlidingTabStrip.setIndicatorColorResource(R.color.global_orange);
        // States are matched in order: pressed, then selected, then the empty set as the fallback,
        // so pressed and selected tabs are orange and all others grey.
        pagerSlidingTabStrip.setTextColor(new ColorStateList(new int[][] { new int[] { android.R.attr.state_pressed }, new int[] { android.R.attr.state_selected }, new int[] {} }, new int[] { ResourceUtils.getColorFromResource(R.color.global_orange), ResourceUtils.getColorFromResource(R.color.global_orange), ResourceUtils.getColorFromResource(R.color.global_grey_text) }));
        pagerSlidingTabStrip.setBackgroundResource(R.color.white);

        tvTitle.setText(ResourceUtils.getString(R.string.str_true_trade));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void httpFailedHandler(BaseResponse baseResponse, int requestType, int errorCode) {
        super.httpFailedHandler(baseResponse, requestType, errorCode);
    }

    @Override
    protected String getName() {
        return TAG;
    }

    private class TradeIndexAdapter extends FragmentPagerAdapter{
        /**
         * Index in this array is the pager position: 0 trade, 1 position, 2 detail, 3 asset.
         */
        private final InfoType TITLES[] = { InfoType.TRADE, InfoType.POSITION, InfoType.DETAIL, InfoType.ASSET };

        public TradeIndexAdapter(FragmentManager fm){
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position){
            return TITLES[position].getInfoStr();
        }

        @Override
        public int getCount(){
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position){
            Bundle bundle = new Bundle();
            // The argument counts down from ALL_TAB_COUNT: position 0 gets 3, 1 gets 2, 2 gets 1
            // and 3 gets 0.
            bundle.putInt(SUB_FRAGMENT_TAG, ALL_TAB_COUNT - position);
            Fragment fragment = null;
            switch (position){
                case 0:
                    tradeFragment.setArguments(bundle);
                    fragment = tradeFragment;
                break;
                case 1:
                    positionFragment.setArguments(bundle);
                    fragment = positionFragment;
                break;
                case 2:
                    detailFragment.setArguments(bundle);
                    fragment = detailFragment;
                break;
                case 3:
                    assetFragment.setArguments(bundle);
                    fragment = assetFragment;
                break;
                // Not reached for positions 0 to 3; any other position falls back to the trade
                // page.
                default:
                    tradeFragment.setArguments(bundle);
                    fragment = tradeFragment;
                break;

            }
            return fragment;
        }
    }
}
