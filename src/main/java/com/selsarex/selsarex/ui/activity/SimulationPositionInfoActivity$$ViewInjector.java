/*
 * ButterKnife injector for SimulationPositionInfoActivity. inject looks up the view with id
 * lv_position_list in source and stores it in lvPositionList, and throws if that view is missing
 * or is not a ListView. reset sets the field back to null.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selsarex.selsarex.R;

public class SimulationPositionInfoActivity$$ViewInjector<T extends com.selsarex.selsarex.ui.activity.SimulationPositionInfoActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.lv_position_list, "field 'lvPositionList'");
        target.lvPositionList = (ListView) finder.castView(view, R.id.lv_position_list, "field 'lvPositionList'");
    }

    @Override public void reset(T target) {
        target.lvPositionList = null;
    }
}
