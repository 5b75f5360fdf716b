/*
 * Backs a list of region names with one TextView per row and styles the row whose index equals the
 * stored selection differently from the rest. The caller sets that index with setPosition and then
 * has to refresh the list itself, because setPosition does not notify observers.
 */
package com.dornevan.cxzyk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.ProvincialUrbanAreaBean;

import java.util.List;

/**
 * 省市区列表适配器：选中的一行高亮
 */
public class ProvincialUrbanAreaAdapter extends BaseAdapter {

    private Context context;
    private List<ProvincialUrbanAreaBean.RegionListBean> list;
    /**
     * Index of the selected row. -1 matches no row, so nothing is highlighted until setPosition is
     * called.
     */
    private int position = -1;//选中行

    public ProvincialUrbanAreaAdapter(Context context, List<ProvincialUrbanAreaBean.RegionListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_provincial_urban_area, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        tvName.setText(list.get(position).getName());
        // Both branches set the text color and the background, so a recycled row that was
        // highlighted before is reset when it shows another item.
        boolean selected = position == this.position;
        tvName.setTextColor(context.getResources().getColor(selected ? R.color.usual : R.color.text));
        tvName.setBackgroundResource(selected ? R.color.white : R.color.background_gray);
        return convertView;
    }
}
