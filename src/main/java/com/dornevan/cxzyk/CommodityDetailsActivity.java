/*
 * Shows one product's detail screen: it loads the product, builds three tabbed pages and a
 * specification popup, and lets the user add to cart, buy, save as a favorite or share. initLayout
 * reads the intent extras and the saved location, then getData fetches the product. On success,
 * getData stores productInfo and guid, checks the favorite state, installs the pages and calls
 * getSpecification. getSpecification builds the SpecPopWindow, whose callbacks lead to getSpec and
 * toAddCartOrBuy. The fields guid, productInfo, specPopWindow, IsReal and collectTag carry state
 * between these calls. The cart badge count is fetched on a worker thread and delivered to the UI
 * through handler.
 */
package com.dornevan.cxzyk;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dornevan.cxzyk.adapter.UserOrderPagerAdapter;
import com.dornevan.cxzyk.fragment.ServiceCommentFragment;
import com.dornevan.cxzyk.fragment.VerticalDetailsFragment;
import com.dornevan.cxzyk.fragment.VerticalInformationFragment;
import com.dornevan.cxzyk.model.CommodityDetailsBean;
import com.dornevan.cxzyk.model.CommodityDetailsGuidBean;
import com.dornevan.cxzyk.model.CommoditySpecBean;
import com.dornevan.cxzyk.model.ResultBean;
import com.dornevan.cxzyk.model.ReturnBean;
import com.dornevan.cxzyk.model.ShoppingCartBean;
import com.dornevan.cxzyk.model.SpecResultBean;
import com.dornevan.cxzyk.ui.BaseFragmentActivity;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.HttpConn;
import com.dornevan.cxzyk.util.Null;
import com.dornevan.cxzyk.util.StringUtils;
import com.dornevan.cxzyk.view.NoScrollViewPager;
import com.dornevan.cxzyk.view.SpecPopWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements VerticalInformationFragment.CallBackValue so the information page can report through
 * SendMessageValue whether the sale is closed.
 */
