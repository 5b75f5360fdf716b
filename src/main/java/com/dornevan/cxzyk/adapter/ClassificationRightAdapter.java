/*
 * Feeds a list of category blocks from a JSON array: each element's "Name" becomes the block title
 * and its "SubCategory" array fills a grid through a new ClassificationThreeAdapter. Row views are
 * reused through their tag, and JSON errors are only logged, so a malformed element still yields a
 * row view.
 */
package com.dornevan.cxzyk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.util.NoScrollGridView;
import com.dornevan.cxzyk.util.Null;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 分类页面右侧栏adapter
 */

public class ClassificationRightAdapter extends BaseAdapter {
    private JSONArray jsonArray;
    private Context context;

    public ClassificationRightAdapter(Context context, JSONArray jsonArray) {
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_classification_right, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // If the element has no "SubCategory" array, the exception is logged and jsonArray1 stays
        // null, and that null is what the grid's adapter receives.
        JSONArray jsonArray1 = null;
        try {
            jsonArray1 = jsonArray.getJSONObject(i).getJSONArray("SubCategory");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Title and grid sit in one try, so a missing "Name" also skips the grid step and a
            // reused row keeps the grid adapter it had before.
            viewHolder.tvName.setText(jsonArray.getJSONObject(i).getString("Name"));
            if (!Null.isBlank(jsonArray)) {
                // A fresh adapter is built on every bind, so scrolling back to a block rebuilds
                // its grid from the current JSON.
                viewHolder.gridView.setAdapter(new ClassificationThreeAdapter(context, jsonArray1));
            } else {
                viewHolder.gridView.setAdapter(null);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.ll_classification)
        RelativeLayout llClassification;
        @BindView(R.id.gridView)
        NoScrollGridView gridView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
