/*
 * Binds the position fragment's views after its layout is inflated. For each field it finds the
 * required view by id in source and casts it into the matching field on target. It then sends
 * clicks on the asset-info row and the risk-info text to target.onClick through a debouncing
 * listener. reset later nulls the eight view fields so the fragment stops holding its views.
 */
package com.selsarex.selsarex.ui.fragment.simulation;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selsarex.selsarex.R;

public class SimulationPositionFragment$$ViewInjector<T extends SimulationPositionFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView raises an error carrying this description when the id is
    // absent, so every id bound here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.lv_position_list, "field 'lvPositionList'");
    // castView gives the view the field's declared type, which here is ListView.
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
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    // Both clickable views share target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.rl_asset_info, "method 'onClick'");
    // DebouncingOnClickListener filters rapid repeated clicks before passing one on to doClick.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        
        });
    view = finder.findRequiredView(source, R.id.tv_risk_info, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        
        });
  }

  /**
   * Only the eight field references are cleared; the click listeners set in inject stay on their
   * views. The fields must not be used again until another inject.
   */
  @Override public void reset(T target) {
    target.lvPositionList = null;
    target.tvUsableAsset = null;
    target.tvTimelyPl = null;
    target.tvAlreadyAsset = null;
    target.tvRiskChance = null;
    target.tvRiskStatus = null;
    target.tvAllAsset = null;
    target.ivArrow = null;
  }
}
