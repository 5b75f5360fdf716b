/*
 * Connects ResetPasswordActivity's annotated fields and its onClick handler to the views found
 * under a root view, and undoes that in unbind. The one-argument constructor uses the activity
 * window's decor view as that root. Every view given a click listener is also kept in a field, so
 * unbind can detach the listener after the target is released. Calling unbind a second time
 * throws.
 */
package com.dornevan.cxzyk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ResetPasswordActivity target;

  /**
   * This field and the next three keep the clickable views, so unbind can remove their listeners.
   * Each is assigned only in the two-argument constructor.
   */
  private View view2131230804;

  private View view2131230805;

  private View view2131230761;

  private View view2131230773;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Delegates to the two-argument constructor with the whole window as the search root, which is
    // the shape ButterKnife.bind(activity) uses.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The view is looked up once and then cast, because the same CheckBox fills a field and also
    // gets the click listener.
    view = Utils.findRequiredView(source, R.id.check_password, "field 'checkPassword' and method 'onClick'");
    target.checkPassword = Utils.castView(view, R.id.check_password, "field 'checkPassword'", CheckBox.class);
    view2131230804 = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks and forwards the rest to the
    // activity's single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_password_again, "field 'checkPasswordAgain' and method 'onClick'");
    target.checkPasswordAgain = Utils.castView(view, R.id.check_password_again, "field 'checkPasswordAgain'", CheckBox.class);
    view2131230805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etSurePassword = Utils.findRequiredViewAsType(source, R.id.et_sure_password, "field 'etSurePassword'", EditText.class);
    // Back and the reset button have no fields, only listeners, so the view is looked up without a
    // type cast.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onClick'");
    view2131230773 = view;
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
    ResetPasswordActivity target = this.target;
    // Reading target into a local and nulling the field first makes any later unbind call fail
    // fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.etPassword = null;
    target.checkPassword = null;
    target.checkPasswordAgain = null;
    target.etSurePassword = null;

    // Removing each listener breaks the view-to-activity reference held by the anonymous listener.
    view2131230804.setOnClickListener(null);
    view2131230804 = null;
    view2131230805.setOnClickListener(null);
    view2131230805 = null;
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
    view2131230773.setOnClickListener(null);
    view2131230773 = null;
  }
}
