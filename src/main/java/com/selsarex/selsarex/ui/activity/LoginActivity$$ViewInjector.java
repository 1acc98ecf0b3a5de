/*
 * Binds the login screen's two input fields and its eight clickable views by looking each one up
 * by id in the given source. inject finds each required view, casts the two inputs into the
 * target's fields, and gives every clickable view a debouncing listener that calls the same
 * target.onClick. reset clears only the two field references. inject has to run after the layout
 * exists, because findRequiredView fails when a view id is absent.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.ui.widget.ClearEditText;

public class LoginActivity$$ViewInjector<T extends com.selsarex.selsarex.ui.activity.LoginActivity> implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup, and each findRequiredView call replaces it before
		// it is cast or given a listener.
		View view;
		// field 'cetAccount'
		view = finder.findRequiredView(source, R.id.cet_account, "field 'cetAccount'");
		// castView turns the found view into the field's type, ClearEditText here. The description
		// string is what ButterKnife puts in its error message when the view is missing or has the
		// wrong type.
		target.cetAccount = finder.castView(view, R.id.cet_account, "field 'cetAccount'");
		// field 'cetPassword'
		view = finder.findRequiredView(source, R.id.cet_password, "field 'cetPassword'");
		target.cetPassword = finder.castView(view, R.id.cet_password, "field 'cetPassword'");

		// method 'onClick'
		view = finder.findRequiredView(source, R.id.rl_commit, "method 'onClick'");
		((View) view).setOnClickListener(
				new DebouncingOnClickListener() {
					// All eight bindings forward to the same target.onClick, which tells the
					// clicks apart by view id. DebouncingOnClickListener drops taps that arrive in
					// quick succession.
					@Override public void doClick(View p0) {
						target.onClick(p0);
					}
				}
		);

		// method 'onClick'
		view = finder.findRequiredView(source, R.id.ll_qq, "method 'onClick'");
		((View) view).setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(View p0) {
						target.onClick(p0);
					}
				}
		);

		// method 'onClick'
		view = finder.findRequiredView(source, R.id.ll_wechat, "method 'onClick'");
		((View) view).setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(View p0) {
						target.onClick(p0);
					}
				}
		);

		// method 'onClick'
		view = finder.findRequiredView(source, R.id.tv_find_password, "method 'onClick'");
		((View) view).setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(View p0) {
						target.onClick(p0);
					}
				}
		);

		// method 'onClick'
		view = finder.findRequiredView(source, R.id.ll_bd, "method 'onClick'");
		((View) view).setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(View p0) {
						target.onClick(p0);
					}
				}
		);

		// method 'onClick'
		view = finder.findRequiredView(source, R.id.ll_sina, "method 'onClick'");
		((View) view).setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(View p0) {
						target.onClick(p0);
					}
				}
		);

		// method 'onClick'
		view = finder.findRequiredView(source, R.id.tv_register, "method 'onClick'");
		((View) view).setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(View p0) {
						target.onClick(p0);
					}
				}
		);

		// method 'onClick'
		view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
		((View) view).setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(View p0) {
						target.onClick(p0);
					}
				}
		);
	}

	/**
	 * Only the two field references are cleared; the click listeners stay on their views.
	 */
	@Override
	public void reset(T target) {
		target.cetAccount = null;
		target.cetPassword = null;
	}
}
