/*
 * Fills the four TextView fields of a deposit/withdrawal row holder from a row view, and nulls
 * them on reset. AssertRightFragment's adapter injects only when it inflates a new row, so these
 * lookups run once per row view rather than on every bind.
 */
package com.selsarex.selsarex.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selsarex.selsarex.R;

public class AssertRightFragment$AssetInOutListAdapter$ViewHolder$$ViewInjector<T extends com.selsarex.selsarex.ui.fragment.AssertRightFragment.AssetInOutListAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when an id is absent, so the row layout must contain all four ids;
    // the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_asset_count, "field 'tvAssetCount'");
    target.tvAssetCount = finder.castView(view, R.id.tv_asset_count, "field 'tvAssetCount'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
  }

  @Override public void reset(T target) {
    target.tvType = null;
    target.tvTime = null;
    target.tvAssetCount = null;
    target.tvStatus = null;
  }
}
