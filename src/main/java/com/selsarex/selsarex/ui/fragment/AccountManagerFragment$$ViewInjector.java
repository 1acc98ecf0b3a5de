/*
 * Binds AccountManagerFragment's view fields and click handling from an inflated view. inject
 * looks up each id in source, casts the view into the matching field of target, and attaches a
 * listener that forwards clicks to target.onClick; reset clears the fields again. The fragment
 * calls inject through ButterKnife.inject(this, view) right after inflating, so every id used here
 * must be present in that layout.
 */
package com.selsarex.selsarex.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selsarex.selsarex.R;

public class AccountManagerFragment$$ViewInjector<T extends AccountManagerFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with an error that includes the quoted description when an id is
   * missing, so the first absent view stops the whole binding; the description text only feeds
   * that message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_phone_to, "field 'ivPhoneTo'");
    target.ivPhoneTo = finder.castView(view, R.id.iv_phone_to, "field 'ivPhoneTo'");
    // This view is both stored in a field and given a listener, so it is looked up once and the
    // same reference serves both.
    view = finder.findRequiredView(source, R.id.check_switch_button, "field 'checkSwitchButton' and method 'onClick'");
    target.checkSwitchButton = finder.castView(view, R.id.check_switch_button, "field 'checkSwitchButton'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_update_gesture_password, "field 'rlUpdateGesturePwd' and method 'onClick'");
    target.rlUpdateGesturePwd = finder.castView(view, R.id.rl_update_gesture_password, "field 'rlUpdateGesturePwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Click-only views get no field. All seven listeners call the same onClick, which tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.rl_update_password, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_nickname, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_level, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the seven field references; the click listeners set on the views are not removed
   * here.
   */
  @Override public void reset(T target) {
    target.tvPhone = null;
    target.tvNickname = null;
    target.tvLevel = null;
    target.tvTitle = null;
    target.ivPhoneTo = null;
    target.checkSwitchButton = null;
    target.rlUpdateGesturePwd = null;
  }
}
