/*
 * Binds favourites into item_my_collection rows. The type given at construction decides whether a
 * row reads goods fields or shop fields into the same image and two text views. A tap opens goods
 * details with the product guid or the store home with the shop id. A long press passes the row's
 * current position to whichever callback matches the type.
 */
package com.dornevan.cxzyk.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dornevan.cxzyk.CommodityDetailsActivity;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.StoreHomeActivity;
import com.dornevan.cxzyk.model.MyCollectionBean;
import com.dornevan.cxzyk.util.StringUtils;

import java.util.List;

/**
 * 我的收藏列表：type 0 商品收藏（图片、名称、价格），type 1 店铺收藏（图片、店名、收藏人数）；长按一条交给删除回调
 */
public class MyCollectionAdapter extends RecyclerView.Adapter<MyCollectionAdapter.ViewHolder> {

    private Context context;
    private List<MyCollectionBean.Data> data;
    /**
     * Fixed for the adapter's life: 0 means goods, and any other value means shops.
     */
    private int type;
    private OnLongClick onLongClick;
    private StoreOnLongClick storeOnLongClick;

    public MyCollectionAdapter(Context context, List<MyCollectionBean.Data> data, int type) {
        this.context = context;
        // The caller's list is kept as is, so changes the caller makes to it show after a notify
        // call.
        this.data = data;
        this.type = type;
    }

    public void setOnLongClick(OnLongClick onLongClick) {
        this.onLongClick = onLongClick;
    }

    public void setStoreOnLongClick(StoreOnLongClick storeOnLongClick) {
        this.storeOnLongClick = storeOnLongClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_collection, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final MyCollectionBean.Data item = data.get(position);
        if (type == 0) {
            // The image path from the bean is appended to the fixed site base before loading, with
            // pic1 shown while loading and on failure.
            Glide.with(context).load("http://www.shop.example/" + item.getSmallImage())
                    .placeholder(R.drawable.pic1).error(R.drawable.pic1).into(holder.igIcon);
            holder.tvName.setText(item.getName());
            holder.tvPrice.setText(StringUtils.ObtainCase(item.getShopPrice()));
        } else {
            Glide.with(context).load("http://www.shop.example/" + item.getBanner())
                    .placeholder(R.drawable.pic1).error(R.drawable.pic1).into(holder.igIcon);
            holder.tvName.setText(item.getShopName());
            // Shops show their collector count, for example 12 gives "12人收藏".
            holder.tvPrice.setText(item.getCollectCount() + "人收藏");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (type == 0) {
                    intent = new Intent(context, CommodityDetailsActivity.class);
                    intent.putExtra("guid", item.getProductGuid());
                } else {
                    intent = new Intent(context, StoreHomeActivity.class);
                    intent.putExtra("shopId", item.getShopID());
                }
                context.startActivity(intent);
            }
        });
        // getAdapterPosition is read at press time, so the index stays right after earlier rows
        // were removed. The listener for the current type must be set before any long press.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (type == 0) {
                    onLongClick.OnLongClick(holder.getAdapterPosition());
                } else {
                    storeOnLongClick.StoreOnLongClick(holder.getAdapterPosition());
                }
                // Returning true consumes the press, so the tap listener does not also fire.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnLongClick {
        void OnLongClick(int position);
    }

    public interface StoreOnLongClick {
        void StoreOnLongClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView igIcon;
        TextView tvName;
        TextView tvPrice;

        ViewHolder(View view) {
            super(view);
            igIcon = view.findViewById(R.id.ig_icon);
            tvName = view.findViewById(R.id.tv_name);
            tvPrice = view.findViewById(R.id.tv_price);
        }
    }
}
