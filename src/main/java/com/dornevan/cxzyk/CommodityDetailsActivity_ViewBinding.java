/*
 * Connects a CommodityDetailsActivity to the views of its layout. The constructor looks up each
 * required view under a root, stores the ones the activity keeps in its fields, and sends taps on
 * six views to the activity's single onClick method. It has to run on the UI thread once the
 * content view exists. unbind undoes this: it clears the activity's fields and removes the
 * listeners, and it can succeed only once.
 */
package com.dornevan.cxzyk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommodityDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; unbind sets it to null and treats null as the "already
   * cleared" state.
   */
  private CommodityDetailsActivity target;

  /**
   * Keeps the tapped view so that unbind can remove its listener later.
   */
  private View view2131230769;

  private View view2131230771;

  private View view2131231053;

  /**
   * The back, share and cart views are bound only for clicks and get no activity field, so this
   * field is the only reference unbind has to them.
   */
  private View view2131230761;

  private View view2131230984;

  private View view2131231114;

  @UiThread
  public CommodityDetailsActivity_ViewBinding(CommodityDetailsActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run first or
    // the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityDetailsActivity_ViewBinding(final CommodityDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing; the description string
    // goes into that message.
    view = Utils.findRequiredView(source, R.id.bt_add, "field 'btAdd' and method 'onClick'");
    // castView checks that the view found is a Button before storing it in the activity's field.
    target.btAdd = Utils.castView(view, R.id.bt_add, "field 'btAdd'", Button.class);
    view2131230769 = view;
    // The debouncing listener drops rapid repeat taps, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_buy, "field 'btBuy' and method 'onClick'");
    target.btBuy = Utils.castView(view, R.id.bt_buy, "field 'btBuy'", Button.class);
    view2131230771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views are stored in fields only; no click handling is attached.
    target.llCommodityDetails = Utils.findRequiredViewAsType(source, R.id.ll_commodity_details, "field 'llCommodityDetails'", LinearLayout.class);
    target.igCollect = Utils.findRequiredViewAsType(source, R.id.ig_collect, "field 'igCollect'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tvCartNumber = Utils.findRequiredViewAsType(source, R.id.tv_cart_number, "field 'tvCartNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onClick'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    view2131231053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for its click only; the view is not assigned to the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ig_share, "method 'onClick'");
    view2131230984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shopping_cart, "method 'onClick'");
    view2131231114 = view;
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
    CommodityDetailsActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to the views.
    target.btAdd = null;
    target.btBuy = null;
    target.llCommodityDetails = null;
    target.igCollect = null;
    target.tabLayout = null;
    target.tvCartNumber = null;
    target.llCollect = null;

    // Each listener captures target, so removing it stops the view from holding on to the
    // activity.
    view2131230769.setOnClickListener(null);
    view2131230769 = null;
    view2131230771.setOnClickListener(null);
    view2131230771 = null;
    view2131231053.setOnClickListener(null);
    view2131231053 = null;
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
    view2131230984.setOnClickListener(null);
    view2131230984 = null;
    view2131231114.setOnClickListener(null);
    view2131231114 = null;
  }
}
