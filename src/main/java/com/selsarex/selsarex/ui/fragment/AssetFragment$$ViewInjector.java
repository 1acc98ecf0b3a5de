/*
 * Wires AssetFragment's views. It binds the commit row, the unpaid tag and the content container,
 * and routes clicks on the commit row and on the three tab buttons to target.onClick. It also
 * gathers the tab buttons into btnList in left, middle, right order. reset nulls the fields but
 * leaves the click listeners on the views.
 */
package com.selsarex.selsarex.ui.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selsarex.selsarex.R;

public class AssetFragment$$ViewInjector<T extends com.selsarex.selsarex.ui.fragment.AssetFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_commit, "field 'rlCommit' and method 'onClick'");
    target.rlCommit = finder.castView(view, R.id.rl_commit, "field 'rlCommit'");
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_no_pay_tag, "field 'tvNoPayTag'");
    target.tvNoPayTag = finder.castView(view, R.id.tv_no_pay_tag, "field 'tvNoPayTag'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.content_layout, "field 'llContent'");
    // The tab buttons are looked up here for their click listeners and again below for btnList;
    // both lookups return the same views.
    view = finder.findRequiredView(source, R.id.btn_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_middle, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This order fixes list indexes 0 to 2, which changeTab matches against its tab number and the
    // two drawable arrays.
    target.btnList = ButterKnife.Finder.listOf(
        finder.<Button>findRequiredView(source, R.id.btn_left, "field 'btnList'"), 
        finder.<Button>findRequiredView(source, R.id.btn_middle, "field 'btnList'"), 
        finder.<Button>findRequiredView(source, R.id.btn_right, "field 'btnList'"));
  }

  @Override public void reset(T target) {
    target.rlCommit = null;
    target.tvNoPayTag = null;
    target.llContent = null;
    target.btnList = null;
  }
}
