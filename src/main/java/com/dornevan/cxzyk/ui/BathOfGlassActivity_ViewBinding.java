/*
 * Wires BathOfGlassActivity's view fields and click handling to a view tree. The constructor looks
 * up each required id in source, casts the view to the field's type and fails at once if the view
 * is missing or of another type. Five views (renewal, detailed, use, back and car card) get a
 * debouncing listener that forwards to target.onClick, which has to tell them apart by view id.
 * unbind may run once; it nulls every field and removes those five listeners.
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

public class BathOfGlassActivity_ViewBinding implements Unbinder {
  private BathOfGlassActivity target;

  /**
   * These references are kept only so unbind can detach the click listeners. Back and car card
   * have no target field, so this is their only handle.
   */
  private View tvRenewalView;

  private View tvDetailedView;

  private View tvUseView;

  private View backView;

  private View llCarCardView;

  @UiThread
  public BathOfGlassActivity_ViewBinding(BathOfGlassActivity target) {
    // Binds against the window's decor view, so each id is searched for in the whole activity
    // layout; this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BathOfGlassActivity_ViewBinding(final BathOfGlassActivity target, View source) {
    this.target = target;

    // Reusable holder for views that need both a field and a listener: each such view is found
    // once, then cast and registered.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_renewal, "field 'tvRenewal' and method 'onClick'");
    target.tvRenewal = Utils.castView(view, R.id.tv_renewal, "field 'tvRenewal'", TextView.class);
    tvRenewalView = view;
    // Clicks go through ButterKnife's debouncing listener, which suppresses rapid repeated clicks
    // before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUseNumber = Utils.findRequiredViewAsType(source, R.id.tv_use_number, "field 'tvUseNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detailed, "field 'tvDetailed' and method 'onClick'");
    target.tvDetailed = Utils.castView(view, R.id.tv_detailed, "field 'tvDetailed'", TextView.class);
    tvDetailedView = view;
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
    tvUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlCarCardDown = Utils.findRequiredViewAsType(source, R.id.rl_car_card_down, "field 'rlCarCardDown'", RelativeLayout.class);
    target.rlCarCard = Utils.findRequiredViewAsType(source, R.id.rl_car_card, "field 'rlCarCard'", RelativeLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.rlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    target.rlTwo = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'rlTwo'", RelativeLayout.class);
    // This view is found only for its listener. The description string names the method, so a
    // missing id reports which binding failed.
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
    BathOfGlassActivity target = this.target;
    // A second unbind finds target null and throws, so the owner must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvState = null;
    target.tvRenewal = null;
    target.tvUseNumber = null;
    target.tvDetailed = null;
    target.rlTop = null;
    target.tvSurplus = null;
    target.tvUse = null;
    target.rlCarCardDown = null;
    target.rlCarCard = null;
    target.tvPrice = null;
    target.tvRule = null;
    target.tvPrompt = null;
    target.rlOne = null;
    target.rlTwo = null;

    // Listeners are removed from the stored views rather than from the activity fields, so the two
    // view-only bindings (back and car card) are detached too.
    tvRenewalView.setOnClickListener(null);
    tvRenewalView = null;
    tvDetailedView.setOnClickListener(null);
    tvDetailedView = null;
    tvUseView.setOnClickListener(null);
    tvUseView = null;
    backView.setOnClickListener(null);
    backView = null;
    llCarCardView.setOnClickListener(null);
    llCarCardView = null;
  }
}
