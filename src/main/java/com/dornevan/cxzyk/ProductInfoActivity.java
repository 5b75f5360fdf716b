/*
 * Shows a product's HTML description in a WebView. A non-blank desc extra is shown at once with no
 * request; otherwise the product is fetched by guid and its wap_desc is shown.
 */
package com.dornevan.cxzyk;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dornevan.cxzyk.model.CommodityDetailsBean;
import com.dornevan.cxzyk.ui.BaseActivity;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.Null;

/**
 * 图文详情：显示商品的 HTML 描述(desc)；没有传入描述时按商品 guid 取
 */
public class ProductInfoActivity extends BaseActivity {

    /**
     * Set in onCreate before either path calls show.
     */
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_info);
        ((TextView) findViewById(R.id.title)).setText("图文详情");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.webView);
        String desc = getIntent().getStringExtra("desc");
        if (!Null.isBlank(desc)) {
            show(desc);
            // Returning here skips the network request when a description was passed in.
            return;
        }
        HttpClient.get(getApplicationContext(), "http://api.tyremall.example//api/product/" + getIntent().getStringExtra("guid"),
                new CallBack<CommodityDetailsBean>() {
                    @Override
                    public void onSuccess(CommodityDetailsBean data) {
                        // CRLF pairs and &nbsp; entities are stripped before display, so
                        // "a&nbsp;b\r\n" becomes "ab".
                        show(data.getProductInfo().getWap_desc().replace("\r\n", "").replace("&nbsp;", ""));
                    }
                });
    }

    private void show(String html) {
        // The data is declared as utf-8 HTML so non-ASCII text renders correctly; base URL and
        // history URL are empty.
        webView.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
    }
}
