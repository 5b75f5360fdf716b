/*
 * Binds a FreeTestNotActivatedActivity's view fields to views in its layout, sends clicks on the
 * recharge text and the back button to the activity's onClick, and undoes all of it in unbind. The
 * one-argument constructor searches from the window's decor view, and the two-argument one looks
 * up each view by id. It keeps the two clickable views in fields so that unbind can detach their
 * listeners. unbind may run only once per binding, because it clears target first and a second
 * call finds it null and throws.
 */
package com.dornevan.cxzyk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class FreeTestNotActivatedActivity_ViewBinding implements Unbinder {
  private FreeTestNotActivatedActivity target;

  private View view2131231548;

  private View view2131230761;

  @UiThread
  public FreeTestNotActivatedActivity_ViewBinding(FreeTestNotActivatedActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout is found
    // from it; setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeTestNotActivatedActivity_ViewBinding(final FreeTestNotActivatedActivity target,
      View source) {
    this.target = target;

    View view;
    // Utils raises an error if the id is absent or the view has another type, and the quoted text
    // names the field and method in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onClick'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    // Kept only so unbind can remove this listener later.
    view2131231548 = view;
    // The debouncing listener ignores further clicks until the current one's frame has passed, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.erCarNumber = Utils.findRequiredViewAsType(source, R.id.er_car_number, "field 'erCarNumber'", EditText.class);
    target.rlCarCard = Utils.findRequiredViewAsType(source, R.id.rl_car_card, "field 'rlCarCard'", RelativeLayout.class);
    target.igRule = Utils.findRequiredViewAsType(source, R.id.ig_rule, "field 'igRule'", ImageView.class);
    target.rlCarCardDown = Utils.findRequiredViewAsType(source, R.id.rl_car_card_down, "field 'rlCarCardDown'", RelativeLayout.class);
    target.tvAnnualFee = Utils.findRequiredViewAsType(source, R.id.tv_annual_fee, "field 'tvAnnualFee'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    // The back button has no field in the activity, only the click handler, so the view is held
    // here alone.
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
    FreeTestNotActivatedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.title = null;
    target.tvRecharge = null;
    target.erCarNumber = null;
    target.rlCarCard = null;
    target.igRule = null;
    target.rlCarCardDown = null;
    target.tvAnnualFee = null;
    target.tvRule = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer keep it alive.
    view2131231548.setOnClickListener(null);
    view2131231548 = null;
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
  }
}
