/*
 * Binds the position screen's list view: inject finds lv_position_list in the source and stores it
 * as the activity's lvPositionList, failing if the view is absent, and reset sets the field back
 * to null.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selsarex.selsarex.R;

public class PositionInfoActivity$$ViewInjector<T extends PositionInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_position_list, "field 'lvPositionList'");
    target.lvPositionList = (ListView) finder.castView(view, R.id.lv_position_list, "field 'lvPositionList'");
  }

  @Override public void reset(T target) {
    target.lvPositionList = null;
  }
}
