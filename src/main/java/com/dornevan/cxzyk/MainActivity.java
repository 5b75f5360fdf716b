/*
 * Home screen. It reads the chosen city from preferences and starts four independent requests
 * (banner, activity entries, hot recommendations and category floors), each filling only its own
 * view. The two grids are bound once in initLayout to the activities and recommends lists;
 * callbacks refill those lists in place and notify the adapters. Pull-to-refresh and result code 1
 * from the city chooser both rerun getData. Activity entries open a web page or a screen looked up
 * by class name.
 */
package com.dornevan.cxzyk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornevan.cxzyk.adapter.BlackMarketAdapter;
import com.dornevan.cxzyk.fragment.GiftDialogFragment;
import com.dornevan.cxzyk.model.FlowPathBean;
import com.dornevan.cxzyk.model.HomeActivityBean;
import com.dornevan.cxzyk.model.HotRecommendGoodsBean;
import com.dornevan.cxzyk.ui.BaseActivity;
import com.dornevan.cxzyk.ui.ChooseCityActivity;
import com.dornevan.cxzyk.ui.LendingPropositionActivity;
import com.dornevan.cxzyk.ui.PersonalCenterActivity;
import com.dornevan.cxzyk.ui.RechargeGiveActivity;
import com.dornevan.cxzyk.ui.ShopListActivity;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.Null;
import com.dornevan.cxzyk.util.StringUtils;
import com.dornevan.cxzyk.view.GradationScrollView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面：所选城市的广告轮播、活动入口和热门推荐，下拉刷新
 */
public class MainActivity extends BaseActivity implements OnRefreshListener {

