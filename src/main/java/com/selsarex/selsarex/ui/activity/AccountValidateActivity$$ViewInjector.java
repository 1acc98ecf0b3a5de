/*
 * Binds AccountValidateActivity's two input fields and routes clicks on three views to its single
 * onClick(View) method. Each lookup is required, so a view id missing from the layout makes
 * inject() fail. The listeners are ButterKnife DebouncingOnClickListener instances, which drop
 * clicks that arrive in quick succession. This keeps a fast double tap on the submit view from
 * starting two login exchanges.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selsarex.selsarex.R;

public class AccountValidateActivity$$ViewInjector<T extends AccountValidateActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view = finder.findRequiredView(source, R.id.cet_account, "field 'cetAccount'");
    target.cetAccount = finder.castView(view, R.id.cet_account, "field 'cetAccount'");
    view = finder.findRequiredView(source, R.id.cet_password, "field 'cetPassword'");
    target.cetPassword = finder.castView(view, R.id.cet_password, "field 'cetPassword'");
    // The view variable is reused from here on. Only listeners are attached below; no further
    // field is stored.
    view = finder.findRequiredView(source, R.id.rl_commit, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_find_password, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the two fields are cleared. The click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.cetAccount = null;
    target.cetPassword = null;
  }
}
