/*
 * Connects a WithdrawalsActivity to its layout. The constructor looks up nine view fields under a
 * root view and gives six views a debouncing click listener. Each listener forwards to the
 * activity's onClick, matching the ids in its @OnClick list. unbind clears the fields, removes the
 * listeners and throws if called a second time.
 */
package com.dornevan.cxzyk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class WithdrawalsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, and that null is what makes a repeat unbind throw.
   */
  private WithdrawalsActivity target;

  /**
   * These six fields keep each click target so unbind can detach its listener. Three also back
   * activity fields; back, tv_all_withdrawal and tv_add_bank do not.
   */
  private View view2131231594;

  private View view2131231458;

  private View view2131231288;

  private View view2131230761;

  private View view2131231408;

  private View view2131231398;

  @UiThread
  public WithdrawalsActivity_ViewBinding(WithdrawalsActivity target) {
    // Uses the window's decor view, so lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalsActivity_ViewBinding(final WithdrawalsActivity target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped view fails here with an exception naming the quoted field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.rlMoney = Utils.findRequiredViewAsType(source, R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
    // tv_sure is found once, stored as tvSure, remembered for unbind and given a listener.
    // tv_detailed and rl_type follow the same pattern.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view2131231594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the clicked view, so the activity's onClick switches on its id.
        target.onClick(p0);
      }
    });
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankCode = Utils.findRequiredViewAsType(source, R.id.tv_bank_code, "field 'tvBankCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detailed, "field 'tvDetailed' and method 'onClick'");
    target.tvDetailed = Utils.castView(view, R.id.tv_detailed, "field 'tvDetailed'", TextView.class);
    view2131231458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'rlType' and method 'onClick'");
    target.rlType = Utils.castView(view, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    view2131231288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back, tv_all_withdrawal and tv_add_bank have no activity fields. They are only click sources
    // and are kept only in this object.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_withdrawal, "method 'onClick'");
    view2131231408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_bank, "method 'onClick'");
    view2131231398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalsActivity target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so any later call is caught by the check above.
    this.target = null;

    target.title = null;
    target.tvMoney = null;
    target.etMoney = null;
    target.rlMoney = null;
    target.tvSure = null;
    target.tvBankName = null;
    target.tvBankCode = null;
    target.tvDetailed = null;
    target.rlType = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listener classes.
    view2131231594.setOnClickListener(null);
    view2131231594 = null;
    view2131231458.setOnClickListener(null);
    view2131231458 = null;
    view2131231288.setOnClickListener(null);
    view2131231288 = null;
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
    view2131231408.setOnClickListener(null);
    view2131231408 = null;
    view2131231398.setOnClickListener(null);
    view2131231398 = null;
  }
}
