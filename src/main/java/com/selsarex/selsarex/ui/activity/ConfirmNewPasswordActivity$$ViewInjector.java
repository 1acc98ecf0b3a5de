/*
 * Binds the password screen's two text fields and its commit button to a
 * ConfirmNewPasswordActivity. inject looks up each view by id in the source, casts it into the
 * matching field, and routes commit clicks to the activity's onClick through a debouncing
 * listener. reset clears the field references but leaves the click listener on the view.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selsarex.selsarex.R;

public class ConfirmNewPasswordActivity$$ViewInjector<T extends ConfirmNewPasswordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = (EditText) finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = (View) finder.findRequiredView(source, R.id.et_confirm_password, "field 'etConfirmPassword'");
    target.etConfirmPassword = (EditText) finder.castView(view, R.id.et_confirm_password, "field 'etConfirmPassword'");
    // The commit button gets only a listener and no field, so reset has nothing to clear for it.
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
    target.etPassword = null;
    target.etConfirmPassword = null;
  }
}
