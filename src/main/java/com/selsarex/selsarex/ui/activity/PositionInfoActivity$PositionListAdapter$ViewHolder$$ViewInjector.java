/*
 * Binds every view of one position-list row into a ViewHolder. inject looks up each id in the
 * row's root view and casts it to the field's type. findRequiredView throws, naming the field in
 * the message, if an id is missing from the layout. reset clears each field in turn. The holder is
 * filled once per newly inflated row, so the lookups are not repeated when a row is recycled.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsarex.selsarex.R;

public class PositionInfoActivity$PositionListAdapter$ViewHolder$$ViewInjector<T extends PositionInfoActivity.PositionListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * The thirteen lookups are independent, so their order does not matter, but each id must exist
   * in lv_position_list_item.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_arrow_down, "field 'llArrowDown'");
    target.llArrowDown = (LinearLayout) finder.castView(view, R.id.ll_arrow_down, "field 'llArrowDown'");
    view = finder.findRequiredView(source, R.id.iv_arrow_down, "field 'ivArrowDown'");
    target.ivArrowDown = (ImageView) finder.castView(view, R.id.iv_arrow_down, "field 'ivArrowDown'");
    // The field rlListBottom takes the view whose id is ll_list_bottom, and castView requires that
    // view to be a RelativeLayout.
    view = finder.findRequiredView(source, R.id.ll_list_bottom, "field 'rlListBottom'");
    target.rlListBottom = (RelativeLayout) finder.castView(view, R.id.ll_list_bottom, "field 'rlListBottom'");
    view = finder.findRequiredView(source, R.id.tv_quick_cover, "field 'tvQuickCover'");
    target.tvQuickCover = (TextView) finder.castView(view, R.id.tv_quick_cover, "field 'tvQuickCover'");
    view = finder.findRequiredView(source, R.id.tv_cover, "field 'tvCover'");
    target.tvCover = (TextView) finder.castView(view, R.id.tv_cover, "field 'tvCover'");
    view = finder.findRequiredView(source, R.id.tv_buy_type, "field 'tvBuyType'");
    target.tvBuyType = (TextView) finder.castView(view, R.id.tv_buy_type, "field 'tvBuyType'");
    view = finder.findRequiredView(source, R.id.tv_position_price, "field 'tvPositionPrice'");
    target.tvPositionPrice = (TextView) finder.castView(view, R.id.tv_position_price, "field 'tvPositionPrice'");
    view = finder.findRequiredView(source, R.id.tv_cover_price, "field 'tvCoverPrice'");
    target.tvCoverPrice = (TextView) finder.castView(view, R.id.tv_cover_price, "field 'tvCoverPrice'");
    view = finder.findRequiredView(source, R.id.tv_bail, "field 'tvBail'");
    target.tvBail = (TextView) finder.castView(view, R.id.tv_bail, "field 'tvBail'");
    view = finder.findRequiredView(source, R.id.tv_build_position, "field 'tvBuildPosition'");
    target.tvBuildPosition = (TextView) finder.castView(view, R.id.tv_build_position, "field 'tvBuildPosition'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = (TextView) finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_loss, "field 'tvLoss'");
    target.tvLoss = (TextView) finder.castView(view, R.id.tv_loss, "field 'tvLoss'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) finder.castView(view, R.id.tv_count, "field 'tvCount'");
  }

  /**
   * Clears exactly the fields that inject set, so the holder keeps no view references after a
   * reset.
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
