/*
 * Binds the prize screen's two views: inject stores the tab strip found at tab_prize and the pager
 * found at vp_prize in the activity, failing if either view is missing or has another type. reset
 * nulls both fields.
 */
package com.selsarex.selsarex.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.ui.widget.PagerSlidingTabStrip;

public class PrizeExchangeActivity$$ViewInjector<T extends PrizeExchangeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_prize, "field 'pagerSlidingTabStrip'");
    target.pagerSlidingTabStrip = (PagerSlidingTabStrip) finder.castView(view, R.id.tab_prize, "field 'pagerSlidingTabStrip'");
    view = finder.findRequiredView(source, R.id.vp_prize, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.vp_prize, "field 'viewPager'");
  }

  @Override public void reset(T target) {
    target.pagerSlidingTabStrip = null;
    target.viewPager = null;
  }
}
