/*
 * ButterKnife injector for one holdings-list row. inject finds thirteen views by id in source and
 * stores each in the matching ViewHolder field, and reset sets all thirteen back to null. The
 * adapter's getView calls ButterKnife.inject once for each newly inflated row and then reads these
 * fields on every bind, so each id looked up here must exist in the row layout. Each
 * findRequiredView/castView pair passes the same id and field label, so a missing view or a wrong
 * type raises an error that names the field that failed.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsarex.selsarex.R;

public class SimulationPositionInfoActivity$PositionListAdapter$ViewHolder$$ViewInjector<T extends com.selsarex.selsarex.ui.activity.SimulationPositionInfoActivity.PositionListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ll_arrow_down, "field 'llArrowDown'");
        target.llArrowDown = (LinearLayout) finder.castView(view, R.id.ll_arrow_down, "field 'llArrowDown'");
        view = (View) finder.findRequiredView(source, R.id.iv_arrow_down, "field 'ivArrowDown'");
        target.ivArrowDown = (ImageView) finder.castView(view, R.id.iv_arrow_down, "field 'ivArrowDown'");
        // The holder field rlListBottom is filled from the view with id ll_list_bottom. That view
        // must be a RelativeLayout or castView throws. getView shows or hides it to expand or
        // collapse the row.
        view = (View) finder.findRequiredView(source, R.id.ll_list_bottom, "field 'rlListBottom'");
        target.rlListBottom = (RelativeLayout) finder.castView(view, R.id.ll_list_bottom, "field 'rlListBottom'");
        view = (View) finder.findRequiredView(source, R.id.tv_quick_cover, "field 'tvQuickCover'");
        target.tvQuickCover = (TextView) finder.castView(view, R.id.tv_quick_cover, "field 'tvQuickCover'");
        view = (View) finder.findRequiredView(source, R.id.tv_cover, "field 'tvCover'");
        target.tvCover = (TextView) finder.castView(view, R.id.tv_cover, "field 'tvCover'");
        view = (View) finder.findRequiredView(source, R.id.tv_buy_type, "field 'tvBuyType'");
        target.tvBuyType = (TextView) finder.castView(view, R.id.tv_buy_type, "field 'tvBuyType'");
        view = (View) finder.findRequiredView(source, R.id.tv_position_price, "field 'tvPositionPrice'");
        target.tvPositionPrice = (TextView) finder.castView(view, R.id.tv_position_price, "field 'tvPositionPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_cover_price, "field 'tvCoverPrice'");
        target.tvCoverPrice = (TextView) finder.castView(view, R.id.tv_cover_price, "field 'tvCoverPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_bail, "field 'tvBail'");
        target.tvBail = (TextView) finder.castView(view, R.id.tv_bail, "field 'tvBail'");
        view = (View) finder.findRequiredView(source, R.id.tv_build_position, "field 'tvBuildPosition'");
        target.tvBuildPosition = (TextView) finder.castView(view, R.id.tv_build_position, "field 'tvBuildPosition'");

        view = (View) finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
        target.tvProductName = (TextView) finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
        view = (View) finder.findRequiredView(source, R.id.tv_loss, "field 'tvLoss'");
        target.tvLoss = (TextView) finder.castView(view, R.id.tv_loss, "field 'tvLoss'");
        view = (View) finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
        target.tvCount = (TextView) finder.castView(view, R.id.tv_count, "field 'tvCount'");
    }

    /**
     * After this, every holder field is null, so binding the row again without a fresh inject
     * would fail on the first field access.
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
