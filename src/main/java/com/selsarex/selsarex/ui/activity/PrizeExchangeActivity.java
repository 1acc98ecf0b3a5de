/*
 * Hosts a three-tab prize screen: a tab strip over a view pager whose pages are a prize list, the
 * user's orders and the exchange instructions. initView creates the three fragments once and hands
 * them out through the pager adapter. It also styles the strip and registers for event-bus events,
 * which onDestroy unregisters. An event whose message is LOTTERY_COUNT_KEY jumps straight to the
 * orders tab. Network failures and errors are ignored on this screen.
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
import com.selsarex.selsarex.controller.YPEventBusEvent;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.base.BaseActivity;
import com.selsarex.selsarex.ui.fragment.InstructionFragment;
import com.selsarex.selsarex.ui.fragment.MyOrderFragment;
import com.selsarex.selsarex.ui.fragment.PrizeListFragment;
import com.selsarex.selsarex.ui.widget.PagerSlidingTabStrip;
import com.selsarex.selsarex.util.ResourceUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class PrizeExchangeActivity extends BaseActivity {

    private static final String TAG = "PrizeExchangeActivity";

    @InjectView(R.id.tab_prize)
    PagerSlidingTabStrip pagerSlidingTabStrip;
    @InjectView(R.id.vp_prize)
    ViewPager viewPager;
    /**
     * The bundle key under which each page receives its number in reverse order.
     */
    public static String SUB_FRAGMENT_TAG = "SUB_FRAGMENT_TAG";
    public static int ALL_TAB_COUNT = 3;

    Fragment prizeListFragment;
    Fragment myOrderFragment;
    Fragment instructionFragment;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_prize_exchange;
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.str_prize_exchange);
    }

    @Override
    public void initView() {
        super.initView();

        // Created once here. The adapter returns these same instances rather than building new
        // ones.
        prizeListFragment = new PrizeListFragment();
        myOrderFragment = new MyOrderFragment();
        instructionFragment = new InstructionFragment();

        viewPager.setAdapter(new SocialPagerAdapter(getSupportFragmentManager()));
        // A limit of 3 with three pages keeps every page alive once it has been created.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);

        pagerSlidingTabStrip.setViewPager(viewPager);
        pagerSlidingTabStrip.setIndicatorColorResource(R.color.global_orange);
        // A state list uses the first row that matches, so pressed and selected come before the
        // empty default set. Both show orange, and any other state shows grey.
        pagerSlidingTabStrip.setTextColor(new ColorStateList(new int[][]{
                // pressed
                new int[]{android.R.attr.state_pressed},
                // selected
                new int[]{android.R.attr.state_selected},
                // normal
                new int[]{}
        }, new int[]{

                ResourceUtils.getColorFromResource(R.color.global_orange),
                ResourceUtils.getColorFromResource(R.color.global_orange),
                ResourceUtils.getColorFromResource(R.color.global_grey_text)

        }));

        pagerSlidingTabStrip.setBackgroundResource(R.color.white);

        // Paired with the unregister in onDestroy, so the bus stops holding this activity after it
        // is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(YPEventBusEvent ypEventBusEvent) {
        // Any other message is ignored. Index 1 is the orders page, and the switch happens without
        // animation.
        if (ypEventBusEvent.getMsg().equals("LOTTERY_COUNT_KEY")) {
            viewPager.setCurrentItem(1, false);
        }
    }


    /**
     * Empty overrides that do not call super, so failures and errors on this screen give no
     * feedback.
     */
    @Override
    public void httpFailedHandler(BaseResponse response, int requestType, int httpCode) {

    }

    @Override
    public void httpErrorHandler(BaseResponse baseResponse, int requestType) {

    }

    @Override
    protected String getName() {
        return TAG;
    }

    private class SocialPagerAdapter extends FragmentPagerAdapter {
        private final InfoType[] TITLES = {
                InfoType.FINANCE, InfoType.NOBLEMETAL,
                InfoType.NOTICE
        };

        public SocialPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int index) {
            return TITLES[index].getInfoStr();
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int index) {
            Bundle bundle = new Bundle();
            // Pages get numbers in reverse order: index 0 gets 3, 1 gets 2 and 2 gets 1.
            bundle.putInt(SUB_FRAGMENT_TAG, ALL_TAB_COUNT - index);
            switch (index) {
                case 0:
                    prizeListFragment.setArguments(bundle);
                    return prizeListFragment;
                case 1:
                    myOrderFragment.setArguments(bundle);
                    return myOrderFragment;
                case 2:
                    instructionFragment.setArguments(bundle);
                    return instructionFragment;
                // Not reached while getCount is 3, but it falls back to the prize list.
                default:
                    prizeListFragment.setArguments(bundle);
                    return prizeListFragment;
            }
        }
    }
    /**
     * Tab titles in page order. getPageTitle reads them by index, so this order must match the
     * switch in getItem.
     */
    public enum InfoType{
        FINANCE("奖品列表"), NOBLEMETAL("我的订单"), NOTICE("兑换说明");
        private String infoStr;
        InfoType(String str) {
            infoStr = str;
        }

        public String getInfoStr() {
            return infoStr;
        }
    }
}
