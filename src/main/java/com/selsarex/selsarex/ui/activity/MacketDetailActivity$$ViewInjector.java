/*
 * Wires MacketDetailActivity's views through ButterKnife. inject looks up the title text and gives
 * each of the seven tab labels a debounced click listener that forwards to the activity's onClick.
 * It then gathers those seven labels, and their seven indicator images, into two lists in the same
 * order. findRequiredView is used for every lookup, so a layout missing any of these ids fails
 * during inject rather than later.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selsarex.selsarex.R;

public class MacketDetailActivity$$ViewInjector<T extends MacketDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each tab label is looked up twice: once here for its listener and again below for listTv. The
   * quoted strings only name the field or method in the error raised when a view is missing.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_m_h, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread has run the
    // re-enable step posted by the previous click, so a quick double tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // All seven listeners call the same onClick with the clicked view, and onClick dispatches
        // on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_day_k, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_week_k, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_month_k, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_one_minute_k, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_five_minute_k, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fifty_minute_k, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The argument order fixes the indices, from tv_m_h at 0 through tv_fifty_minute_k at 6,
    // matching the numbers changeTab uses.
    target.listTv = ButterKnife.Finder.listOf(
        (TextView) finder.findRequiredView(source, R.id.tv_m_h, "field 'listTv'"), 
        (TextView) finder.findRequiredView(source, R.id.tv_day_k, "field 'listTv'"), 
        (TextView) finder.findRequiredView(source, R.id.tv_week_k, "field 'listTv'"), 
        (TextView) finder.findRequiredView(source, R.id.tv_month_k, "field 'listTv'"), 
        (TextView) finder.findRequiredView(source, R.id.tv_one_minute_k, "field 'listTv'"), 
        (TextView) finder.findRequiredView(source, R.id.tv_five_minute_k, "field 'listTv'"), 
        (TextView) finder.findRequiredView(source, R.id.tv_fifty_minute_k, "field 'listTv'")
    );
    // The indicators must follow exactly the same order as listTv, because changeTab indexes both
    // lists with one loop counter.
    target.listIv = ButterKnife.Finder.listOf(
        (ImageView) finder.findRequiredView(source, R.id.iv_m_h, "field 'listIv'"), 
        (ImageView) finder.findRequiredView(source, R.id.iv_day_k, "field 'listIv'"), 
        (ImageView) finder.findRequiredView(source, R.id.iv_week_k, "field 'listIv'"), 
        (ImageView) finder.findRequiredView(source, R.id.iv_month_k, "field 'listIv'"), 
        (ImageView) finder.findRequiredView(source, R.id.iv_one_minute_k, "field 'listIv'"), 
        (ImageView) finder.findRequiredView(source, R.id.iv_five_minute_k, "field 'listIv'"), 
        (ImageView) finder.findRequiredView(source, R.id.iv_fifty_minute_k, "field 'listIv'")
    );
  }

  /**
   * Only the field references are cleared; the listeners set by inject stay attached to the views.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.listTv = null;
    target.listIv = null;
  }
}
