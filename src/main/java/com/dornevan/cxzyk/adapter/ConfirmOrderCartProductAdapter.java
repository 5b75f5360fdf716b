/*
 * Lists one shop's products inside a confirmation card, one row each, showing the image, name,
 * specification, unit price and quantity. Rows reuse their ViewHolder through the view tag, and
 * the product list is only read, never changed.
 */
package com.dornevan.cxzyk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.ShopCartBean;
import com.dornevan.cxzyk.util.Null;
import com.dornevan.cxzyk.util.StringUtils;

import java.util.List;

public class ConfirmOrderCartProductAdapter extends BaseAdapter {
    private Context context;
    private List<ShopCartBean.DATABean.DataBean> data;

    public ConfirmOrderCartProductAdapter(Context context, List<ShopCartBean.DATABean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A blank or empty product list gives no rows.
        return Null.isBlank(data)||data.size()==0?0:data.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (null == view) {
            view = View.inflate(context, R.layout.item_confirm_order_product, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Loads the product image, showing pic1 while loading and when loading fails. A new load
        // into the same ImageView replaces the earlier request, so a recycled row does not keep a
        // stale image.
        Glide.with(context)
                .load(data.get(i).getOriginalImge())
                .placeholder(R.drawable.pic1)
                .error(R.drawable.pic1)
                .into(holder.igIcon);
        holder.tvName.setText(data.get(i).getName());
        holder.tvProductSpec.setText(data.get(i).getSpecificationName());
        holder.tvShopPrice.setText("￥"+ StringUtils.fomartPrice(data.get(i).getShopPrice()));
        // Quantity is shown with an X prefix: 3 becomes "X3".
        holder.tvProductCount.setText("X"+data.get(i).getBuyNumber());
        return view;
    }

    /**
     * Filled by ButterKnife.bind through package-visible fields.
     */
    static class ViewHolder {
        @BindView(R.id.ig_icon)
        ImageView igIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_product_spec)
        TextView tvProductSpec;
        @BindView(R.id.tv_shop_price)
        TextView tvShopPrice;
        @BindView(R.id.tv_productCount)
        TextView tvProductCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
