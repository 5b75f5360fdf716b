/*
 * Shows a paged, sortable list of shops from a web service, ten per page, with pull-to-refresh and
 * load-more. initLayout reads the keyword and an optional ProductSign from the intent, and the
 * city and coordinates from default preferences, then asks for page 1. getData builds each request
 * and appends replies to the data list that showResult's adapter renders. Sort tabs, refresh and
 * load-more all adjust pageIndex and OderStatus and then call getData, while requestSeq lets
 * replies from a superseded first-page request be dropped. Tapping a row opens the shop's home
 * page or, when ProductSign is set, a product details page.
 */
package com.dornevan.cxzyk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornevan.cxzyk.model.StoreListBean;
import com.dornevan.cxzyk.ui.BaseActivity;
import com.dornevan.cxzyk.util.ActivityCollector;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.Null;
import com.dornevan.cxzyk.view.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * initLayout registers this class as both the refresh listener and the load-more listener of
 * swipeToLoadLayout, so that widget's gestures drive onRefresh and onLoadMore below.
 */
public class StoreList extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.tv_popularity)
    TextView tvPopularity;
    @BindView(R.id.ll_popularity)
    LinearLayout llPopularity;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.tv_sales)
    TextView tvSales;

    private int pageIndex;//起始页
    private String keyKeyword;//搜索关键词
    private String cityName;//当前城市
    private String Longitude;//当前经度
    private String Latitude;//当前纬度

    private int OderStatus;//排序方式 0默认 1人气最高 2销量最高
    /**
     * Starts at 0 and only ever grows, so the first request gets 1; later pages reuse the current
     * value, which ties them to the page 1 run they continue.
     */
    private int requestSeq;//第1页请求的序号，旧序号的返回不再处理
    private String ProductSign;//为空时显示门店列表 不等于空显示附近有该商品的门店列表
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;

    /**
     * The adapter holds this very list, so it must be cleared and filled in place, never replaced,
     * and each change must be followed by notifyDataSetChanged for the rows to update.
     */
    private List<StoreListBean.Data> data = new ArrayList<>();
    /**
     * The progress dialog is shown only for the first load in initLayout, and every reply, success
     * or failure, dismisses it.
     */
    private Dialog pBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_list);
        // Views must be bound before initLayout, because that method uses title, swipeToLoadLayout
        // and swipeTarget.
        ButterKnife.bind(this);
        initLayout();
    }

    private void initLayout() {
        pBar = new Dialog(StoreList.this, R.style.dialog);
        pBar.setContentView(R.layout.progress);
        ProductSign = getIntent().getStringExtra("ProductSign");
        // A missing location or city value comes back as an empty string and is sent that way in
        // the request.
        Longitude = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("Longitude", "");
        Latitude = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("Latitude", "");
        cityName = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("cityName", "");
        keyKeyword = getIntent().getStringExtra("keyKeyword");
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        pageIndex = 1;
        OderStatus = 0;
        title.setText("店铺列表");
        // The adapter must be attached before getData, because the success callback calls
        // notifyDataSetChanged on swipeTarget's adapter.
        showResult();
        pBar.show();
        getData(pageIndex, OderStatus);
    }

    private void showResult() {
        swipeTarget.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        swipeTarget.addItemDecoration(new RecyclerViewDivider(getApplicationContext(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.background_gray)));
        // Renders the shared data list as one item_store_list row per shop; inside convert, the
        // parameter named data is the single row item and shadows the list field.
        swipeTarget.setAdapter(new BaseQuickAdapter<StoreListBean.Data>(R.layout.item_store_list, data) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, final StoreListBean.Data data) {
                ImageView imageView = baseViewHolder.getView(R.id.ig_icon);
                ImageView imageView1 = baseViewHolder.getView(R.id.ig_credit);
                // Both images load from the service host plus a relative path taken from the item;
                // pic1 shows while each image loads, and the banner also falls back to it on
                // error.
                Glide.with(getApplicationContext()).load("http://www.carservice.example/" + data.getPic()).dontAnimate().placeholder(R.drawable.pic1).into(imageView1);
                Glide.with(getApplicationContext()).load("http://www.carservice.example/" + data.getBanner()).placeholder(R.drawable.pic1).error(R.drawable.pic1).into(imageView);
                baseViewHolder.setText(R.id.tv_name, data.getShopName());
                baseViewHolder.setText(R.id.tv_address, data.getAddress());
                baseViewHolder.setText(R.id.tv_distance, data.getDistance() + "km");
                final LinearLayout ll_ShopTags = baseViewHolder.getView(R.id.ll_ShopTags);
                // Rows are recycled, so the tag views left from a previous shop are removed first;
                // without this, tags would pile up on rows reused while scrolling.
                ll_ShopTags.removeAllViews();
                final String[] tagName = data.getShopTags().split(",");
                // An empty ShopTags string splits into a single empty element, which hides the tag
                // row while keeping its space.
                if ("".equals(tagName[0])) {
                    ll_ShopTags.setVisibility(View.INVISIBLE);
                } else {
                    ll_ShopTags.setVisibility(View.VISIBLE);
                }
                // At most four tags are shown: for "a,b,c,d,e" the bound is 4, so the fifth tag is
                // skipped.
                for (int i = 0; i < (tagName.length > 4 ? 4 : tagName.length); i++) {
                    LinearLayout.LayoutParams mTextViewLayoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    mTextViewLayoutParams.setMargins(0, 0, 10, 0);
                    TextView textView = new TextView(getApplicationContext());
                    textView.setText(tagName[i]);
                    textView.setTextColor(0xffbbbbbb);
                    textView.setTextSize(12);
                    textView.setPadding(5, 2, 5, 2);
                    textView.setBackgroundResource(R.drawable.shape);
                    ll_ShopTags.addView(textView, mTextViewLayoutParams);
                }
                baseViewHolder.setOnClickListener(R.id.ll_store_list, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Without a ProductSign the row opens the shop's home page by its ID.
                        // Otherwise it opens product details for this shop, passing on ProductSign
                        // and the guid this screen was started with.
                        if (Null.isBlank(ProductSign)) {
                            Intent intent = new Intent(getApplicationContext(), StoreHomeActivity.class);
                            intent.putExtra("shopId", data.getShopID());
                            startActivity(intent);
                        } else {
                            // close any open commodity details page before opening a new one
                            for (Activity activity : ActivityCollector.activities) {
                                if (activity.getClass() == CommodityDetailsActivity.class) {
                                    activity.finish();
                                }
                            }
                            Intent intent = new Intent(getApplicationContext(), CommodityDetailsActivity.class);
                            intent.putExtra("shopMemLoginID", data.getMemLoginID());
                            intent.putExtra("ProductSign",ProductSign);
                            intent.putExtra("guid",getIntent().getStringExtra("guid"));
                            startActivity(intent);
                            // This list is finished as well, so going back from the details page
                            // does not return here.
                            finish();
                        }
                    }
                });
            }
        });
    }

    private void getData(final int pageIndex, int oderStatus) {
        // A page 1 request starts a new sequence and later pages reuse the current one. For
        // example, with requestSeq at 1, switching sort makes it 2, so a late reply from the first
        // sort, still carrying 1, is ignored.
        final int seq = pageIndex == 1 ? ++requestSeq : requestSeq;
        String url = "";
        // A blank ProductSign queries the plain shop list; otherwise the nearby-shops query is
        // used with ProductSign appended. Both ask for ten items per page and send the location as
        // longitude,latitude.
        if (Null.isBlank(ProductSign)) {
            url = "http://api.carservice.example//api/shops?pageIndex=" + pageIndex + "&pageCount=10&OderStatus=" + oderStatus + "&keyKeyword=" + keyKeyword + "&CityDomainName=" + cityName + "&Location=" + Longitude + "," + Latitude;
        } else {
            url = "http://api.carservice.example//api/shopsnearby?pageIndex=" + pageIndex + "&pageCount=10&OderStatus=" + oderStatus + "&keyKeyword=" + keyKeyword + "&CityDomainName=" + cityName + "&Location=" + Longitude + "," + Latitude + "&ProductSign=" + ProductSign;
        }
        HttpClient.get(StoreList.this, url, new CallBack<StoreListBean>() {
            @Override
            public void onSuccess(StoreListBean object) {
                // The dialog is dismissed before the sequence check, so even a discarded reply
                // clears it.
                pBar.dismiss();
                if (seq != requestSeq) {
                    return;
                }
                // Results are appended, which is why every page 1 path clears data first. An empty
                // later page changes nothing except stopping the spinners.
                if (object.getData().size() != 0) {
                    data.addAll(object.getData());
                    swipeTarget.getAdapter().notifyDataSetChanged();
                    llTab.setVisibility(View.VISIBLE);
                } else {
                    // Only an empty first page replaces the list with the no-content view.
                    if (object.getData().size() == 0 && pageIndex == 1) {
                        swipeToLoadLayout.setVisibility(View.GONE);
                        llNoContent.setVisibility(View.VISIBLE);
                    }
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onFailure(String msg) {
                // On failure the dialog and both spinners are cleared, and a failed later page is
                // given back so the next load-more asks for it again.
                super.onFailure(msg);
                pBar.dismiss();
                // The parameter pageIndex is the page this request asked for, and
                // StoreList.this.pageIndex is the current page. The page is given back only if no
                // newer page or first-page request has replaced the current one. For example, if
                // page 3 fails while the field is still 3, the field drops to 2 and the next
                // load-more asks for 3 again.
                if (pageIndex > 1 && pageIndex == StoreList.this.pageIndex && seq == requestSeq) {
                    StoreList.this.pageIndex = pageIndex - 1;
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    /**
     * Handles the back button and the three sort tabs. Each tab marks itself with its arrow image
     * and yellow text, greys the other two, and restarts paging at page 1 with the chosen
     * OderStatus.
     */
    @OnClick({R.id.back, R.id.ll_default, R.id.ll_popularity, R.id.ll_sales})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_default:
                img1.setVisibility(View.VISIBLE);
                img2.setVisibility(View.INVISIBLE);
                img3.setVisibility(View.INVISIBLE);
                tvDefault.setTextColor(getResources().getColor(R.color.yellow));
                tvSales.setTextColor(getResources().getColor(R.color.usual));
                tvPopularity.setTextColor(getResources().getColor(R.color.usual));
                pageIndex = 1;
                // Clearing before the request matters because results are appended; no progress
                // dialog is shown here, only the list empties.
                data.clear();
                swipeTarget.getAdapter().notifyDataSetChanged();
                OderStatus = 0;
                getData(pageIndex, OderStatus);
                break;
            case R.id.ll_popularity:
                img1.setVisibility(View.INVISIBLE);
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.INVISIBLE);
                tvDefault.setTextColor(getResources().getColor(R.color.usual));
                tvSales.setTextColor(getResources().getColor(R.color.usual));
                tvPopularity.setTextColor(getResources().getColor(R.color.yellow));
                pageIndex = 1;
                data.clear();
                swipeTarget.getAdapter().notifyDataSetChanged();
                OderStatus = 1;
                getData(pageIndex, OderStatus);
                break;
            case R.id.ll_sales:
                img1.setVisibility(View.INVISIBLE);
                img2.setVisibility(View.INVISIBLE);
                img3.setVisibility(View.VISIBLE);
                tvDefault.setTextColor(getResources().getColor(R.color.usual));
                tvSales.setTextColor(getResources().getColor(R.color.yellow));
                tvPopularity.setTextColor(getResources().getColor(R.color.usual));
                pageIndex = 1;
                data.clear();
                swipeTarget.getAdapter().notifyDataSetChanged();
                OderStatus = 2;
                getData(pageIndex, OderStatus);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request; a failed request gives it back, but an
        // empty page does not.
        pageIndex++;
        // Uses the current sort, so every later page continues the order chosen by the last tab.
        getData(pageIndex, OderStatus);
    }

    @Override
    public void onRefresh() {
        // Refresh keeps the current sort and reloads from page 1, clearing the list first because
        // replies are appended.
        pageIndex = 1;
        data.clear();
        swipeTarget.getAdapter().notifyDataSetChanged();
        getData(pageIndex, OderStatus);
    }
}
