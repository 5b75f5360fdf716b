/*
 * Binds RechargeDepositActivity to its layout. Five views are stored in activity fields, and four
 * views get debounced click listeners that forward to the activity's onClick(View); tvDetailed is
 * the only view that is both. unbind clears the fields, detaches the four listeners and throws if
 * called a second time.
 */
package com.dornevan.cxzyk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class RechargeDepositActivity_ViewBinding implements Unbinder {
  private RechargeDepositActivity target;

  /**
   * Views holding listeners, kept so unbind can detach them; three of them, including backView,
   * have no activity field.
   */
  private View view2131231458;

  private View backView;

  private View view2131231548;

  private View view2131231551;

  /**
   * Searches the whole window from its decor view, so the content view must already be set.
   */
  @UiThread
  public RechargeDepositActivity_ViewBinding(RechargeDepositActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeDepositActivity_ViewBinding(final RechargeDepositActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if its id is missing or the view is of
    // another type, leaving earlier bindings in place.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_detailed, "field 'tvDetailed' and method 'onClick'");
    target.tvDetailed = Utils.castView(view, R.id.tv_detailed, "field 'tvDetailed'", TextView.class);
    view2131231458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Example: a tap on R.id.tv_recharge reaches onClick with that view as v, and its id is what
    // separates it from the other three sources.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
    view2131231548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_protocol, "method 'onClick'");
    view2131231551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeDepositActivity target = this.target;
    // The target field is nulled right after this check, so only the first unbind passes it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.etMoney = null;
    target.gridView = null;
    target.tvDetailed = null;

    // Each listener is removed before its reference is dropped, which also releases the activity
    // captured by the anonymous listener.
    view2131231458.setOnClickListener(null);
    view2131231458 = null;
    backView.setOnClickListener(null);
    backView = null;
    view2131231548.setOnClickListener(null);
    view2131231548 = null;
    view2131231551.setOnClickListener(null);
    view2131231551 = null;
  }
}
