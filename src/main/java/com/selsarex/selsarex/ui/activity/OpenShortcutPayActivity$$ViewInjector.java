/*
 * Binds the shortcut-payment page's views to the activity's fields and sends clicks on
 * rl_get_code, rl_confirm_open and rl_open to its onClick. Each id is looked up with
 * findRequiredView and cast with castView. The clickable views get a DebouncingOnClickListener
 * that forwards the view, and reset clears the five fields.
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

public class OpenShortcutPayActivity$$ViewInjector<T extends com.selsarex.selsarex.ui.activity.OpenShortcutPayActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    view = finder.findRequiredView(source, R.id.pb_signup_code, "field 'pbSignupCode'");
    target.pbSignupCode = finder.castView(view, R.id.pb_signup_code, "field 'pbSignupCode'");
    // rlGetCode is both a field and a click source, so the same looked-up view is cast and also
    // given a listener.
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
    // rl_confirm_open and rl_open have no field; they are fetched only to attach listeners, and a
    // missing id makes findRequiredView fail.
    view = finder.findRequiredView(source, R.id.rl_confirm_open, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_open, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Listeners stay attached; only the field references are cleared.
   */
  @Override public void reset(T target) {
    target.tvGetCode = null;
    target.pbSignupCode = null;
    target.rlGetCode = null;
    target.etPhone = null;
    target.etCode = null;
  }
}
