/*
 * Binds the views of ShopListActivity's layout to its annotated fields and sends taps on seven
 * views to its onClick method, through ButterKnife's binding support classes. The constructor
 * looks up each view by ID under a root view and fails when a required view is missing. It keeps
 * its own references to the clickable views so that unbind can remove their listeners. unbind
 * clears the target's fields and listeners and may run only once per binding.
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

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dornevan.cxzyk.R;

/**
 * Implements ButterKnife's Unbinder, so the object returned when binding can later release the
 * views.
 */
public class ShopListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ShopListActivity target;

  /**
   * The seven click-target views are kept here only so unbind can detach their listeners later.
   */
  private View tvDefaultView;
  private View tvEvaluateView;
  private View llHomeView;
  private View llClassifyView;
  private View llUserView;
  private View llRegionView;
  private View llClassificationView;

  @UiThread
  public ShopListActivity_ViewBinding(ShopListActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found by ID.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopListActivity_ViewBinding(final ShopListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the ID is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // tv_default is both a bound field and a click target, so it is found once as a plain View,
    // then cast for the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.tv_default, "field 'tvDefault' and method 'onClick'");
    target.tvDefault = Utils.castView(view, R.id.tv_default, "field 'tvDefault'", TextView.class);
    tvDefaultView = view;
    // DebouncingOnClickListener from ButterKnife ignores a tap that follows another too closely,
    // so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.igRegion = Utils.findRequiredViewAsType(source, R.id.ig_region, "field 'igRegion'", ImageView.class);
    target.tvClassification = Utils.findRequiredViewAsType(source, R.id.tv_classification, "field 'tvClassification'", TextView.class);
    target.igClassification = Utils.findRequiredViewAsType(source, R.id.ig_classification, "field 'igClassification'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate' and method 'onClick'");
    target.tvEvaluate = Utils.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    tvEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.igLineOne = Utils.findRequiredViewAsType(source, R.id.ig_line_one, "field 'igLineOne'", ImageView.class);
    target.igLineTwo = Utils.findRequiredViewAsType(source, R.id.ig_line_two, "field 'igLineTwo'", ImageView.class);
    target.igLineThree = Utils.findRequiredViewAsType(source, R.id.ig_line_three, "field 'igLineThree'", ImageView.class);
    target.igLineFour = Utils.findRequiredViewAsType(source, R.id.ig_line_four, "field 'igLineFour'", ImageView.class);
    target.llLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'llLine'", LinearLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // The four ll_ views and ll_region/ll_classification below are click targets only, with no
    // matching field in the activity.
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'onClick'");
    llHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_classify, "method 'onClick'");
    llClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user, "method 'onClick'");
    llUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_region, "method 'onClick'");
    llRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_classification, "method 'onClick'");
    llClassificationView = view;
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
    ShopListActivity target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 14 view fields that the constructor set on the activity.
    target.tvName = null;
    target.tvDefault = null;
    target.tvRegion = null;
    target.igRegion = null;
    target.tvClassification = null;
    target.igClassification = null;
    target.tvEvaluate = null;
    target.igLineOne = null;
    target.igLineTwo = null;
    target.igLineThree = null;
    target.igLineFour = null;
    target.llLine = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    tvDefaultView.setOnClickListener(null);
    tvDefaultView = null;
    tvEvaluateView.setOnClickListener(null);
    tvEvaluateView = null;
    llHomeView.setOnClickListener(null);
    llHomeView = null;
    llClassifyView.setOnClickListener(null);
    llClassifyView = null;
    llUserView.setOnClickListener(null);
    llUserView = null;
    llRegionView.setOnClickListener(null);
    llRegionView = null;
    llClassificationView.setOnClickListener(null);
    llClassificationView = null;
  }
}
