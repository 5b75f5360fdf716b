/*
 * Attaches BindingPlateNumberActivity to its layout, filling the title, prefix view and plate
 * input fields. It routes clicks on the prefix view, back and the save button to the activity's
 * onClick switch. unbind clears the fields and listeners and may be called once.
 */
package com.dornevan.cxzyk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class BindingPlateNumberActivity_ViewBinding implements Unbinder {
  private BindingPlateNumberActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener, including back and the
   * save button, which have no activity field.
   */
  private View view2131231528;

  private View view2131230761;

  private View view2131230774;

  @UiThread
  public BindingPlateNumberActivity_ViewBinding(BindingPlateNumberActivity target) {
    // Searches the decor view, covering everything the activity placed in its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingPlateNumberActivity_ViewBinding(final BindingPlateNumberActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The prefix view is both a field and a click target, so one lookup serves the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_plate_number, "field 'tvPlateNumber' and method 'onClick'");
    target.tvPlateNumber = Utils.castView(view, R.id.tv_plate_number, "field 'tvPlateNumber'", TextView.class);
    view2131231528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The input is only bound as a field; it gets no listener because its text is read when the
    // save button is clicked.
    target.etCarNumber = Utils.findRequiredViewAsType(source, R.id.et_car_number, "field 'etCarNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_preservation, "method 'onClick'");
    view2131230774 = view;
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
    BindingPlateNumberActivity target = this.target;
    // Throws on a second call, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvPlateNumber = null;
    target.etCarNumber = null;

    // Clearing listeners releases the captured activity reference held by each anonymous listener.
    view2131231528.setOnClickListener(null);
    view2131231528 = null;
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
    view2131230774.setOnClickListener(null);
    view2131230774 = null;
  }
}
