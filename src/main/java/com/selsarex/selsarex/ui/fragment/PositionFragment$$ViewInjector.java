/*
 * Binds PositionFragment's annotated views from an inflated layout, wires its two clickable areas
 * to the fragment's onClick, and clears the view fields again on reset. inject looks up each id
 * under source, casts the view to the field's type and stores it on target. reset nulls those
 * seven fields so the fragment keeps no views once it is released.
 */
package com.selsarex.selsarex.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selsarex.selsarex.R;

public class PositionFragment$$ViewInjector<T extends PositionFragment> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so ButterKnife throws if an id is absent and names the field or
   * method from the quoted text. The layout must therefore contain all nine ids.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_position_list, "field 'lvPositionList'");
    target.lvPositionList = finder.castView(view, R.id.lv_position_list, "field 'lvPositionList'");
    view = finder.findRequiredView(source, R.id.tv_usable_asset, "field 'tvUsableAsset'");
    target.tvUsableAsset = finder.castView(view, R.id.tv_usable_asset, "field 'tvUsableAsset'");
    view = finder.findRequiredView(source, R.id.tv_timely_pl, "field 'tvTimelyPl'");
    target.tvTimelyPl = finder.castView(view, R.id.tv_timely_pl, "field 'tvTimelyPl'");
    view = finder.findRequiredView(source, R.id.tv_already_asset, "field 'tvAlreadyAsset'");
    target.tvAlreadyAsset = finder.castView(view, R.id.tv_already_asset, "field 'tvAlreadyAsset'");
    view = finder.findRequiredView(source, R.id.tv_risk_chance, "field 'tvRiskChance'");
    target.tvRiskChance = finder.castView(view, R.id.tv_risk_chance, "field 'tvRiskChance'");
    view = finder.findRequiredView(source, R.id.tv_risk_status, "field 'tvRiskStatus'");
    target.tvRiskStatus = finder.castView(view, R.id.tv_risk_status, "field 'tvRiskStatus'");
    view = finder.findRequiredView(source, R.id.tv_all_asset, "field 'tvAllAsset'");
    target.tvAllAsset = finder.castView(view, R.id.tv_all_asset, "field 'tvAllAsset'");
    view = finder.findRequiredView(source, R.id.rl_asset_info, "method 'onClick'");
    // DebouncingOnClickListener ignores a click that follows too closely on an earlier one, so a
    // quick double tap opens one dialog or screen instead of two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_risk_info, "method 'onClick'");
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
   * Only the fields are cleared here; the click listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.lvPositionList = null;
    target.tvUsableAsset = null;
    target.tvTimelyPl = null;
    target.tvAlreadyAsset = null;
    target.tvRiskChance = null;
    target.tvRiskStatus = null;
    target.tvAllAsset = null;
  }
}
