/*
 * Fills a grid of product entries from a JSON array, showing each entry's "Name" and an image that
 * Glide loads from a fixed base address plus the entry's "Phonelogoimg" path. Tapping a cell
 * starts SearchResultActivity with the entry's "Code" as the "code" extra. Cell views are reused
 * through their tag, and JSON errors are only logged.
 */
package com.dornevan.cxzyk.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.SearchResultActivity;
import com.dornevan.cxzyk.util.Null;

import org.json.JSONArray;
import org.json.JSONException;

public class ClassificationThreeAdapter extends BaseAdapter {
    private JSONArray jsonArray;
    private Context context;

    public ClassificationThreeAdapter(Context context, JSONArray jsonArray) {
        this.context = context;
        this.jsonArray = jsonArray;
    }

    @Override
    public int getCount() {
        if (Null.isBlank(jsonArray)) {
            return 0;
        }
        return jsonArray.length();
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_classfication_right_goods, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Name and image share one try, so a missing "Name" also skips the image load and a reused
        // cell keeps its previous picture.
        try {
            //商品名称
            viewHolder.tvName.setText(jsonArray.getJSONObject(position).getString("Name"));
            //商品图片
            Glide.with(context)
                    .load("http://www.carshop.example/" + jsonArray.getJSONObject(position).getString("Phonelogoimg"))
                    .placeholder(R.drawable.pic1)
                    .error(R.drawable.pic1)
                    .into(viewHolder.igIcon);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The listener is set again on every bind so it reads the entry at this call's position,
        // not the one the reused cell first showed.
        viewHolder.llGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchResultActivity.class);
                // The context may not be an Activity, and starting an activity from such a context
                // needs FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    // A missing "Code" is logged and the activity still starts, just without the
                    // extra.
                    intent.putExtra("code", jsonArray.getJSONObject(position).getString("Code"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                context.startActivity(intent);
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.ig_icon)
        ImageView igIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.ll_goods)
        RelativeLayout llGoods;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
