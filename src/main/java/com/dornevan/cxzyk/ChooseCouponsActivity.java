/*
 * Loads the coupons an order may use from the address passed in params, lists them, and returns
 * the tapped one. The bugTag flag decides two things: whether coupons chosen by other shops are
 * filtered out, and which result code is sent. In cart mode, coupons in couponGuid are skipped,
 * but the shop's current coupon (VoucherGuid) always stays listed and its row index is handed to
 * the adapter as its tag.
 */
package com.dornevan.cxzyk;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dornevan.cxzyk.adapter.ChooseCouponsAdapter;
import com.dornevan.cxzyk.model.ChooseCouponsBean;
import com.dornevan.cxzyk.ui.BaseActivity;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠券：params 为可用优惠券的接口地址，点选一张即返回。
 * 立即购买（bugTag）返回 2：VoucherGuid、VoucherMoney；
 * 购物车返回 1，另带 beforeVoucherGuid（本店原来的）和 position，别的店已选的（couponGuid）不列出。
 */
public class ChooseCouponsActivity extends BaseActivity implements ChooseCouponsAdapter.Onclick {
    /**
     * Shared with the adapter and filled once in getData, so the position given to click indexes
     * it directly.
     */
    private List<ChooseCouponsBean> list = new ArrayList<>();
    private ChooseCouponsAdapter adapter;
    /**
     * The extra key is spelled bugTag. True means buy-now mode.
     */
    private boolean buyTag;
    /**
     * The coupon currently chosen for this shop. It is null when the extra is absent.
     */
    private String voucherGuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zone);
        ((TextView) findViewById(R.id.title)).setText("选择优惠券");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        buyTag = getIntent().getBooleanExtra("bugTag", false);
        voucherGuid = getIntent().getStringExtra("VoucherGuid");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChooseCouponsAdapter(this, list);
        adapter.setOnclick(this);
        recyclerView.setAdapter(adapter);
        getData();
    }

    private void getData() {
        showLoadDialog();
        HttpClient.getStr(this, getIntent().getStringExtra("params"), new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                hideLoadDialog();
                // The body is parsed as a bare JSON array of coupons.
                List<ChooseCouponsBean> all = new Gson().fromJson(s, new TypeToken<List<ChooseCouponsBean>>(){}.getType());
                ArrayList<String> used = getIntent().getStringArrayListExtra("couponGuid");
                for (ChooseCouponsBean model : all) {
                    // The tag is read before the add, so it equals the coupon's future index. With
                    // two coupons already listed, the tag is 2. This check comes first so the
                    // current coupon is never dropped by the filter below.
                    if (model.getVoucherGuid().equals(voucherGuid)) {
                        adapter.setTag(list.size());
                    } else if (!buyTag && used.contains(model.getVoucherGuid())) {
                        continue;  //别的店铺已选
                    }
                    list.add(model);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String s) {
                super.onFailure(s);
                hideLoadDialog();
            }
        });
    }

    @Override
    public void click(int position) {
        Intent intent = new Intent();
        intent.putExtra("VoucherGuid", list.get(position).getVoucherGuid());
        intent.putExtra("VoucherMoney", list.get(position).getParValue());
        if (buyTag) {
            setResult(2, intent);
        } else {
            // Cart mode also returns the shop's previous coupon, and passes the launching intent's
            // position back unchanged.
            intent.putExtra("beforeVoucherGuid", voucherGuid);
            intent.putExtra("position", getIntent().getIntExtra("position", 0));
            setResult(1, intent);
        }
        finish();
    }
}
