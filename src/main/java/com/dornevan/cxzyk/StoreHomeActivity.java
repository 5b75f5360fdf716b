/*
 * Builds a single shop's home page from the shop id passed in the launching intent: a banner
 * carousel, the shop header with tags and praise rate, goods counts, a horizontal coupon strip and
 * two grids of new and recommended goods. initLayout fires the banner, shop-info, counts,
 * recommend and new requests at once, and their callbacks fill the bound views in whatever order
 * they return. The shop-info callback stores the owner's MemLoginID and only then loads coupons,
 * because the coupon and claim requests need that id. onResume re-reads the logged-in user's name
 * from default preferences and refreshes the favorite state, which clickFavorites reads to choose
 * between removing and adding the favorite.
 */
package com.dornevan.cxzyk;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornevan.cxzyk.model.BannerBean;
import com.dornevan.cxzyk.model.CouponReceiveBean;
import com.dornevan.cxzyk.model.RecommendedQuantityBean;
import com.dornevan.cxzyk.model.ResultBean;
import com.dornevan.cxzyk.model.ReturnBean;
import com.dornevan.cxzyk.model.ShopDetailsBean;
import com.dornevan.cxzyk.model.StoreHomeCouponBean;
import com.dornevan.cxzyk.model.ZoneActivityBean;
import com.dornevan.cxzyk.ui.BaseActivity;
import com.dornevan.cxzyk.ui.ShopInformationActivity;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.Null;
import com.dornevan.cxzyk.util.StringUtils;
import com.dornevan.cxzyk.view.DividerItemDecoration;
import com.dornevan.cxzyk.view.LocalImageHolderView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are bound by ButterKnife in onCreate; every network callback below writes to these fields,
 * so they must be bound before initLayout starts any request.
 */
