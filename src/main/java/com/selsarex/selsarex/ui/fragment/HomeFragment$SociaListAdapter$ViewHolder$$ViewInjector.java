/*
 * Binds the four text fields of a news row's ViewHolder to the views with matching ids in an
 * inflated row, and clears them again. ButterKnife runs inject when the holder's constructor calls
 * ButterKnife.inject, and runs reset to drop the bindings.
 */
package com.selsarex.selsarex.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsarex.selsarex.R;

/**
 * Auto-generated
 */
public class HomeFragment$SociaListAdapter$ViewHolder$$ViewInjector<T extends HomeFragment.SociaListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each id is looked up in source, then cast to the field's TextView type. The quoted field name
   * is the text used in the error when a required view is missing. The row's tv_content view fills
   * tvDescribe.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvDescribe'");
    target.tvDescribe = finder.castView(view, R.id.tv_content, "field 'tvDescribe'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
  }

  /**
   * Undoes inject field by field, so the holder no longer keeps the row's views.
   */
  @Override public void reset(T target) {
    target.tvTime = null;
    target.tvTitle = null;
    target.tvDescribe = null;
    target.tvType = null;
  }
}
