/*
 * Binds the product spinner row's name TextView into the holder's tvName field on inject, and
 * clears that field again on reset.
 */
package com.selsarex.selsarex.ui.fragment.simulation;

import android.view.View;

import butterknife.ButterKnife;

import com.selsarex.selsarex.R;

public class SimulationTradeChildFragment$ProductListAdapter$ViewHolder$$ViewInjector<T extends SimulationTradeChildFragment.ProductListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the row lacks tv_name, and
    // castView casts the view to the field's TextView type.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void reset(T target) {
    target.tvName = null;
  }
}
