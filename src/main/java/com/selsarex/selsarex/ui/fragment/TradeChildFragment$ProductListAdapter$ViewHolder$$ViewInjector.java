/*
 * Binds the product spinner row's name label: inject looks up the required tv_name view in the
 * source and casts it into the holder's tvName field, and reset sets that field back to null.
 */
package com.selsarex.selsarex.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsarex.selsarex.R;

public class TradeChildFragment$ProductListAdapter$ViewHolder$$ViewInjector<T extends TradeChildFragment.ProductListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    }

    @Override
    public void reset(T target) {
        target.tvName = null;
    }
}
