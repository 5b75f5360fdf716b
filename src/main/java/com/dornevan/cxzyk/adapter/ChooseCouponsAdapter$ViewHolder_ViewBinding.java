/*
 * Copies the eight views of one coupon row into the fields of ChooseCouponsAdapter.ViewHolder and
 * clears them again on unbind. Each view is found by id inside the row view passed to the
 * constructor and cast to its field's type; a missing id or wrong type makes construction fail
 * rather than leave a null field.
 */
package com.dornevan.cxzyk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class ChooseCouponsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseCouponsAdapter.ViewHolder target;

  @UiThread
  public ChooseCouponsAdapter$ViewHolder_ViewBinding(ChooseCouponsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookups run against source, the row root, so each id must lead to the intended view
    // within one row layout.
    target.igIcon = Utils.findRequiredViewAsType(source, R.id.ig_icon, "field 'igIcon'", ImageView.class);
    target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tvYuan'", TextView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.tvCouponTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'tvCouponTime'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    target.llChooseCoupons = Utils.findRequiredViewAsType(source, R.id.ll_choose_coupons, "field 'llChooseCoupons'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCouponsAdapter.ViewHolder target = this.target;
    // Reading and clearing target first makes a repeated unbind throw instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.igIcon = null;
    target.tvYuan = null;
    target.tvCouponName = null;
    target.tvCouponTime = null;
    target.rlRight = null;
    target.tvPrice = null;
    target.tvCondition = null;
    target.llChooseCoupons = null;
  }
}
