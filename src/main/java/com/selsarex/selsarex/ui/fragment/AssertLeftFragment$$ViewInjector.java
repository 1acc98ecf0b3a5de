/*
 * Binds the views of AssertLeftFragment's form to the fragment's fields and sends clicks on its
 * two buttons to the fragment's onClick. inject finds each id in the source view, casts it to the
 * field's widget type and stores it. reset sets those fields back to null. So inject must run
 * before the fragment reads any of these fields.
 */
package com.selsarex.selsarex.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selsarex.selsarex.R;

public class AssertLeftFragment$$ViewInjector<T extends com.selsarex.selsarex.ui.fragment.AssertLeftFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the layout lacks the id, so binding
    // stops at the first missing view.
    view = finder.findRequiredView(source, R.id.tv_bank_info, "field 'tvBankInfo'");
    target.tvBankInfo = (TextView) finder.castView(view, R.id.tv_bank_info, "field 'tvBankInfo'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode'");
    target.tvGetCode = (TextView) finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    view = finder.findRequiredView(source, R.id.pb_signup_code, "field 'pbSignupCode'");
    target.pbSignupCode = (ProgressBar) finder.castView(view, R.id.pb_signup_code, "field 'pbSignupCode'");
    // This view is used twice, as the rlGetCode field and as a click target. Its description names
    // both uses.
    view = finder.findRequiredView(source, R.id.rl_get_code, "field 'rlGetCode' and method 'onClick'");
    target.rlGetCode = (RelativeLayout) finder.castView(view, R.id.rl_get_code, "field 'rlGetCode'");
    // The debouncing listener filters out rapid repeat taps, so a double tap does not start two
    // requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_money_count, "field 'etMoneyCount'");
    target.etMoneyCount = (EditText) finder.castView(view, R.id.et_money_count, "field 'etMoneyCount'");
    view = finder.findRequiredView(source, R.id.et_asset_code, "field 'etAssetCode'");
    target.etAssetCode = (EditText) finder.castView(view, R.id.et_asset_code, "field 'etAssetCode'");
    // The commit view is bound only for clicks. It has no field, so reset has nothing to clear for
    // it.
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

  /**
   * Clears the six fields set in inject. The click listeners are not touched here.
   */
  @Override public void reset(T target) {
    target.tvBankInfo = null;
    target.tvGetCode = null;
    target.pbSignupCode = null;
    target.rlGetCode = null;
    target.etMoneyCount = null;
    target.etAssetCode = null;
  }
}
