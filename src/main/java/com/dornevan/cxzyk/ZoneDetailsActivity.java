/*
 * Shows a two-column grid of products for one zone, in one of two modes chosen from the launching
 * Intent. When the "ThemeTitle" extra is blank, the title comes from the "title" extra. The screen
 * then loads the floor list for the saved city and shows the products of the floor at index
 * "position". Otherwise it uses the theme title, loads products for the theme "Guid" and shows
 * "ThemeImage" as the banner. onCreate binds the views before initLayout opens a progress dialog,
 * and each success callback dismisses that dialog; tapping a product opens
 * CommodityDetailsActivity with its product guid.
 */
package com.dornevan.cxzyk;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornevan.cxzyk.model.FlowPathBean;
import com.dornevan.cxzyk.model.ZoneActivityBean;
import com.dornevan.cxzyk.ui.BaseActivity;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.Null;
import com.dornevan.cxzyk.util.StringUtils;
import com.dornevan.cxzyk.view.DividerItemDecoration;

import org.json.JSONArray;
import org.json.JSONException;

public class ZoneDetailsActivity extends BaseActivity {

    /**
     * These three views are assigned directly by ZoneDetailsActivity_ViewBinding when
     * ButterKnife.bind runs, so they must stay non-private and are null until onCreate binds them.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ig_banner)
    ImageView igBanner;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created and shown in initLayout and dismissed inside the success or failure callback of
     * whichever request runs, so it must exist before either request can return.
     */
    private Dialog pBar;
    /**
     * City key from the default shared preferences, replaced by "all" when none is saved; it is
     * sent as the sub parameter of the floor request.
     */
    private String cityName;
    /**
     * Theme title from the Intent; whether it is blank decides between floor mode and theme mode.
     */
    private String myTitle;

    /**
     * Only the back view is wired to this handler, so the switch has a single case and closing the
     * screen is its whole effect.
     */
    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zone_details);
        // Binding must come before initLayout, which writes to title and igBanner.
        ButterKnife.bind(this);
        initLayout();
    }

    /**
     * Requests up to ten products for the theme whose guid arrived in the "Guid" extra. The layout
     * manager, divider and adapter are all set inside the callback, so the grid stays empty until
     * the response arrives.
     */
    private void getData() {
        HttpClient.get(this, "http://api.autoshop.example/api/getThemeActivityProduct/?showcount=10&themeguid=" + getIntent().getStringExtra("Guid"), new CallBack<ZoneActivityBean>() {
            @Override
            public void onSuccess(final ZoneActivityBean result) {
                pBar.dismiss();

                recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
                recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), R.drawable.divider_bg));
                // Each Data item fills one cell. The price is formatted and prefixed with the yuan
                // sign, and the image path is appended to the site root. pic1 shows while the
                // image loads and if it fails.
                recyclerView.setAdapter(new BaseQuickAdapter<ZoneActivityBean.Data>(
                        R.layout.item_zone_details_goods, result.getData()) {
                    @Override
                    protected void convert(BaseViewHolder helper, final ZoneActivityBean.Data item) {
                        helper.setText(R.id.tv_shop_price, "￥" + StringUtils.fomartPrice(item.getProductPrice()));
                        helper.setText(R.id.tv_name, item.getProductName());
                        ImageView imageView = helper.getView(R.id.ig_icon);
                        Glide.with(getApplicationContext()).load("http://www.autoshop.example/" + item.getProductImage()).placeholder(R.drawable.pic1).error(R.drawable.pic1).into(imageView);
                        helper.setOnClickListener(R.id.ll_item_details_goods, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The product guid travels under the "guid" key, the same key
                                // floor mode uses.
                                Intent intent = new Intent(getApplicationContext(), CommodityDetailsActivity.class);
                                intent.putExtra("guid", item.getProductGuid());
                                startActivity(intent);
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                pBar.dismiss();
            }
        });
    }

    private void initLayout() {
        // The dialog is shown before any request starts, so it covers the whole load.
        pBar = new Dialog(ZoneDetailsActivity.this, R.style.dialog);
        pBar.setContentView(R.layout.progress);
        pBar.show();
        /*获取当前地域名称*/
        cityName = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("cityName", "");
        if (cityName.equals("")) {
            cityName = "all";
        }
        /*区分黑市地域/分区活动*/
        myTitle = getIntent().getStringExtra("ThemeTitle");
        // BlackMarketAdapter opens this screen with only "title" and "position", which lands here;
        // a missing position defaults to 0, the first floor.
        if (Null.isBlank(myTitle)) {
            this.title.setText(getIntent().getStringExtra("title"));
            int position = getIntent().getIntExtra("position", 0);
            getFloor(position);
        } else {
            this.title.setText(myTitle);
            getData();
            // In theme mode the banner image loads on its own, independent of the product request.
            Glide.with(getApplicationContext()).load("http://www.autoshop.example/" + getIntent().getStringExtra("ThemeImage")).
                    placeholder(R.drawable.pic1).error(R.drawable.pic1).into(igBanner);
        }
    }

    /**
     * Fetches every floor for the current city but shows only the floor at position, with all of
     * its products. position must be a valid index into the returned DataTable list, or
     * get(position) throws. For example, position 2 shows the third floor in full, while the list
     * screen caps each floor at six.
     */
    private void getFloor(final int position) {
        HttpClient.get(this, "http://www.autoshop.example/Api/Main/App/GetBlackMarketFoor.ashx?sub=" + cityName, new CallBack<FlowPathBean>() {
            @Override
            public void onSuccess(final FlowPathBean result) {
                pBar.dismiss();

                recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
                recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), R.drawable.divider_bg));
                recyclerView.setAdapter(new BaseQuickAdapter<FlowPathBean.DataTable.Data>(
                        R.layout.item_zone_details_goods, result.getDataTable().get(position).
                        getData()) {
                    @Override
                    protected void convert(BaseViewHolder helper, final FlowPathBean.DataTable.Data item) {
                        // Same cell layout as theme mode, but the fields come from the floor item:
                        // name, shop price and original image.
                        helper.setText(R.id.tv_name, item.getName());
                        helper.setText(R.id.tv_shop_price, "￥" + StringUtils.fomartPrice(item.getShopPrice()));
                        ImageView imageView = helper.getView(R.id.ig_icon);
                        Glide.with(getApplicationContext()).load("http://www.autoshop.example/" + item.getOriginalImage()).placeholder(R.drawable.pic1).error(R.drawable.pic1).into(imageView);
                        helper.setOnClickListener(R.id.ll_item_details_goods, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getApplicationContext(), CommodityDetailsActivity.class);
                                intent.putExtra("guid", item.getProductGuid());
                                startActivity(intent);
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                pBar.dismiss();
            }
        });
    }

    /**
     * 请求广告条
     */
    private void requestBanner() {
        // Fetches the ad list as raw text and shows the first entry's imgSrc in the banner. A null
        // body is ignored. A malformed body or an empty array throws JSONException, which is only
        // printed, and the banner keeps its current image.
        HttpClient.getStr(this, "http://www.autoshop.example/Api/Main/App/GetAppAD.ashx?adid=1013&sub=all", new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (result == null) {
                    return;
                }
                try {
                    JSONArray jsonArray = new JSONArray(result.toString());
                    String img = jsonArray.getJSONObject(0).getString("imgSrc");
                    Glide.with(getApplicationContext()).load("http://www.autoshop.example/" + img).
                            placeholder(R.drawable.pic1).error(R.drawable.pic1).into(igBanner);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
            }
        });
    }
}
