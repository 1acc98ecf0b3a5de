/*
 * Binds the ranking list of MatchRankFragment. inject finds the required view with id lv_rank,
 * casts it to ListView and stores it in lvRank, and reset sets lvRank back to null.
 */
package com.selsarex.selsarex.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selsarex.selsarex.R;

public class MatchRankFragment$$ViewInjector<T extends com.selsarex.selsarex.ui.fragment.MatchRankFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_rank, "field 'lvRank'");
    target.lvRank = (ListView) finder.castView(view, R.id.lv_rank, "field 'lvRank'");
  }

  @Override public void reset(T target) {
    target.lvRank = null;
  }
}
