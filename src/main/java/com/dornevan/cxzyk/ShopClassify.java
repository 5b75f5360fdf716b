/*
 * Fetches the categories of the shop named by the shopId extra, lists their names, and opens
 * SearchResultActivity for the tapped category. The category list from the reply backs both the
 * name list and the click handler, so a row's position picks the matching category.
 */
package com.dornevan.cxzyk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dornevan.cxzyk.model.ClassificationBean;
import com.dornevan.cxzyk.ui.BaseActivity;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺分类：店铺(shopId)商品所在的分类，点选在店内搜索该分类(shopproductcode)的商品
 */
public class ShopClassify extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_classify);
        ((TextView) findViewById(R.id.title)).setText("店铺分类");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra is appended to the URL as the text "null" by string concatenation.
        final String shopId = getIntent().getStringExtra("shopId");
        final ListView listView = (ListView) findViewById(R.id.listView);
        showLoadDialog();
        HttpClient.get(this, "http://api.shop.example//api/shopproductcatagory/" + shopId, new CallBack<ClassificationBean>() {
            @Override
            public void onSuccess(ClassificationBean bean) {
                hideLoadDialog();
                final List<ClassificationBean.Productcatagory> categories = bean.getProductcatagory();
                List<String> names = new ArrayList<>();
                for (ClassificationBean.Productcatagory category : categories) {
                    names.add(category.getName());
                }
                // Each row shows one name through the item_shop_classify layout. The adapter is
                // set only after a successful reply, so until then the list is empty.
                listView.setAdapter(new ArrayAdapter<>(getApplicationContext(), R.layout.item_shop_classify, names));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(getApplicationContext(), SearchResultActivity.class);
                        intent.putExtra("shopId", shopId);
                        // An empty search and no code extra make the results page filter by shop
                        // and shop category alone.
                        intent.putExtra("search", "");
                        intent.putExtra("shopproductcode", categories.get(position).getCode());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                // On failure only the dialog is hidden; the list stays empty and no retry is made.
                super.onFailure(msg);
                hideLoadDialog();
            }
        });
    }
}
