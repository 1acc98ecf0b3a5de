/*
 * Binds the four labels of a price-list row holder from its inflated layout. inject finds each
 * required view by id and casts it into the matching field, in the order time1, time2, price1,
 * price2, so a missing id stops binding at that view, and the description string names the field.
 * reset nulls all four fields so the holder drops its view references.
 */
package com.selsarex.selsarex.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsarex.selsarex.R;

public class TradeChildFragment$TradeListAdapter$ViewHolder$$ViewInjector<T extends TradeChildFragment.TradeListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_time1, "field 'tvTime1'");
        target.tvTime1 = finder.castView(view, R.id.tv_time1, "field 'tvTime1'");
        view = finder.findRequiredView(source, R.id.tv_time2, "field 'tvTime2'");
        target.tvTime2 = finder.castView(view, R.id.tv_time2, "field 'tvTime2'");
        view = finder.findRequiredView(source, R.id.tv_price1, "field 'tvPrice1'");
        target.tvPrice1 = finder.castView(view, R.id.tv_price1, "field 'tvPrice1'");
        view = finder.findRequiredView(source, R.id.tv_price2, "field 'tvPrice2'");
        target.tvPrice2 = finder.castView(view, R.id.tv_price2, "field 'tvPrice2'");
    }

    @Override
    public void reset(T target) {
        target.tvTime1 = null;
        target.tvTime2 = null;
        target.tvPrice1 = null;
        target.tvPrice2 = null;
    }
}
