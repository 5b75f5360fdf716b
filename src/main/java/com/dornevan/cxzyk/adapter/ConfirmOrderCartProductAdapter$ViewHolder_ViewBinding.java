/*
 * Finds the five views of one product row by id and stores them in
 * ConfirmOrderCartProductAdapter's ViewHolder. unbind clears them, and can run only once per
 * instance.
 */
package com.dornevan.cxzyk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornevan.cxzyk.R;

public class ConfirmOrderCartProductAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. It becomes null on unbind.
     */
    private ConfirmOrderCartProductAdapter.ViewHolder target;

    @UiThread
    public ConfirmOrderCartProductAdapter$ViewHolder_ViewBinding(ConfirmOrderCartProductAdapter.ViewHolder target, View source) {
        this.target = target;

        // Required, type-checked lookups, so item_confirm_order_product must hold all five ids
        // with these classes.
        target.igIcon = Utils.findRequiredViewAsType(source, R.id.ig_icon, "field 'igIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvProductSpec = Utils.findRequiredViewAsType(source, R.id.tv_product_spec, "field 'tvProductSpec'", TextView.class);
        target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", TextView.class);
        target.tvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_productCount, "field 'tvProductCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmOrderCartProductAdapter.ViewHolder target = this.target;
        // Throws if the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.igIcon = null;
        target.tvName = null;
        target.tvProductSpec = null;
        target.tvShopPrice = null;
        target.tvProductCount = null;
    }
}
