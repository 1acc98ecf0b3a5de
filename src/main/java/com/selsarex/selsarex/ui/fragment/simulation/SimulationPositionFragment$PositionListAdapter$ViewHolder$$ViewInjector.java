/*
 * Binds the thirteen views of one position-list row into a ViewHolder. Each view is found as
 * required by id in the row's view and cast to the field's type. It wires no click listeners,
 * because the adapter sets those itself each time it binds a row. reset nulls all thirteen fields.
 */
package com.selsarex.selsarex.ui.fragment.simulation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsarex.selsarex.R;

/**
 * Type parameter T fixes the target to the adapter's ViewHolder or a subclass, so each field
 * assignment is checked at compile time.
 */
public class SimulationPositionFragment$PositionListAdapter$ViewHolder$$ViewInjector<T extends SimulationPositionFragment.PositionListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * source is the inflated row view that the adapter passes in. A missing id raises an error
   * naming the field description.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_arrow_down, "field 'llArrowDown'");
    target.llArrowDown = finder.castView(view, R.id.ll_arrow_down, "field 'llArrowDown'");
    view = finder.findRequiredView(source, R.id.iv_arrow_down, "field 'ivArrowDown'");
    target.ivArrowDown = finder.castView(view, R.id.iv_arrow_down, "field 'ivArrowDown'");
    // The id ll_list_bottom is stored in the field rlListBottom, so the cast yields the
    // RelativeLayout that the holder declares for this field.
    view = finder.findRequiredView(source, R.id.ll_list_bottom, "field 'rlListBottom'");
    target.rlListBottom = finder.castView(view, R.id.ll_list_bottom, "field 'rlListBottom'");
    view = finder.findRequiredView(source, R.id.tv_quick_cover, "field 'tvQuickCover'");
    target.tvQuickCover = finder.castView(view, R.id.tv_quick_cover, "field 'tvQuickCover'");
    view = finder.findRequiredView(source, R.id.tv_cover, "field 'tvCover'");
    target.tvCover = finder.castView(view, R.id.tv_cover, "field 'tvCover'");
    view = finder.findRequiredView(source, R.id.tv_buy_type, "field 'tvBuyType'");
    target.tvBuyType = finder.castView(view, R.id.tv_buy_type, "field 'tvBuyType'");
    view = finder.findRequiredView(source, R.id.tv_position_price, "field 'tvPositionPrice'");
    target.tvPositionPrice = finder.castView(view, R.id.tv_position_price, "field 'tvPositionPrice'");
    view = finder.findRequiredView(source, R.id.tv_cover_price, "field 'tvCoverPrice'");
    target.tvCoverPrice = finder.castView(view, R.id.tv_cover_price, "field 'tvCoverPrice'");
    view = finder.findRequiredView(source, R.id.tv_bail, "field 'tvBail'");
    target.tvBail = finder.castView(view, R.id.tv_bail, "field 'tvBail'");
    view = finder.findRequiredView(source, R.id.tv_build_position, "field 'tvBuildPosition'");
    target.tvBuildPosition = finder.castView(view, R.id.tv_build_position, "field 'tvBuildPosition'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_loss, "field 'tvLoss'");
    target.tvLoss = finder.castView(view, R.id.tv_loss, "field 'tvLoss'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
  }

  /**
   * Clears every field the inject method set, in the same set of thirteen.
   */
  @Override public void reset(T target) {
    target.llArrowDown = null;
    target.ivArrowDown = null;
    target.rlListBottom = null;
    target.tvQuickCover = null;
    target.tvCover = null;
    target.tvBuyType = null;
    target.tvPositionPrice = null;
    target.tvCoverPrice = null;
    target.tvBail = null;
    target.tvBuildPosition = null;
    target.tvProductName = null;
    target.tvLoss = null;
    target.tvCount = null;
  }
}
