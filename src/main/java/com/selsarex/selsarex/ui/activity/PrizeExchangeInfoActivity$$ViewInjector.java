/*
 * Binds the prize exchange screen's views for ButterKnife. inject finds each required view in
 * source by id and casts it into the matching activity field. It attaches click listeners to the
 * confirm, cancel and update-sign-info views, and all three forward to the activity's single
 * onClick, which tells them apart by view id. reset clears the seven view fields but leaves the
 * listeners attached.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selsarex.selsarex.R;

public class PrizeExchangeInfoActivity$$ViewInjector<T extends PrizeExchangeInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the description string, if the layout has no view with this
    // id, so every field set here is non-null once inject returns.
    view = finder.findRequiredView(source, R.id.tv_lottery, "field 'tvLottery'");
    target.tvLottery = finder.castView(view, R.id.tv_lottery, "field 'tvLottery'");
    view = finder.findRequiredView(source, R.id.tv_prize_name, "field 'tvPrizeName'");
    target.tvPrizeName = finder.castView(view, R.id.tv_prize_name, "field 'tvPrizeName'");
    view = finder.findRequiredView(source, R.id.tv_lottery_count, "field 'tvLotterCount'");
    target.tvLotterCount = finder.castView(view, R.id.tv_lottery_count, "field 'tvLotterCount'");
    view = finder.findRequiredView(source, R.id.iv_prize, "field 'ivPrize'");
    target.ivPrize = finder.castView(view, R.id.iv_prize, "field 'ivPrize'");
    view = finder.findRequiredView(source, R.id.tv_bank_no, "field 'tvBankNo'");
    target.tvBankNo = finder.castView(view, R.id.tv_bank_no, "field 'tvBankNo'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous one
    // has been handled, so a fast second tap on confirm does not reach onClick again.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_update_sign_info, "method 'onClick'");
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
    target.tvLottery = null;
    target.tvPrizeName = null;
    target.tvLotterCount = null;
    target.ivPrize = null;
    target.tvBankNo = null;
    target.tvBankName = null;
    target.tvName = null;
  }
}
