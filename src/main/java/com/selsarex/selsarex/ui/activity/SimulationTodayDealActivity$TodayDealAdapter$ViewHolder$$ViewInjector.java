/*
 * Fills the five text views of one deal row's holder from the given source through ButterKnife's
 * finder. Each id is looked up as required, cast to the field's type and stored in the matching
 * field. reset nulls all five fields.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsarex.selsarex.R;

public class SimulationTodayDealActivity$TodayDealAdapter$ViewHolder$$ViewInjector<T extends SimulationTodayDealActivity.TodayDealAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The label string names the field in the finder's error when the id is absent, so a row
    // layout missing any of these ids makes injection fail at that lookup.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_name_and_count, "field 'tvNameAndCount'");
    target.tvNameAndCount = finder.castView(view, R.id.tv_name_and_count, "field 'tvNameAndCount'");
    view = finder.findRequiredView(source, R.id.tv_deal_price, "field 'tvDealPrice'");
    target.tvDealPrice = finder.castView(view, R.id.tv_deal_price, "field 'tvDealPrice'");
    view = finder.findRequiredView(source, R.id.tv_pl_and_comm, "field 'tvPlAndComm'");
    target.tvPlAndComm = finder.castView(view, R.id.tv_pl_and_comm, "field 'tvPlAndComm'");
  }

  /**
   * Drops the holder's view references so they no longer point at the row's views.
   */
  @Override public void reset(T target) {
    target.tvType = null;
    target.tvTime = null;
    target.tvNameAndCount = null;
    target.tvDealPrice = null;
    target.tvPlAndComm = null;
  }
}
