/*
 * Connects ResetPaymentPwActivity's annotated fields and its onClick handler to the views found
 * under a root view, and undoes that in unbind. Only the submit button and Back get click
 * listeners. Each of those two views is kept in a field, so unbind can detach its listener after
 * the seven target fields are nulled. Calling unbind a second time throws.
 */
package com.dornevan.cxzyk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class ResetPaymentPwActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ResetPaymentPwActivity target;

  /**
   * This field and the next keep the two clickable views so unbind can remove their listeners.
   */
  private View view2131230777;

  private View view2131230761;

  @UiThread
  public ResetPaymentPwActivity_ViewBinding(ResetPaymentPwActivity target) {
    // Searches the whole window for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPaymentPwActivity_ViewBinding(final ResetPaymentPwActivity target, View source) {
    this.target = target;

    View view;
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etRepeatPassword = Utils.findRequiredViewAsType(source, R.id.et_repeat_password, "field 'etRepeatPassword'", EditText.class);
    // The submit button is looked up once and then cast, because it both fills btSubmit and
    // receives clicks.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    view2131230777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four views fill fields only and get no listeners; initLayout changes their visibility
    // and text.
    target.rlForgotPassword = Utils.findRequiredViewAsType(source, R.id.rl_forgot_password, "field 'rlForgotPassword'", RelativeLayout.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.llEditPaymentPw = Utils.findRequiredViewAsType(source, R.id.ll_edit_payment_pw, "field 'llEditPaymentPw'", LinearLayout.class);
    // Back has no field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230761 = view;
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
    ResetPaymentPwActivity target = this.target;
    // A second unbind call reaches this line with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.etRepeatPassword = null;
    target.btSubmit = null;
    target.rlForgotPassword = null;
    target.etOldPassword = null;
    target.title = null;
    target.llEditPaymentPw = null;

    // Clearing the listeners drops the references the anonymous listeners hold to the activity.
    view2131230777.setOnClickListener(null);
    view2131230777 = null;
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
  }
}
