/*
 * Binds UpdateAssetPwdActivity: inject finds the old, new and confirm password views by id, casts
 * them into the target's ClearEditText fields, and forwards debounced taps on rl_commit to
 * target.onClick; reset clears the three fields.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selsarex.selsarex.R;

public class UpdateAssetPwdActivity$$ViewInjector<T extends UpdateAssetPwdActivity>  implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.et_old_password, "field 'cetOldPwd'");
      target.cetOldPwd = finder.castView(view, R.id.et_old_password, "field 'cetOldPwd'");
      view = finder.findRequiredView(source, R.id.et_new_password, "field 'cetNewPwd'");
      target.cetNewPwd = finder.castView(view, R.id.et_new_password, "field 'cetNewPwd'");
      view = finder.findRequiredView(source, R.id.et_confirm_password, "field 'cetConfirmPwd'");
      target.cetConfirmPwd = finder.castView(view, R.id.et_confirm_password, "field 'cetConfirmPwd'");
      // The commit view gets only a listener, not a field; a missing id fails with this
      // description.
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
     * The listener set in inject stays on the view.
     */
    @Override public void reset(T target) {
      target.cetOldPwd = null;
      target.cetNewPwd = null;
      target.cetConfirmPwd = null;
    }
  }
