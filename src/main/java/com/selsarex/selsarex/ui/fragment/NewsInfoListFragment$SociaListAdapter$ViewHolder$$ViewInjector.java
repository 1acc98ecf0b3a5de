/*
 * Fills one news row holder: inject looks up the title and description text views by id in the row
 * view and assigns each to the target, and reset clears both.
 */
package com.selsarex.selsarex.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsarex.selsarex.R;

public class NewsInfoListFragment$SociaListAdapter$ViewHolder$$ViewInjector<T extends com.selsarex.selsarex.ui.fragment.NewsInfoListFragment.SociaListAdapter.ViewHolder>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// A missing id makes the required lookup fail with the quoted field name.
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.tv_describe, "field 'tvDescribe'");
		target.tvDescribe = finder.castView(view, R.id.tv_describe, "field 'tvDescribe'");
	}

	@Override
	public void reset(T target) {
		target.tvTitle = null;
		target.tvDescribe = null;
	}
}
