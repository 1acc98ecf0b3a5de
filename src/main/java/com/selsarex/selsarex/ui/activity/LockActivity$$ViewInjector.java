/*
 * Binds LockActivity's pattern view and info label from the layout, and sends taps on the forget
 * control to the activity's onClick through a debouncing listener.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selsarex.selsarex.R;

public class LockActivity$$ViewInjector<T extends com.selsarex.selsarex.ui.activity.LockActivity> implements ButterKnife.Injector<T>{
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source, so the layout must contain
    // all three of these views.
    view = finder.findRequiredView(source, R.id.lock_pattern, "field 'lockPatternView'");
    target.lockPatternView = finder.castView(view, R.id.lock_pattern, "field 'lockPatternView'");
    view = finder.findRequiredView(source, R.id.tv_info_tag, "field 'tvInfoTag'");
    target.tvInfoTag = finder.castView(view, R.id.tv_info_tag, "field 'tvInfoTag'");
    view = finder.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the two bound fields are set back to null; the click listener stays on the view.
   */
  @Override public void reset(T target) {
    target.lockPatternView = null;
    target.tvInfoTag = null;
  }
}
