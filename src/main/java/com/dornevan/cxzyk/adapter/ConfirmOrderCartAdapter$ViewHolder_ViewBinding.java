/*
 * Looks up the twelve views of a ConfirmOrderCartAdapter card by id and stores them in that
 * adapter's ViewHolder, including the coupon icon the other card holder lacks. unbind nulls them
 * again and can run once per instance.
 */
package com.dornevan.cxzyk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.util.NoScrollListView;

public class ConfirmOrderCartAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. It is null after unbind, and that is how a repeated unbind is detected.
     */
    private ConfirmOrderCartAdapter.ViewHolder target;

    @UiThread
    public ConfirmOrderCartAdapter$ViewHolder_ViewBinding(ConfirmOrderCartAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each view is required and type-checked, so item_confirm_order must contain every id
        // here, ig_coupon included, as the stated class.
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.lvProductList = Utils.findRequiredViewAsType(source, R.id.lv_product_list, "field 'lvProductList'", NoScrollListView.class);
        target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
        target.igCoupon = Utils.findRequiredViewAsType(source, R.id.ig_coupon, "field 'igCoupon'", ImageView.class);
        target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
        target.tvDispatchType = Utils.findRequiredViewAsType(source, R.id.tv_dispatchType, "field 'tvDispatchType'", TextView.class);
        target.igNext = Utils.findRequiredViewAsType(source, R.id.ig_next, "field 'igNext'", ImageView.class);
        target.rlDispatchType = Utils.findRequiredViewAsType(source, R.id.rl_dispatchType, "field 'rlDispatchType'", RelativeLayout.class);
        target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
        target.tvAllNumber = Utils.findRequiredViewAsType(source, R.id.tv_all_number, "field 'tvAllNumber'", TextView.class);
        target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
        target.tvShopPhone = Utils.findRequiredViewAsType(source, R.id.tv_shop_phone, "field 'tvShopPhone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmOrderCartAdapter.ViewHolder target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing the references lets the card's views be collected while the holder lives on.
        target.tvShopName = null;
        target.lvProductList = null;
        target.tvCouponMoney = null;
        target.igCoupon = null;
        target.rlCoupon = null;
        target.tvDispatchType = null;
        target.igNext = null;
        target.rlDispatchType = null;
        target.etMessage = null;
        target.tvAllNumber = null;
        target.tvAllPrice = null;
        target.tvShopPhone = null;
    }
}
