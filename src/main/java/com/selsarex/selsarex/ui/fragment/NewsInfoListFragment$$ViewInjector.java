/*
 * Binds the news fragment's single list: inject finds the view with the social list id in source,
 * casts it to WaterDropListView and stores it in pullToRefreshListView, and reset sets that field
 * back to null.
 */
package com.selsarex.selsarex.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.ui.widget.waterdroplistview.WaterDropListView;

public class NewsInfoListFragment$$ViewInjector<T extends com.selsarex.selsarex.ui.fragment.NewsInfoListFragment>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.lv_social_list, "field 'pullToRefreshListView'");
		target.pullToRefreshListView = (WaterDropListView) finder.castView(view, R.id.lv_social_list, "field 'pullToRefreshListView'");
	}

	@Override
	public void reset(T target) {
		target.pullToRefreshListView = null;
	}
}
