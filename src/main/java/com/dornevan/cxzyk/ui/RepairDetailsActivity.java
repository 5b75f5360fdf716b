/*
 * Shows one repair appointment's details, loaded as a JSON array from a repair-order endpoint and
 * filled from the first element. The boolean extra "repair" chooses the lookup: true queries by
 * the appointment guid, false queries by order id. In both cases the id comes from the "guid"
 * extra.
 */
package com.dornevan.cxzyk.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.RepairListBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class RepairDetailsActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_detailed)
    TextView tvDetailed;
    @BindView(R.id.tv_models)
    TextView tvModels;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_stores)
    TextView tvStores;
    @BindView(R.id.et_remarks)
    TextView etRemarks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_details);
        ButterKnife.bind(this);
        initLayout();
    }

    private void initLayout() {
        title.setText("预约详情");
        getData();
    }

    private void getData() {
        // False when the extra is absent; RepairListActivity passes true.
        boolean booleanExtra = getIntent().getBooleanExtra("repair", false);
        String path = "";
        if (booleanExtra) {
            path = "http://www.autoshop.example//Api/Mobile/RepairOrderApp.ashx?Handle=getsingdata&guid=" + getIntent().getStringExtra("guid");
        } else {
            path = "http://www.autoshop.example//Api/Mobile/RepairOrderApp.ashx?Handle=getdatabyoid&oid=" + getIntent().getStringExtra("guid");
        }
        HttpClient.getStr(this, path, new CallBack<String>() {
            @Override
            public void onSuccess(String model) {
                // The anonymous TypeToken subclass keeps the generic List type, so Gson builds
                // RepairListBean elements rather than untyped maps.
                Type listType = new TypeToken<List<RepairListBean>>() {
                }.getType();
                List<RepairListBean> list = new Gson().fromJson(model.toString(), listType);
                // Only the first element is shown; an empty array makes get(0) throw
                // IndexOutOfBoundsException.
                tvModels.setText(list.get(0).getCarmodel());
                tvProject.setText(list.get(0).getFaultdesc());
                tvTime.setText(list.get(0).getArrivetime());
                tvName.setText(list.get(0).getCustomername());
                tvPhone.setText(list.get(0).getCustomermobile());
                tvStores.setText(list.get(0).getShopname());
                etRemarks.setText(list.get(0).getRemark());

            }
        });
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
