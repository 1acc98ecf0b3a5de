/*
 * Binds the four views of one ranking row held by a ViewHolder. inject looks up each required id
 * in source in turn, casts the view to its field's type and stores it, and reset nulls all four
 * fields.
 */
package com.selsarex.selsarex.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.ui.widget.roundimageview.RoundedImageView;

public class MatchRankFragment$MatchRankAdapter$ViewHolder$$ViewInjector<T extends com.selsarex.selsarex.ui.fragment.MatchRankFragment.MatchRankAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails the whole injection if the row layout lacks any of these ids, so the
    // layout passed in must contain all four.
    view = finder.findRequiredView(source, R.id.riv_avture, "field 'rivAvture'");
    target.rivAvture = (RoundedImageView) finder.castView(view, R.id.riv_avture, "field 'rivAvture'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = (TextView) finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_payoff, "field 'tvPayoff'");
    target.tvPayoff = (TextView) finder.castView(view, R.id.tv_payoff, "field 'tvPayoff'");
    view = finder.findRequiredView(source, R.id.tv_prize, "field 'tvPrize'");
    target.tvPrize = (TextView) finder.castView(view, R.id.tv_prize, "field 'tvPrize'");
  }

  @Override public void reset(T target) {
    target.rivAvture = null;
    target.tvUsername = null;
    target.tvPayoff = null;
    target.tvPrize = null;
  }
}
