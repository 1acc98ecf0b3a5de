/*
 * Binds the order fragment's list and empty-state text: inject finds each view by id in source,
 * casts it to its field's type and stores it on the target, and reset nulls both fields.
 */
package com.selsarex.selsarex.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsarex.selsarex.R;

public class MyOrderFragment$$ViewInjector<T extends com.selsarex.selsarex.ui.fragment.MyOrderFragment>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// A required lookup fails when the id is absent, and the quoted text names the field in
		// that error.
		view = finder.findRequiredView(source, R.id.lv_my_order, "field 'listView'");
		target.listView = finder.castView(view, R.id.lv_my_order, "field 'listView'");
		view = finder.findRequiredView(source, R.id.tv_no_order_tag, "field 'tvNoOrderTag'");
		target.tvNoOrderTag = finder.castView(view, R.id.tv_no_order_tag, "field 'tvNoOrderTag'");
	}

	@Override
	public void reset(T target) {
		target.listView = null;
		target.tvNoOrderTag = null;
	}
}
