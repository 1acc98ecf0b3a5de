/*
 * Fills the three text fields of one order row holder from a row view: inject looks up the time,
 * name and status views by id in source and assigns them to target, and reset clears all three to
 * null.
 */
package com.selsarex.selsarex.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsarex.selsarex.R;

public class MyOrderFragment$PrizeListAdapter$ViewHolder$$ViewInjector<T extends com.selsarex.selsarex.ui.fragment.MyOrderFragment.PrizeListAdapter.ViewHolder>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each id must be present in the row layout, or the required lookup fails and names the
		// field.
		view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
		target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
		view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
		target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
		view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
		target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
	}

	@Override
	public void reset(T target) {
		target.tvTime = null;
		target.tvName = null;
		target.tvStatus = null;
	}
}
