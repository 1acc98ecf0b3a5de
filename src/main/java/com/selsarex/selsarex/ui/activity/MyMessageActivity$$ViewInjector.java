/*
 * Binds MyMessageActivity's two message text fields and its title text, and hooks debounced
 * listeners: rl_back calls rlBack and line_notice calls notice. Every view is required, so a
 * missing id fails during inject. reset nulls the three fields but leaves the listeners in place.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selsarex.selsarex.R;

public class MyMessageActivity$$ViewInjector<T extends MyMessageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_mess_time, "field 'txtmessTime'");
    target.txtmessTime = finder.castView(view, R.id.txt_mess_time, "field 'txtmessTime'");
    view = finder.findRequiredView(source, R.id.txt_mess_title, "field 'txtMessTitle'");
    target.txtMessTitle = finder.castView(view, R.id.txt_mess_title, "field 'txtMessTitle'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_back, "method 'rlBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // rlBack and notice are package-private, which works because this class sits in the same
        // package as the activity.
        target.rlBack();
      }
    });
    view = finder.findRequiredView(source, R.id.line_notice, "method 'notice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.notice();
      }
    });
  }

  @Override public void reset(T target) {
    target.txtmessTime = null;
    target.txtMessTitle = null;
    target.tvTitle = null;
  }
}
