/*
 * Lets the user pick a plate region abbreviation from a grid and returns it as the "content" extra
 * with result code 1. The back button closes the screen without setting a result.
 */
package com.dornevan.cxzyk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dornevan.cxzyk.R;

/**
 * 选择车牌号的地区简称（京、沪、鄂……），以结果码 1 和 content 返回
 */
public class ChoosePlateNumberActivity extends BaseActivity {

    /**
     * The ArrayAdapter turns each element into one grid cell. The click handler indexes this same
     * array by position, so the tapped cell and the returned string always match.
     */
    private static final String[] REGIONS = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼".split("");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_plate_number);
        ((TextView) findViewById(R.id.title)).setText("选择地区");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        GridView gvRegion = (GridView) findViewById(R.id.gv_region);
        gvRegion.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, REGIONS));
        gvRegion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position comes from the grid built over REGIONS, so it indexes the same array
                // the cell was drawn from.
                setResult(1, new Intent().putExtra("content", REGIONS[position]));
                finish();
            }
        });
    }
}
