/*
 * Binds UpdateNicknameActivity: inject stores the et_confirm_password view in etNickname and
 * forwards debounced taps on btn_commit to target.onClick; reset clears etNickname.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selsarex.selsarex.R;

public class UpdateNicknameActivity$$ViewInjector<T extends UpdateNicknameActivity>  implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.et_confirm_password, "field 'etNickname'");
      target.etNickname = finder.castView(view, R.id.et_confirm_password, "field 'etNickname'");
      // btn_commit is not kept in a field, so reset has only etNickname to clear.
      view = finder.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
    }

    @Override public void reset(T target) {
      target.etNickname = null;
    }
  }
