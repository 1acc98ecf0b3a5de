/*
 * Binds the registration screen's views for ButterKnife. inject finds each required view by id and
 * casts it into the RegisterActivity field for the same role. Clicks on the get-code, commit and
 * agree-clause views go to the activity's onClick through debouncing listeners. reset nulls the
 * seven view fields and leaves the listeners in place.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selsarex.selsarex.R;

public class RegisterActivity$$ViewInjector<T extends RegisterActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the layout lacks this id, so a layout
    // change that drops or renames a view fails at inject time.
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    view = finder.findRequiredView(source, R.id.pb_signup_code, "field 'pbSignupCode'");
    target.pbSignupCode = finder.castView(view, R.id.pb_signup_code, "field 'pbSignupCode'");
    // One lookup serves both uses: the view is stored as rlGetCode, which the activity locks and
    // unlocks during the code countdown, and it also gets the click listener.
    view = finder.findRequiredView(source, R.id.rl_get_code, "field 'rlGetCode' and method 'onClick'");
    target.rlGetCode = finder.castView(view, R.id.rl_get_code, "field 'rlGetCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.cb_agree, "field 'cbAgree'");
    target.cbAgree = finder.castView(view, R.id.cb_agree, "field 'cbAgree'");
    view = finder.findRequiredView(source, R.id.rl_commit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_agree_clause, "method 'onClick'");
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
    target.etPassword = null;
    target.cbAgree = null;
  }
}
