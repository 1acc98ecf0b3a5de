/*
 * Binds AboutUsActivity.tvVersion to the R.id.tv_version view through ButterKnife. inject() finds
 * and casts the required view and fails when it is missing. reset() clears the field.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selsarex.selsarex.R;

public class AboutUsActivity$$ViewInjector<T extends AboutUsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
  }

  @Override public void reset(T target) {
    target.tvVersion = null;
  }
}
