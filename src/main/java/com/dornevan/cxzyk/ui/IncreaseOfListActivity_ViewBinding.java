/*
 * Connects IncreaseOfListActivity's annotated view fields and click method to views found under a
 * root view, and clears them again. The constructor looks each view up by id and assigns it to the
 * activity's field. The three clickable views are also kept here so unbind can detach their
 * listeners.
 */
package com.dornevan.cxzyk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class IncreaseOfListActivity_ViewBinding implements Unbinder {
  private IncreaseOfListActivity target;

  private View tvAlreadyPayView;
  private View tvNoPayView;
  private View backView;

  @UiThread
  public IncreaseOfListActivity_ViewBinding(IncreaseOfListActivity activity) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public IncreaseOfListActivity_ViewBinding(final IncreaseOfListActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.igLineOne = Utils.findRequiredViewAsType(source, R.id.ig_line_one, "field 'igLineOne'", ImageView.class);
    target.igLineTwo = Utils.findRequiredViewAsType(source, R.id.ig_line_two, "field 'igLineTwo'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llNoList = Utils.findRequiredViewAsType(source, R.id.ll_no_list, "field 'llNoList'", LinearLayout.class);
    // Looked up once and then cast, so the same view serves both as the field value and as the
    // click target.
    view = Utils.findRequiredView(source, R.id.tv_already_pay, "field 'tvAlreadyPay' and method 'onClick'");
    target.tvAlreadyPay = Utils.castView(view, R.id.tv_already_pay, "field 'tvAlreadyPay'", TextView.class);
    tvAlreadyPayView = view;
    // All three listeners forward to the single onClick, which tells the buttons apart by view id.
    // DebouncingOnClickListener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_pay, "field 'tvNoPay' and method 'onClick'");
    target.tvNoPay = Utils.castView(view, R.id.tv_no_pay, "field 'tvNoPay'", TextView.class);
    tvNoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view drives only the click method and is stored in no activity field.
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
    IncreaseOfListActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.igLineOne = null;
    target.igLineTwo = null;
    target.recyclerView = null;
    target.llNoList = null;
    target.tvAlreadyPay = null;
    target.tvNoPay = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    tvAlreadyPayView.setOnClickListener(null);
    tvAlreadyPayView = null;
    tvNoPayView.setOnClickListener(null);
    tvNoPayView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
