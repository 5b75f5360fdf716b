/*
 * Fetches the replacement candidates for one product in a package, turns each into a row map,
 * lists them, and hands the tapped choice back to the caller. The single request runs from
 * onCreate, and its callback fills dataList before setting the adapter, so there are no rows to
 * tap until the response arrives. dataList is shared by the adapter and the result intent. The
 * whole list goes back with the chosen position, and the caller reads the row from it.
 */
package com.dornevan.cxzyk;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dornevan.cxzyk.ui.BaseActivity;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更换套餐商品：列出套餐(id)中可替换商品(guid)的其他商品。点选一件后以结果码 1 返回
 * index(要替换的行)、position(选中的一件)和 dataList(列出的商品，键同 MaintainDetail 的行)
 */
public class ChangeProduct extends BaseActivity {

    /**
     * Rows shown by the adapter and also returned whole in the result. Each map holds the keys
     * filled in getData.
     */
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_product);
        ((TextView) findViewById(R.id.title)).setText("更换商品");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The caller's row index passes through unchanged so the caller knows which of its
                // own rows to replace. It is 0 when the extra is absent.
                intent.putExtra("index", getIntent().getIntExtra("index", 0));
                intent.putExtra("position", position);
                // ArrayList and HashMap are Serializable, so the whole list travels as one
                // serializable extra.
                intent.putExtra("dataList", dataList);
                setResult(1, intent);
                finish();
            }
        });
        getData();
    }

    private void getData() {
        // The stored login name, or an empty string when none is stored. It is copied into every
        // row as MemLoginID.
        final String name = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name", "");
        showLoadDialog();
        // id picks the package and guid the product being replaced, both taken from the launching
        // intent.
        HttpClient.getStr(this, "http://api.tyremall.example//api/maintainchange/" + getIntent().getStringExtra("id")
                + "?ProductGuid=" + getIntent().getStringExtra("guid"), new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                hideLoadDialog();
                try {
                    // The body must be an object with a data array. Any other shape throws
                    // JSONException and ends in onFailure.
                    JSONArray array = new JSONObject(s).getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<String, String>();
                        // Server fields are stored under the keys the order rows use. BuyPrice
                        // starts at the shop price.
                        map.put("ProductGuid", obj.getString("Guid"));
                        map.put("ProductName", obj.getString("Name"));
                        map.put("ShopID", obj.getJSONObject("ShopInfoModel").getString("MemLoginID"));
                        map.put("BuyPrice", obj.getString("ShopPrice"));
                        // These keys are copied under the same names. getString throws if any one
                        // is missing, which fails the whole response.
                        for (String key : new String[]{"Id", "OriginalImage", "SaleNumber", "RepertoryCount", "ShopPrice",
                                "MarketPrice", "ShopName", "IsReal", "SubstationID"}) {
                            map.put(key, obj.getString(key));
                        }
                        map.put("MemLoginID", name);
                        // Each replacement starts at a quantity of 1.
                        map.put("BuyNumber", "1");
                        dataList.add(map);
                    }
                } catch (JSONException e) {
                    // A parse error reuses the failure path and shows a toast. Rows parsed before
                    // the error stay in dataList, but no adapter is set.
                    onFailure(e.getMessage());
                    return;
                }
                // The from keys and to view ids pair up by position: name to productName, price to
                // productPrice, image to productImg.
                listView.setAdapter(new SimpleAdapter(ChangeProduct.this, dataList, R.layout.item_maintain_detail,
                        new String[]{"ProductName", "ShopPrice", "OriginalImage"},
                        new int[]{R.id.productName, R.id.productPrice, R.id.productImg}) {
                    @Override
                    public void setViewText(TextView v, String text) {
                        // Only the price view gets the currency prefix, so "199.00" shows as "￥
                        // 199.00".
                        super.setViewText(v, v.getId() == R.id.productPrice ? "￥ " + text : text);
                    }

                    @Override
                    public void setViewImage(ImageView v, String value) {
                        // SimpleAdapter's own binding reads the value as a resource id or URI.
                        // Here it is loaded as a URL through Glide, showing pic1 while loading and
                        // on error.
                        Glide.with(getApplicationContext()).load(value).placeholder(R.drawable.pic1).error(R.drawable.pic1).into(v);
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                hideLoadDialog();
                Toast.makeText(getApplicationContext(), "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
