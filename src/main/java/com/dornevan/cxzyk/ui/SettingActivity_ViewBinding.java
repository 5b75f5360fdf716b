/*
 * Wires SettingActivity's title and click targets when the binding is constructed, and undoes that
 * in unbind, which may run only once. A single DebouncingOnClickListener instance serves all five
 * click targets. That is enough because SettingActivity.onClick tells the targets apart by view
 * id.
 */
package com.dornevan.cxzyk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

/**
 * Binds SettingActivity's title and the clicks of back, the two password rows, the agreement row
 * and logout.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as released.
   */
  private SettingActivity target;

  /**
   * These five view fields exist only so unbind can detach the shared listener from each view.
   */
  private View viewBack;

  private View viewRlLoginPassword;

  private View viewRlPaymentPassword;

  private View viewRlAgreement;

  private View viewBtLogout;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The one listener captures the final target, so every bound view keeps a path to the activity
    // until unbind clears it.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // Each lookup throws if its id is missing from the activity's content, so every one of these
    // rows must exist in activity_setting.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.rl_login_password, "method 'onClick'");
    viewRlLoginPassword = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.rl_payment_password, "method 'onClick'");
    viewRlPaymentPassword = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.rl_agreement, "method 'onClick'");
    viewRlAgreement = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.bt_logout, "method 'onClick'");
    viewBtLogout = view;
    view.setOnClickListener(listener);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // Removes the listener, which captures the activity, from each view before dropping the view
    // reference.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRlLoginPassword.setOnClickListener(null);
    viewRlLoginPassword = null;
    viewRlPaymentPassword.setOnClickListener(null);
    viewRlPaymentPassword = null;
    viewRlAgreement.setOnClickListener(null);
    viewRlAgreement = null;
    viewBtLogout.setOnClickListener(null);
    viewBtLogout = null;
  }
}
