/*
 * Shows a list of recommended-user records and fills each row's mobile, name and registration-time
 * views from the bean at that position. Rows are recycled through convertView, and all three
 * fields are overwritten on every call, so no old text carries over.
 */
package com.dornevan.cxzyk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.CourtesyRecommendedBean;

import java.util.List;

/**
 * 邀请有礼：被推荐用户列表（手机号、姓名、注册时间）
 */
public class RecommenderAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list is stored as passed in, so later changes to it show only after the owner notifies
     * the adapter.
     */
    private List<CourtesyRecommendedBean> list;

    public RecommenderAdapter(Context context, List<CourtesyRecommendedBean> list) {
        this.context = context;
        this.list = list;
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
            // The row is inflated against the parent with attachToRoot false, so the ListView
            // attaches it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recommender, parent, false);
        }
        CourtesyRecommendedBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_mobile)).setText(bean.getMobile());
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getRealname());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(bean.getRegedate());
        return convertView;
    }
}
