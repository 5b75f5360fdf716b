/*
 * Wires ReservedCarWashActivity's annotated fields to its layout and routes clicks on confirm,
 * back, the appointment row and the store row to the activity's single onClick, which switches on
 * the view id. Each lookup is required, so a layout lacking one of these ids, or holding a view of
 * another type, fails at bind time. unbind nulls every field, detaches the four listeners and may
 * be called only once.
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

public class ReservedCarWashActivity_ViewBinding implements Unbinder {
  private ReservedCarWashActivity target;

  /**
   * The four click views are kept so unbind can remove their listeners.
   */
  private View tvSureView;

  private View backView;

  private View rlAppointmentView;

  private View rlRecommendedStoresView;

  @UiThread
  public ReservedCarWashActivity_ViewBinding(ReservedCarWashActivity target) {
    // Uses the window's decor view as root, so ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservedCarWashActivity_ViewBinding(final ReservedCarWashActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStores = Utils.findRequiredViewAsType(source, R.id.tv_stores, "field 'tvStores'", TextView.class);
    // tv_sure is both a bound field and a click target, so it is looked up once as a plain View
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    // Each listener debounces, so taps in quick succession, such as a double tap on confirm, reach
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPlateNumber = Utils.findRequiredViewAsType(source, R.id.et_plate_number, "field 'etPlateNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_appointment, "method 'onClick'");
    rlAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recommended_stores, "method 'onClick'");
    rlRecommendedStoresView = view;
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
    ReservedCarWashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of touching the fields again.
    this.target = null;

    target.title = null;
    target.etPhone = null;
    target.etName = null;
    target.tvTime = null;
    target.tvStores = null;
    target.tvSure = null;
    target.etPlateNumber = null;

    // Detaching each listener drops its reference to the activity.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    backView.setOnClickListener(null);
    backView = null;
    rlAppointmentView.setOnClickListener(null);
    rlAppointmentView = null;
    rlRecommendedStoresView.setOnClickListener(null);
    rlRecommendedStoresView = null;
  }
}
