/*
 * Shows the engine oils passed in the launching Intent as a vertical list and returns the one the
 * user taps. onCreate reads the serializable "list" extra and binds each EngineOilBean into a row.
 * Each row's click listener puts the oil name and the yen-prefixed amount into a result Intent,
 * sets result code 2 and closes the screen. The back button closes it without setting a result.
 */
package com.dornevan.cxzyk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.EngineOilBean;

import java.util.List;

/**
 * 选择机油：列出换油服务页传来的机油（服务器按车型给出的），点一项即把机油名称和价格带回（结果码 2）
 */
public class ChooseEngineOilActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_goods_more);
        ((TextView) findViewById(R.id.title)).setText("选择机油");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The cast is unchecked, so the caller must put a serializable List of EngineOilBean under
        // "list". A list holding another element type fails only later, when convert reads an
        // item.
        List<EngineOilBean> list = (List<EngineOilBean>) getIntent().getExtras().getSerializable("list");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new BaseQuickAdapter<EngineOilBean>(R.layout.item_engine_oil, list) {
            @Override
            protected void convert(BaseViewHolder helper, final EngineOilBean item) {
                helper.setText(R.id.tv_name, item.getName());
                // The amount is shown exactly as received with a yen sign in front, for example
                // 128 becomes "￥128".
                helper.setText(R.id.tv_price, "￥" + item.getAmount());
                // The listener is set again on every convert call because a recycled row is
                // rebound to a different item. The final item captured here is the one that gets
                // returned.
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("engineOil", item.getName());
                        // The returned price is the same display string as the row shows, so the
                        // caller receives text such as "￥128" rather than a number.
                        intent.putExtra("engineOilMoney", "￥" + item.getAmount());
                        setResult(2, intent);
                        finish();
                    }
                });
            }
        });
    }
}
