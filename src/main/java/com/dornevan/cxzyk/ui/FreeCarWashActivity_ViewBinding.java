/*
 * Connects FreeCarWashActivity's annotated fields and click handler to the views in its layout,
 * and releases them again. The constructor looks up each view by id, fails when a required one is
 * missing, assigns the fields, and gives the five clickable views a debouncing listener that
 * forwards to target.onClick. Those views are kept in private fields so unbind can remove their
 * listeners. unbind clears target first and throws IllegalStateException if it is called a second
 * time.
 */
package com.dornevan.cxzyk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class FreeCarWashActivity_ViewBinding implements Unbinder {
  private FreeCarWashActivity target;

  /**
   * Clickable views are held only so unbind can detach their listeners; back and ll_car_card have
   * no field on the activity.
   */
  private View renewalView;

  private View detailedView;

  private View useView;

  private View backView;

  private View llCarCardView;

  @UiThread
  public FreeCarWashActivity_ViewBinding(FreeCarWashActivity target) {
    // Without an explicit view, lookups start at the window's decor view, so the content view must
    // already be set; that is why ButterKnife.bind follows setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeCarWashActivity_ViewBinding(final FreeCarWashActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    View view;
    // tv_renewal is both a field and a click source, so it is found once as a View, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_renewal, "field 'tvRenewal' and method 'onClick'");
    target.tvRenewal = Utils.castView(view, R.id.tv_renewal, "field 'tvRenewal'", TextView.class);
    renewalView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so a double tap does not
    // start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUseNumber = Utils.findRequiredViewAsType(source, R.id.tv_use_number, "field 'tvUseNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detailed, "field 'tvDetailed' and method 'onClick'");
    target.tvDetailed = Utils.castView(view, R.id.tv_detailed, "field 'tvDetailed'", TextView.class);
    detailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvSurplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tvSurplus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_use, "field 'tvUse' and method 'onClick'");
    target.tvUse = Utils.castView(view, R.id.tv_use, "field 'tvUse'", TextView.class);
    useView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    target.rlTwo = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'rlTwo'", RelativeLayout.class);
    // back and ll_car_card serve only as click sources.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_card, "method 'onClick'");
    llCarCardView = view;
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
    FreeCarWashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call hits the null check above.
    this.target = null;

    target.title = null;
    target.tvState = null;
    target.tvRenewal = null;
    target.tvUseNumber = null;
    target.tvDetailed = null;
    target.rlTop = null;
    target.tvSurplus = null;
    target.tvUse = null;
    target.tvPrice = null;
    target.rlOne = null;
    target.rlTwo = null;

    renewalView.setOnClickListener(null);
    renewalView = null;
    detailedView.setOnClickListener(null);
    detailedView = null;
    useView.setOnClickListener(null);
    useView = null;
    backView.setOnClickListener(null);
    backView = null;
    llCarCardView.setOnClickListener(null);
    llCarCardView = null;
  }
}
