/*
 * Binds AssertMiddleFragment's bank line, amount input, password input and current-funds text to
 * its fields. It also sends clicks on the commit button to the fragment's onClick. inject must run
 * before the fragment reads those fields, and reset clears the four fields again.
 */
package com.selsarex.selsarex.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selsarex.selsarex.R;

public class AssertMiddleFragment$$ViewInjector<T extends com.selsarex.selsarex.ui.fragment.AssertMiddleFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_bank_info, "field 'tvBankInfo'");
    target.tvBankInfo = (TextView) finder.castView(view, R.id.tv_bank_info, "field 'tvBankInfo'");
    view = finder.findRequiredView(source, R.id.et_money_count, "field 'etMoneyCount'");
    target.etMoneyCount = (EditText) finder.castView(view, R.id.et_money_count, "field 'etMoneyCount'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = (EditText) finder.castView(view, R.id.et_password, "field 'etPassword'");
    // The description uses the field name tvCurrentAsse exactly as the fragment declares it.
    // Renaming the field means changing both places.
    view = finder.findRequiredView(source, R.id.tv_current_asset, "field 'tvCurrentAsse'");
    target.tvCurrentAsse = (TextView) finder.castView(view, R.id.tv_current_asset, "field 'tvCurrentAsse'");
    // Commit is bound only as a click target, so reset has no field to clear for it.
    view = finder.findRequiredView(source, R.id.rl_commit, "method 'onClick'");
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
    target.tvBankInfo = null;
    target.etMoneyCount = null;
    target.etPassword = null;
    target.tvCurrentAsse = null;
  }
}
