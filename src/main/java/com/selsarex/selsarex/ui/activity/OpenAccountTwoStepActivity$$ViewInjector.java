/*
 * Binds the account step's views to the activity's fields and routes three buttons to its onClick.
 * inject looks up each id in source with findRequiredView and casts it to the field's type with
 * castView. For rl_get_code, rl_next_step and rl_back it also attaches a DebouncingOnClickListener
 * that passes the clicked view to target.onClick. reset clears the seven view fields afterwards.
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

public class OpenAccountTwoStepActivity$$ViewInjector<T extends com.selsarex.selsarex.ui.activity.OpenAccountTwoStepActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from source, so
    // every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    view = finder.findRequiredView(source, R.id.pb_signup_code, "field 'pbSignupCode'");
    target.pbSignupCode = finder.castView(view, R.id.pb_signup_code, "field 'pbSignupCode'");
    // One looked-up view serves both as the rlGetCode field and as a click source, hence the
    // combined description.
    view = finder.findRequiredView(source, R.id.rl_get_code, "field 'rlGetCode' and method 'onClick'");
    target.rlGetCode = finder.castView(view, R.id.rl_get_code, "field 'rlGetCode'");
    // DebouncingOnClickListener ignores a click that comes while a previous one is still being
    // handled, then hands the view to onClick, which switches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_id_card, "field 'etIdCard'");
    target.etIdCard = finder.castView(view, R.id.et_id_card, "field 'etIdCard'");
    // No field holds rl_next_step or rl_back; they are looked up only to attach listeners.
    view = finder.findRequiredView(source, R.id.rl_next_step, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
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
   * Only the field references are nulled; the listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.etPhone = null;
    target.tvGetCode = null;
    target.pbSignupCode = null;
    target.rlGetCode = null;
    target.etCode = null;
    target.etName = null;
    target.etIdCard = null;
  }
}
