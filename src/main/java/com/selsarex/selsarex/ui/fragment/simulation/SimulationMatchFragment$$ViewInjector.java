/*
 * Binds the views of a SimulationMatchFragment's layout to its fields and connects its click
 * handling. inject looks up each view by id in source, casts it into a field of target, and hangs
 * a debouncing listener on four views that all forward to target.onClick. It also gathers the
 * three tab labels into target.tvList, whose order the fragment relies on when it recolours tabs
 * by index. reset clears the view fields but leaves the click listeners on the views.
 */
package com.selsarex.selsarex.ui.fragment.simulation;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.ui.widget.roundimageview.RoundedImageView;

/**
 * Injector for any SimulationMatchFragment subtype; ButterKnife calls inject when the fragment
 * binds its views and reset when it releases them.
 */
public class SimulationMatchFragment$$ViewInjector<T extends SimulationMatchFragment>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder,
            final T target, Object source) {
        View view;
        // findRequiredView fails with an exception naming the quoted field if the id is absent
        // from source, so every one of these ids must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.tv_username, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.tv_my_rank, "field 'tvMyRank'");
        target.tvMyRank = finder.castView(view, R.id.tv_my_rank, "field 'tvMyRank'");
        view = finder.findRequiredView(source, R.id.riv_avture, "field 'rivAvture'");
        target.rivAvture = finder.castView(view, R.id.riv_avture, "field 'rivAvture'");
        // tv_my_prize has no field of its own and is bound only for clicks;
        // DebouncingOnClickListener ignores extra taps that arrive before the previous click has
        // been handled.
        view = finder.findRequiredView(source, R.id.tv_my_prize, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_left, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_middle, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // The order tv_left, tv_middle, tv_right fixes indexes 0, 1 and 2, which must match the
        // tab numbers changeTab uses to pick the highlighted label.
        target.tvList = ButterKnife.Finder.listOf(
          finder.<TextView>findRequiredView(source, R.id.tv_left, "field 'tvList'"),
          finder.<TextView>findRequiredView(source, R.id.tv_middle, "field 'tvList'"),
          finder.<TextView>findRequiredView(source, R.id.tv_right, "field 'tvList'")
        );
    }

    /**
     * Only the fields are nulled here; the anonymous listeners still hold target through the views
     * until those views are discarded.
     */
    @Override public void reset(T target) {
        target.tvUserName = null;
        target.tvMyRank = null;
        target.rivAvture = null;
        target.tvList = null;
    }
}
