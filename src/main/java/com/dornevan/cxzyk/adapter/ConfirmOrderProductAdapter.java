/*
 * Binds each cart entry in data to one row. The image loads through Glide with pic1 shown while
 * loading and on error, followed by the name, specification, price and quantity text.
 */
package com.dornevan.cxzyk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.ShoppingCartBean;
import com.dornevan.cxzyk.util.Null;
import com.dornevan.cxzyk.util.StringUtils;

import java.util.ArrayList;

/**
 * 立即购买的商品行，与 ConfirmOrderCartProductAdapter 同一布局和 ViewHolder
 */
public class ConfirmOrderProductAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ShoppingCartBean.ShoppingCart> data;

    public ConfirmOrderProductAdapter(Context context, ArrayList<ShoppingCartBean.ShoppingCart> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // The row count is 0 when Null.isBlank reports data as blank, and the list size otherwise.
        return Null.isBlank(data) ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the cart entry.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ConfirmOrderCartProductAdapter.ViewHolder holder;
        if (null == view) {
            view = View.inflate(context, R.layout.item_confirm_order_product, null);
            // The holder is stored as the view's tag so that a recycled row skips the lookups.
            holder = new ConfirmOrderCartProductAdapter.ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ConfirmOrderCartProductAdapter.ViewHolder) view.getTag();
        }
        Glide.with(context)
                .load(data.get(i).getOriginalImge())
                .placeholder(R.drawable.pic1)
                .error(R.drawable.pic1)
                .into(holder.igIcon);
        holder.tvName.setText(data.get(i).getName());
        holder.tvProductSpec.setText(data.get(i).getSpecificationName());
        // The price goes through StringUtils.fomartPrice with a "￥" prefix, and the count is shown
        // as "X" plus the number, for example 3 gives "X3".
        holder.tvShopPrice.setText("￥" + StringUtils.fomartPrice(data.get(i).getShopPrice()));
        holder.tvProductCount.setText("X" + data.get(i).getBuyNumber());
        return view;
    }
}