public class CommodityDetailsActivity extends BaseFragmentActivity implements VerticalInformationFragment.CallBackValue {
    @BindView(R.id.bt_buy)
    Button btBuy;
    @BindView(R.id.bt_add)
    Button btAdd;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.ig_collect)
    ImageView igCollect;
    /**
     * name is the logged-in member id, read from the preference "name". guid comes from the "guid"
     * extra, or from the product response when a ProductSign is given.
     */
    private String name, shopMemLoginID, guid;
    @BindView(R.id.tv_cart_number)
    TextView tvCartNumber;

    /**
     * login is cached in onResume and read again on the buy and add clicks. collectTag holds the
     * last known favorite state and decides whether clickFavorites removes or adds the favorite.
     */
    private boolean login, collectTag;
    /**
     * Stays null until getData succeeds; the spec popup, order submission and favorite handling
     * all read it.
     */
    private CommodityDetailsBean.ProductInfo productInfo;
    private List<CommoditySpecBean.SpecificationProudct> specificationProudct = new ArrayList<>();
    /**
     * Stays null until getSpecification succeeds, which is why showSpecWindow checks for null
     * before showing it.
     */
    private SpecPopWindow specPopWindow;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.ll_commodity_details)
    LinearLayout llCommodityDetails;
    /**
     * Saved location strings; they default to empty and are appended to the product query
     * unencoded.
     */
    private String Longitude, Latitude, cityName;
    public NoScrollViewPager viewPager;
    /**
     * Starts at 1 and is overwritten by the server's value in getData; a value of 0 sends a
     * purchase to ServiceOrder instead of ConfirmOrderActivity.
     */
    private int IsReal = 1;// 1为实体店,0为服务类产品
    /**
     * When non-blank, the product is loaded by this sign through the productDetail endpoint, and
     * guid is taken from the response.
     */
    private String ProductSign;
    /**
     * Reused on every load and cleared before refilling, so a reload does not stack a second set
     * of pages.
     */
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_details);
        // Binding must happen before initLayout, because getData's callback uses the bound btAdd
        // and tabLayout views.
        ButterKnife.bind(this);
        initLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume, so returning from the login screen picks up the new member and
        // login state.
        name = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("name", "");
        login = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("login", false);
        // guid is still unknown here on the ProductSign path until the product response arrives;
        // getData's callback runs the favorite check in that case.
        if (!Null.isBlank(guid))
            getCollect();
        // The cart badge is refreshed on every resume, which covers returning from the cart or an
        // order screen.
        getShopCartNumber();
    }

    private void initLayout() {
        ProductSign = getIntent().getStringExtra("ProductSign");
        // The sign and the shop id are also handed to the static setters of
        // CommodityDetailsGuidBean, alongside the local fields.
        CommodityDetailsGuidBean.setProductSign(ProductSign);

        shopMemLoginID = getIntent().getStringExtra("shopMemLoginID");
        CommodityDetailsGuidBean.setShopMemLoginID(shopMemLoginID);

        Longitude = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("Longitude", "");
        Latitude = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("Latitude", "");
        cityName = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("cityName", "");
        // Looked up by hand rather than bound, since it is typed as NoScrollViewPager and public.
        viewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
        getData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is required because initLayout reads getIntent(); without it the old extras
        // would be reloaded.
        setIntent(intent);
        // A reload happens only when the new intent carries extras; otherwise the current product
        // stays on screen.
        if (getIntent().getExtras() != null) {
            initLayout();
        }
    }

    /**
     * 获取产品规格
     */
    private void getSpecification() {
        // Relies on guid having been set by getData, which only calls this method after its
        // product request succeeds.
        String url = "http://api.tyremall.example//api/SpecificationList/" + guid;
        HttpClient.get(getApplicationContext(), url, new CallBack<CommoditySpecBean>() {
            @Override
            public void onSuccess(CommoditySpecBean data) {
                specificationProudct = data.getSpecificationProudct();
                // A fresh popup replaces any earlier one on each successful spec load and is given
                // the current productInfo.
                specPopWindow = new SpecPopWindow(
                        getApplicationContext(), CommodityDetailsActivity.this,
                        specificationProudct, productInfo);
                // Picking a spec in the popup triggers getSpec to fetch that spec's stock, price
                // and sales count.
                specPopWindow.setSpecAction(new SpecPopWindow.SpecAction() {
                    @Override
                    public void getSpecCount(String specName) {
                        getSpec(specName);
                    }
                });
                // Confirming in the popup passes its showType (0 add to cart, 1 buy) on to
                // toAddCartOrBuy.
                specPopWindow.setCommitAction(new SpecPopWindow.CommitAction() {
                    @Override
                    public void toCommit(int showType) {
                        toAddCartOrBuy(showType);
                    }
                });
            }
        });
    }

    private void getData() {
        // A blank shop id is replaced with an empty string before it is put into the productDetail
        // query.
        if (Null.isBlank(shopMemLoginID))
            shopMemLoginID = "";
        String url;
        // Two endpoints: without a sign the product is fetched by the guid extra; with a sign the
        // productDetail endpoint also receives the city name and shop id.
        if (Null.isBlank(ProductSign)) {
            guid = getIntent().getStringExtra("guid");
            url = "http://api.tyremall.example//api/product/" + guid + "?Longitude=" + Longitude + "&Latitude=" + Latitude;
        } else
            url = "http://api.tyremall.example//api/productDetail/" + ProductSign + "?Longitude=" + Longitude + "&Latitude=" + Latitude + "&sub=" + cityName + "&shopmid=" + shopMemLoginID;
        showLoadDialog();
        HttpClient.get(getApplicationContext(), url, new CallBack<CommodityDetailsBean>() {
            @Override
            public void onSuccess(CommodityDetailsBean data) {
                productInfo = data.getProductInfo();
                IsReal = productInfo.getIsReal();
                // The add-to-cart button is made visible only for an untagged ("N"), physical
                // (IsReal 1) product with ProductState 0. For example, IsReal 0 leaves the button
                // as the layout set it.
                if ("N".equals(productInfo.getIsContainTag()) && 1 == IsReal
                        && productInfo.getProductState() == 0)
                        btAdd.setVisibility(View.VISIBLE);

                hideLoadDialog();
                // On the sign path guid is known only now, and it must be set before setGuid and
                // getCollect use it.
                if (!Null.isBlank(ProductSign))
                    guid = productInfo.getGuid();

                CommodityDetailsGuidBean.setGuid(guid);
                getCollect();

                String[] titles = {"商品", "详情", "评论"};
                // Clearing matters because onActivityResult calls getData again and would
                // otherwise append three more pages.
                fragments.clear();
                VerticalInformationFragment verticalInformationFragment = new VerticalInformationFragment();
                // The two vertical pages switch to each other: the information page's listener
                // moves to page 1, and the details page's listener moves back to page 0.
                verticalInformationFragment.setPageChangeListener(new VerticalInformationFragment.PageChangeListener() {
                    @Override
                    public void pageChanege() {
                        viewPager.setCurrentItem(1);
                    }
                });
                fragments.add(verticalInformationFragment);
                VerticalDetailsFragment verticalDetailsFragment = new VerticalDetailsFragment();
                verticalDetailsFragment.setPageChangeListener(new VerticalDetailsFragment.PageChangeListener() {
                    @Override
                    public void pageChanege() {
                        viewPager.setCurrentItem(0);
                    }
                });
                fragments.add(verticalDetailsFragment);
                fragments.add(new ServiceCommentFragment());
                viewPager.setAdapter(new UserOrderPagerAdapter(getSupportFragmentManager(), fragments,
                        titles, new int[]{0, 1, 2}));
                // A limit of 3 with only three pages keeps every page alive, so switching tabs
                // does not recreate the fragments.
                viewPager.setOffscreenPageLimit(3);
                tabLayout.setupWithViewPager(viewPager);
                // The spec request waits for the product because the popup is built with
                // productInfo.
                getSpecification();
            }

            @Override
            public void onFailure(String msg) {
                // On failure only the dialog is hidden; no pages are installed and specPopWindow
                // stays as it was.
                hideLoadDialog();
            }
        });
    }


    /**
     * Created as a field on the main thread, so handleMessage runs on the UI thread and may touch
     * views. what 0 carries the cart count in arg1; for example 3 shows "3", and 0 hides the
     * badge.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (msg.arg1 != 0) {
                    tvCartNumber.setText("" + msg.arg1);
                    tvCartNumber.setVisibility(View.VISIBLE);
                } else
                    tvCartNumber.setVisibility(View.GONE);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 获取购物车数量
     */
    private void getShopCartNumber() {
        // The blocking HttpConn call runs on a raw thread, and the result goes back through
        // handler because views must not be changed off the main thread.
        new Thread() {
            public void run() {
                HttpConn httpConn = new HttpConn();
                // Only a path is given here; the member name is read fresh from preferences rather
                // than taken from the name field.
                String url = "/api/shoppingcart/" + PreferenceManager.getDefaultSharedPreferences
                        (getApplicationContext()).getString("name", "");
                StringBuffer sbuff = httpConn.getArray(url);
                JSONObject object;
                try {
                    object = new JSONObject(sbuff.toString());
                    JSONArray array = object.getJSONArray("shoppingCart");
                    // The badge shows the number of entries in the shoppingCart array, not summed
                    // quantities; two lines of 3 items each give 2.
                    int number = array.length();
                    Message msg = new Message();
                    msg.what = 0;
                    msg.arg1 = number;
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 获取规格数量
     */
    public void getSpec(String specName) {
        // The spec name is URL-encoded because it can contain spaces or non-ASCII text.
        String url = "http://api.tyremall.example//api/Specification/" + guid + "?Detail=" + Uri.encode(specName);
        HttpClient.get(getApplicationContext(), url, new CallBack<SpecResultBean>() {
            @Override
            public void onSuccess(SpecResultBean data) {
                // Only the first returned specification is used; an empty list leaves the popup's
                // figures unchanged.
                if (data != null && data.getSpecification().size() > 0) {
                    specPopWindow.refreshData(
                            data.getSpecification().get(0).getGoodsStock(),
                            data.getSpecification().get(0).getGoodsPrice(),
                            data.getSpecification().get(0).getSalesCount());
                }
            }
        });
    }

    /**
     * 显示规格窗口
     *
     * @param showType：0代表添加购物车、1表示购买
     */
    private void showSpecWindow(int showType) {
        // Null means getSpecification has not succeeded yet, so there is nothing to show.
        if (specPopWindow == null) {
            Toast.makeText(getApplicationContext(), "网络错误", Toast.LENGTH_SHORT).show();
            return;
        }
        specPopWindow.setShowType(showType);
        specPopWindow.showAtLocation(llCommodityDetails, Gravity.BOTTOM, 0, 0);
        // 设置背景颜色变暗
        backgroundAlpha(0.5f);
        // The dismiss listener restores full opacity, so each popup dims the window only while it
        // is open.
        specPopWindow
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // 设置背景颜色变亮
                        backgroundAlpha(1f);
                    }
                });
    }

    /**
     * 选择完产品规格提交
     *
     * @param showType：0代表添加购物车、1表示购买
     */
    private void toAddCartOrBuy(final int showType) {
        Map<String, String> map = new HashMap<>();
        map.put("MemLoginID", name);
        map.put("ProductGuid", guid);
        // BuyPrice is the line total, unit price times quantity, formatted by
        // StringUtils.fomartPrice; for example 120.0 × 2 is formatted from 240.0.
        map.put("BuyPrice", StringUtils.fomartPrice(productInfo.getBuyPrice() * productInfo.getBuyNum()));
        map.put("BuyNumber", productInfo.getBuyNum() + "");
        map.put("Attributes", "");
        map.put("ExtensionAttriutes", "");
        map.put("SpecificationName", productInfo.getSpecName());
        map.put("SpecificationValue", productInfo.getSpecValue());
        map.put("RepertoryCount", productInfo.getRepertoryCount() + "");
        map.put("IsReal", IsReal + "");
        showLoadDialog();
        // Adding posts to the shoppingcart endpoint and stays on this screen; buying posts to
        // shoppingcart2 and opens an order screen.
        if (showType == 0) {//添加购物车
            HttpClient.post(getApplicationContext(), "http://api.tyremall.example//api/shoppingcart", map,
                    new CallBack<ReturnBean>() {
                        @Override
                        public void onSuccess(ReturnBean data) {
                            if (Null.isBlank(data)) return;
                            // The add succeeds only when the returned code string is "202". The
                            // badge is then refreshed and the popup closed.
                            if ("202".equals(data.getReturns())) {
                                Toast.makeText(getApplicationContext(), "添加成功",
                                        Toast.LENGTH_SHORT).show();
                                getShopCartNumber();
                                specPopWindow.dismiss();
                            } else
                                Toast.makeText(getApplicationContext(), "添加失败",
                                        Toast.LENGTH_SHORT).show();
                            hideLoadDialog();
                        }
                        @Override
                        public void onFailure(String msg) {
                            hideLoadDialog();
                        }
                    });
        } else {//购买
            HttpClient.post(getApplicationContext(), "http://api.tyremall.example//api/shoppingcart2", map,
                    new CallBack<ShoppingCartBean>() {
                        @Override
                        public void onSuccess(ShoppingCartBean data) {
                            hideLoadDialog();
                            // An empty cart list in the buy response is treated as a failed
                            // purchase.
                            if (data.getShoppingCart().size() == 0) {
                                Toast.makeText(getApplicationContext(), "购买失败",
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Bundle bundle = new Bundle();
                            Intent intent;
                            // Service products (IsReal 0) go to ServiceOrder with OrderType
                            // "Service". Physical products go to ConfirmOrderActivity with
                            // OrderType "Normal" and the guid.
                            if (IsReal == 0) {
                                intent = new Intent(getApplicationContext(), ServiceOrder.class);
                                bundle.putString("OrderType", "Service");
                            } else {//实体店产品
                                intent = new Intent(getApplicationContext(), ConfirmOrderActivity.class);
                                bundle.putString("OrderType", "Normal");
                                bundle.putString("guid", guid);
                            }
                            bundle.putString("shopAddress", productInfo.getAddress());
                            // The returned cart list is cast to Serializable so it can travel in
                            // the Bundle.
                            bundle.putSerializable("productModel", (Serializable) data.getShoppingCart());
                            // Type becomes "4" when ProductState is 1 and "8" for any other state.
                            if (1 == productInfo.getProductState()) {
                                bundle.putString("Type", "4");
                            } else
                                bundle.putString("Type", "8");
                            bundle.putString("Phone", productInfo.getPhone());
                            bundle.putString("Longitude", productInfo.getLongitude());
                            bundle.putString("Latitude", productInfo.getLatitude());
                            bundle.putDouble("PretendServiceCharge", productInfo.getPretendServiceCharge());
                            bundle.putString("Distance", productInfo.getShopInfoModel().getDistance());
                            bundle.putString("IsContainTag", productInfo.getIsContainTag());
                            bundle.putString("ProductTag", productInfo.getProductTag());
                            intent.putExtras(bundle);
                            // Started for a result so that a resultCode of 1 makes
                            // onActivityResult reload this product.
                            startActivityForResult(intent, 0);
                        }

                        @Override
                        public void onFailure(String msg) {
                            hideLoadDialog();
                        }
                    });
        }
    }

    /**
     * 收藏检查
     */
    private void getCollect() {
        // Asks the server whether this member already has this product as a favorite; the answer
        // sets collectTag and the icon.
        String url = "http://api.tyremall.example//api/collectcheck/?MemLoginID=" + name + "&ProductGuid=" + guid;
        HttpClient.get(getApplicationContext(), url, new CallBack<ResultBean>() {
            @Override
            public void onSuccess(ResultBean data) {
                // collectTag is replaced with the server's answer, and the icon is red for a
                // favorite and black otherwise.
                collectTag = data.getReturnr();
                if (collectTag)
                    igCollect.setBackgroundResource(R.drawable.collect_red);
                else
                    igCollect.setBackgroundResource(R.drawable.collect_black);
            }
        });
    }

    /**
     * 点击收藏
     */
    private void clickFavorites() {
        // Guards run in order: the user must be logged in, the product must be loaded, and the
        // user must not be the product's own seller.
        if (!login) {
            startActivity(new Intent(getApplicationContext(), UserLogin.class));
            return;
        }
        if (productInfo == null) {
            return;
        }
        if (name.equals(productInfo.getMemLoginID())) {
            Toast.makeText(getApplicationContext(), "不能收藏自家商品", Toast.LENGTH_SHORT).show();
            return;
        }
        // When the product is already a favorite, a delete request is sent and counts as a success
        // only on the string "200". Otherwise an add request is sent and counts as a success only
        // on the integer 202 in its "return" field.
        if (collectTag) {

            showLoadDialog();
            String url = "http://api.tyremall.example//api/mycollect/deletebypguid?pGuid=" + guid + "&MemLoginID=" + name;
            HttpClient.get(getApplicationContext(), url, new CallBack<ReturnBean>() {
                @Override
                public void onSuccess(ReturnBean data) {
                    hideLoadDialog();
                    if ("200".equals(data.getReturns())) {
                        Toast.makeText(getApplicationContext(), "取消收藏成功", Toast.LENGTH_SHORT).show();
                        igCollect.setBackgroundResource(R.drawable.collect_black);
                        collectTag = false;
                    } else
                        Toast.makeText(getApplicationContext(), "取消收藏失败", Toast.LENGTH_SHORT)
                                .show();
                }

                @Override
                public void onFailure(String msg) {
                    hideLoadDialog();
                }
            });
        } else {
            showLoadDialog();
            // Only the shop name is URL-encoded; the guid and member ids are appended as they are.
            String url = "http://api.tyremall.example//api/Collect/?productGuid=" + guid + "&sellLoginid="
                    + productInfo.getMemLoginID() + "&shopname=" + Uri.encode(productInfo.getShopName())
                    + "&MemLoginID=" + name;
            HttpClient.getStr(getApplicationContext(), url, new CallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    hideLoadDialog();
                    // returnInt stays 0 if the response cannot be parsed, so a malformed reply
                    // falls into the failure branch.
                    int returnInt = 0;
                    JSONObject object;
                    try {
                        object = new JSONObject(data.toString());
                        returnInt = object.getInt("return");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (202 == returnInt) {
                        collectTag = true;
                        Toast.makeText(getApplicationContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                        igCollect.setBackgroundResource(R.drawable.collect_red);
                    } else {
                        collectTag = false;
                        Toast.makeText(getApplicationContext(), "收藏失败", Toast.LENGTH_SHORT)
                                .show();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    hideLoadDialog();
                }
            });
        }
    }

    /**
     * Shares fixed app text, logo and download page through OnekeyShare; nothing about the current
     * product is included.
     */
    private void share() {
        OnekeyShare onekeyShare = new OnekeyShare();
        onekeyShare.disableSSOWhenAuthorize();
        onekeyShare.setTitle(getString(R.string.app_name));
        onekeyShare.setTitleUrl("http://www.tyremall.example/Main/Activepage/download.html");
        onekeyShare.setText("没有中间商的一站式轮胎自助销售平台");
        onekeyShare.setImageUrl("http://www.tyremall.example/images/j-logo-ico.png");
        onekeyShare.setUrl("http://www.tyremall.example/Main/Activepage/download.html");
        onekeyShare.setSiteUrl("http://www.tyremall.example/Main/Activepage/download.html");
        onekeyShare.show(getApplicationContext());
    }

    /**
     * 设置窗口背景透明度
     */
    public void backgroundAlpha(float alpha) {
        // Called with 0.5 when the spec popup opens and 1 when it closes. FLAG_DIM_BEHIND is added
        // each time.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(attributes);
    }

    /**
     * One ButterKnife handler serves all six views and dispatches on the clicked id.
     */
    @OnClick({R.id.back, R.id.bt_add, R.id.bt_buy, R.id.ig_share, R.id.ll_shopping_cart,
            R.id.ll_collect})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.bt_buy://购买
                // Login is read again here rather than taken from onResume's cached value, so the
                // check reflects the latest preference.
                login = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("login", false);
                if (!login) {
                    // Logged-out users go to UserLogin with request code 0; after logging in they
                    // must tap buy or add again.
                    startActivityForResult(new Intent(getApplicationContext(), UserLogin.class), 0);
                    return;
                }
                showSpecWindow(1);
                break;
            case R.id.bt_add://加入购物车
                login = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("login", false);
                if (!login) {
                    startActivityForResult(new Intent(getApplicationContext(), UserLogin.class), 0);
                    return;
                }
                showSpecWindow(0);
                break;
            case R.id.ll_shopping_cart://购物车
                // The cart is opened without a result, and a logged-out user is sent to UserLogin
                // instead.
                boolean isLogin = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("login", false);
                if (isLogin) {
                    startActivity(new Intent(getApplicationContext(), ShoppingCartActivity.class));
                    overridePendingTransition(android.R.anim.fade_in,
                            android.R.anim.fade_out);
                } else {
                    startActivity(new Intent(getApplicationContext(), UserLogin.class));
                    overridePendingTransition(android.R.anim.fade_in,
                            android.R.anim.fade_out);
                }
                break;
            case R.id.ll_collect://收藏
                clickFavorites();
                break;
            case R.id.ig_share://分享
                share();
                break;
        }
    }


    /**
     * 返回finish重新刷新数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of 1 from a launched screen closes the popup and reloads the product, which
        // rebuilds the pages and the popup.
        if (resultCode == 1) {
            specPopWindow.dismiss();
            getData();
        }
    }

    @Override
    public void SendMessageValue(boolean saleClosed) {
        if (!saleClosed)
            viewPager.setCurrentItem(2);
    }
}
