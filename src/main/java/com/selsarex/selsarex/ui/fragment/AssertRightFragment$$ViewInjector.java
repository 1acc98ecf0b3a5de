/*
 * Binds the list view with id lv_asset_in_out from the inflated fragment layout into
 * AssertRightFragment.lvAssetInOut when ButterKnife.inject runs, and nulls that field again on
 * reset.
 */
package com.selsarex.selsarex.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selsarex.selsarex.R;

public class AssertRightFragment$$ViewInjector<T extends com.selsarex.selsarex.ui.fragment.AssertRightFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_asset_in_out, "field 'lvAssetInOut'");
    target.lvAssetInOut = finder.castView(view, R.id.lv_asset_in_out, "field 'lvAssetInOut'");
  }

  @Override public void reset(T target) {
    target.lvAssetInOut = null;
  }
}
