/*
 * Wires ServiceDetailsCardActivity's bound fields and click handler. The constructor finds each id
 * under the root view, casts it to the field's type and assigns it. For the four clickable ids it
 * keeps the view and attaches a listener that forwards to target.onClick(View). unbind reverses
 * this by nulling the fields and detaching the listeners, and can succeed only once.
 */
package com.dornevan.cxzyk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class ServiceDetailsCardActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private ServiceDetailsCardActivity target;

  private View view2131231458;

  private View view2131231562;

  private View view2131231610;

  /**
   * The back view has no field on the activity, so this reference is the only one kept for
   * removing its listener.
   */
  private View view2131230761;

  @UiThread
  public ServiceDetailsCardActivity_ViewBinding(ServiceDetailsCardActivity target) {
    // Uses the window's decor view as the lookup root, so every id in the content view can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceDetailsCardActivity_ViewBinding(final ServiceDetailsCardActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type, naming the field in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Found once as a plain View, then cast for the field and kept for the listener, because this
    // id has both a field and a click method.
    view = Utils.findRequiredView(source, R.id.tv_detailed, "field 'tvDetailed' and method 'onClick'");
    target.tvDetailed = Utils.castView(view, R.id.tv_detailed, "field 'tvDetailed'", TextView.class);
    view2131231458 = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'tvPlateNumber'", TextView.class);
    target.tvServicePlate = Utils.findRequiredViewAsType(source, R.id.tv_service_plate, "field 'tvServicePlate'", TextView.class);
    target.tvEngineOil = Utils.findRequiredViewAsType(source, R.id.tv_engine_oil, "field 'tvEngineOil'", TextView.class);
    target.llAppointment = Utils.findRequiredViewAsType(source, R.id.ll_appointment, "field 'llAppointment'", LinearLayout.class);
    target.tvSurplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tvSurplus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_renewal, "field 'tvRenewal' and method 'onClick'");
    target.tvRenewal = Utils.castView(view, R.id.tv_renewal, "field 'tvRenewal'", TextView.class);
    view2131231562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUseNumber = Utils.findRequiredViewAsType(source, R.id.tv_use_number, "field 'tvUseNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_use, "field 'tvUse' and method 'onClick'");
    target.tvUse = Utils.castView(view, R.id.tv_use, "field 'tvUse'", TextView.class);
    view2131231610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    target.rlTwo = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'rlTwo'", RelativeLayout.class);
    // back has only the click method, so no field is assigned.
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
    ServiceDetailsCardActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvDetailed = null;
    target.tvPlateNumber = null;
    target.tvServicePlate = null;
    target.tvEngineOil = null;
    target.llAppointment = null;
    target.tvSurplus = null;
    target.tvRenewal = null;
    target.tvUseNumber = null;
    target.tvUse = null;
    target.rlOne = null;
    target.rlTwo = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    view2131231458.setOnClickListener(null);
    view2131231458 = null;
    view2131231562.setOnClickListener(null);
    view2131231562 = null;
    view2131231610.setOnClickListener(null);
    view2131231610 = null;
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
  }
}
