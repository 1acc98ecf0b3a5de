/*
 * Binds the activity's widget fields to views found by id and attaches click handling. inject
 * looks up each view in source, casts it to the field's declared type and stores it on target. Six
 * of the views also get a debouncing listener that forwards the tap to target.onClick, which
 * switches on the view id. reset clears the field references again.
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

public class UpdateSignInfoActivity$$ViewInjector<T extends com.selsarex.selsarex.ui.activity.UpdateSignInfoActivity> implements ButterKnife.Injector<T> {
    /**
     * Run this only after the layout holding every id below is in place. findRequiredView does not
     * return null for an absent id: it fails and names the field or method given in the
     * description string, so every id here is mandatory.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair reuses the single local view: find the view, then cast it to the field's type.
        // A view of a different type makes castView fail with the same description.
        view = (View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_id_card_no, "field 'tvIdCardNo'");
        target.tvIdCardNo = (TextView) finder.castView(view, R.id.tv_id_card_no, "field 'tvIdCardNo'");
        view = (View) finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode'");
        target.tvGetCode = (TextView) finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
        view = (View) finder.findRequiredView(source, R.id.pb_signup_code, "field 'pbSignupCode'");
        target.pbSignupCode = (ProgressBar) finder.castView(view, R.id.pb_signup_code, "field 'pbSignupCode'");
        // rl_get_code both fills a field and takes a click listener, so its description names
        // both.
        view = (View) finder.findRequiredView(source, R.id.rl_get_code, "field 'rlGetCode' and method 'onClick'");
        target.rlGetCode = (RelativeLayout) finder.castView(view, R.id.rl_get_code, "field 'rlGetCode'");
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not send two
        // code requests. The tapped view is passed on as p0 so that onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince'");
        target.tvProvince = (TextView) finder.castView(view, R.id.tv_province, "field 'tvProvince'");
        view = (View) finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
        target.tvCity = (TextView) finder.castView(view, R.id.tv_city, "field 'tvCity'");
        view = (View) finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName' and method 'onClick'");
        target.tvBankName = (TextView) finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view =(View)finder.findRequiredView(source,R.id.tv_sub_bank_name,"field 'tvSubBankName' and method 'onClick'");
        target.tvSubBankName = (TextView) finder.castView(view, R.id.tv_sub_bank_name, "field 'tvSubBankName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // et_bank_number is cast to TextView to match the type the activity declares for
        // etBankNumber.
        view = (View) finder.findRequiredView(source, R.id.et_bank_number, "field 'etBankNumber'");
        target.etBankNumber = (TextView) finder.castView(view, R.id.et_bank_number, "field 'etBankNumber'");
        view = (View) finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
        target.etCode = (EditText) finder.castView(view, R.id.et_code, "field 'etCode'");
        view = (View) finder.findRequiredView(source, R.id.cb_one, "field 'cbOne'");
        target.cbOne = (CheckBox) finder.castView(view, R.id.cb_one, "field 'cbOne'");
        view = (View) finder.findRequiredView(source, R.id.cb_two, "field 'cbTwo'");
        target.cbTwo = (CheckBox) finder.castView(view, R.id.cb_two, "field 'cbTwo'");
        // ll_province, ll_city and rl_commit have no field; they are looked up only so the click
        // forwarder can be attached.
        view=(View) finder.findRequiredView(source,R.id.ll_province,"method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view =(View)finder.findRequiredView(source,R.id.ll_city,"method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The commit button forwards to the same onClick, where the commit branch checks the whole
        // form before anything is sent.
        view = (View) finder.findRequiredView(source, R.id.rl_commit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls all fourteen field references. The listeners set in inject stay attached to their
     * views.
     */
    @Override
    public void reset(T target) {
        target.tvPhone = null;
        target.tvName = null;
        target.tvIdCardNo = null;
        target.tvGetCode = null;
        target.pbSignupCode = null;
        target.rlGetCode = null;
        target.tvProvince = null;
        target.tvCity = null;
        target.tvBankName = null;
        target.tvSubBankName = null;
        target.etBankNumber = null;
        target.etCode = null;
        target.cbOne = null;
        target.cbTwo = null;
    }
}
