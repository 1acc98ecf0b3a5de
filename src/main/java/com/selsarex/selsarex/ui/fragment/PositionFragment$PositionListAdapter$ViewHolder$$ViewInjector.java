/*
 * Binds the thirteen views of one position-list row to the adapter's ViewHolder and clears them
 * again. inject finds each id under source, which is the row's inflated view, casts it to the
 * holder field's type and assigns it. reset nulls the same thirteen fields. No listeners are set
 * here, because the adapter attaches them in getView each time a row is shown.
 */
package com.selsarex.selsarex.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selsarex.selsarex.R;

public class PositionFragment$PositionListAdapter$ViewHolder$$ViewInjector<T extends PositionFragment.PositionListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * If a row layout lacks any of these ids, ButterKnife throws here with the quoted field name in
   * its message. Every row layout passed in must contain all thirteen ids.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_arrow_down, "field 'ivArrowDown'");
    target.ivArrowDown = finder.castView(view, R.id.iv_arrow_down, "field 'ivArrowDown'");
    view = finder.findRequiredView(source, R.id.ll_arrow_down, "field 'llArrowDown'");
    target.llArrowDown = finder.castView(view, R.id.ll_arrow_down, "field 'llArrowDown'");
    // The id ll_list_bottom fills the field rlListBottom, which the holder declares as a
    // RelativeLayout. castView relies on the view in the layout having that type.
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
   * After reset the holder holds no view references, so it must be injected again before any of
   * its fields are used.
   */
  @Override public void reset(T target) {
    target.ivArrowDown = null;
    target.llArrowDown = null;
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
