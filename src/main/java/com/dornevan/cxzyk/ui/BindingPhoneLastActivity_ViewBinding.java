/*
 * Attaches BindingPhoneLastActivity to its layout. It looks up five views into the activity's
 * fields and routes clicks on the code view, the bind button and back to the single onClick
 * switch. unbind reverses each step and can run only once.
 */
package com.dornevan.cxzyk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class BindingPhoneLastActivity_ViewBinding implements Unbinder {
  private BindingPhoneLastActivity target;

  /**
   * Views that got click listeners are held here so unbind can detach them; back has no activity
   * field, so this is its only reference.
   */
  private View view2131230761;

  private View view2131231613;

  private View view2131230770;

  @UiThread
  public BindingPhoneLastActivity_ViewBinding(BindingPhoneLastActivity target) {
    // Binds against the window's decor view, so lookups cover the whole content the activity set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingPhoneLastActivity_ViewBinding(final BindingPhoneLastActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw if the id is missing or the view has another type, so a
    // layout mismatch fails at bind time, not at first use.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_validation_code, "field 'tvValidationCode' and method 'onClick'");
    target.tvValidationCode = Utils.castView(view, R.id.tv_validation_code, "field 'tvValidationCode'", TextView.class);
    view2131231613 = view;
    // Debouncing drops rapid repeat clicks before they reach onClick, which adds to the
    // setEnabled(false) guards in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_binding, "field 'btBinding' and method 'onClick'");
    target.btBinding = Utils.castView(view, R.id.bt_binding, "field 'btBinding'", Button.class);
    view2131230770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230761 = view;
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
    BindingPhoneLastActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.etPhone = null;
    target.etVerificationCode = null;
    target.tvValidationCode = null;
    target.btBinding = null;

    // Removing listeners drops the anonymous classes that capture target, so the views no longer
    // reference the activity.
    view2131231613.setOnClickListener(null);
    view2131231613 = null;
    view2131230770.setOnClickListener(null);
    view2131230770 = null;
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
  }
}
