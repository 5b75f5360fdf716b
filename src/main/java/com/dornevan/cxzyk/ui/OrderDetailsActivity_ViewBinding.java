/*
 * Wires the order-details screen's views into fields of an OrderDetailsActivity, routes clicks on
 * four of them to its single onClick, and later undoes that wiring. The constructor looks up each
 * view by id under a source view and stores it into the target's field. For each clickable view it
 * also keeps the view in a private field, so that unbind can detach the listener. unbind is meant
 * to run once after binding: it clears the target's fields, removes the four click listeners and
 * drops the kept views, and a second call throws. Both constructors are marked for the UI thread.
 */
package com.dornevan.cxzyk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that the bindings
   * were already cleared.
   */
  private OrderDetailsActivity target;

  /**
   * Cancel view, kept only so unbind can clear its click listener. The next three fields do the
   * same for the comment view, the shop-address row and the back button.
   */
  private View view2131231428;

  private View view2131231441;

  private View view2131231282;

  private View view2131230761;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Uses the window's decor view as the search root, so every id below has to exist somewhere in
    // the activity's window, and the content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is missing under source or
    // the view is not of the given class. A layout change that drops or retypes one of these views
    // therefore fails at bind time rather than later.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvDetailed = Utils.findRequiredViewAsType(source, R.id.tv_detailed, "field 'tvDetailed'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.igIcon = Utils.findRequiredViewAsType(source, R.id.ig_icon, "field 'igIcon'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvTheVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_the_verification_code, "field 'tvTheVerificationCode'", TextView.class);
    target.igCode = Utils.findRequiredViewAsType(source, R.id.ig_code, "field 'igCode'", ImageView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_orderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    // A clickable view is found once and cast for the field, and the same instance is kept. That
    // way the view that gets the listener is the one whose listener unbind removes.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131231428 = view;
    // The debouncing listener filters rapid repeat clicks, then passes the clicked view to the
    // activity's shared onClick. That method must tell the cancel, comment, shop-address and back
    // views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    view2131231441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llVerificationCode = Utils.findRequiredViewAsType(source, R.id.ll_verification_code, "field 'llVerificationCode'", LinearLayout.class);
    target.rlOrderDetail = Utils.findRequiredViewAsType(source, R.id.rl_order_detail, "field 'rlOrderDetail'", RelativeLayout.class);
    target.tvPrompting = Utils.findRequiredViewAsType(source, R.id.tv_prompting, "field 'tvPrompting'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.tvDispatching = Utils.findRequiredViewAsType(source, R.id.tv_dispatching, "field 'tvDispatching'", TextView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shop_address, "field 'rlShopAddress' and method 'onClick'");
    target.rlShopAddress = Utils.castView(view, R.id.rl_shop_address, "field 'rlShopAddress'", RelativeLayout.class);
    view2131231282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShopPhone = Utils.findRequiredViewAsType(source, R.id.tv_shop_phone, "field 'tvShopPhone'", TextView.class);
    target.tvAddressTwo = Utils.findRequiredViewAsType(source, R.id.tv_address_two, "field 'tvAddressTwo'", TextView.class);
    target.tvNameTwo = Utils.findRequiredViewAsType(source, R.id.tv_name_two, "field 'tvNameTwo'", TextView.class);
    target.tvPhoneTwo = Utils.findRequiredViewAsType(source, R.id.tv_phone_two, "field 'tvPhoneTwo'", TextView.class);
    target.rlAddressTwo = Utils.findRequiredViewAsType(source, R.id.rl_address_two, "field 'rlAddressTwo'", RelativeLayout.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.tvDistributionFee = Utils.findRequiredViewAsType(source, R.id.tv_distribution_fee, "field 'tvDistributionFee'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvReasonContent = Utils.findRequiredViewAsType(source, R.id.tv_reason_content, "field 'tvReasonContent'", TextView.class);
    target.llReason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
    target.llRefund = Utils.findRequiredViewAsType(source, R.id.ll_refund, "field 'llRefund'", LinearLayout.class);
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    target.igReasonLine = Utils.findRequiredViewAsType(source, R.id.ig_reason_line, "field 'igReasonLine'", ImageView.class);
    target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tvExpress'", TextView.class);
    target.llExpress = Utils.findRequiredViewAsType(source, R.id.ll_express, "field 'llExpress'", LinearLayout.class);
    // The back view has no field on the activity and is looked up only to attach the click
    // handler, so view2131230761 is the only reference this class holds to it.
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
    // Copies target to a local before clearing the field. A second unbind then fails fast with
    // IllegalStateException instead of touching the activity again.
    OrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor filled, so the activity stops pointing at views of
    // the window it was bound to. The back view has no field, so it does not appear in this list.
    target.title = null;
    target.tvDetailed = null;
    target.tvState = null;
    target.igIcon = null;
    target.tvShopName = null;
    target.tvTheVerificationCode = null;
    target.igCode = null;
    target.tvOrderNumber = null;
    target.tvTime = null;
    target.tvPay = null;
    target.tvRemark = null;
    target.tvGoodsPrice = null;
    target.tvAllPrice = null;
    target.tvCancel = null;
    target.tvComment = null;
    target.llVerificationCode = null;
    target.rlOrderDetail = null;
    target.tvPrompting = null;
    target.recyclerView = null;
    target.tvName = null;
    target.tvPhone = null;
    target.rlAddress = null;
    target.tvDispatching = null;
    target.tvShopAddress = null;
    target.rlShopAddress = null;
    target.tvShopPhone = null;
    target.tvAddressTwo = null;
    target.tvNameTwo = null;
    target.tvPhoneTwo = null;
    target.rlAddressTwo = null;
    target.tvService = null;
    target.tvDistributionFee = null;
    target.tvReason = null;
    target.tvReasonContent = null;
    target.llReason = null;
    target.llRefund = null;
    target.tvRefund = null;
    target.igReasonLine = null;
    target.tvExpress = null;
    target.llExpress = null;

    // Each anonymous listener captured target, so removing the listeners cuts the link from the
    // views back to the activity; the kept views are then dropped. These calls rely on the
    // constructor having set all four fields.
    view2131231428.setOnClickListener(null);
    view2131231428 = null;
    view2131231441.setOnClickListener(null);
    view2131231441 = null;
    view2131231282.setOnClickListener(null);
    view2131231282 = null;
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
  }
}
