/*
 * Binds UnbundPayActivity's views and clicks: inject looks up each required view by id in the
 * source, casts it into the matching field of the target, and attaches debouncing listeners that
 * forward taps on the get-code and commit areas to target.onClick, while reset clears the fields
 * again.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selsarex.selsarex.R;

public class UnbundPayActivity$$ViewInjector<T extends com.selsarex.selsarex.ui.activity.UnbundPayActivity>  implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView fails with the given description if the id is absent, so every one of
      // these views must exist in the layout.
      view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode'");
      target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
      view = finder.findRequiredView(source, R.id.pb_signup_code, "field 'pbSignupCode'");
      target.pbSignupCode = finder.castView(view, R.id.pb_signup_code, "field 'pbSignupCode'");
      // The same view is stored in rlGetCode and also given a listener, hence the combined
      // description.
      view = finder.findRequiredView(source, R.id.rl_get_code, "field 'rlGetCode' and method 'onClick'");
      target.rlGetCode = finder.castView(view, R.id.rl_get_code, "field 'rlGetCode'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
      target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
      view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
      target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
      // rl_commit is only wired to onClick and is not kept in a field.
      view = finder.findRequiredView(source, R.id.rl_commit, "method 'onClick'");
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
     * Only the fields are cleared; the listeners set in inject stay on the views.
     */
    @Override public void reset(T target) {
      target.tvGetCode = null;
      target.pbSignupCode = null;
      target.rlGetCode = null;
      target.etPhone = null;
      target.etCode = null;
    }
  }
