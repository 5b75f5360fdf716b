/*
 * Connects ShoppingCartActivity's annotated fields to views found under a source view. It also
 * sets click listeners that forward to the activity's onClick handlers. Each clickable view is
 * held in a field so that unbind can later remove its listener and clear the activity's view
 * fields. The back view forwards to both onClick(View) and onClick().
 */
package com.dornevan.cxzyk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect that it has already run.
   */
  private ShoppingCartActivity target;

  /**
   * Holds the checkbox view so unbind can remove its listener; each of the following view fields
   * does the same for one clickable view.
   */
  private View view2131230800;

  private View view2131230775;

  private View view2131230761;

  private View view2131231469;

  private View view2131231456;

  private View view2131230776;

  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
    this.target = target;

    View view;
    target.rtContent = Utils.findRequiredViewAsType(source, R.id.rt_content, "field 'rtContent'", RelativeLayout.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    // The view is looked up first and cast afterwards, so the uncast reference can be stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.checkBox, "field 'checkBox' and method 'onClick'");
    target.checkBox = Utils.castView(view, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    view2131230800 = view;
    // Butterknife's debouncing listener drops further clicks that arrive before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_settlement, "field 'btSettlement' and method 'onClick'");
    target.btSettlement = Utils.castView(view, R.id.bt_settlement, "field 'btSettlement'", Button.class);
    view2131230775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back', method 'onClick', and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131230761 = view;
    // One click on back runs both onClick handlers bound to that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    view2131231469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131231456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBottomRight = Utils.findRequiredViewAsType(source, R.id.rl_bottom_right, "field 'rlBottomRight'", RelativeLayout.class);
    // This button is bound only to a method, so no activity field is set; only its listener is
    // stored.
    view = Utils.findRequiredView(source, R.id.bt_shopping, "method 'onClick'");
    view2131230776 = view;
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
    ShoppingCartActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtContent = null;
    target.expandableListView = null;
    target.checkBox = null;
    target.tvAllPrice = null;
    target.btSettlement = null;
    target.rlBottom = null;
    target.back = null;
    target.tvEdit = null;
    target.tvDelete = null;
    target.rlBottomRight = null;

    // Removing listeners stops the views from keeping references to the activity after unbind.
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131230775.setOnClickListener(null);
    view2131230775 = null;
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
    view2131231469.setOnClickListener(null);
    view2131231469 = null;
    view2131231456.setOnClickListener(null);
    view2131231456 = null;
    view2131230776.setOnClickListener(null);
    view2131230776 = null;
  }
}
