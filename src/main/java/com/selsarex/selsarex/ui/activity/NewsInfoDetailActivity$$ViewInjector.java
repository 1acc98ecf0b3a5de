/*
 * Binds the detail screen's title, headline, time and WebView into NewsInfoDetailActivity, and
 * attaches a debouncing click listener to the back icon that calls onClick with the clicked view;
 * reset nulls the four fields but leaves that listener in place.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selsarex.selsarex.R;

public class NewsInfoDetailActivity$$ViewInjector<T extends NewsInfoDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails when its id is absent, so the layout must contain all five ids.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_news_title, "field 'tvNewsTitle'");
    target.tvNewsTitle = finder.castView(view, R.id.tv_news_title, "field 'tvNewsTitle'");
    view = finder.findRequiredView(source, R.id.wv_content, "field 'wvContent'");
    target.wvContent = finder.castView(view, R.id.wv_content, "field 'wvContent'");
    view = finder.findRequiredView(source, R.id.tv_news_time, "field 'tvNewsTime'");
    target.tvNewsTime = finder.castView(view, R.id.tv_news_time, "field 'tvNewsTime'");
    // The clicked view is passed through, so onClick can branch on its id.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvNewsTitle = null;
    target.wvContent = null;
    target.tvNewsTime = null;
  }
}
