/*
 * Binds the phone-binding screen's views to BindingNewPhoneActivity fields and attaches click
 * listeners, and reset clears those fields again. inject finds each view by id in the source,
 * casts it to the field's type and stores it on the target. The three clickable views are the
 * get-code button, the commit button and the agree-clause row, and all of them forward to the
 * single target.onClick, which tells them apart by view id.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selsarex.selsarex.R;

public class BindingNewPhoneActivity$$ViewInjector<T extends BindingNewPhoneActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If the id is absent from the layout, findRequiredView fails and puts the quoted
        // description in its message, so every listed id must exist in the inflated layout.
        // castView fails in the same way if the view is not the field's type.
        view = (View) finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode'");
        target.tvGetCode = (TextView) finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
        view = (View) finder.findRequiredView(source, R.id.pb_signup_code, "field 'pbSignupCode'");
        target.pbSignupCode = (ProgressBar) finder.castView(view, R.id.pb_signup_code, "field 'pbSignupCode'");
        view = (View) finder.findRequiredView(source, R.id.rl_get_code, "field 'rlGetCode' and method 'onClick'");
        target.rlGetCode = (RelativeLayout) finder.castView(view, R.id.rl_get_code, "field 'rlGetCode'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = (View) finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
        target.etCode = (EditText) finder.castView(view, R.id.et_code, "field 'etCode'");
        view = (View) finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
        target.etPassword = (EditText) finder.castView(view, R.id.et_password, "field 'etPassword'");
        view = (View) finder.findRequiredView(source, R.id.cb_agree, "field 'cbAgree'");
        target.cbAgree = (CheckBox) finder.castView(view, R.id.cb_agree, "field 'cbAgree'");
        // The commit button and the agree-clause row only get listeners and are not kept as
        // fields, so reset has nothing of theirs to clear.
        view = (View) finder.findRequiredView(source, R.id.rl_commit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_agree_clause, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Only the seven fields are nulled; the listeners set in inject stay attached to the views.
     */
    @Override public void reset(T target) {
        target.tvGetCode = null;
        target.pbSignupCode = null;
        target.rlGetCode = null;
        target.etPhone = null;
        target.etCode = null;
        target.etPassword = null;
        target.cbAgree = null;
    }
}
