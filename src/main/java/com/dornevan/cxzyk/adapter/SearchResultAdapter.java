/*
 * Feeds a RecyclerView with goods search results in one of two layouts: a compact list row or a
 * larger grid tile. A single adapter-wide type value picks the layout, not anything on the item.
 * onCreateViewHolder inflates the layout for the current type. onBindViewHolder casts the holder
 * to the matching class and fills in the image, name, prices, sold count and distance. A tap on a
 * row opens the commodity details screen with that item's guid and product sign.
 */
package com.dornevan.cxzyk.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dornevan.cxzyk.CommodityDetailsActivity;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.GoodsListBean;
import com.dornevan.cxzyk.util.Null;
import com.dornevan.cxzyk.util.StringUtils;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context                context;
    private List<GoodsListBean>    list;
    private LayoutInflater         inflater;
    /**
     * 0 selects small list rows (item_search_result with ViewHolder). Every check compares only
     * against 0, so any other value, such as 1 or 2, selects the big grid tiles.
     */
    private int                    type = 0;//如果是小图为0，大图为1，以此变换

    public SearchResultAdapter(Context context, List<GoodsListBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * No notify call happens here, so the new layout reaches rows only when the RecyclerView
     * creates or binds them again.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Branches on the field, not on viewType. Both hold the same value because getItemViewType
        // returns type.
        if (type == 0) {
            // With a null parent, layout params declared on the layout's root are not applied to
            // the inflated view.
            View view = inflater.inflate(R.layout.item_search_result, null, false);
            return new ViewHolder(view);
        }
        View view = inflater.inflate(R.layout.item_search_result_big, null, false);

        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (type == 0) {
            // This cast matches the holder that onCreateViewHolder built under the same type
            // value.
            ViewHolder holder1 = (ViewHolder) holder;
            // The item's image path is appended to a fixed host. pic1 is shown while the image
            // loads and also if loading fails.
            Glide.with(context)
                    .load("http://www.shop.example/" + list.get(position).getOriginalImage())
                    .placeholder(R.drawable.pic1)
                    .error(R.drawable.pic1)
                    .into(holder1.igIcon);
            holder1.tvName.setText(list.get(position).getName());
            holder1.tvShopPrice.setText(StringUtils.ObtainCase(Double.parseDouble(list.get(position).getShopPrice())));
            holder1.tvMarketPrice.setText("￥" + list.get(position).getMarketPrice());
            // An isReal value other than "1", including null because the literal is on the left,
            // shows the address, the distance in km and the sold count. With "1", the address line
            // shows the sold count and the distance and count views are hidden.
            if (!"1".equals(list.get(position).getIsReal())) {
                holder1.tvAddress.setText(list.get(position).getAddress());
                holder1.tvDistance.setText(StringUtils.fomartPrice(Double.parseDouble(list.get(position)
                        .getDistance()))  + "km");
                holder1.tvSaleNumber.setText("已售: " + list.get(position).getSaleNumber() + "件");
                // Visibility is set in both branches because a recycled holder may still be GONE
                // from an earlier "1" item.
                holder1.tvDistance.setVisibility(View.VISIBLE);
                holder1.tvSaleNumber.setVisibility(View.VISIBLE);
            } else {
                holder1.tvAddress.setText("已售: " + list.get(position).getSaleNumber() + "件");
                holder1.tvSaleNumber.setVisibility(View.GONE);
                holder1.tvDistance.setVisibility(View.GONE);
            }

            // The listener captures this bind's position. Each rebind of the holder replaces it
            // with a new listener.
            holder1.rlSearchResult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CommodityDetailsActivity.class);
                    // NEW_TASK lets the start succeed even when the stored context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("guid", list.get(position).getGuid());
                    intent.putExtra("ProductSign", list.get(position).getProductSign());
                    context.startActivity(intent);
                }
            });
        } else {
            GridViewHolder holder1 = (GridViewHolder) holder;
            Glide.with(context)
                    .load("http://www.shop.example/" + list.get(position).getOriginalImage())
                    .placeholder(R.drawable.pic1)
                    .error(R.drawable.pic1)
                    .into(holder1.igIcon);
            holder1.tvName.setText(list.get(position).getName());
            holder1.tvShopPrice.setText(StringUtils.ObtainCase(Double.parseDouble(list.get(position).getShopPrice())));
            holder1.tvMarketPrice.setText("￥" + list.get(position).getMarketPrice());
            // The grid tile always shows the sold count in its own view. Only the distance depends
            // on isReal.
            holder1.tvSaleNumber.setText("已售: " + list.get(position).getSaleNumber() + "件");
            if (!"1".equals(list.get(position).getIsReal())) {
                holder1.tvDistance.setText(StringUtils.fomartPrice(Double.parseDouble
                        (list.get(position).getDistance()))  + "km");
                holder1.tvDistance.setVisibility(View.VISIBLE);
            } else {
                holder1.tvDistance.setVisibility(View.GONE);
            }

            holder1.rlSearchResultBig.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CommodityDetailsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("guid", list.get(position).getGuid());
                    intent.putExtra("ProductSign", list.get(position).getProductSign());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A list that Null.isBlank reports as blank yields zero items, so no rows are created.
        return !Null.isBlank(list) ? list.size() : 0;
    }


    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so all rows switch layout together.
        return type;
    }

    /**
     * List-row holder. ButterKnife.bind in the constructor fills these fields through the matching
     * _ViewBinding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ig_icon)
        ImageView      igIcon;
        @BindView(R.id.tv_name)
        TextView       tvName;
        @BindView(R.id.tv_address)
        TextView       tvAddress;
        @BindView(R.id.rl_search_result)
        RelativeLayout rlSearchResult;
        @BindView(R.id.tv_market_price)
        TextView       tvMarketPrice;
        @BindView(R.id.tv_distance)
        TextView       tvDistance;
        @BindView(R.id.tv_shop_price)
        TextView       tvShopPrice;
        @BindView(R.id.tv_sale_number)
        TextView       tvSaleNumber;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Grid-tile holder. It has no address view, which is why grid binding always writes the sold
     * count to tvSaleNumber.
     */
    static class GridViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ig_icon)
        ImageView      igIcon;
        @BindView(R.id.tv_name)
        TextView       tvName;
        @BindView(R.id.rl_search_result_big)
        RelativeLayout rlSearchResultBig;
        @BindView(R.id.tv_market_price)
        TextView       tvMarketPrice;
        @BindView(R.id.tv_distance)
        TextView       tvDistance;
        @BindView(R.id.tv_shop_price)
        TextView       tvShopPrice;
        @BindView(R.id.tv_sale_number)
        TextView       tvSaleNumber;

        public GridViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
