/*
 * Lists the products a shop recommends alongside a given product, in a three-column grid, and
 * opens product details on tap. One request runs from onCreate. The adapter is created inside the
 * success callback from the parsed list, so the grid stays empty until the response arrives. The
 * loading dialog is shown before the request and hidden on both paths.
 */
package com.dornevan.cxzyk;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornevan.cxzyk.model.RelevantGoodsBean;
import com.dornevan.cxzyk.ui.BaseActivity;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 店铺推荐更多：商品(guid)所在店铺(shopid)的全部相关商品，点选进入商品详情
 */
public class NewGoodsMoreActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_goods_more);
        ((TextView) findViewById(R.id.title)).setText("店铺推荐");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // guid and shopid come straight from the launching intent's extras.
        String url = "http://www.shop-service.example//Api/Shop/showloveproduct.ashx?guid=" + getIntent().getStringExtra("guid")
                + "&shopid=" + getIntent().getStringExtra("shopid");
        showLoadDialog();
        HttpClient.getStr(getApplicationContext(), url, new CallBack<String>() {
            @Override
            public void onSuccess(String str) {
                hideLoadDialog();
                // The body is parsed as a bare JSON array of products.
                List<RelevantGoodsBean> list = new Gson().fromJson(str, new TypeToken<List<RelevantGoodsBean>>() {
                }.getType());
                recyclerView.setAdapter(new BaseQuickAdapter<RelevantGoodsBean>(R.layout.item_hot_recommendation, list) {
                    @Override
                    protected void convert(BaseViewHolder helper, final RelevantGoodsBean item) {
                        helper.setText(R.id.tv_name, item.getName());
                        // The price is formatted by fomartPrice, then given the currency sign.
                        helper.setText(R.id.tv_price, "￥" + StringUtils.fomartPrice(item.getShopprice()));
                        ImageView icon = helper.getView(R.id.ig_project_icon);
                        // Image paths are relative and are joined to the site root.
                        Glide.with(getApplicationContext()).load("http://www.shop-service.example/" + item.getOriginalimage())
                                .placeholder(R.drawable.pic1).error(R.drawable.pic1).into(icon);
                        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getApplicationContext(), CommodityDetailsActivity.class);
                                // Only guid is passed here; ProductSign is not.
                                intent.putExtra("guid", item.getGuid());
                                startActivity(intent);
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                // The dialog is hidden after the default failure handling. No adapter is set, so
                // the grid stays empty.
                super.onFailure(msg);
                hideLoadDialog();
            }
        });
    }
}
