/*
 * Binds the four views of one prize row to a PrizeListAdapter.ViewHolder. The ViewHolder
 * constructor calls ButterKnife.inject with the inflated row, which runs inject with that row as
 * source. Each id is looked up as a required view and cast to the field's type. reset sets all
 * four fields to null.
 */
package com.selsarex.selsarex.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsarex.selsarex.R;

public class PrizeListFragment$PrizeListAdapter$ViewHolder$$ViewInjector<T extends com.selsarex.selsarex.ui.fragment.PrizeListFragment.PrizeListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_prize, "field 'ivPrize'");
    target.ivPrize = (ImageView) finder.castView(view, R.id.iv_prize, "field 'ivPrize'");
    view = finder.findRequiredView(source, R.id.tv_prize_name, "field 'tvPrizeName'");
    target.tvPrizeName = (TextView) finder.castView(view, R.id.tv_prize_name, "field 'tvPrizeName'");
    // The quoted name matches the holder's field as spelled, tvLotterCount, not the id's spelling;
    // it appears only in error messages.
    view = finder.findRequiredView(source, R.id.tv_lottery_count, "field 'tvLotterCount'");
    target.tvLotterCount = (TextView) finder.castView(view, R.id.tv_lottery_count, "field 'tvLotterCount'");
    view = finder.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange'");
    target.tvExchange = (TextView) finder.castView(view, R.id.tv_exchange, "field 'tvExchange'");
  }

  /**
   * After reset, the holder no longer references the row's views.
   */
  @Override public void reset(T target) {
    target.ivPrize = null;
    target.tvPrizeName = null;
    target.tvLotterCount = null;
    target.tvExchange = null;
  }
}
