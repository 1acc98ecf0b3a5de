/*
 * Binds the update-password screen's views for ButterKnife. inject looks up three required
 * EditText views in the source and stores them on the target, then wires the commit row to the
 * target's onClick through a debouncing listener. reset clears only the three field references and
 * leaves the click listener attached.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selsarex.selsarex.R;

public class UpdatePasswordActivity$$ViewInjector<T extends UpdatePasswordActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, R.id.et_old_password, "field 'etOldPassword'");
        target.etOldPassword = finder.castView(view, R.id.et_old_password, "field 'etOldPassword'");
        view = (View) finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
        target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
        view = (View) finder.findRequiredView(source, R.id.et_confirm_password, "field 'etConfirmPassword'");
        target.etConfirmPassword = finder.castView(view, R.id.et_confirm_password, "field 'etConfirmPassword'");
        // The commit view is not stored on the target; only the listener below keeps a reference
        // to it.
        view = (View) finder.findRequiredView(source, R.id.rl_commit, "method 'onClick'");
        // The debouncing listener ignores repeated taps that arrive before the pending click is
        // handled, so a quick double tap makes one doClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.etOldPassword = null;
        target.etPassword = null;
        target.etConfirmPassword = null;
    }
}
