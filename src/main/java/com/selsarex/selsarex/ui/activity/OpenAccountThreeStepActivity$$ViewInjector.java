/*
 * Binds the third account-opening screen's views to its activity. Seven fields are looked up and
 * cast: the province, city, bank and sub-bank texts, the bank number input and two checkboxes.
 * Five views forward clicks to the activity's onClick: the bank name, the sub-bank name, the
 * province row, the city row and the commit row. The province and city texts take no listener
 * themselves; their surrounding rows do. reset nulls the seven fields and leaves the listeners in
 * place.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selsarex.selsarex.R;

public class OpenAccountThreeStepActivity$$ViewInjector<T extends com.selsarex.selsarex.ui.activity.OpenAccountThreeStepActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The lookup fails injection if the id is missing; castView then converts the view to the
        // field's declared type.
        view = finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince'");
        target.tvProvince = finder.castView(view, R.id.tv_province, "field 'tvProvince'");
        view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
        target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
        // One lookup serves both the field and the click listener, so the bank-name text is
        // clickable itself.
        view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName' and method 'onClick'");
        target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The sub-bank text, like the bank text, is both stored and clickable.
        view = finder.findRequiredView(source, R.id.tv_sub_bank_name, "field 'tvSubBankName' and method 'onClick'");
        target.tvSubBankName = finder.castView(view, R.id.tv_sub_bank_name, "field 'tvSubBankName'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.et_bank_number, "field 'etBankNumber'");
        target.etBankNumber = finder.castView(view, R.id.et_bank_number, "field 'etBankNumber'");
        view = finder.findRequiredView(source, R.id.cb_box1, "field 'cbBox1'");
        target.cbBox1 = finder.castView(view, R.id.cb_box1, "field 'cbBox1'");
        view = finder.findRequiredView(source, R.id.cb_box2, "field 'cbBox2'");
        target.cbBox2 = finder.castView(view, R.id.cb_box2, "field 'cbBox2'");
        // The province row has only a listener. Tapping anywhere in the row opens the province
        // popup, not just its text.
        view = finder.findRequiredView(source, R.id.ll_province, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The city row works the same way; its tap triggers the city request in onClick.
        view = finder.findRequiredView(source, R.id.ll_city, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The commit row is where onClick runs validation and sends the open-account request.
        view = finder.findRequiredView(source, R.id.rl_commit, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Only the seven stored fields are cleared. The five listeners stay attached to their views.
     */
    @Override public void reset(T target) {
        target.tvProvince = null;
        target.tvCity = null;
        target.tvBankName = null;
        target.tvSubBankName = null;
        target.etBankNumber = null;
        target.cbBox1 = null;
        target.cbBox2 = null;
    }
}
