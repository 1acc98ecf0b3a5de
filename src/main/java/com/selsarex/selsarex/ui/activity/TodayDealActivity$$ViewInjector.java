/*
 * Binds the list view with id lv_today_deal from the given source into the activity's lvTodayDeal
 * field through ButterKnife's finder, and nulls that field on reset.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selsarex.selsarex.R;

public class TodayDealActivity$$ViewInjector<T extends TodayDealActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_today_deal, "field 'lvTodayDeal'");
    target.lvTodayDeal = finder.castView(view, R.id.lv_today_deal, "field 'lvTodayDeal'");
  }

  @Override public void reset(T target) {
    target.lvTodayDeal = null;
  }
}
