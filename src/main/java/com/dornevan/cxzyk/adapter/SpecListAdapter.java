/*
 * Lists a product's specifications, each row holding the specification name and a grid of its
 * values. Tapping a value makes it the only checked value in that row, records row index → value
 * index in indexMap, redraws the whole list and hands the same map to the doAction callback. The
 * map is shared across taps and keeps one entry for each row tapped so far, so the callback sees
 * the latest choice for every row. setIndexData must be called before any tap, because the click
 * handler calls the callback without a null check.
 */
package com.dornevan.cxzyk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.CommoditySpecBean;
import com.dornevan.cxzyk.util.NoScrollGridView;

import java.util.HashMap;
import java.util.List;

/**
 * 商品规格列表：每行一个规格及其可选值，点选一个值后把 规格序号→所选值序号 交给 doAction
 */
public class SpecListAdapter extends BaseAdapter {

    private Context context;
    private List<CommoditySpecBean.SpecificationProudct> list;
    /**
     * Maps row position to the chosen value index. A second tap in the same row overwrites that
     * row's entry.
     */
    private HashMap<Integer, Integer> indexMap = new HashMap<>();
    private doAction action;

    public SpecListAdapter(Context context, List<CommoditySpecBean.SpecificationProudct> list) {
        this.context = context;
        this.list = list;
    }

    public void setIndexData(doAction action) {
        this.action = action;
    }

    public interface doAction {
        void getIndexData(HashMap<Integer, Integer> map);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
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
        // A fresh row is inflated on every call and convertView is not used, so each row's grid
        // adapter and click listener are rebuilt against the current values list.
        View view = View.inflate(context, R.layout.item_spec_value, null);
        ((TextView) view.findViewById(R.id.specName)).setText(list.get(position).getSpecValueName());
        final List<CommoditySpecBean.Specification> values = list.get(position).getSpecification();
        NoScrollGridView gridView = (NoScrollGridView) view.findViewById(R.id.gridView);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return values.size();
            }

            @Override
            public Object getItem(int i) {
                return values.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View convertView, ViewGroup parent) {
                TextView textView = (TextView) View.inflate(context, R.layout.item_maintain_spec_value, null);
                textView.setText(values.get(i).getSpecValueName());
                // The check flag stored in each bean drives the background, so the selection
                // survives redraws.
                textView.setBackgroundResource(values.get(i).isCheck() ? R.drawable.sort_click : R.drawable.sort_noclick);
                return textView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int i, long id) {
                // Clears every other value in this row so that at most one stays checked. For
                // example, tapping index 2 of 4 values leaves only values[2] checked.
                for (int j = 0; j < values.size(); j++) {
                    values.get(j).setCheck(j == i);
                }
                indexMap.put(position, i);
                // Redraws the outer list, which rebuilds each grid so it picks up the new check
                // flags.
                notifyDataSetChanged();
                action.getIndexData(indexMap);
            }
        });
        return view;
    }
}
