/*
 * Lists the member's repair appointments, fetched once as a JSON array from a repair-order
 * endpoint with the member id from default preferences. An empty result shows a no-content view;
 * otherwise the list is set up with a layout manager, divider and adapter. Tapping a row opens
 * RepairDetailsActivity for that appointment. The list has no paging or refresh, and the back view
 * closes the screen.
 */
package com.dornevan.cxzyk.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.RepairListBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.DipPxUtil;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.view.RecyclerViewDivider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class RepairListActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ig_maintenance)
    ImageView igMaintenance;
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;

    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_list);
        ButterKnife.bind(this);
        initLayout();
    }

    private void initLayout() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Member id, empty string if never stored; it is embedded in the request as mid.
        name = preferences.getString("name", "");
        title.setText("维修预约");
        getData();
    }

    private void getData() {
        // showcount=1000 asks for up to 1000 appointments in a single call, so there is no paging.
        String path = "http://www.autoshop.example//Api/Mobile/RepairOrderApp.ashx?Handle=getnewdata&mid=" + name + "&showcount=1000";
        HttpClient.getStr(this, path, new CallBack<String>() {
            @Override
            public void onSuccess(String model) {
                // The TypeToken keeps the List<RepairListBean> element type for Gson.
                Type listType = new TypeToken<List<RepairListBean>>() {
                }.getType();
                final List<RepairListBean> list = new Gson().fromJson(model.toString(), listType);
                // On an empty result only the no-content view is shown, and the RecyclerView gets
                // no adapter.
                if (list.size() == 0) {
                    llNoContent.setVisibility(View.VISIBLE);
                } else {
                    // The layout manager, divider and adapter are set only once data exists, so
                    // they are built only when the result is non-empty.
                    igMaintenance.setVisibility(View.VISIBLE);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    // The divider is 10dp turned into pixels by DipPxUtil and drawn in white.
                    recyclerView.addItemDecoration(new RecyclerViewDivider(getApplicationContext(), LinearLayoutManager.HORIZONTAL,
                            DipPxUtil.dip2px(getApplicationContext(), 10), getResources().getColor(R.color.white)));
                    recyclerView.setAdapter(new BaseQuickAdapter<RepairListBean>(R.layout.item_repair_list, list) {
                        @Override
                        protected void convert(BaseViewHolder helper, final RepairListBean item) {

                            helper.setText(R.id.tv_shop_name, item.getShopname());
                            helper.setText(R.id.tv_repair, item.getFaultdesc());
                            helper.setText(R.id.tv_models,item.getCarmodel());
                            helper.setText(R.id.tv_time,item.getArrivetime());

                            // Sends repair=true so RepairDetailsActivity looks the appointment up
                            // by its guid rather than by order id.
                            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(getApplicationContext(),RepairDetailsActivity.class);
                                    intent.putExtra("repair",true);
                                    intent.putExtra("guid",item.getGuid());
                                    startActivity(intent);
                                }
                            });

                        }
                    });
                }
            }
        });
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        // Only the back id is bound to this method, so the switch simply closes the screen.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
