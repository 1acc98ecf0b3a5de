/*
 * Collects eight required TextViews of a quote card into HomeVpFragment.tvList in the order
 * tv_name, tv_price, tv_up_down, tv_percent, tv_high, tv_low, tv_open, tv_close. That order fixes
 * the indexes initData writes to. reset drops the list.
 */
package com.selsarex.selsarex.ui.fragment;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsarex.selsarex.R;

public class HomeVpFragment$$ViewInjector<T extends com.selsarex.selsarex.ui.fragment.HomeVpFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // Each id is required, so the layout must contain all eight.
    target.tvList = ButterKnife.Finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.tv_name, "field 'tvList'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_price, "field 'tvList'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_up_down, "field 'tvList'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_percent, "field 'tvList'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_high, "field 'tvList'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_low, "field 'tvList'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_open, "field 'tvList'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_close, "field 'tvList'"));
  }

  @Override public void reset(T target) {
    target.tvList = null;
  }
}
