/*
 * Binds the chart view of MacketKChartFragment. inject finds the required view with id
 * kcv_charts_view in source, casts it to KChartsView and stores it in kcView, and reset sets that
 * field back to null.
 */
package com.selsarex.selsarex.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.ui.widget.chart.KChartsView;

public class MacketKChartFragment$$ViewInjector<T extends com.selsarex.selsarex.ui.fragment.MacketKChartFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.kcv_charts_view, "field 'kcView'");
    target.kcView = (KChartsView) finder.castView(view, R.id.kcv_charts_view, "field 'kcView'");
  }

  @Override public void reset(T target) {
    target.kcView = null;
  }
}
