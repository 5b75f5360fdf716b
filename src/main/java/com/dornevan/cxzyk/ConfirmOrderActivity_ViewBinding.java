/*
 * Connects a ConfirmOrderActivity to its layout. The constructor assigns fourteen views to fields
 * of the activity and sends taps on three of them (back, commit, address) to the activity's
 * onClick. It must run on the UI thread after the content view is set. unbind nulls the same
 * fields and removes the three listeners, and it works only once.
 */
package com.dornevan.cxzyk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.util.NoScrollListView;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind relies on that to detect a second call.
   */
  private ConfirmOrderActivity target;

  /**
   * Click-bound views are kept here so unbind can remove their listeners without going through the
   * activity.
   */
  private View view2131230761;

  private View view2131231224;

  private View view2131231442;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // The decor view is the search root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, naming the field, if the id is missing or the view
    // has the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // back is both stored in a field and wired for clicks, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131230761 = view;
    // Repeat taps close together are debounced before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    // castView verifies the view is a Button; a different widget type under this id makes it
    // throw.
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", Button.class);
    view2131231442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rtBottom = Utils.findRequiredViewAsType(source, R.id.rt_bottom, "field 'rtBottom'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The list is bound as the project's own NoScrollListView type, so the layout must declare
    // that class.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    target.llNoAddress = Utils.findRequiredViewAsType(source, R.id.ll_no_address, "field 'llNoAddress'", LinearLayout.class);
    // The address row can be tapped whether or not an address is shown.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    view2131231224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field lets the activity drop its view references after unbind.
    target.title = null;
    target.tvName = null;
    target.back = null;
    target.tvTotal = null;
    target.tvCommit = null;
    target.rtBottom = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.listView = null;
    target.llNoAddress = null;
    target.rlAddress = null;
    target.tvGoodsPrice = null;
    target.tvNumber = null;
    target.tvFreight = null;

    // Listeners are removed in the order the views were stored; each field is nulled after its
    // listener is cleared.
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
    view2131231442.setOnClickListener(null);
    view2131231442 = null;
    view2131231224.setOnClickListener(null);
    view2131231224 = null;
  }
}
