/*
 * Looks up the thirteen views of a ConfirmOrderAdapter card by id and stores each one in the
 * matching ViewHolder field. It clears them all again when unbind is called. All lookups happen in
 * the constructor, so the holder is fully filled before the adapter reads it. Each instance can be
 * unbound once.
 */
package com.dornevan.cxzyk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.util.NoScrollListView;

public class ConfirmOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind sets it to null, which is how a second unbind is detected.
     */
    private ConfirmOrderAdapter.ViewHolder target;

    @UiThread
    public ConfirmOrderAdapter$ViewHolder_ViewBinding(ConfirmOrderAdapter.ViewHolder target, View source) {
        this.target = target;

        // Every lookup is required: findRequiredViewAsType fails on a missing id or a view of the
        // wrong class, and names the quoted field in its message. So item_confirm_order must hold
        // each id below with a matching view type.
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.lvProductList = Utils.findRequiredViewAsType(source, R.id.lv_product_list, "field 'lvProductList'", NoScrollListView.class);
        target.tvDispatchType = Utils.findRequiredViewAsType(source, R.id.tv_dispatchType, "field 'tvDispatchType'", TextView.class);
        target.rlDispatchType = Utils.findRequiredViewAsType(source, R.id.rl_dispatchType, "field 'rlDispatchType'", RelativeLayout.class);
        target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
        target.igNext = Utils.findRequiredViewAsType(source, R.id.ig_next, "field 'igNext'", ImageView.class);
        target.etOilCard = Utils.findRequiredViewAsType(source, R.id.et_oil_card, "field 'etOilCard'", EditText.class);
        target.llOilCard = Utils.findRequiredViewAsType(source, R.id.ll_oil_card, "field 'llOilCard'", LinearLayout.class);
        target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
        target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
        target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
        target.tvAllNumber = Utils.findRequiredViewAsType(source, R.id.tv_all_number, "field 'tvAllNumber'", TextView.class);
        target.tvShopPhone = Utils.findRequiredViewAsType(source, R.id.tv_shop_phone, "field 'tvShopPhone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmOrderAdapter.ViewHolder target = this.target;
        // A second call finds the target already null and throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later unbind on this instance takes the throwing
        // branch.
        this.target = null;

        // Dropping the references lets the card's views be released even while the holder object
        // stays reachable.
        target.tvShopName = null;
        target.lvProductList = null;
        target.tvDispatchType = null;
        target.rlDispatchType = null;
        target.etMessage = null;
        target.igNext = null;
        target.etOilCard = null;
        target.llOilCard = null;
        target.tvCouponMoney = null;
        target.rlCoupon = null;
        target.tvAllPrice = null;
        target.tvAllNumber = null;
        target.tvShopPhone = null;
    }
}
