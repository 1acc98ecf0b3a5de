/*
 * Wires the web page screen's views into a DetailsWebViewActivity: inject finds each view by id in
 * the source, casts it into the activity's field, and attaches debouncing click listeners. The
 * close text, the right-side text and the back image all send their clicks to the single backClick
 * method, which tells them apart by view id. reset nulls the five field references but leaves the
 * listeners in place.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selsarex.selsarex.R;

public class DetailsWebViewActivity$$ViewInjector<T extends DetailsWebViewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.webView, "field 'webView'");
    view = (View) finder.findRequiredView(source, R.id.txt_close, "field 'txt_close' and method 'backClick'");
    target.txt_close = (TextView) finder.castView(view, R.id.txt_close, "field 'txt_close'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.backClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn' and method 'backClick'");
    target.tvRightBtn = (TextView) finder.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.backClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.progress, "field 'progressbar'");
    target.progressbar = (ProgressBar) finder.castView(view, R.id.progress, "field 'progressbar'");
    // The back image gets only a listener and no field, so reset does not touch it.
    view = (View) finder.findRequiredView(source, R.id.img_back, "method 'backClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.backClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.webView = null;
    target.txt_close = null;
    target.tvTitle = null;
    target.tvRightBtn = null;
    target.progressbar = null;
  }
}
