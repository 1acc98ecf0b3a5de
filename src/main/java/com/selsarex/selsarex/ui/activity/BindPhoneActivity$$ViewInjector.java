/*
 * Binds BindPhoneActivity's two input fields and routes the commit and back views to its onClick,
 * following ButterKnife's injector contract. reset nulls the two fields.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.ui.widget.ClearEditText;

public class BindPhoneActivity$$ViewInjector<T extends BindPhoneActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cet_account, "field 'cetAccount'");
        target.cetAccount = finder.castView(view, R.id.cet_account, "field 'cetAccount'");
        view = finder.findRequiredView(source, R.id.cet_password, "field 'cetPassword'");
        target.cetPassword = finder.castView(view, R.id.cet_password, "field 'cetPassword'");
        // rl_commit and iv_back have no fields, only debounced click bindings. Both bindings
        // forward to the same onClick, which switches on the view id.
        view = finder.findRequiredView(source, R.id.rl_commit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the two injected fields are cleared. The listeners stay on their views.
     */
    @Override public void reset(T target) {
        target.cetAccount = null;
        target.cetPassword = null;
    }
}
