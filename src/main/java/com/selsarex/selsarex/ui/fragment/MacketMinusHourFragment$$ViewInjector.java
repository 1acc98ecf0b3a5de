/*
 * Binds the line chart of MacketMinusHourFragment. inject finds the required view with id
 * line_chart in source, casts it to LineChart and stores it in lineChart, and reset sets that
 * field back to null.
 */
package com.selsarex.selsarex.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.selsarex.selsarex.R;

public class MacketMinusHourFragment$$ViewInjector<T extends com.selsarex.selsarex.ui.fragment.MacketMinusHourFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.line_chart, "field 'lineChart'");
    target.lineChart = (LineChart) finder.castView(view, R.id.line_chart, "field 'lineChart'");
  }

  @Override public void reset(T target) {
    target.lineChart = null;
  }
}
