/*
 * Wires six views of a ShareActivity to its single onClick method when injection runs. For each id
 * it looks up the view through the finder and attaches a debouncing listener that passes the
 * clicked view on to target.onClick, so the activity tells the buttons apart by view id. No fields
 * are bound on the target.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

public class ShareActivity$$ViewInjector<T extends com.selsarex.selsarex.ui.activity.ShareActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the source layout, and the description string is
    // used in that error message.
    view = finder.findRequiredView(source, 2131493050, "method 'onClick'");
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // finished dispatching, which keeps a double tap from starting two shares.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131493051, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131493052, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131493055, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131493053, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131493054, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Left empty because inject stores nothing on the target, so there is nothing to clear.
   */
  @Override public void reset(T target) {
  }
}
