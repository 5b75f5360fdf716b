/*
 * Feeds a ListView of top-level categories, showing each category's name. The row at the position
 * field's index gets a gray background and a visible indicator line, while other rows stay white
 * with the line hidden. Row views are reused through their tag, and setPosition only stores the
 * new index, so the caller must refresh the list to move the highlight.
 */
package com.dornevan.cxzyk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.ClassificationBean;
import com.dornevan.cxzyk.util.Null;

import java.util.List;

/**
 * 分类页面左侧栏adapter
 */

public class ClassificationLeftAdapter extends BaseAdapter {
    private List<ClassificationBean.Productcatagory> list;
    private Context context;
    private int position = 0;

    public ClassificationLeftAdapter(Context context, List<ClassificationBean.Productcatagory> list, int position) {
        this.context = context;
        this.list = list;
        this.position = position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getCount() {
        if (Null.isBlank(list)) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the index itself, not the category at that index.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row view is inflated only when the list has none to reuse; its holder is kept in
        // the view's tag so later calls skip the id lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_classtication_left, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvName.setText(list.get(i).getName());

        if (this.position == i) {
            viewHolder.tvName.setBackgroundResource(R.color.background_gray);
            viewHolder.igLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvName.setBackgroundResource(R.color.white);
            viewHolder.igLine.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.ig_line)
        ImageView igLine;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
