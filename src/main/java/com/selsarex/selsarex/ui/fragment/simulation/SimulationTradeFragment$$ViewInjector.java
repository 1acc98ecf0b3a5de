/*
 * Binds the tab strip, view pager and title of a SimulationTradeFragment's layout to its fields,
 * and sends clicks on the back icon, through a debouncing listener, to target.onClick. reset nulls
 * only the three fields.
 */
package com.selsarex.selsarex.ui.fragment.simulation;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.ui.widget.PagerSlidingTabStrip;

public class SimulationTradeFragment$$ViewInjector<T extends SimulationTradeFragment>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder,
            final T target, Object source) {
        View view;
        // Each required id must be present in the layout, or findRequiredView fails, citing the
        // quoted field.
        view = finder.findRequiredView(source, R.id.tab_true_trade, "field 'pagerSlidingTabStrip'");
        target.pagerSlidingTabStrip = finder.castView(view, R.id.tab_true_trade, "field 'pagerSlidingTabStrip'");
        view = finder.findRequiredView(source, R.id.vp_true_trade, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.vp_true_trade, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // iv_back gets no field; it is only a click source.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override public void reset(T target) {
        target.pagerSlidingTabStrip = null;
        target.viewPager = null;
        target.tvTitle = null;
    }
}
