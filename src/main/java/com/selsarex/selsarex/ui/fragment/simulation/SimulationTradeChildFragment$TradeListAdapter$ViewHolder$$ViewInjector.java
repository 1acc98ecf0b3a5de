/*
 * Binds the four TextViews of a trade-list row into the holder when inject runs: one time/price
 * pair for the left column and one for the right. Each pair is looked up by resource id and cast
 * to the field's type. reset sets all four fields back to null, so a reset holder keeps no views.
 */
package com.selsarex.selsarex.ui.fragment.simulation;

import android.view.View;

import butterknife.ButterKnife;

import com.selsarex.selsarex.R;

public class SimulationTradeChildFragment$TradeListAdapter$ViewHolder$$ViewInjector<T extends SimulationTradeChildFragment.TradeListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Any missing id fails at once, naming the field in the error, before the later fields are
    // set.
    view = finder.findRequiredView(source, R.id.tv_time1, "field 'tvTime1'");
    target.tvTime1 = finder.castView(view, R.id.tv_time1, "field 'tvTime1'");
    view = finder.findRequiredView(source, R.id.tv_time2, "field 'tvTime2'");
    target.tvTime2 = finder.castView(view, R.id.tv_time2, "field 'tvTime2'");
    view = finder.findRequiredView(source, R.id.tv_price1, "field 'tvPrice1'");
    target.tvPrice1 = finder.castView(view, R.id.tv_price1, "field 'tvPrice1'");
    view = finder.findRequiredView(source, R.id.tv_price2, "field 'tvPrice2'");
    target.tvPrice2 = finder.castView(view, R.id.tv_price2, "field 'tvPrice2'");
  }

  @Override public void reset(T target) {
    target.tvTime1 = null;
    target.tvTime2 = null;
    target.tvPrice1 = null;
    target.tvPrice2 = null;
  }
}