public class StoreHomeActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.ig_shop_icon)
    ImageView igShopIcon;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.ig_credit)
    ImageView igCredit;
    @BindView(R.id.tv_praise_rate)
    TextView tvPraiseRate;
    @BindView(R.id.RecyclerView_tags)
    RecyclerView RecyclerViewTags;
    @BindView(R.id.tv_shop_info)
    TextView tvShopInfo;
    @BindView(R.id.ig_collect)
    ImageView igCollect;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.ll_new)
    LinearLayout llNew;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.recyclerView_coupon)
    RecyclerView recyclerViewCoupon;
    @BindView(R.id.recyclerView_Recommend)
    RecyclerView recyclerViewRecommend;
    @BindView(R.id.recyclerView_new)
    RecyclerView recyclerViewNew;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ig_search)
    ImageView igSearch;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    /**
     * One list instance is kept for the banner: requestBanner clears and refills it rather than
     * replacing it, and hands it to the carousel.
     */
    private List<BannerBean.ImageListBean> bannerList = new ArrayList<>();
    /**
     * Read once from the intent extra "shopId"; every request URL embeds it and it is forwarded to
     * each screen opened from onClick.
     */
    private String shopId;
    /**
     * Refreshed on every onResume from the preference key "name", defaulting to an empty string,
     * so it is never null when compared against MemLoginID.
     */
    private String name;//本地用户MemLoginID
    /**
     * Shared progress dialog: shown in initLayout and before a coupon claim, dismissed by the new
     * and recommend callbacks and by the claim callback.
     */
    private Dialog pBar;
    /**
     * True when the current user has favorited this shop; set by getCollect and by the outcome of
     * clickFavorites, and read by clickFavorites to decide between delete and add.
     */
    private boolean collectTag;
    /**
     * Stays null until the shop-info response assigns it, so getCoupon is only called after that
     * assignment.
     */
    private String MemLoginID;//店主的MemLoginID
    /**
     * Backing list of the coupon adapter; getCoupon mutates this same instance and then notifies
     * the adapter, so it must not be reassigned.
     */
    private List<StoreHomeCouponBean> result = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode makes the window shift up when the keyboard opens for the search box instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_store_home);
        // Binding must precede initLayout, which writes the title and attaches adapters to bound
        // views.
        ButterKnife.bind(this);
        initLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the user here rather than in onCreate means a login completed in UserLogin,
        // which this screen starts when not logged in, takes effect on return, and getCollect then
        // checks the favorite with the new name.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        name = preferences.getString("name", "");
        getCollect();
    }

    private void initLayout() {
        title.setText("店铺首页");
        pBar = new Dialog(this, R.style.dialog);
        pBar.setContentView(R.layout.progress);
        // The dialog is shown before any request starts; the first of getNew or getRecommend to
        // finish, on success or failure, dismisses it.
        pBar.show();
        // shopId has to be set before the five requests below, since each one builds its URL from
        // it.
        shopId = getIntent().getStringExtra("shopId");
        requestBanner();
        getDataShop();
        getDataRecommend();
        getRecommend();
        getNew();

        //优惠券横向列表
        recyclerViewCoupon.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerViewCoupon.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter starts over the still empty result list; coupons appear only after
        // getDataShop has set MemLoginID and getCoupon has filled the list.
        recyclerViewCoupon.setAdapter(new BaseQuickAdapter<StoreHomeCouponBean>(R.layout.item_store_home_coupon, result) {
            @Override
            protected void convert(BaseViewHolder helper, final StoreHomeCouponBean item) {
                RelativeLayout rlCoupon = helper.getView(R.id.rl_coupon);
                TextView tvReceive = helper.getView(R.id.tv_receive);
                TextView tvMoney = helper.getView(R.id.tv_money);
                TextView tvCondition = helper.getView(R.id.tv_condition);
                TextView tvSymbol = helper.getView(R.id.tv_symbol);
                TextView tvCoupon = helper.getView(R.id.tv_coupon);
                // Item views are recycled, so each branch sets every color, text and the click
                // handler; otherwise a holder reused from a claimed coupon would keep its gray
                // look or lose its button.
                if ("1".equals(item.getIsGet())) {//已领取，灰色
                    rlCoupon.setBackgroundResource(R.drawable.home_coupon_frame_gray);
                    tvReceive.setText("已领取");
                    tvReceive.setBackgroundColor(getResources().getColor(R.color.gray));
                    tvMoney.setTextColor(getResources().getColor(R.color.gray));
                    tvCondition.setTextColor(getResources().getColor(R.color.gray));
                    tvSymbol.setTextColor(getResources().getColor(R.color.gray));
                    tvCoupon.setTextColor(getResources().getColor(R.color.gray));
                    // Removing the listener stops a recycled holder from still claiming when the
                    // coupon is already received.
                    tvReceive.setOnClickListener(null);
                } else {
                    rlCoupon.setBackgroundResource(R.drawable.home_coupon_frame);
                    tvReceive.setText("立即领取");
                    tvReceive.setBackgroundColor(getResources().getColor(R.color.couponBlue));
                    tvMoney.setTextColor(getResources().getColor(R.color.couponBlue));
                    tvCondition.setTextColor(getResources().getColor(R.color.couponBlue));
                    tvSymbol.setTextColor(getResources().getColor(R.color.couponBlue));
                    tvCoupon.setTextColor(getResources().getColor(R.color.couponBlue));
                    helper.setOnClickListener(R.id.tv_receive, new View.OnClickListener() {//领取优惠券
                        @Override
                        public void onClick(View v) {
                            SharedPreferences loginPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                            // A user who is not logged in is sent to the login screen instead of
                            // claiming; the login flag lives in the same default preferences as
                            // the name.
                            if (!loginPreferences.getBoolean("login", false)) {
                                startActivity(new Intent(getApplicationContext(), UserLogin.class));
                                return;
                            }
                            // Owners may not claim their own shop's coupons: the shop owner's id
                            // from the shop info is compared with the local user's id.
                            if (MemLoginID.equals(name)) {
                                Toast.makeText(getApplicationContext(), "不能领用自家优惠券", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            pBar.show();
                            // The claim passes the shop owner id, the local user id and the coupon
                            // guid as query parameters.
                            String s = "http://www.carmall.example//Api/Main/Voucher.ashx?Handle=GetVoucher&shopmid=" + MemLoginID
                                    + "&mid=" + name + "&vguid=" + item.getGuid();
                            HttpClient.get(getApplicationContext(), s, new CallBack<CouponReceiveBean>() {
                                @Override
                                public void onSuccess(CouponReceiveBean bean) {
                                    pBar.dismiss();
                                    // Both "goon" and "nogetnew" count as success and reload the
                                    // coupon list so the claimed one turns gray; "nocount" means
                                    // sold out and "noget" means already claimed; any other status
                                    // shows no message, though the dialog is still dismissed.
                                    if ("goon".equals(bean.getStatu())) {
                                        Toast.makeText(getApplicationContext(), "领取成功", Toast.LENGTH_SHORT).show();
                                        getCoupon();
                                    } else if ("nogetnew".equals(bean.getStatu())) {
                                        Toast.makeText(getApplicationContext(), "领取成功", Toast.LENGTH_SHORT).show();
                                        getCoupon();
                                    } else if ("nocount".equals(bean.getStatu())) {
                                        Toast.makeText(getApplicationContext(), "领取失败,已经被抢光了", Toast.LENGTH_SHORT).show();
                                    } else if ("noget".equals(bean.getStatu())) {
                                        Toast.makeText(getApplicationContext(), "已领取，不能重复领取", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(String result) {
                                    super.onFailure(result);
                                    pBar.dismiss();
                                }
                            });
                        }
                    });
                }
                // Value and threshold are filled for both states; with a conditions money of 100,
                // the label reads 满100使用 (usable when spending 100).
                helper.setText(R.id.tv_money, item.getParValue());
                helper.setText(R.id.tv_condition, "满" + item.getConditionsMoney() + "使用");
            }
        });
    }

    /**
     * 是否收藏
     */
    private void getCollect() {
        // The check is sent with the current user's name, which is empty when nobody is logged in.
        String collect = "http://api.carmall.example//api/Shopcollect/Check?memLoginID=" + name
                + "&shopid=" + shopId;
        HttpClient.get(getApplicationContext(), collect, new CallBack<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                // Only a successful response changes collectTag here, and the icon is switched to
                // red for favorited or black otherwise.
                collectTag = bean.getReturnr();
                if (collectTag) {
                    igCollect.setBackgroundResource(R.drawable.collect_red);
                } else {
                    igCollect.setBackgroundResource(R.drawable.collect_black);
                }
            }
        });
    }

    /**
     * 新品上市
     */
    private void getNew() {
        // Requests type 1 goods for this shop, sorted by modify time ascending, page 1 with 6
        // items; with 2 grid columns that fills at most 3 rows.
        String url = "http://api.carmall.example//api/product1/type/?type=1&select=1&sorts=ModifyTime&isASC=true&pageIndex=1&pageCount=6&shopid=" + shopId;
        HttpClient.get(this, url, new CallBack<ZoneActivityBean>() {
            @Override
            public void onSuccess(ZoneActivityBean bean) {
                // Whichever list request returns first closes the shared progress dialog; a second
                // dismiss of a closed dialog has no visible effect.
                pBar.dismiss();
                // Nested scrolling is turned off so this grid hands scrolling to its parent layout
                // instead of scrolling on its own.
                recyclerViewNew.setNestedScrollingEnabled(false);
                recyclerViewNew.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
                recyclerViewNew.addItemDecoration(new DividerItemDecoration(getApplicationContext(), R.drawable.divider_bg));
                // A new adapter is built over each response's data, replacing any earlier one.
                recyclerViewNew.setAdapter(new BaseQuickAdapter<ZoneActivityBean.Data>(R.layout.item_zone_details_goods, bean.getData()) {
                    @Override
                    protected void convert(BaseViewHolder helper, final ZoneActivityBean.Data item) {
                        // Prices go through StringUtils.fomartPrice and get a yuan sign prefix.
                        helper.setText(R.id.tv_shop_price, "￥" + StringUtils.fomartPrice(item.getShopPrice()));
                        helper.setText(R.id.tv_name, item.getName());
                        ImageView icon = helper.getView(R.id.ig_icon);
                        Glide.with(getApplicationContext()).load(item.getOriginalImage())
                                .placeholder(R.drawable.pic1).error(R.drawable.pic1).into(icon);
                        // Tapping a tile opens the commodity detail screen keyed by the item's
                        // guid.
                        helper.setOnClickListener(R.id.ll_item_details_goods, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getApplicationContext(), CommodityDetailsActivity.class);
                                intent.putExtra("guid", item.getGuid());
                                startActivity(intent);
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailure(String result) {
                super.onFailure(result);
                pBar.dismiss();
            }
        });
    }

    /**
     * 人气推荐
     */
    private void getRecommend() {
        // Same request as getNew but with type 4, the type onClick also uses for the
        // recommended-goods screens, and the result fills the recommend grid.
        String url = "http://api.carmall.example//api/product1/type/?type=4&select=1&sorts=ModifyTime&isASC=true&pageIndex=1&pageCount=6&shopid=" + shopId;
        HttpClient.get(this, url, new CallBack<ZoneActivityBean>() {
            @Override
            public void onSuccess(ZoneActivityBean bean) {
                // Dismisses the same dialog as getNew, so the dialog closes as soon as either list
                // arrives.
                pBar.dismiss();
                recyclerViewRecommend.setNestedScrollingEnabled(false);
                recyclerViewRecommend.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
                recyclerViewRecommend.addItemDecoration(new DividerItemDecoration(getApplicationContext(), R.drawable.divider_bg));
                recyclerViewRecommend.setAdapter(new BaseQuickAdapter<ZoneActivityBean.Data>(R.layout.item_zone_details_goods, bean.getData()) {
                    @Override
                    protected void convert(BaseViewHolder helper, final ZoneActivityBean.Data item) {
                        helper.setText(R.id.tv_shop_price, "￥" + StringUtils.fomartPrice(item.getShopPrice()));
                        helper.setText(R.id.tv_name, item.getName());
                        ImageView icon = helper.getView(R.id.ig_icon);
                        Glide.with(getApplicationContext()).load(item.getOriginalImage())
                                .placeholder(R.drawable.pic1).error(R.drawable.pic1).into(icon);
                        helper.setOnClickListener(R.id.ll_item_details_goods, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getApplicationContext(), CommodityDetailsActivity.class);
                                intent.putExtra("guid", item.getGuid());
                                startActivity(intent);
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailure(String result) {
                super.onFailure(result);
                pBar.dismiss();
            }
        });
    }

    /**
     * 获取BannerData
     */
    private void requestBanner() {
        // The path embeds the shop id and the fixed segment 5, and the city domain parameter is
        // sent empty.
        HttpClient.get(this, "http://api.carmall.example//api/ShopGGlistNew/" + shopId + "/5?CityDomainName=", new CallBack<BannerBean>() {
            @Override
            public void onSuccess(BannerBean bean) {
                if (bean == null)
                    return;
                // Clearing before adding keeps a repeated response from stacking duplicate slides
                // in the shared list.
                bannerList.clear();
                bannerList.addAll(bean.getImageList());
                // No images leaves a static placeholder background; one image gets pages without
                // indicator dots; two or more also get the two-drawable dot indicator. Both paged
                // cases turn every 3000 ms with a 3000 ms scroll animation.
                if (bannerList.size() == 0) {
                    convenientBanner.setBackgroundResource(R.drawable.pic1);
                } else if (bannerList.size() == 1) {
                    convenientBanner.setPages(
                            new CBViewHolderCreator<LocalImageHolderView>() {
                                @Override
                                public LocalImageHolderView createHolder() {
                                    return new LocalImageHolderView();
                                }
                            }, bannerList)
                            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                            .startTurning(3000)
                            .setScrollDuration(3000);
                } else {
                    convenientBanner.setPages(
                            new CBViewHolderCreator<LocalImageHolderView>() {
                                @Override
                                public LocalImageHolderView createHolder() {
                                    return new LocalImageHolderView();
                                }
                            }, bannerList)
                            .setPageIndicator(new int[]{R.drawable.point1, R.drawable.point})
                            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                            .startTurning(3000)
                            .setScrollDuration(3000);
                }
            }

            @Override
            public void onFailure(String result) {
                // On failure the banner is left as it was; only the base callback handles the
                // error.
                super.onFailure(result);
            }
        });
    }

    private void getDataShop() {
        String data = "http://api.carmall.example//api/shopsinfo/" + shopId;
        HttpClient.get(getApplicationContext(), data, new CallBack<ShopDetailsBean>() {
            @Override
            public void onSuccess(ShopDetailsBean bean) {
                // Fills the header: the shop pic is loaded into the credit image and the shop
                // banner into the icon view, with the same placeholder as the goods tiles.
                ShopDetailsBean.Shop shop = bean.getShop();
                tvShopName.setText(shop.getShopName());
                Glide.with(getApplicationContext()).load(shop.getPic())
                        .placeholder(R.drawable.pic1).into(igCredit);
                Glide.with(getApplicationContext()).load(shop.getBanner())
                        .placeholder(R.drawable.pic1).error(R.drawable.pic1).into(igShopIcon);

                // The praise rate string is parsed to a double and formatted; a formatted value of
                // 0.00 is shown as 100.00%, while one such as 97.30 shows as 97.30%.
                String p = StringUtils.fomartPrice(Double.parseDouble(bean.getShop().getHaoPingLV()));
                if ("0.00".equals(p)) {
                    tvPraiseRate.setText("100.00%");
                } else {
                    tvPraiseRate.setText(p + "%");//好评率
                }
                // The owner id must be stored before getCoupon runs, because the coupon URL, the
                // claim request and both self-action checks read it.
                MemLoginID = shop.getMemLoginID();
                getCoupon();//启动获取优惠券
                // A non-blank tag string is split on commas into chips, so "a,b,c" yields three
                // chips; a blank string leaves the tag list without an adapter.
                if (!Null.isBlank(shop.getShopTags())) {
                    String[] tags = shop.getShopTags().split(",");
                    ArrayList list = new ArrayList();
                    list.clear();
                    for (int i = 0; i < tags.length; i++) {
                        list.add(tags[i]);
                    }

                    //店铺标签
                    RecyclerViewTags.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    RecyclerViewTags.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                    RecyclerViewTags.setAdapter(new BaseQuickAdapter<String>(R.layout.item_store_home_tag, list) {
                        @Override
                        protected void convert(BaseViewHolder helper, String item) {
                            helper.setText(R.id.tv_content, item);
                        }
                    });
                }
            }
        });
    }

    /**
     * The counts endpoint returns a JSON array parsed with Gson; only the first element is read,
     * and it fills the all, new and recommend counters.
     */
    private void getDataRecommend() {
        String datas = "http://www.carmall.example//Api/Main/App/GetShopData.ashx?Handle=gettypecount&shopid=" + shopId;
        HttpClient.getStr(getApplicationContext(), datas, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                Type recommendType = new TypeToken<List<RecommendedQuantityBean>>() {
                }.getType();
                List<RecommendedQuantityBean> data = new Gson().fromJson(s.toString(), recommendType);
                // These labels are also what onClick forwards to ShopInformationActivity, so that
                // screen receives whatever text they hold when it is opened.
                tvAll.setText(data.get(0).getAllcount());
                tvNew.setText(data.get(0).getNew());
                tvRecommend.setText(data.get(0).getRecommend());
            }
        });
    }

    /**
     * 获取优惠券
     */
    private void getCoupon() {
        // Lists the shop's coupons together with the local user's claim state, keyed by owner id
        // and user id; it is called after shop info loads and after each successful claim.
        String url = "http://www.carmall.example//Api/Main/Voucher.ashx?Handle=ShopVoucherList&shopmid=" + MemLoginID + "&mid=" + name;
        HttpClient.getStr(getApplicationContext(), url, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                result.clear();//不重置数据将一直叠加
                Type couponType = new TypeToken<List<StoreHomeCouponBean>>() {
                }.getType();
                // Parsed manually with a TypeToken because the response is a bare JSON array of
                // coupons.
                List<StoreHomeCouponBean> couponData = new Gson().fromJson(s.toString(), couponType);
                result.addAll(couponData);
                // Notifying the adapter created in initLayout works only because result is the
                // same list object that adapter was built over.
                recyclerViewCoupon.getAdapter().notifyDataSetChanged();

            }
        });
    }

    /**
     * 收藏店铺
     */
    private void clickFavorites() {
        SharedPreferences preferences2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Favoriting requires login; otherwise the login screen opens and onResume later re-reads
        // the name and favorite state.
        boolean login2 = preferences2.getBoolean("login", false);
        if (!login2) {
            Intent intent = new Intent(getApplicationContext(), UserLogin.class);
            startActivity(intent);
            return;
        }
        // An owner cannot favorite their own shop; name is never null here because it defaults to
        // an empty string.
        if (name.equals(MemLoginID)) {
            Toast.makeText(getApplicationContext(), "不能收藏自己的店铺", Toast.LENGTH_SHORT).show();
            return;
        }

        // The current flag picks the action, so the button toggles: delete when favorited, add
        // when not.
        if (collectTag) {
            String collectUrl = "http://api.carmall.example//api/Shopcollect/deletesingle?ShopID=" + shopId + "&MemLoginID=" + name;
            HttpClient.get(getApplicationContext(), collectUrl, new CallBack<ReturnBean>() {
                @Override
                public void onSuccess(ReturnBean returnBean) {
                    // Removal is reported as successful only when the returned code string equals
                    // "200", and only then are the icon and flag cleared.
                    if ("200".equals(returnBean.getReturns())) {
                        Toast.makeText(getApplicationContext(), "取消收藏成功", Toast.LENGTH_SHORT).show();
                        igCollect.setBackgroundResource(R.drawable.collect_black);
                        collectTag = false;
                    } else {
                        Toast.makeText(getApplicationContext(), "取消收藏失败", Toast.LENGTH_SHORT).show();                    }
                }
            });
        } else {
            String collect = "http://api.carmall.example//api/Shopcollect/Add?memLoginID=" + name + "&shopid=" + shopId;
            // Adding reads the raw response and takes the integer "return" field itself instead of
            // mapping it to a bean.
            HttpClient.getStr(getApplicationContext(), collect, new CallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    //服务器返回200为成功
                    int returnC = 0;
                    try {
                        JSONObject jsonObject = new JSONObject(s.toString());
                        returnC = jsonObject.getInt("return");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (200 == returnC) {
                        collectTag = true;
                        Toast.makeText(getApplicationContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                        igCollect.setBackgroundResource(R.drawable.collect_red);
                    } else{
                        // Any non-200 code leaves the shop marked as not favorited.
                        collectTag = false;
                        Toast.makeText(getApplicationContext(), "收藏失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * ButterKnife routes taps from every listed id to this one handler, which switches on the view
     * id.
     */
    @OnClick({R.id.back, R.id.tv_classify, R.id.tv_search, R.id.ig_collect, R.id.tv_shop_info, R.id.ll_all, R.id.ll_new, R.id.ll_recommend,R.id.ig_more_new, R.id.ig_more_Recommend})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_classify:
                // The classify screen receives only the shop id.
                Intent intent1 = new Intent(getApplicationContext(), ShopClassify.class);
                intent1.putExtra("shopId", shopId);
                startActivity(intent1);
                break;
            case R.id.tv_search:
                // Search passes the typed text, the shop id and an empty product code.
                Intent intent = new Intent(getApplicationContext(), SearchResultActivity.class);
                intent.putExtra("search", etSearch.getText().toString());
                intent.putExtra("shopId", shopId);
                intent.putExtra("shopproductcode", "");
                startActivity(intent);
                break;
            case R.id.ig_collect:
                clickFavorites();
                break;
            case R.id.tv_shop_info:
                // The shop info screen gets the shop id plus the three count labels' current text.
                Intent intent2 = new Intent(getApplicationContext(), ShopInformationActivity.class);
                intent2.putExtra("shopId", shopId);
                intent2.putExtra("allnum", tvAll.getText().toString());
                intent2.putExtra("newgoods", tvNew.getText().toString());
                intent2.putExtra("recommend", tvRecommend.getText().toString());
                startActivity(intent2);
                break;
            case R.id.ll_all:
                // All goods opens the search results screen with an empty query, scoped to this
                // shop.
                Intent intent3 = new Intent(getApplicationContext(), SearchResultActivity.class);
                intent3.putExtra("shopId", shopId);
                intent3.putExtra("search", "");
                intent3.putExtra("shopproductcode", "");
                startActivity(intent3);
                break;
            case R.id.ll_new:
                // The new and recommend tabs and the two more icons all open NewGoodsActivity2;
                // type 1 pairs with the new-goods titles and type 4 with the recommended ones,
                // matching the type parameters in getNew and getRecommend.
                Intent intent4 = new Intent(getApplicationContext(), NewGoodsActivity2.class);
                intent4.putExtra("type", "1");
                intent4.putExtra("shopId", shopId);
                intent4.putExtra("title", "新品上架");
                startActivity(intent4);
                break;
            case R.id.ll_recommend:
                Intent intent5 = new Intent(getApplicationContext(), NewGoodsActivity2.class);
                intent5.putExtra("type", "4");
                intent5.putExtra("shopId", shopId);
                intent5.putExtra("title", "推荐商品");
                startActivity(intent5);
                break;
            case R.id.ig_more_new:
                Intent intent6 = new Intent(getApplicationContext(), NewGoodsActivity2.class);
                intent6.putExtra("type", "1");
                intent6.putExtra("shopId", shopId);
                intent6.putExtra("title", "新品上市");
                startActivity(intent6);
                break;
            case R.id.ig_more_Recommend:
                Intent intent7 = new Intent(getApplicationContext(), NewGoodsActivity2.class);
                intent7.putExtra("type", "4");
                intent7.putExtra("shopId", shopId);
                intent7.putExtra("title", "推荐商品");
                startActivity(intent7);
                break;
        }

    }


}
