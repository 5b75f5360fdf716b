/*
 * Butter Knife binding for ActivationFreeCarWashActivity. The constructor finds each view in the
 * source view and assigns it to the activity's fields. It also attaches debouncing click listeners
 * to tv_recharge and back, both forwarding to the activity's onClick. unbind reverses this by
 * clearing the fields and listeners, and it can succeed only once.
 */
package com.dornevan.cxzyk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class ActivationFreeCarWashActivity_ViewBinding implements Unbinder {
  private ActivationFreeCarWashActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View tvRechargeView;

  private View backView;

  @UiThread
  public ActivationFreeCarWashActivity_ViewBinding(ActivationFreeCarWashActivity target) {
    // With no source given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivationFreeCarWashActivity_ViewBinding(final ActivationFreeCarWashActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // tv_recharge is both a bound field and a click target, so it is looked up once, cast, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onClick'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    tvRechargeView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.erCarNumber = Utils.findRequiredViewAsType(source, R.id.er_car_number, "field 'erCarNumber'", EditText.class);
    target.igRule = Utils.findRequiredViewAsType(source, R.id.ig_rule, "field 'igRule'", ImageView.class);
    // back has no field, only a click handler, so the view is kept solely for unbinding.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    ActivationFreeCarWashActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvRecharge = null;
    target.erCarNumber = null;
    target.igRule = null;

    // Listeners are removed so the views stop referencing the activity through target.
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
