/*
 * Connects a UserRegisterActivity to its layout. The constructor finds each required view under a
 * root view and stores it in the activity's fields. It also gives five views a debouncing click
 * listener, and every listener forwards to the activity's single onClick. The views that carry
 * listeners are also kept in this object's own fields, so unbind can detach them later. Call
 * unbind once after construction; it clears the activity's view fields and removes the listeners.
 */
package com.dornevan.cxzyk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class UserRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, and a null value here means the bindings are
   * already cleared.
   */
  private UserRegisterActivity target;

  /**
   * These five fields hold the clickable views so unbind can remove their listeners. Three of them
   * also back activity fields; back and ll_checkBox are held only here.
   */
  private View view2131231401;

  private View view2131231592;

  private View view2131231613;

  private View view2131230761;

  private View view2131231045;

  @UiThread
  public UserRegisterActivity_ViewBinding(UserRegisterActivity target) {
    // Searches from the window's decor view, so ids are resolved across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRegisterActivity_ViewBinding(final UserRegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is absent or has the wrong type. The quoted
    // text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.igPassword = Utils.findRequiredViewAsType(source, R.id.ig_password, "field 'igPassword'", ImageView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.igSurePassword = Utils.findRequiredViewAsType(source, R.id.ig_sure_password, "field 'igSurePassword'", ImageView.class);
    target.etSurePassword = Utils.findRequiredViewAsType(source, R.id.et_sure_password, "field 'etSurePassword'", EditText.class);
    target.igPhone = Utils.findRequiredViewAsType(source, R.id.ig_phone, "field 'igPhone'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.igVerificationCode = Utils.findRequiredViewAsType(source, R.id.ig_verification_code, "field 'igVerificationCode'", ImageView.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    // A view that is both a field and a click target is found once, cast to its field type,
    // remembered here, and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view2131231401 = view;
    // ButterKnife's DebouncingOnClickListener swallows rapid repeat clicks, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick with the clicked view, so the activity must
        // branch on the view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", Button.class);
    view2131231592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_validation_code, "field 'tvValidationCode' and method 'onClick'");
    target.tvValidationCode = Utils.castView(view, R.id.tv_validation_code, "field 'tvValidationCode'", TextView.class);
    view2131231613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back has no activity field. It is only a click source, so the only reference to it is kept
    // in this object.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_checkBox, "method 'onClick'");
    view2131231045 = view;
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
    UserRegisterActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so any later unbind hits the check above.
    this.target = null;

    target.title = null;
    target.igPassword = null;
    target.etPassword = null;
    target.igSurePassword = null;
    target.etSurePassword = null;
    target.igPhone = null;
    target.etPhone = null;
    target.igVerificationCode = null;
    target.etVerificationCode = null;
    target.checkBox = null;
    target.tvAgreement = null;
    target.tvSubmit = null;
    target.tvValidationCode = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    view2131231401.setOnClickListener(null);
    view2131231401 = null;
    view2131231592.setOnClickListener(null);
    view2131231592 = null;
    view2131231613.setOnClickListener(null);
    view2131231613 = null;
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
    view2131231045.setOnClickListener(null);
    view2131231045 = null;
  }
}
