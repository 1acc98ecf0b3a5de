/*
 * Binds the notice screen's title text and pull-to-refresh list from the inflated layout into the
 * activity's fields, and routes clicks on the back row to rlBack through a debouncing listener;
 * reset clears only the two fields and leaves the listener on the view.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selsarex.selsarex.R;

public class MyMessageNoticeActivity$$ViewInjector<T extends MyMessageNoticeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_nitice_list, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, R.id.lv_nitice_list, "field 'pullToRefreshListView'");
    // The back row is looked up only to attach the listener; no field keeps a reference to it.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'rlBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rlBack();
        }
      });
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.pullToRefreshListView = null;
  }
}
