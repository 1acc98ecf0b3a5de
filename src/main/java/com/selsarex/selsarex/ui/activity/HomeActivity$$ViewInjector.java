/*
 * Binds HomeActivity's views for ButterKnife. inject looks up the four tab containers rl_1 to rl_4
 * and routes their clicks through a debouncing listener to target.onClick. It then gathers tv_1 to
 * tv_4 and iv_1 to iv_4 into listTv and listIv in that order. findRequiredView fails during inject
 * if any of these ids is absent from source. reset clears only the two lists; the click listeners
 * stay on their views.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selsarex.selsarex.R;

public class HomeActivity$$ViewInjector<T extends HomeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup passes a description naming the bound method or field, used when the
    // view is missing.
    view = finder.findRequiredView(source, R.id.rl_1, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_2, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_3, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_4, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // List position follows id order, so index 0 is tab 1; HomeActivity.changeTab relies on this
    // to pair each text with its icon and drawables.
    target.listTv = ButterKnife.Finder.listOf(
        (TextView) finder.findRequiredView(source, R.id.tv_1, "field 'listTv'"), 
        (TextView) finder.findRequiredView(source, R.id.tv_2, "field 'listTv'"), 
        (TextView) finder.findRequiredView(source, R.id.tv_3, "field 'listTv'"), 
        (TextView) finder.findRequiredView(source, R.id.tv_4, "field 'listTv'"));
    target.listIv = ButterKnife.Finder.listOf(
        (ImageView) finder.findRequiredView(source, R.id.iv_1, "field 'listIv'"), 
        (ImageView) finder.findRequiredView(source, R.id.iv_2, "field 'listIv'"), 
        (ImageView) finder.findRequiredView(source, R.id.iv_3, "field 'listIv'"), 
        (ImageView) finder.findRequiredView(source, R.id.iv_4, "field 'listIv'"));
  }

  @Override public void reset(T target) {
    target.listTv = null;
    target.listIv = null;
  }
}
