/*
 * Connects MaintenanceReservationActivity to its layout. The constructor finds each bound view by
 * id, assigns it to the activity's field, and routes clicks on five views to the activity's single
 * onClick. The one-argument constructor uses the activity window's decor view as the root, while
 * the two-argument form takes the root explicitly. Clickable views are also kept in their own
 * fields so that unbind can detach their listeners. unbind clears these fields and listeners and
 * may run only once; a second call throws IllegalStateException.
 */
package com.dornevan.cxzyk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class MaintenanceReservationActivity_ViewBinding implements Unbinder {
  private MaintenanceReservationActivity target;

  /**
   * Each of these fields holds one clickable view so that unbind can remove its listener.
   */
  private View view2131230761;

  private View view2131231227;

  private View view2131231250;

  private View view2131231274;

  private View view2131231594;

  @UiThread
  public MaintenanceReservationActivity_ViewBinding(MaintenanceReservationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintenanceReservationActivity_ViewBinding(final MaintenanceReservationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing from the layout, so
    // binding cannot complete without the back view.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131230761 = view;
    // The debouncing listener drops rapid repeat clicks and passes the clicked view on, so onClick
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in a single step.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvRecommendedStores = Utils.findRequiredViewAsType(source, R.id.tv_recommended_stores, "field 'tvRecommendedStores'", TextView.class);
    target.tvFaultResult = Utils.findRequiredViewAsType(source, R.id.tv_fault_result, "field 'tvFaultResult'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStores = Utils.findRequiredViewAsType(source, R.id.tv_stores, "field 'tvStores'", TextView.class);
    target.etCar = Utils.findRequiredViewAsType(source, R.id.et_car, "field 'etCar'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view2131231594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fault_location, "field 'rlFaultLocation' and method 'onClick'");
    target.rlFaultLocation = Utils.castView(view, R.id.rl_fault_location, "field 'rlFaultLocation'", RelativeLayout.class);
    view2131231250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_appointment, "field 'rlAppointment' and method 'onClick'");
    target.rlAppointment = Utils.castView(view, R.id.rl_appointment, "field 'rlAppointment'", RelativeLayout.class);
    view2131231227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has no field in the activity, so only its listener reference is kept.
    view = Utils.findRequiredView(source, R.id.rl_recommended_stores, "method 'onClick'");
    view2131231274 = view;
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
    MaintenanceReservationActivity target = this.target;
    // Stops a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.rlTop = null;
    target.tvRecommendedStores = null;
    target.tvFaultResult = null;
    target.tvTime = null;
    target.tvStores = null;
    target.etCar = null;
    target.etName = null;
    target.etPhone = null;
    target.etMessage = null;
    target.tvSure = null;
    target.rlFaultLocation = null;
    target.rlAppointment = null;

    // Removes the listeners so that the views no longer reach the activity through them.
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
    view2131231594.setOnClickListener(null);
    view2131231594 = null;
    view2131231250.setOnClickListener(null);
    view2131231250 = null;
    view2131231227.setOnClickListener(null);
    view2131231227 = null;
    view2131231274.setOnClickListener(null);
    view2131231274 = null;
  }
}
