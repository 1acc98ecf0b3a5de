/*
 * Hosts a tabbed screen of chart fragments. initView shows a MacketMinusHourFragment in
 * content_layout. Each tap on one of seven tab labels reaches onClick, which calls changeTab to
 * create that tab's fragment on first use, swap it in for currentFragment through UIHelper and
 * recolour the tab row. Tabs 1 to 6 also set the static typeString, and initData stores the
 * product from the launching Intent in the static productListBean. Because both fields are static,
 * they keep the last value set by any instance.
 */
package com.selsarex.selsarex.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.net.response.ProductListResponse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.base.BaseActivity;
import com.selsarex.selsarex.ui.fragment.MacketKChartFragment;
import com.selsarex.selsarex.ui.fragment.MacketMinusHourFragment;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.UIHelper;

import java.util.List;

/**
 * 行情界面
 */
public class MacketDetailActivity extends BaseActivity {


    private static final String TAG = "MacketDetailActivity"; // TAG
    /**
     * Intent extra key under which the caller passes a serializable ProductListBean, which
     * initData reads back.
     */
    public static final String BASEMODEL_DATA_STRING = "BASEMODEL_DATA_STRING"; // DATA
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Static, so it is shared by every instance and outlives the activity; it is null when the
     * Intent carries no extra under BASEMODEL_DATA_STRING.
     */
    public static ProductListResponse.ProductListBean productListBean;
    /**
     * 分时Fragment
     */
    MacketMinusHourFragment macketMinusHourFragment;
    /**
     * 日K线fragment
     */
    MacketKChartFragment macketDayKFragment;
    /**
     * 周K线fragment
     */
    MacketKChartFragment macketWeekKFragment;
    /**
     * 月K线fragment
     */
    MacketKChartFragment macketMonthKFragment;
    /**
     * 一分钟K线fragment
     */
    MacketKChartFragment macketOneMinuteFragment;
    /**
     * 五分钟K线fragment
     */
    MacketKChartFragment macketFiveMinuteFragment;
    /**
     * 十五分钟K线fragment
     */
    MacketKChartFragment macketFiftyMinuteFragment;
    /**
     * The fragment now shown in content_layout. changeTab hands it to UIHelper together with the
     * new one and then replaces it, so initView must set it before any tab click.
     */
    Fragment currentFragment;

