/*
 * Builds one search URL from the keyword box, the code, shop and shop-category extras, the current
 * sort and the stored location, and fetches goods ten at a time through getData. Refresh, the
 * search button, the keyboard action and each sort tab reload page 1, while load-more asks for the
 * page after pageIndex. Accepted replies land in the single list the adapter shows. requestSeq
 * ties replies to the latest page-1 request, so a late answer from an older search is dropped
 * instead of overwriting a newer one.
 */
package com.dornevan.cxzyk;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dornevan.cxzyk.adapter.SearchResultAdapter;
import com.dornevan.cxzyk.model.GoodsListBean;
import com.dornevan.cxzyk.ui.BaseActivity;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果：按关键词(search)、分类(code)或店铺(shopId，店内分类 shopproductcode)查商品，综合/销量/价格排序，
 * 下拉刷新、上拉加载下一页，列表与大图切换，点选进入商品详情。searchTag 为 true(首页搜索)时输入框先取得焦点
 */
public class SearchResultActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    private EditText etSearch;
    private RecyclerView swipeTarget;
    private SwipeToLoadLayout swipeToLoadLayout;
    private TextView tvNoContent, tvSwitch, tvDefault, tvSales, tvPrice;
    private SearchResultAdapter adapter;
    /**
     * The adapter is given this same list object, so it is only cleared and refilled in place and
     * then the adapter is notified; assigning a new list here would leave the adapter showing the
     * old one.
     */
    private List<GoodsListBean> list = new ArrayList<>();
    /**
     * Each becomes an empty string when its extra is missing, so the URL carries "code=" rather
     * than "code=null".
     */
    private String code, shopId, shopproductcode;
    private int pageIndex = 1;//已显示到的页
    private String sorts = "ModifyTime";//排序字段
    private boolean isASC = true;
    private int type = 0;//0列表 1大图
    private int requestSeq = 0;//第1页请求的序号，旧序号的返回不再处理

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        etSearch = (EditText) findViewById(R.id.et_search);
        swipeTarget = (RecyclerView) findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        tvNoContent = (TextView) findViewById(R.id.tv_no_content);
        tvSwitch = (TextView) findViewById(R.id.tv_switch);
        tvDefault = (TextView) findViewById(R.id.tv_default);
        tvSales = (TextView) findViewById(R.id.tv_sales);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        for (int id : new int[]{R.id.back, R.id.tv_search, R.id.tv_switch, R.id.tv_default, R.id.tv_sales, R.id.tv_price}) {
            findViewById(id).setOnClickListener(this);
        }
        // Any editor action, such as the keyboard's search or enter key, reloads page 1; returning
        // true keeps the event from going further.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                onRefresh();
                return true;
            }
        });
        code = text(getIntent().getStringExtra("code"));
        shopId = text(getIntent().getStringExtra("shopId"));
        shopproductcode = text(getIntent().getStringExtra("shopproductcode"));
        etSearch.setText(getIntent().getStringExtra("search"));
        if (getIntent().getBooleanExtra("searchTag", false)) {
            etSearch.requestFocus();
        }
        adapter = new SearchResultAdapter(this, list);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Only this first load and the sort tabs show the loading dialog; the other reloads rely
        // on the pull spinner.
        showLoadDialog();
        getData(1);
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    /**
     * 取第 page 页(每页10件)：第1页替换列表，之后的页接在后面；空的后续页不前进
     */
    private void getData(final int page) {
        // A page-1 request takes a new sequence number, and a later page reuses the current one.
        // Example: requestSeq is 3 and load-more asks for page 2 with seq 3; the user then
        // refreshes, making requestSeq 4, so the page-2 reply sees 3 != 4 and is dropped.
        final int seq = page == 1 ? ++requestSeq : requestSeq;
        String keyword = etSearch.getText().toString().trim();
        try {
            // The trimmed keyword is percent-encoded as UTF-8 so that spaces and Chinese
            // characters survive in the query string; if encoding threw, the raw text would be
            // sent.
            keyword = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Sent as "longitude,latitude" from default preferences; with neither value stored it
        // becomes a lone comma.
        String location = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("Longitude", "")
                + "," + PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("Latitude", "");
        String url = "http://api.shop.example//api/product1/search/?search=" + keyword + "&code=" + code + "&shopid=" + shopId
                + "&shopproductcode=" + shopproductcode + "&sorts=" + sorts + "&isASC=" + isASC + "&pageIndex=" + page
                + "&pageCount=10&Location=" + location;
        HttpClient.getStr(this, url, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // A reply from a superseded page-1 request is ignored entirely, leaving the dialog
                // and spinners to the newer request's reply.
                if (seq != requestSeq) {
                    return;
                }
                hideLoadDialog();
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                // Only the "Data" member of the JSON object is read, as a list of goods.
                List<GoodsListBean> goods = new Gson().fromJson(new JsonParser().parse(s).getAsJsonObject().get("Data"),
                        new TypeToken<List<GoodsListBean>>() {
                        }.getType());
                // Page 1 replaces the list, so a refresh or a new sort never mixes old and new
                // results.
                if (page == 1) {
                    list.clear();
                }
                // pageIndex moves only when the page held goods: with pageIndex 3 and an empty
                // page 4, it stays 3 and the next load-more asks for page 4 again.
                if (goods.size() > 0) {
                    pageIndex = page;
                }
                list.addAll(goods);
                adapter.notifyDataSetChanged();
                // The no-content text depends on the whole list, so an empty later page keeps the
                // earlier results visible.
                tvNoContent.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String msg) {
                // Failure runs without the sequence check and only stops the dialog and both
                // spinners; the list is left as it was.
                super.onFailure(msg);
                hideLoadDialog();
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    /**
     * 选中的排序标签变色，从第1页重新查
     */
    private void sort(TextView tab, String field, boolean asc) {
        for (TextView t : new TextView[]{tvDefault, tvSales, tvPrice}) {
            t.setTextColor(getResources().getColor(t == tab ? R.color.yellow : R.color.usual));
        }
        sorts = field;
        isASC = asc;
        // Only the price tab shows an arrow, for its current direction; choosing another tab
        // resets it to the plain label.
        tvPrice.setText(tab == tvPrice ? (asc ? "价格↑" : "价格↓") : "价格");
        showLoadDialog();
        getData(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_search:
                onRefresh();
                break;
            case R.id.tv_switch://列表与大图切换
                // type flips between 0 and 1, and the label names the mode a further tap would
                // switch to. Setting the adapter again after the new layout manager makes the rows
                // be created anew for the new type, in one column or in a two-column grid.
                type = 1 - type;
                adapter.setType(type);
                tvSwitch.setText(type == 0 ? "大图" : "列表");
                swipeTarget.setLayoutManager(type == 0 ? new LinearLayoutManager(this) : new GridLayoutManager(this, 2));
                swipeTarget.setAdapter(adapter);
                break;
            case R.id.tv_default:
                sort(tvDefault, "ModifyTime", true);
                break;
            case R.id.tv_sales:
                sort(tvSales, "SaleNumber", false);
                break;
            case R.id.tv_price://再点一次升降序互换
                // The direction is ascending unless price is already the sort and already
                // ascending. From another tab the first tap gives ascending, the next descending,
                // and the next ascending again.
                sort(tvPrice, "ShopPrice", !"ShopPrice".equals(sorts) || !isASC);
                break;
        }
    }

    @Override
    public void onRefresh() {
        getData(1);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last one that returned goods, under the current sequence
        // number.
        getData(pageIndex + 1);
    }
}
