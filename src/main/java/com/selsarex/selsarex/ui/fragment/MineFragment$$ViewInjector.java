/*
 * Binds the layout's views to MineFragment's fields and routes their clicks to its single onClick
 * handler, then clears those fields again on reset. inject looks up each view by resource ID under
 * the given source root, casts it to the field's declared type and, for clickable views, attaches
 * a debouncing listener that forwards to target.onClick. Some views are bound only for clicks and
 * get no field, so reset has nothing to clear for them. inject must run before the fragment
 * touches any of the fields, and reset leaves every field it assigned null.
 */
package com.selsarex.selsarex.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selsarex.selsarex.R;

/**
 * The generic bound lets this injector fill MineFragment or any subclass of it, since it only
 * writes fields and calls onClick declared on MineFragment.
 */
public class MineFragment$$ViewInjector<T extends com.selsarex.selsarex.ui.fragment.MineFragment> implements ButterKnife.Injector<T> {
  /**
   * The source is the root view that MineFragment.onCreateView inflates and passes with the
   * fragment to ButterKnife.inject; the finder searches under that root, and the single local view
   * is reused for every lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the ID is missing from the inflated layout, and the description
    // string names the field and method in that error, so renaming a field without updating its ID
    // breaks injection here.
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
    // ButterKnife's DebouncingOnClickListener filters out rapid repeated clicks, so a double tap
    // reaches onClick once; every listener here forwards the clicked view so onClick can switch on
    // its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.riv_avture, "field 'rivAvatar' and method 'onClick'");
    target.rivAvatar = finder.castView(view, R.id.riv_avture, "field 'rivAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_no_login, "field 'llNoLogin'");
    target.llNoLogin = finder.castView(view, R.id.ll_no_login, "field 'llNoLogin'");
    view = finder.findRequiredView(source, R.id.linear_statu, "field 'linearStatu'");
    target.linearStatu = finder.castView(view, R.id.linear_statu, "field 'linearStatu'");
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
    view = finder.findRequiredView(source, R.id.iv_pay, "field 'ivPay'");
    target.ivPay = finder.castView(view, R.id.iv_pay, "field 'ivPay'");
    view = finder.findRequiredView(source, R.id.iv_open_account, "field 'ivOpenAccount'");
    target.ivOpenAccount = finder.castView(view, R.id.iv_open_account, "field 'ivOpenAccount'");
    view = finder.findRequiredView(source, R.id.iv_1, "field 'ivLine1'");
    target.ivLine1 = finder.castView(view, R.id.iv_1, "field 'ivLine1'");
    view = finder.findRequiredView(source, R.id.iv_2, "field 'ivLine2'");
    target.ivLine2 = finder.castView(view, R.id.iv_2, "field 'ivLine2'");
    view = finder.findRequiredView(source, R.id.ll_open_account_ad, "field 'llOpenAccountAd' and method 'onClick'");
    target.llOpenAccountAd = finder.castView(view, R.id.ll_open_account_ad, "field 'llOpenAccountAd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_4, "field 'ivLine4'");
    target.ivLine4 = finder.castView(view, R.id.iv_4, "field 'ivLine4'");
    view = finder.findRequiredView(source, R.id.iv_3, "field 'ivLine3'");
    target.ivLine3 = finder.castView(view, R.id.iv_3, "field 'ivLine3'");
    view = finder.findRequiredView(source, R.id.iv_red_dot, "field 'ivRedDot'");
    target.ivRedDot = finder.castView(view, R.id.iv_red_dot, "field 'ivRedDot'");
    view = finder.findRequiredView(source, R.id.rl_my_message, "field 'rlMyMessage' and method 'onClick'");
    target.rlMyMessage = finder.castView(view, R.id.rl_my_message, "field 'rlMyMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are bound only for their click, so the found view is used just to attach the
    // listener and no fragment field refers to it.
    view = finder.findRequiredView(source, R.id.rl_manager_account, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about_us, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_help, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_set_para, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that inject assigned, so the fragment keeps no references to a
   * discarded view hierarchy; click-only views need no clearing.
   */
  @Override public void reset(T target) {
    target.btnLogout = null;
    target.rivAvatar = null;
    target.llNoLogin = null;
    target.linearStatu = null;
    target.llLogin = null;
    target.tvUsername = null;
    target.tvLevel = null;
    target.tvLottery = null;
    target.tvOpenAccount = null;
    target.tvPay = null;
    target.ivPay = null;
    target.ivOpenAccount = null;
    target.ivLine1 = null;
    target.ivLine2 = null;
    target.llOpenAccountAd = null;
    target.ivLine4 = null;
    target.ivLine3 = null;
    target.ivRedDot = null;
    target.rlMyMessage = null;
  }
}
