/*
 * Binds the first account-opening screen's views to its activity. The open-account row gets a
 * click listener that forwards taps to the activity's onClick. The five agreement checkboxes are
 * looked up in order and gathered into the activity's listCheckBoxs field. Every lookup is
 * required, so inject needs the inflated layout first; reset later drops the list but leaves the
 * listener on the row.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selsarex.selsarex.R;

public class OpenAccountOneStepActivity$$ViewInjector<T extends com.selsarex.selsarex.ui.activity.OpenAccountOneStepActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup, so a missing rl_open_account id stops injection instead of leaving a
        // null view.
        view = finder.findRequiredView(source, R.id.rl_open_account, "method 'onClick'");
        // The debouncing listener keeps a quick double tap from running onClick twice for the same
        // press.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // List order is cb_one through cb_five, and the activity's check loop walks the boxes in
        // this order.
        target.listCheckBoxs = ButterKnife.Finder.listOf(
                (CheckBox) finder.findRequiredView(source, R.id.cb_one, "field 'listCheckBoxs'"),
                (CheckBox) finder.findRequiredView(source, R.id.cb_two, "field 'listCheckBoxs'"),
                (CheckBox) finder.findRequiredView(source, R.id.cb_three, "field 'listCheckBoxs'"),
                (CheckBox) finder.findRequiredView(source, R.id.cb_four, "field 'listCheckBoxs'"),
                (CheckBox) finder.findRequiredView(source, R.id.cb_five, "field 'listCheckBoxs'"));
    }

    /**
     * Only the list field is cleared, because the row is never stored in a field.
     */
    @Override public void reset(T target) {
        target.listCheckBoxs = null;
    }
}
