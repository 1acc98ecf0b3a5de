/*
 * Binds BundPayActivity's views to its fields and routes taps on the get-code and commit buttons
 * to its onClick, and reset clears the fields. Each view is found by id, cast to the field type
 * and stored. A missing id or a wrong type makes findRequiredView or castView fail with the quoted
 * description.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selsarex.selsarex.R;

public class BundPayActivity$$ViewInjector<T extends BundPayActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode'");
        target.tvGetCode = (TextView) finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
        view = (View) finder.findRequiredView(source, R.id.pb_signup_code, "field 'pbSignupCode'");
        target.pbSignupCode = (ProgressBar) finder.castView(view, R.id.pb_signup_code, "field 'pbSignupCode'");
        // rl_get_code is both stored and given a listener; rl_commit further down only gets a
        // listener.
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
        view = (View) finder.findRequiredView(source, R.id.rl_commit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Only the five fields are cleared; the listeners stay attached to their views.
     */
    @Override public void reset(T target) {
        target.tvGetCode = null;
        target.pbSignupCode = null;
        target.rlGetCode = null;
        target.etPhone = null;
        target.etCode = null;
    }
}
