/*
 * Fills a list row holder's title and description views from the row view passed as source; it
 * runs from the holder's constructor once per inflated row, and reset nulls both fields.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selsarex.selsarex.R;

public class MyMessageNoticeActivity$SociaListAdapter$ViewHolder$$ViewInjector<T extends MyMessageNoticeActivity.SociaListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails when its id is missing from the row layout, so both ids must
    // exist in it.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'tvDescribe'");
    target.tvDescribe = finder.castView(view, R.id.tv_describe, "field 'tvDescribe'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvDescribe = null;
  }
}
