/*
 * Feeds a list of product floors, where each row shows a floor name and a three-column grid of at
 * most six products. The name is the text before the first '|' in the floor's Foor field. The tag
 * flag picks one of two behaviours. When true, the more icon is made visible only for floors with
 * over six products, opens ZoneDetailsActivity with that floor's index, and product taps send
 * ProductGuid. When false, the icon always shows and opens ClassificationActivity, and taps send
 * Guid.
 */
package com.dornevan.cxzyk.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornevan.cxzyk.ClassificationActivity;
import com.dornevan.cxzyk.CommodityDetailsActivity;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.ZoneDetailsActivity;
import com.dornevan.cxzyk.model.FlowPathBean;
import com.dornevan.cxzyk.util.Null;
import com.dornevan.cxzyk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BlackMarketAdapter extends BaseAdapter {
    /**
     * Used for inflating rows, Glide loads and starting activities; FLAG_ACTIVITY_NEW_TASK on each
     * Intent lets this context start activities even when it is not an Activity.
     */
    private Context context;
    private List<FlowPathBean.DataTable> list;
    /**
     * Fixed at construction and read again later inside the click listeners.
     */
    private boolean tag;

    public BlackMarketAdapter(Context context, List<FlowPathBean.DataTable> list, boolean tag) {
        this.context = context;
        this.list = list;
        this.tag = tag;
    }

    @Override
    public int getCount() {
        // There are rows only when Null.isBlank reports the list as non-blank; otherwise the count
        // is 0.
        if (Null.isBlank(list)) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the floor; callers that need the floor must index list
        // directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each call rebuilds
        // the row's grid and adapter.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_black_market, null);
        ViewHolder holder = new ViewHolder(convertView);
        convertView.setTag(holder);
        // split takes a regex, so the pipe is escaped; a name with no '|' yields the whole string,
        // e.g. "Tyres|x" shows "Tyres".
        holder.tvName.setText(list.get(position).getFoor().split("\\|")[0]);

        holder.recyclerViewClassification.setLayoutManager(new GridLayoutManager(context, 3));
        if (tag) {
            // Six is the size of the row preview, so the more icon is shown only when some
            // products are hidden.
            if (list.get(position).getData().size() > 6) {
                holder.igMore.setVisibility(View.VISIBLE);
                holder.igMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ZoneDetailsActivity.class);
                        intent.putExtra("title", list.get(position).getFoor().split("\\|")[0]);
                        // ZoneDetailsActivity uses this index to pick a floor from its own
                        // request, so both requests must return floors in the same order.
                        intent.putExtra("position", position);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
            }
        } else {
            holder.igMore.setVisibility(View.VISIBLE);
            holder.igMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ClassificationActivity.class);
                    // ClassificationActivity gets the index under "tag" and the name under
                    // "Title", which are different keys from floor mode.
                    intent.putExtra("tag", position);
                    intent.putExtra("Title", list.get(position).getFoor().split("\\|")[0]);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }
        // Copies at most the first six products; for example, a floor of nine yields items 0 to 5.
        // Floors of six or fewer are passed as the same list object.
        List<FlowPathBean.DataTable.Data> datas = new ArrayList<>();
        if (list.get(position).getData().size() > 6) {
            for (int i = 0; i < list.get(position).getData().size(); i++) {
                if(i >= 6){
                    break;
                }
                datas.add(list.get(position).getData().get(i));
            }
        } else {
            datas = list.get(position).getData();
        }
        holder.recyclerViewClassification.setAdapter(new BaseQuickAdapter<FlowPathBean.DataTable.Data>(
                R.layout.item_goods_classification, datas) {
            @Override
            protected void convert(BaseViewHolder helper, final FlowPathBean.DataTable.Data item) {
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_shop_price, "￥" + StringUtils.fomartPrice(item.getShopPrice()));
                ImageView imageView = helper.getView(R.id.ig_icon);
                Glide.with(context).load("http://www.autoshop.example/" + item.getOriginalImage()).placeholder(R.drawable.pic1).error(R.drawable.pic1).into(imageView);
                helper.setOnClickListener(R.id.ll_goods_classification, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, CommodityDetailsActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Both modes use the "guid" key, but floor mode reads ProductGuid and the
                        // other mode reads Guid.
                        if (tag) {
                            intent.putExtra("guid", item.getProductGuid());
                        } else {
                            intent.putExtra("guid", item.getGuid());
                        }
                        context.startActivity(intent);
                    }
                });
            }
        });
        return convertView;
    }

    /**
     * Its views are bound through BlackMarketAdapter$ViewHolder_ViewBinding on construction; the
     * holder is stored as the row's tag but never read back here.
     */
    static class ViewHolder {
        @BindView(R.id.ig_classification)
        ImageView igClassification;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.ig_more)
        ImageView igMore;
        @BindView(R.id.ll_classification)
        RelativeLayout llClassification;
        @BindView(R.id.recyclerView_classification)
        RecyclerView recyclerViewClassification;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
