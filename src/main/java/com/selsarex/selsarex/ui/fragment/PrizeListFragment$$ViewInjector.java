/*
 * Binds the prize list fragment's two layout views to its fields. inject looks up each required id
 * in the source view, casts the view to the field's type and assigns it. reset sets both fields
 * back to null.
 */
package com.selsarex.selsarex.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.ui.widget.waterdroplistview.WaterDropListView;

public class PrizeListFragment$$ViewInjector<T extends com.selsarex.selsarex.ui.fragment.PrizeListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field name only labels the error raised when the id is missing from the layout,
    // or when the cast fails.
    view = finder.findRequiredView(source, R.id.lv_prize_list, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = (WaterDropListView) finder.castView(view, R.id.lv_prize_list, "field 'pullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.tv_lottery, "field 'tvLottery'");
    target.tvLottery = (TextView) finder.castView(view, R.id.tv_lottery, "field 'tvLottery'");
  }

  /**
   * Clearing these fields drops the fragment's references to the views.
   */
  @Override public void reset(T target) {
    target.pullToRefreshListView = null;
    target.tvLottery = null;
  }
}
