/*
 * Connects the store-list screen's fields and click handler to its layout views, and removes those
 * links again. The constructor looks up each required view under the source view, casts it to the
 * field's type and assigns it to the activity. Five clickable views get a debouncing listener that
 * forwards to the activity's onClick, and each is kept in a field so that unbind can later remove
 * its listener. unbind clears every bound field and listener and may be called only once.
 */
package com.dornevan.cxzyk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dornevan.cxzyk.R;

public class ServiceStationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private ServiceStationActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View tvEvaluateClickView;
  private View llRegionClickView;
  private View llClassificationClickView;
  private View tvDefaultClickView;
  private View backClickView;

  /**
   * Binds against the activity window's decor view, so every id is looked up across the whole
   * window.
   */
  @UiThread
  public ServiceStationActivity_ViewBinding(ServiceStationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceStationActivity_ViewBinding(final ServiceStationActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail right away if a view is missing or has the wrong type, instead of
    // leaving a field null.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // tv_default is both a field and a click source, so it is found once, cast for the field, and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_default, "field 'tvDefault' and method 'onClick'");
    target.tvDefault = Utils.castView(view, R.id.tv_default, "field 'tvDefault'", TextView.class);
    tvDefaultClickView = view;
    // The debouncing listener drops repeated taps that come too quickly after one another, then
    // passes the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.igRegion = Utils.findRequiredViewAsType(source, R.id.ig_region, "field 'igRegion'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_region, "field 'llRegion' and method 'onClick'");
    target.llRegion = Utils.castView(view, R.id.ll_region, "field 'llRegion'", LinearLayout.class);
    llRegionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvClassification = Utils.findRequiredViewAsType(source, R.id.tv_classification, "field 'tvClassification'", TextView.class);
    target.igClassification = Utils.findRequiredViewAsType(source, R.id.ig_classification, "field 'igClassification'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_classification, "field 'llClassification' and method 'onClick'");
    target.llClassification = Utils.castView(view, R.id.ll_classification, "field 'llClassification'", LinearLayout.class);
    llClassificationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate' and method 'onClick'");
    target.tvEvaluate = Utils.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    tvEvaluateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.igLineOne = Utils.findRequiredViewAsType(source, R.id.ig_line_one, "field 'igLineOne'", ImageView.class);
    target.igLineTwo = Utils.findRequiredViewAsType(source, R.id.ig_line_two, "field 'igLineTwo'", ImageView.class);
    target.llLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'llLine'", LinearLayout.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.igLineThree = Utils.findRequiredViewAsType(source, R.id.ig_line_three, "field 'igLineThree'", ImageView.class);
    target.igLineFour = Utils.findRequiredViewAsType(source, R.id.ig_line_four, "field 'igLineFour'", ImageView.class);
    // The back view has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backClickView = view;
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
    // The target is taken into a local and the field nulled first, so no later call can reach the
    // activity through this binding.
    ServiceStationActivity target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvDefault = null;
    target.tvRegion = null;
    target.igRegion = null;
    target.llRegion = null;
    target.tvClassification = null;
    target.igClassification = null;
    target.llClassification = null;
    target.tvEvaluate = null;
    target.igLineOne = null;
    target.igLineTwo = null;
    target.llLine = null;
    target.ivArrow = null;
    target.tvRefresh = null;
    target.swipeTarget = null;
    target.progressbar = null;
    target.ivSuccess = null;
    target.tvLoadMore = null;
    target.swipeToLoadLayout = null;
    target.igLineThree = null;
    target.igLineFour = null;

    // Listeners are removed so that the views no longer hold references back to the activity
    // through their click handlers.
    tvDefaultClickView.setOnClickListener(null);
    tvDefaultClickView = null;
    llRegionClickView.setOnClickListener(null);
    llRegionClickView = null;
    llClassificationClickView.setOnClickListener(null);
    llClassificationClickView = null;
    tvEvaluateClickView.setOnClickListener(null);
    tvEvaluateClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
