/*
 * Binds the tab strip and the view pager from the news list layout into NewsInfoActivity's fields;
 * both views are required, and reset clears both references.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selsarex.selsarex.R;

public class NewsInfoActivity$$ViewInjector<T extends NewsInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string argument only names the target field in lookup and cast error messages.
    view = finder.findRequiredView(source, R.id.tab_social, "field 'pagerSlidingTabStrip'");
    target.pagerSlidingTabStrip = finder.castView(view, R.id.tab_social, "field 'pagerSlidingTabStrip'");
    view = finder.findRequiredView(source, R.id.vp_social, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_social, "field 'viewPager'");
  }

  @Override public void reset(T target) {
    target.pagerSlidingTabStrip = null;
    target.viewPager = null;
  }
}
