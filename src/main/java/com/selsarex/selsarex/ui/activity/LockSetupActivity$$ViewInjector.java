/*
 * Binds LockSetupActivity's info label from the layout, failing if the view is absent; reset sets
 * the label back to null.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selsarex.selsarex.R;

public class LockSetupActivity$$ViewInjector<T extends com.selsarex.selsarex.ui.activity.LockSetupActivity> implements ButterKnife.Injector<T>{
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_info_tag, "field 'tvInfoTag'");
    target.tvInfoTag = finder.castView(view, R.id.tv_info_tag, "field 'tvInfoTag'");
  }

  @Override public void reset(T target) {
    target.tvInfoTag = null;
  }
}
