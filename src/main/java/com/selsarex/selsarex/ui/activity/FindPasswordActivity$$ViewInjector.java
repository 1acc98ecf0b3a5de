/*
 * Binds the find-password screen's views to a FindPasswordActivity. inject looks up five views by
 * id, casts them into its fields, and sends clicks on the get-code area and the commit button to
 * the one onClick method through debouncing listeners. reset nulls those five fields, and the
 * listeners remain attached.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selsarex.selsarex.R;

public class FindPasswordActivity$$ViewInjector<T extends FindPasswordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode'");
    target.tvGetCode = (TextView) finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    view = (View) finder.findRequiredView(source, R.id.pb_signup_code, "field 'pbSignupCode'");
    target.pbSignupCode = (ProgressBar) finder.castView(view, R.id.pb_signup_code, "field 'pbSignupCode'");
    // The get-code area is kept as a field because the activity toggles whether it can be clicked
    // during the countdown.
    view = (View) finder.findRequiredView(source, R.id.rl_get_code, "field 'rlGetCode' and method 'onClick'");
    target.rlGetCode = (RelativeLayout) finder.castView(view, R.id.rl_get_code, "field 'rlGetCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = (View) finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = (EditText) finder.castView(view, R.id.et_code, "field 'etCode'");
    // Commit needs only a listener, so it has no field and is absent from reset.
    view = (View) finder.findRequiredView(source, R.id.rl_commit, "method 'onClick'");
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
    target.tvGetCode = null;
    target.pbSignupCode = null;
    target.rlGetCode = null;
    target.etPhone = null;
    target.etCode = null;
  }
}