    /**
     * 标签文字
     */
    @InjectViews({R.id.tv_m_h, R.id.tv_day_k, R.id.tv_week_k, R.id.tv_month_k,
            R.id.tv_one_minute_k, R.id.tv_five_minute_k, R.id.tv_fifty_minute_k

    })
    List<TextView> listTv;
    /**
     * 标签下的指示线
     */
    @InjectViews({R.id.iv_m_h, R.id.iv_day_k, R.id.iv_week_k, R.id.iv_month_k,
            R.id.iv_one_minute_k, R.id.iv_five_minute_k, R.id.iv_fifty_minute_k

    })
    List<ImageView> listIv;
    /**
     * Starts empty and keeps its last value, since choosing the first tab does not change it;
     * after tapping day and then the first tab it still holds "100".
     */
    public static String typeString = "";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_macket_detail;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }


    @Override
    protected String getName() {
        return TAG;
    }

    @Override
    public void initView() {
        tvTitle.setText(ResourceUtils.getString(R.string.str_macket_detail));
        // The null check makes a repeated initView call reuse the existing fragment object instead
        // of creating another.
        if (macketMinusHourFragment == null) {
            macketMinusHourFragment = new MacketMinusHourFragment();
        }
        // This adds rather than switches, because nothing is showing yet; currentFragment is set
        // next so the first changeTab has a fragment to pass along.
        UIHelper.addFragment(mActivity, R.id.content_layout,
                macketMinusHourFragment);
        currentFragment = macketMinusHourFragment;

    }

    @Override
    public void httpErrorHandler(BaseResponse baseModel, int requestType) {

    }

    @Override
    public void httpFailedHandler(BaseResponse baseModel, int requestType,
                                  int retCode) {

    }

    @Override
    protected void initData() {
        super.initData();
        // Overwrites the static field on every launch, replacing whatever an earlier instance
        // stored.
        productListBean = (ProductListResponse.ProductListBean) getIntent().getSerializableExtra(BASEMODEL_DATA_STRING);
    }

    @OnClick({R.id.tv_m_h, R.id.tv_day_k, R.id.tv_week_k, R.id.tv_month_k,
            R.id.tv_one_minute_k, R.id.tv_five_minute_k, R.id.tv_fifty_minute_k

    })
    public void onClick(View v) {
        // Maps each tab view id to its changeTab index; for example, tapping tv_week_k gives index
        // 2 and sets typeString to "200".
        switch (v.getId()) {
            case R.id.tv_m_h:
                // The first tab only calls changeTab and leaves typeString as it was.
                changeTab(0);
                break;
            case R.id.tv_day_k:
                // changeTab runs before typeString is assigned, so anything that reads typeString
                // synchronously while the fragment is being switched still sees the previous tab's
                // value.
                changeTab(1);
                typeString = "100";
                break;
            case R.id.tv_week_k:
                changeTab(2);
                typeString = "200";
                break;
            case R.id.tv_month_k:
                changeTab(3);
                typeString = "300";
                break;
            case R.id.tv_one_minute_k:
                changeTab(4);
                typeString = "001";
                break;
            case R.id.tv_five_minute_k:
                changeTab(5);
                typeString = "005";
                break;
            case R.id.tv_fifty_minute_k:
                changeTab(6);
                typeString = "015";
                break;
        }
    }

    /**
     * Indices 0 to 6 each select a fragment. Any other index matches no case and leaves the
     * fragment unchanged, and the loop below then marks no tab as selected.
     */
    private void changeTab(int index) {
        switch (index) {
            case 0:
                // Each fragment is created once, on first use, and kept in its field, so returning
                // to a tab reuses the same instance and any state it holds.
                if (macketMinusHourFragment == null) {
                    macketMinusHourFragment = new MacketMinusHourFragment();
                }
                UIHelper.addOrShowFragment(mActivity, currentFragment,
                        macketMinusHourFragment);
                currentFragment = macketMinusHourFragment;
                break;
            case 1:
                if (macketDayKFragment == null) {
                    macketDayKFragment = new MacketKChartFragment();
                }
                UIHelper.addOrShowFragment(mActivity, currentFragment, macketDayKFragment);
                currentFragment = macketDayKFragment;
                break;
            case 2:
                if (macketWeekKFragment == null) {
                    macketWeekKFragment = new MacketKChartFragment();
                }
                UIHelper.addOrShowFragment(mActivity, currentFragment, macketWeekKFragment);
                currentFragment = macketWeekKFragment;
                break;
            case 3:
                if (macketMonthKFragment == null) {
                    macketMonthKFragment = new MacketKChartFragment();
                }
                UIHelper.addOrShowFragment(mActivity, currentFragment, macketMonthKFragment);
                currentFragment = macketMonthKFragment;
                break;
            case 4:
                if (macketOneMinuteFragment == null) {
                    macketOneMinuteFragment = new MacketKChartFragment();
                }
                UIHelper.addOrShowFragment(mActivity, currentFragment, macketOneMinuteFragment);
                currentFragment = macketOneMinuteFragment;
                break;
            case 5:
                if (macketFiveMinuteFragment == null) {
                    macketFiveMinuteFragment = new MacketKChartFragment();
                }
                UIHelper.addOrShowFragment(mActivity, currentFragment, macketFiveMinuteFragment);
                currentFragment = macketFiveMinuteFragment;
                break;
            case 6:
                if (macketFiftyMinuteFragment == null) {
                    macketFiftyMinuteFragment = new MacketKChartFragment();
                }
                UIHelper.addOrShowFragment(mActivity, currentFragment, macketFiftyMinuteFragment);
                currentFragment = macketFiftyMinuteFragment;
                break;
        }
        // listTv.size() bounds both lists, so listIv needs at least as many items. For index 2,
        // the week label turns red_l1 and its indicator shows, while the other six turn
        // grey_text_tab and GONE.
        for (int i = 0; i < listTv.size(); i++) {
            if (i == index) {
                listTv.get(i).setTextColor(ResourceUtils
                        .getColor(R.color.red_l1));
                listIv.get(i).setVisibility(View.VISIBLE);
            } else {
                listTv.get(i).setTextColor(ResourceUtils
                        .getColor(R.color.grey_text_tab));
                listIv.get(i).setVisibility(View.GONE);
            }

        }
    }
}
