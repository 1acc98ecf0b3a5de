/*
 * Binds views of a TrueTradeFragment's layout to its fields and wires the back image's clicks to
 * its onClick; inject fills the fields from a root view, and reset clears them again.
 */
package com.selsarex.selsarex.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.ui.widget.PagerSlidingTabStrip;

public class TrueTradeFragment$$ViewInjector<T extends TrueTradeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking one of these IDs fails here; the quoted text
    // names the field in that failure message.
    view = finder.findRequiredView(source, R.id.tab_true_trade, "field 'pagerSlidingTabStrip'");
    target.pagerSlidingTabStrip = finder.castView(view, R.id.tab_true_trade, "field 'pagerSlidingTabStrip'");
    view = finder.findRequiredView(source, R.id.vp_true_trade, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_true_trade, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Clicks pass through ButterKnife's debouncing listener, which drops rapid repeats before
    // calling target.onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.pagerSlidingTabStrip = null;
    target.viewPager = null;
    target.tvTitle = null;
    target.ivBack = null;
  }
}
