/*
 * Attaches AssetInfoActivity's views and click handling to a layout, using ButterKnife's
 * generated-injector contract. inject looks up each required view by id, casts it into the
 * matching activity field, and wires the two clickable views to the activity's single onClick
 * method. reset clears the same fields so the activity stops referencing the views. inject must
 * run before the activity touches any of these fields.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selsarex.selsarex.R;

/**
 * T is AssetInfoActivity or a subclass, and this class sits in the same package, so it can write
 * the package-private view fields directly.
 */
public class AssetInfoActivity$$ViewInjector<T extends AssetInfoActivity> implements ButterKnife.Injector<T> {
    /**
     * Each field is filled in two steps: findRequiredView locates the view in source by id, then
     * castView converts it to the field's declared type. Both get a description string that
     * ButterKnife puts into the error it raises when the view is missing or has the wrong type.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The local view variable is reused for every lookup. Each assignment therefore has to
        // follow its own findRequiredView call directly.
        view = finder.findRequiredView(source, R.id.tv_qcqy, "field 'tvQcqy'");
        target.tvQcqy = finder.castView(view, R.id.tv_qcqy, "field 'tvQcqy'");
        view = finder.findRequiredView(source, R.id.tv_znj, "field 'tvZnj'");
        target.tvZnj = finder.castView(view, R.id.tv_znj, "field 'tvZnj'");
        view = finder.findRequiredView(source, R.id.tv_dqqy, "field 'tvDqqy'");
        target.tvDqqy = finder.castView(view, R.id.tv_dqqy, "field 'tvDqqy'");
        view = finder.findRequiredView(source, R.id.tv_djdj, "field 'tvDjdj'");
        target.tvDjdj = finder.castView(view, R.id.tv_djdj, "field 'tvDjdj'");
        view = finder.findRequiredView(source, R.id.tv_ssyk, "field 'tvSsyk'");
        target.tvSsyk = finder.castView(view, R.id.tv_ssyk, "field 'tvSsyk'");
        view = finder.findRequiredView(source, R.id.tv_fx, "field 'tvFx'");
        target.tvFx = finder.castView(view, R.id.tv_fx, "field 'tvFx'");
        view = finder.findRequiredView(source, R.id.tv_kyzj, "field 'tvKyzj'");
        target.tvKyzj = finder.castView(view, R.id.tv_kyzj, "field 'tvKyzj'");
        view = finder.findRequiredView(source, R.id.tv_djsxf, "field 'tvDjsxf'");
        target.tvDjsxf = finder.castView(view, R.id.tv_djsxf, "field 'tvDjsxf'");
        view = finder.findRequiredView(source, R.id.tv_yjdj, "field 'tvYjdj'");
        target.tvYjdj = finder.castView(view, R.id.tv_yjdj, "field 'tvYjdj'");
        view = finder.findRequiredView(source, R.id.tv_djzj, "field 'tvDjzj'");
        target.tvDjzj = finder.castView(view, R.id.tv_djzj, "field 'tvDjzj'");
        view = finder.findRequiredView(source, R.id.tv_drcrj, "field 'tvDrcrj'");
        target.tvDrcrj = finder.castView(view, R.id.tv_drcrj, "field 'tvDrcrj'");
        view = finder.findRequiredView(source, R.id.tv_drykhj, "field 'tvDrykhj'");
        target.tvDrykhj = finder.castView(view, R.id.tv_drykhj, "field 'tvDrykhj'");
        view = finder.findRequiredView(source, R.id.tv_drsxfhj, "field 'tvDrsxfhj'");
        target.tvDrsxfhj = finder.castView(view, R.id.tv_drsxfhj, "field 'tvDrsxfhj'");
        view = finder.findRequiredView(source, R.id.tv_zhmc, "field 'tvZhmc'");
        target.tvZhmc = finder.castView(view, R.id.tv_zhmc, "field 'tvZhmc'");
        view = finder.findRequiredView(source, R.id.tv_spzh, "field 'tvSpzh'");
        target.tvSpzh = finder.castView(view, R.id.tv_spzh, "field 'tvSpzh'");
        view = finder.findRequiredView(source, R.id.tv_qysfz, "field 'tvQysfz'");
        target.tvQysfz = finder.castView(view, R.id.tv_qysfz, "field 'tvQysfz'");
        view = finder.findRequiredView(source, R.id.tv_qyyh, "field 'tvQyyh'");
        target.tvQyyh = finder.castView(view, R.id.tv_qyyh, "field 'tvQyyh'");
        view = finder.findRequiredView(source, R.id.tv_qyyhk, "field 'tvQyyhk'");
        target.tvQyyhk = finder.castView(view, R.id.tv_qyyhk, "field 'tvQyyhk'");
        // One lookup serves both the field and the click binding, so the description names both
        // uses.
        view = finder.findRequiredView(source, R.id.tv_update_signed_info, "field 'tvUpdateSignedInfo' and method 'onClick'");
        target.tvUpdateSignedInfo = finder.castView(view, R.id.tv_update_signed_info, "field 'tvUpdateSignedInfo'");
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession. Each
        // accepted click is forwarded to target.onClick, which dispatches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This id has no field in the activity, only a click binding, so the view is not cast or
        // stored.
        view = finder.findRequiredView(source, R.id.tv_update_asset_pwd, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls every field that inject assigned. The click listeners stay attached to the views, and
     * tv_update_asset_pwd needs nothing here because it has no field.
     */
    @Override public void reset(T target) {
        target.tvQcqy = null;
        target.tvZnj = null;
        target.tvDqqy = null;
        target.tvDjdj = null;
        target.tvSsyk = null;
        target.tvFx = null;
        target.tvKyzj = null;
        target.tvDjsxf = null;
        target.tvYjdj = null;
        target.tvDjzj = null;
        target.tvDrcrj = null;
        target.tvDrykhj = null;
        target.tvDrsxfhj = null;
        target.tvZhmc = null;
        target.tvSpzh = null;
        target.tvQysfz = null;
        target.tvQyyh = null;
        target.tvQyyhk = null;
        target.tvUpdateSignedInfo = null;
    }
}
