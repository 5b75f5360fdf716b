/*
 * Binds the views of CarWashBookingSuccessActivity. The constructor looks up each id in a source
 * view, casts it and stores it in the activity's matching field. It also attaches debouncing click
 * listeners to back, tv_cancel and ig_navigation, all forwarding to target.onClick. unbind clears
 * every field and listener and may run only once.
 */
package com.dornevan.cxzyk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class CarWashBookingSuccessActivity_ViewBinding implements Unbinder {
  private CarWashBookingSuccessActivity target;

  /**
   * Keeps the back view so unbind can detach its listener; the other two view fields do the same
   * for tv_cancel and ig_navigation.
   */
  private View view2131230761;

  private View view2131231428;

  private View view2131230963;

  @UiThread
  public CarWashBookingSuccessActivity_ViewBinding(CarWashBookingSuccessActivity target) {
    // Searches the whole window from the decor view, so it must run after setContentView, as the
    // activity's onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarWashBookingSuccessActivity_ViewBinding(final CarWashBookingSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131230761 = view;
    // The debouncing listener drops clicks that come in the same frame as an earlier one, which
    // also limits repeat cancel taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvDetailed = Utils.findRequiredViewAsType(source, R.id.tv_detailed, "field 'tvDetailed'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'tvPlateNumber'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvRecommendedStores = Utils.findRequiredViewAsType(source, R.id.tv_recommended_stores, "field 'tvRecommendedStores'", TextView.class);
    target.tvStores = Utils.findRequiredViewAsType(source, R.id.tv_stores, "field 'tvStores'", TextView.class);
    target.tvAppointment = Utils.findRequiredViewAsType(source, R.id.tv_appointment, "field 'tvAppointment'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    target.tvWriteOffCode = Utils.findRequiredViewAsType(source, R.id.tv_write_off_code, "field 'tvWriteOffCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131231428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.igCode = Utils.findRequiredViewAsType(source, R.id.ig_code, "field 'igCode'", ImageView.class);
    // ig_navigation has no field in the activity, so this view is kept only for unbind.
    view = Utils.findRequiredView(source, R.id.ig_navigation, "method 'onClick'");
    view2131230963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarWashBookingSuccessActivity target = this.target;
    // Clearing target first means a second unbind call fails here instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.tvDetailed = null;
    target.rlTop = null;
    target.tvPlateNumber = null;
    target.tvPhone = null;
    target.tvRecommendedStores = null;
    target.tvStores = null;
    target.tvAppointment = null;
    target.tvTime = null;
    target.tvShopName = null;
    target.tvShopAddress = null;
    target.tvWriteOffCode = null;
    target.tvCancel = null;
    target.tvPrompt = null;
    target.igCode = null;

    // Removing the listeners drops their references to the activity along with the views.
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
    view2131231428.setOnClickListener(null);
    view2131231428 = null;
    view2131230963.setOnClickListener(null);
    view2131230963 = null;
  }
}
