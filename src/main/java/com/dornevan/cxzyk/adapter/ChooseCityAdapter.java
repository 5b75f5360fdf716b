/*
 * Keeps a city list sorted with PinyinComparator and shows each row with its city name. On the
 * first row of each initial letter, it also shows that letter as a header. Section numbers are the
 * upper-cased first character of a city's letter, and getView compares a row's position with the
 * first position of its section to decide on the header. Taps on a name go to the Onclick callback
 * with the row position.
 */
package com.dornevan.cxzyk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.locationselect.PinyinComparator;
import com.dornevan.cxzyk.model.ChooseCityBean;

import java.util.Collections;
import java.util.List;

/**
 * 城市列表适配器：按首字母排序，每个字母的第一个城市上显示字母
 */
public class ChooseCityAdapter extends BaseAdapter {

    private Context context;
    private List<ChooseCityBean.data> list;
    /**
     * May be null; taps are ignored until setClick supplies one.
     */
    private Onclick onclick;

    public ChooseCityAdapter(Context context, List<ChooseCityBean.data> list) {
        this.context = context;
        updateListView(list);
    }

    public void setClick(Onclick onclick) {
        this.onclick = onclick;
    }

    /**
     * 换成新的（过滤后的）城市列表
     */
    public void updateListView(List<ChooseCityBean.data> list) {
        // Collections.sort reorders the caller's list in place, and the adapter then keeps that
        // same list rather than a copy.
        Collections.sort(list, new PinyinComparator());
        this.list = list;
        notifyDataSetChanged();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_city, parent, false);
            holder = new ViewHolder();
            holder.tvLetter = (TextView) convertView.findViewById(R.id.tv_letter);
            holder.tvCity = (TextView) convertView.findViewById(R.id.tv_city);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChooseCityBean.data item = list.get(position);
        //该字母第一次出现时显示字母
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(item.getLetter());
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvCity.setText(item.getCity());
        // A fresh listener is set on every bind, so a recycled row reports its current position.
        holder.tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclick != null) {
                    onclick.click(position);
                }
            }
        });
        return convertView;
    }

    /**
     * 某位置城市的首字母
     */
    public int getSectionForPosition(int position) {
        // The section is the character code of the upper-cased first letter, for example "b" gives
        // 'B', which is 66. An empty letter string would throw here.
        return list.get(position).getLetter().toUpperCase().charAt(0);
    }

    /**
     * 某首字母第一次出现的位置，没有时为 -1
     */
    public int getPositionForSection(int section) {
        // This is a linear scan from the top. Since getView calls it for every row, each bind
        // costs up to one pass over the list.
        for (int i = 0; i < list.size(); i++) {
            if (getSectionForPosition(i) == section) {
                return i;
            }
        }
        return -1;
    }

    public interface Onclick {
        void click(int position);
    }

    static class ViewHolder {
        TextView tvLetter;
        TextView tvCity;
    }
}