    /**
     * Bound by ButterKnife.bind in onCreate; these fields are null until that call.
     */
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.swipe_target)
    GradationScrollView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.recyclerView_activity)
    RecyclerView recyclerViewActivity;
    @BindView(R.id.recyclerView_recommend)
    RecyclerView recyclerViewRecommend;
    @BindView(R.id.ig_recharge_give)
    ImageView igRechargeGive;
    @BindView(R.id.ig_daikuan)
    ImageView ig_daikuan;

    /**
     * Held by the activity grid's adapter. It is refilled in place so the adapter keeps the same
     * list.
     */
    private List<HomeActivityBean> activities = new ArrayList<>();//活动入口
    /**
     * Held by the recommendation grid's adapter and refilled in place in the same way.
     */
    private List<HotRecommendGoodsBean.Data> recommends = new ArrayList<>();//热门推荐

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must come after setContentView so the bound ids exist, and before initLayout, which uses
        // the bound views.
        ButterKnife.bind(this);
        initLayout();
        getData();
    }

    private void initLayout() {
        swipeToLoadLayout.setOnRefreshListener(this);
        recyclerViewActivity.setLayoutManager(new GridLayoutManager(this, 2));
        // With nested scrolling off, the grid scrolls with the outer scroll view instead of on its
        // own.
        recyclerViewActivity.setNestedScrollingEnabled(false);
        recyclerViewActivity.setAdapter(new BaseQuickAdapter<HomeActivityBean>(R.layout.item_home_activity, activities) {
            @Override
            protected void convert(BaseViewHolder helper, final HomeActivityBean item) {
                helper.setText(R.id.tv_name, item.getTitle());
                ImageView igIcon = helper.getView(R.id.ig_icon);
                // Server image paths are relative and are joined to the site root.
                Glide.with(getApplicationContext()).load("http://www.shop.example/" + item.getImgsrc()).placeholder(R.drawable.pic1).error(R.drawable.pic1).into(igIcon);
                helper.setOnClickListener(R.id.ll_item_activity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openActivity(item);
                    }
                });
            }
        });
        recyclerViewRecommend.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerViewRecommend.setNestedScrollingEnabled(false);
        recyclerViewRecommend.setAdapter(new BaseQuickAdapter<HotRecommendGoodsBean.Data>(R.layout.item_zone_details_goods, recommends) {
            @Override
            protected void convert(BaseViewHolder helper, final HotRecommendGoodsBean.Data item) {
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_shop_price, StringUtils.ObtainCase(item.getShopPrice()));
                ImageView igIcon = helper.getView(R.id.ig_icon);
                Glide.with(getApplicationContext()).load("http://www.shop.example/" + item.getOriginalImage()).placeholder(R.drawable.pic1).error(R.drawable.pic1).into(igIcon);
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), CommodityDetailsActivity.class);
                        intent.putExtra("guid", item.getGuid());
                        // ProductSign goes to the details screen along with guid.
                        intent.putExtra("ProductSign", item.getProductSign());
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * 按所选城市加载首页，未选城市时为 all
     */
    private void getData() {
        // city is the name shown in the title bar; cityName is the value sent to the server as the
        // city key.
        String city = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("city", "");
        String cityName = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("cityName", "");
        // With no stored city, the title keeps the text from the layout.
        if (!Null.isBlank(city)) {
            tvCity.setText(city);
        }
        if (Null.isBlank(cityName)) {
            // With no city chosen, every request asks for all, as in sub=all.
            cityName = "all";
        }
        // The four requests run independently and may answer in any order; each callback touches
        // only its own view.
        requestBanner(cityName);
        getActivities(cityName);
        getRecommend(cityName);
        getFloor(cityName);
    }

    /**
     * 首页楼层：每个一级分类一层，点商品进详情，点更多进该分类
     */
    private void getFloor(String cityName) {
        // Only onSuccess is overridden here; the floor list is built from the response's data
        // table.
        HttpClient.get(this, "http://www.autoshop.example/Api/Main/App/GetBlackMarketFoor.ashx?sub=" + cityName, new CallBack<FlowPathBean>() {
            @Override
            public void onSuccess(FlowPathBean result) {
                ((ListView) findViewById(R.id.listView_floor)).setAdapter(new BlackMarketAdapter(MainActivity.this, result.getDataTable(), false));
            }
        });
    }

    private void requestBanner(String cityName) {
        HttpClient.getStr(this, "http://www.shop.example/Api/Main/App/GetAppAD.ashx?adid=1011&sub=" + cityName, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                List<String> images = new ArrayList<>();
                try {
                    // The body is a bare array. On a parse error, the images read so far are still
                    // set on the banner.
                    JSONArray array = new JSONArray(s);
                    for (int i = 0; i < array.length(); i++) {
                        images.add("http://www.shop.example/" + array.getJSONObject(i).getString("imgSrc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                convenientBanner.setPages(new CBViewHolderCreator<BannerHolder>() {
                    @Override
                    public BannerHolder createHolder() {
                        return new BannerHolder();
                    }
                }, images);
                // The banner turns every 3000 ms only with two or more images. A single image or
                // an empty banner stays still.
                if (images.size() > 1) {
                    convenientBanner.startTurning(3000);
                }
            }
        });
    }

    private void getActivities(String cityName) {
        HttpClient.getStr(this, "http://www.shop.example//Api/Mobile/AppAdvertisment.ashx?Handle=gethomeactivity&sub=" + cityName, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                List<HomeActivityBean> list = new Gson().fromJson(s, new TypeToken<List<HomeActivityBean>>() {
                }.getType());
                // Cleared first so a refresh does not duplicate entries.
                activities.clear();
                for (HomeActivityBean bean : list) {
                    // Only entries whose isshow is exactly "0" are hidden. Any other value, null
                    // included, is shown.
                    if (!"0".equals(bean.getIsshow())) {
                        activities.add(bean);
                    }
                }
                recyclerViewActivity.getAdapter().notifyDataSetChanged();
            }
        });
    }

    private void getRecommend(String cityName) {
        HttpClient.get(this, "http://api.shop.example//api/specialproduct/?type=2&pageIndex=1&pageCount=10&CityDomainName=" + cityName, new CallBack<HotRecommendGoodsBean>() {
            @Override
            public void onSuccess(HotRecommendGoodsBean bean) {
                // Only this request stops the refresh spinner, on success or failure, whatever the
                // other three requests are doing.
                swipeToLoadLayout.setRefreshing(false);
                recommends.clear();
                // Null data leaves the list empty instead of keeping the old items.
                if (bean.getData() != null) {
                    recommends.addAll(bean.getData());
                }
                recyclerViewRecommend.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                swipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 活动入口：有链接时打开网页，否则打开 pagename 所指的界面
     */
    private void openActivity(HomeActivityBean item) {
        // A non-blank href wins over pagename. An entry with both set opens the web screen.
        boolean web = !Null.isBlank(item.getHref());
        // The web screen is also looked up by name, so it must live in one of the two packages
        // searched.
        Class<?> screen = findScreen(web ? "WebInteractiveActivity" : item.getPagename());
        if (screen == null) {
            // Shown when no matching Activity class is found.
            Toast.makeText(getApplicationContext(), "敬请期待", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, screen);
        if (web) {
            intent.putExtra("Url", item.getHref());
            intent.putExtra("title", item.getTitle());
        } else {//保养套餐等入口：自身的 id、标题和服务费
            // Only screens opened by pagename get these extras; the web screen gets just Url and
            // title.
            intent.putExtra("id", item.getId());
            intent.putExtra("name", item.getTitle());
            intent.putExtra("servicePrice", item.getServiceprice());
        }
        startActivity(intent);
    }

    /**
     * 根包或 ui 包中名为 name 的界面，没有时为 null
     */
    private Class<?> findScreen(String name) {
        // The root package is tried before ui. The first match wins, so a root class shadows a ui
        // class of the same name.
        for (String pkg : new String[]{"com.dornevan.cxzyk.", "com.dornevan.cxzyk.ui."}) {
            try {
                // Class.forName also initializes the class when it is found.
                Class<?> screen = Class.forName(pkg + name);
                // A class that exists but is not an Activity is skipped, and the search goes on to
                // the next package.
                if (Activity.class.isAssignableFrom(screen)) {
                    return screen;
                }
            } catch (ClassNotFoundException e) {
                //不在此包中
            }
        }
        return null;
    }

    @Override
    public void onRefresh() {
        getData();
    }

    @OnClick({R.id.tv_search, R.id.ig_recharge_give, R.id.ig_daikuan, R.id.ll_classify, R.id.ll_store, R.id.ll_user, R.id.ll_city_name, R.id.ig_gift})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_city_name:
                Intent intent = new Intent(this, ChooseCityActivity.class);
                intent.putExtra("noLocation", true);//没有定位，用所选城市的经纬度
                // onActivityResult checks only the result code, not this request code 0.
                startActivityForResult(intent, 0);
                break;
            case R.id.ig_recharge_give:
                startActivity(new Intent(this, RechargeGiveActivity.class));
                break;
            case R.id.ig_daikuan:
                startActivity(new Intent(this, LendingPropositionActivity.class));
                break;
            case R.id.tv_search:
                Intent search = new Intent(this, SearchResultActivity.class);
                // An empty search string is paired with searchTag.
                search.putExtra("search", "");
                search.putExtra("searchTag", true);//全部商品，光标停在搜索框
                startActivity(search);
                break;
            case R.id.ig_gift:
                new GiftDialogFragment().show(getFragmentManager(), "gift");
                break;
            case R.id.ll_classify:
                startActivity(new Intent(this, ClassificationActivity.class));
                break;
            case R.id.ll_store:
                startActivity(new Intent(this, ShopListActivity.class));
                break;
            case R.id.ll_user:
                // The login flag read here is the one MyApplication clears when the login_state
                // broadcast arrives.
                if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("login", false)) {
                    startActivity(new Intent(this, PersonalCenterActivity.class));
                } else {
                    startActivity(new Intent(this, UserLogin.class));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 reloads the home page. Any other result, such as backing out of the
        // chooser, changes nothing.
        if (resultCode == 1) {
            getData();
        }
    }

    /**
     * 轮播图的一页
     */
    static class BannerHolder implements Holder<String> {
        /**
         * Holds the view made in createView. UpdateUI loads into it, so createView must run first.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // FIT_XY stretches each image to fill the banner's bounds.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            Glide.with(context).load(data).placeholder(R.drawable.pic1).error(R.drawable.pic1).into(imageView);
        }
    }
}
