/*
 * Binds TradeFragment's layout views to its fields and sends its clicks to its one onClick method.
 * inject looks up each id in source through the finder and casts the view into the matching field.
 * For clickable ids it also attaches a debouncing listener that passes the clicked view on, so
 * onClick must tell the views apart by id. inject has to run before the fragment touches any of
 * these fields, and reset clears them again.
 */
package com.selsarex.selsarex.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.ui.widget.roundimageview.RoundedImageView;

/**
 * The bound type only has to extend TradeFragment, so a subclass can reuse the same bindings as
 * long as it keeps these package-visible fields and onClick.
 */
public class TradeFragment$$ViewInjector<T extends TradeFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws, using the quoted description, when an id is missing from source, so a
   * layout without one of these ids fails here rather than later with a null field. castView also
   * fails when the view's type does not match the field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // riv_avture both fills a field and gets a listener, so the same looked-up view is used for
    // setOnClickListener after the cast.
    view = finder.findRequiredView(source, R.id.riv_avture, "field 'rivAvatar' and method 'onClick'");
    target.rivAvatar = finder.castView(view, R.id.riv_avture, "field 'rivAvatar'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_no_login, "field 'llNoLogin'");
    target.llNoLogin = finder.castView(view, R.id.ll_no_login, "field 'llNoLogin'");
    view = finder.findRequiredView(source, R.id.ll_login_info, "field 'llLogin'");
    target.llLogin = finder.castView(view, R.id.ll_login_info, "field 'llLogin'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.tv_lottery, "field 'tvLottery'");
    target.tvLottery = finder.castView(view, R.id.tv_lottery, "field 'tvLottery'");
    view = finder.findRequiredView(source, R.id.tv_open_account, "field 'tvOpenAccount'");
    target.tvOpenAccount = finder.castView(view, R.id.tv_open_account, "field 'tvOpenAccount'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    view = finder.findRequiredView(source, R.id.iv_line, "field 'ivLine'");
    target.ivLine = finder.castView(view, R.id.iv_line, "field 'ivLine'");
    view = finder.findRequiredView(source, R.id.iv_pay, "field 'ivPay'");
    target.ivPay = finder.castView(view, R.id.iv_pay, "field 'ivPay'");
    view = finder.findRequiredView(source, R.id.iv_open_account, "field 'ivOpenAccount'");
    target.ivOpenAccount = finder.castView(view, R.id.iv_open_account, "field 'ivOpenAccount'");
    view = finder.findRequiredView(source, R.id.ll_open_account_ad, "field 'llOpenAccountAd' and method 'onClick'");
    target.llOpenAccountAd = finder.castView(view, R.id.ll_open_account_ad, "field 'llOpenAccountAd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_1, "field 'iv_1'");
    target.iv_1 = finder.castView(view, R.id.iv_1, "field 'iv_1'");
    view = finder.findRequiredView(source, R.id.linear_statu, "field 'linearStatu'");
    target.linearStatu = finder.castView(view, R.id.linear_statu, "field 'linearStatu'");
    // rl_item, rl_item_two, tv_login and tv_register are looked up only to attach listeners. No
    // field holds them, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_item, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_item_two, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled. The listeners set in inject stay on the views and keep referencing
   * target for as long as those views exist.
   */
  @Override public void reset(T target) {
    target.rivAvatar = null;
    target.llNoLogin = null;
    target.llLogin = null;
    target.tvUsername = null;
    target.tvLevel = null;
    target.tvLottery = null;
    target.tvOpenAccount = null;
    target.tvPay = null;
    target.ivLine = null;
    target.ivPay = null;
    target.ivOpenAccount = null;
    target.llOpenAccountAd = null;
    target.iv_1 = null;
    target.linearStatu = null;
  }
}
