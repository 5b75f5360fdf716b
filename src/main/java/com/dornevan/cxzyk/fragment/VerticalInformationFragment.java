/*
 * Shows a product's detail page: price, sale countdown, shop card, first comments, related goods
 * and an image banner. When the view is created, it reads the stored location from default shared
 * preferences and the product identifiers from CommodityDetailsGuidBean. It then starts the
 * comment request and the detail request. Only the detail callback sets productInfo and shopId,
 * and it then chains the shop, related-goods and shop-count requests. Click handlers open other
 * screens from those fields. A swipe past the bottom of the scroll view calls PageChangeListener,
 * and sale state and comment clicks go to the host through CallBackValue.
 */
package com.dornevan.cxzyk.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornevan.cxzyk.CommodityDetailsActivity;
import com.dornevan.cxzyk.ImagePagerActivity;
import com.dornevan.cxzyk.NewGoodsActivity2;
import com.dornevan.cxzyk.NewGoodsMoreActivity;
import com.dornevan.cxzyk.ProductInfoActivity;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.SearchResultActivity;
import com.dornevan.cxzyk.StoreHomeActivity;
import com.dornevan.cxzyk.StoreList;
import com.dornevan.cxzyk.model.CommodityDetailsBean;
import com.dornevan.cxzyk.model.CommodityDetailsGuidBean;
import com.dornevan.cxzyk.model.ProductCommentBean;
import com.dornevan.cxzyk.model.RecommendedQuantityBean;
import com.dornevan.cxzyk.model.RelevantGoodsBean;
import com.dornevan.cxzyk.model.ShopDetailsBean;
import com.dornevan.cxzyk.scrollViewPage.PageBehavior;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.Null;
import com.dornevan.cxzyk.util.StringUtils;
import com.dornevan.cxzyk.view.CommodityDetailsImageHolderView;
import com.dornevan.cxzyk.view.CountdownView;
import com.dornevan.cxzyk.view.RecyclerViewDivider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品信息页
 */

public class VerticalInformationFragment extends Fragment implements PageBehavior.OnPageChanged, OnRefreshListener, OnLoadMoreListener {
    /**
     * Views below are assigned by ButterKnife.bind in onCreateView and cannot be used before that
     * call.
     */
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.ll_rob)//抢购价格layout 可见
            LinearLayout llRob;
    @BindView(R.id.tv_rob_shop_price)
    TextView tvRobShopPrice;//抢购价格
    @BindView(R.id.tv_rob_marker_price)
    TextView tvRobMarkerPrice;//原价
    @BindView(R.id.tv_already_bug)
    TextView tvAlreadyBug;//已抢购
    @BindView(R.id.cv_countdownViewTest)
    CountdownView cvCountdownViewTest;//倒计时
    @BindView(R.id.tv_state)
    TextView tvState;//活动状态
    @BindView(R.id.tv_name)
    TextView tvName;//商品名称
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;//店铺名称
    @BindView(R.id.tv_postage)
    TextView tvPostage;//是否包邮
    @BindView(R.id.tv_shop_price)
    TextView tvShopPrice;//商城价
    @BindView(R.id.tv_market_price)
    TextView tvMarketPrice;//市场价
    @BindView(R.id.tv_address)
    TextView tvAddress;//地址
    @BindView(R.id.tv_Distance)
    TextView tv_Distance;//距离
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//商品评论
    @BindView(R.id.recyclerView_relevant)
    RecyclerView recyclerViewRelevant;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.ig_credit)
    ImageView igCredit;//信誉等级
    @BindView(R.id.tv_praise_rate)
    TextView tvPraiseRate;//好评率
    @BindView(R.id.ig_shop_icon)
    ImageView igShopIcon;//店铺头像
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;//上拉刷新
    @BindView(R.id.tv_all)
    TextView tvAll;//全部商品
    @BindView(R.id.tv_new)
    TextView tvNew;//新品上架
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;//推荐商品
    @BindView(R.id.swipe_target)
    ScrollView swipeTarget;
    @BindView(R.id.ll_all_comment)
    LinearLayout llAllComment;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.ig_address_next)
    ImageView igAddressNext;

    @BindView(R.id.iv_shopImg)
    ImageView iv_shopImg;
    @BindView(R.id.ig_icon)
    ImageView igIcon;

    @BindView(R.id.tv_shopName)
    TextView tv_shopName;

    @BindView(R.id.tv_shopAddress)
    TextView tv_shopAddress;

    @BindView(R.id.linearLayout_shiwu)
    LinearLayout linearLayout_shiwu;

    @BindView(R.id.linearLayout_fuwu)
    LinearLayout linearLayout_fuwu;
    @BindView(R.id.ll_all)
    LinearLayout llAll;


    /**
     * Set through setPageChangeListener; the touch handler calls it without a check, so it must be
     * set before the user can swipe past the bottom.
     */
    private PageChangeListener pageChangeListener;

    /**
     * Filled only inside the detail success callback. Requests and clicks that read it before then
     * pass null.
     */
    private String shopId;
    /**
     * guid, ProductSign and shopMemLoginID come from CommodityDetailsGuidBean in initLayout;
     * whether ProductSign is blank decides which detail endpoint is used.
     */
    private String guid;
    private String ProductSign;
    private String shopMemLoginID;
    /**
     * Longitude, Latitude and cityName are read from default shared preferences and are empty
     * strings when nothing is stored.
     */
    private String Longitude;
    private String Latitude;
    private String cityName;


    /**
     * Null until the detail request succeeds; the click cases that need it break out early while
     * it is null.
     */
    private CommodityDetailsBean.ProductInfo productInfo;

    private View view;

    /**
     * Assigned in onAttach by casting the host activity, so a host that does not implement
     * CallBackValue fails there with ClassCastException.
     */
    private CallBackValue callBackValue;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // After super.onAttach, getActivity returns the activity being attached, so this cast
        // targets the same object as the parameter.
        callBackValue = (CallBackValue) getActivity();
    }

    @Override
    public void onRefresh() {
        // Ends the pull-down indicator at once; refreshing reloads nothing here.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        // Ends the load-more indicator at once; no further data is fetched.
        swipeToLoadLayout.setLoadingMore(false);
    }

    public void setPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_* attributes are not applied from any
        // container.
        view = inflater.inflate(R.layout.fragment_vertical_information, null);
        // Binding must happen before initLayout, which uses the bound views.
        ButterKnife.bind(this, view);
        initLayout();
        return view;
    }

    /**
     * Press and release Y positions kept between touch events by the page-switch listener.
     */
    float y = 0, y1 = 0;

    @SuppressLint("ClickableViewAccessibility")
    private void initLayout() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        Longitude = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("Longitude", "");
        Latitude = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("Latitude", "");
        cityName = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("cityName", "");
        // These static getters must already hold the current product's values when the view is
        // created, since both requests below build their URLs from them.
        guid = CommodityDetailsGuidBean.getGuid();
        ProductSign = CommodityDetailsGuidBean.getProductSign();
        shopMemLoginID = CommodityDetailsGuidBean.getShopMemLoginID();
        // Both requests run independently, so their callbacks can arrive in either order; the
        // comment request needs only guid.
        getProductComment();//获取商品评论
        getData();//获取商品详情

        // Without a ProductSign, the address row loses its arrow and is disabled, so tapping it
        // does not open the store list.
        if (Null.isBlank(ProductSign)) {
            igAddressNext.setVisibility(View.GONE);
            rlAddress.setEnabled(false);
        }

        swipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {//滚动到底部且手指滑动距离超过200时切换页面
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    y = event.getY();
                else if (event.getAction() == MotionEvent.ACTION_UP)
                    y1 = event.getY();
                // The page switches only when the scroll view sits exactly at its bottom and the
                // release point is more than 200px higher than the press point. At the bottom,
                // child height minus viewport height equals scrollY. This check runs only on
                // release, using the stored down and up positions.
                if (event.getAction() == MotionEvent.ACTION_UP &&
                        (swipeTarget.getChildAt(0).getHeight() - swipeTarget.getHeight() == swipeTarget.getScrollY())
                                && (y - y1) > 200) {
                    // Example: content 2400 px, viewport 1600 px and scrollY 800 px means the view
                    // is at its bottom; press at 900 and release at 650 gives 250 > 200 and
                    // switches, while release at 750 gives 150 and does nothing.
                    pageChangeListener.pageChanege();
                    // Both positions are cleared after a switch; the next gesture stores fresh
                    // ones.
                    y = 0;
                    y1 = 0;
                }
                // Returning false lets the swipe layout still handle the touch itself.
                return false;
            }
        });


    }

    private void getProductComment() {//获取商品评论
        // Requests only the first page of three comments; getCount is the total, not the size of
        // this page.
        String url = "http://api.shop-service.example//api/product/ProductComment2/" + guid + "?pageIndex=1&pageCount=3&T=0";
        HttpClient.get(getActivity(), url, new CallBack<ProductCommentBean>() {
            @Override
            public void onSuccess(ProductCommentBean productCommentBean) {
                // With a total of zero, the header, list and "all comments" link keep whatever the
                // layout gives them.
                if (productCommentBean.getCount() == 0)
                    return;
                tvComment.setText("商品评论(" + productCommentBean.getCount() + ")");
                // The link to all comments appears only when more exist than the three fetched: a
                // total of 5 shows it, a total of 3 does not.
                if (productCommentBean.getCount() > 3)
                    llAllComment.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(),
                        LinearLayoutManager.HORIZONTAL, 1, getActivity().getResources().getColor(R.color.background_gray)));//添加分割线
                BaseQuickAdapter adapter = new BaseQuickAdapter<ProductCommentBean.Data>(R.layout.item_product_comment, productCommentBean.getData()) {
                    @Override
                    protected void convert(BaseViewHolder helper, ProductCommentBean.Data item) {
                        CircleImageView igIcon = helper.getView(R.id.ig_icon);
                        RatingBar ratingBar = helper.getView(R.id.RatingBar);
                        // The comment's type number is used directly as the star rating.
                        ratingBar.setRating(item.getCommentType());
                        // The photo path is appended to the site root; if loading fails, the pic1
                        // drawable is shown instead.
                        Glide.with(getActivity()).load("http://www.shop-service.example/" + item.getPhoto()).centerCrop().error(R.drawable.pic1).into(igIcon);
                        helper.setText(R.id.tv_name, item.getMemLoginID());
                        helper.setText(R.id.tv_content, item.getComment());
                        // Only the text before the first space is shown, so a date followed by a
                        // time shows just the date; a value with no space is shown whole.
                        helper.setText(R.id.tv_time, item.getCommentTime().split(" ")[0]);
                    }
                };
                recyclerView.setAdapter(adapter);
            }
        });
    }

    private void getData() {//获取商品详情
        // A blank login ID becomes an empty string, so the shopmid query parameter never gets the
        // text "null".
        if (Null.isBlank(shopMemLoginID))
            shopMemLoginID = "";
        String url = "";
        // With no ProductSign, the product is fetched by guid with coordinates only; otherwise it
        // is fetched by sign, adding city name and shop member ID.
        if (Null.isBlank(ProductSign)) {
            url = "http://api.shop-service.example//api/product/" + guid + "?Longitude="+Longitude + "&Latitude="+Latitude;
        } else {
            url = "http://api.shop-service.example//api/productDetail/" + ProductSign + "?Longitude="+Longitude + "&Latitude="+Latitude+"&sub="+cityName+"&shopmid="+shopMemLoginID;
        }
        HttpClient.get(getActivity(), url, new CallBack<CommodityDetailsBean>() {
            @Override
            public void onSuccess(CommodityDetailsBean commodityDetailsBean) {
                // Kept for the click handlers and the navigation popup, which read its phone,
                // shop, address and coordinates later.
                productInfo = commodityDetailsBean.getProductInfo();
                /**
                 * 设置商品名称
                 */

                tvName.setText(productInfo.getName());
                /**
                 * 是否包邮
                 */

                if (productInfo.getIsReal() == 1) {
                    tvPostage.setText("卖家包邮");
                }


                // IsReal also picks which of the two blocks is visible: 1 shows
                // linearLayout_shiwu, and any other value shows linearLayout_fuwu.
                if (commodityDetailsBean.getProductInfo().getIsReal()==1){
                    linearLayout_fuwu.setVisibility(View.GONE);
                    linearLayout_shiwu.setVisibility(View.VISIBLE);
                }else {
                    linearLayout_fuwu.setVisibility(View.VISIBLE);
                    linearLayout_shiwu.setVisibility(View.GONE);
                }

                // ProductState 1 swaps the normal price block for the rush-sale block and runs the
                // countdown logic below.
                if (1 == productInfo.getProductState()) {//抢购商品
                    String robShopPrice = "￥" + StringUtils.fomartPrice(productInfo.getShopPrice());//商城价
                    SpannableString spannableString = new SpannableString(robShopPrice);
                    // Enlarges the integer digits to 60 px. If fomartPrice gives "12.50", the text
                    // is "￥12.50" and its part before "." is "￥12" (length 3), so characters 1 to
                    // 3 ("12") are enlarged while "￥" and ".50" keep the default size.
                    spannableString.setSpan(new AbsoluteSizeSpan(60), 1, robShopPrice.split("\\.")[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvRobShopPrice.setText(spannableString);
                    tvRobMarkerPrice.setText("￥" + StringUtils.fomartPrice(productInfo.getMarketPrice())); //市场价

                    tvAlreadyBug.setText("已抢购" + productInfo.getSaleNumber() + "件");
                    llRob.setVisibility(View.VISIBLE);
                    llPrice.setVisibility(View.GONE);
                    String time = StringUtils.getTime(true);//当前时间
                    long timenow = 0, starttime = 0, endtime = 0;
                    String starttimetxt = productInfo.getStartTime();
                    String endtimetxt = productInfo.getEndTime();
                    // If a parse throws, the values not yet parsed stay 0. If the current time
                    // fails, all three are 0 and no branch below matches. If the start time fails,
                    // start and end are both 0, so the ended branch is taken.
                    try {
                        timenow = StringUtils.Time(time.replace("/", "-"));
                        starttime = StringUtils.Time(starttimetxt.replace("/", "-"));
                        endtime = StringUtils.Time(endtimetxt.replace("/", "-"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Exact equality with the start or end time matches no branch, so the state
                    // text and countdown keep their previous values.
                    if (timenow < starttime) {//抢购未开始
                        tvState.setText("距离活动开始");
                        cvCountdownViewTest.start(starttime - timenow);
                        // The host is told true while the sale has not started and once it has
                        // ended. During the sale it is not called.
                        callBackValue.SendMessageValue(true);
                    } else if (timenow > starttime && timenow < endtime) {//抢购正在进行
                        tvState.setText("距离活动结束");
                        cvCountdownViewTest.start(endtime - timenow);
                    } else if (timenow > endtime) {//抢购已结束。。。
                        tvState.setText("活动已结束");
                        // An ended sale shows a countdown of zero.
                        cvCountdownViewTest.start(0);
                        callBackValue.SendMessageValue(true);
                    }
                } else {//非抢购商品
                    // Non-sale items fill only the normal price block; the market price gets the ￥
                    // prefix, and the shop price is formatted by ObtainCase.
                    tvMarketPrice.setText("￥" + StringUtils.fomartPrice(productInfo.getMarketPrice())); //市场价
                    tvShopPrice.setText(StringUtils.ObtainCase(productInfo.getShopPrice()));//商城价
                }
                /**
                 * 设置已售数量
                 */
                tvSales.setText("已售：" + productInfo.getSaleNumber());
                /**
                 * 设置区域
                 */
                if (!productInfo.getShopInfoModel().getAddressValue().contains(",")) {
                    tvAddress.setText(productInfo.getShopInfoModel().getAddressValue());
                } else {
                    String pro = productInfo.getShopInfoModel().getAddressValue().split(",")[1];
                    tvAddress.setText(pro);
                }

                /**
                 * 设置距离
                 */
                tv_Distance.setText(productInfo.getShopInfoModel().getDistance() + "km");

                /**
                 * banner和轮播图片切换控件
                 */
                final List<String> imageList = productInfo.getImagesList();
                // A single image gets no indicator drawables; any other count, including an empty
                // list, gets the two-state dot indicator.
                if (imageList.size()==1){
                    convenientBanner.setPages(new CBViewHolderCreator<CommodityDetailsImageHolderView>() {
                        @Override
                        public CommodityDetailsImageHolderView createHolder() {
                            return new CommodityDetailsImageHolderView();
                        }
                    },imageList).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                }else{
                    convenientBanner.setPages(new CBViewHolderCreator<CommodityDetailsImageHolderView>() {
                        @Override
                        public CommodityDetailsImageHolderView createHolder() {
                            return new CommodityDetailsImageHolderView();
                        }
                    },imageList).setPageIndicator(new int[]{R.drawable.point1,R.drawable.point}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                }
                //设置点击监听
                convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
                        intent.putExtra("position", position);
                        // Each image URL has "_300X300.jpg" removed before the array goes to
                        // ImagePagerActivity, together with the tapped position.
                        String[] urls = new String[imageList.size()];
                        for (int i = 0; i < imageList.size(); i++) {
                            urls[i] = imageList.get(i).replace("_300X300.jpg", "");
                        }
                        intent.putExtra("urls", urls);
                        startActivity(intent);
                    }
                });

                // shopId must be set before the three requests below because each builds its URL
                // from it; they are started only from this success callback.
                shopId = productInfo.getShopID();//店铺id
                getDataShop();
                getRelevantGoods();//相关推荐
                getDataRecommend();//店铺商品数量
            }
        });
    }

    private void getDataShop() {//店铺信息
        String url = "http://api.shop-service.example//api/shopsinfo/" + shopId;
        HttpClient.get(getActivity(), url, new CallBack<ShopDetailsBean>() {
            @Override
            public void onSuccess(ShopDetailsBean shopDetailResultBean) {
                // Fills both the shop name line and the shop card from the same shop record.
                ShopDetailsBean.Shop shop = shopDetailResultBean.getShop();
                /**
                 * 设置店铺名字
                 */
                tvShopName.setText(shop.getShopName());

                /**
                 * （店铺右上角）
                 */

                tv_shopName.setText(shop.getShopName());

                tv_shopAddress.setText(shop.getAddress());


                // The shop's pic goes into igCredit, while its banner goes into both igShopIcon
                // and iv_shopImg, with pic1 as placeholder and error image.
                Glide.with(getActivity()).load(shop.getPic()).error(R.drawable.pic1).into(igCredit);
                Glide.with(getActivity()).load(shop.getBanner()).placeholder(R.drawable.pic1).error(R.drawable.pic1).into(igShopIcon);

                Glide.with(getActivity()).load(shop.getBanner()).placeholder(R.drawable.pic1).error(R.drawable.pic1).into(iv_shopImg);


                /**
                 * 好评率
                 */
                String pp = StringUtils.fomartPrice(Double.parseDouble(shopDetailResultBean.getShop().getHaoPingLV()));
                if ("0.00".equals(pp)) {
                    tvPraiseRate.setText("100.00%");
                } else {
                    tvPraiseRate.setText(pp + "%");
                }
            }
        });
    }

    private void getDataRecommend() {
        // The response is a JSON array read as a list; only its first element is used for the
        // three counts.
        String url = "http://www.shop-service.example//Api/Main/App/GetShopData.ashx?Handle=gettypecount&shopid=" + shopId;
        HttpClient.getStr(getActivity(), url, new CallBack<String>() {
            @Override
            public void onSuccess(String str) {
                // The anonymous TypeToken subclass keeps the generic List element type for Gson to
                // read.
                Type beanType = new TypeToken<List<RecommendedQuantityBean>>() {
                }.getType();
                List<RecommendedQuantityBean> list = new Gson().fromJson(str.toString(), beanType);
                tvAll.setText(list.get(0).getAllcount());//全部商品
                tvNew.setText(list.get(0).getNew());//新品上架
                tvRecommend.setText(list.get(0).getRecommend());//推荐商品
            }
        });
    }

    private void getRelevantGoods() {//猜你喜欢
        String url = "http://www.shop-service.example//Api/Shop/showloveproduct.ashx?guid=" + guid + "&shopid=" + shopId;
        HttpClient.getStr(getActivity(), url, new CallBack<String>() {
            @Override
            public void onSuccess(String str) {
                Type beanType = new TypeToken<List<RelevantGoodsBean>>() {
                }.getType();
                List<RelevantGoodsBean> list = new Gson().fromJson(str.toString(), beanType);

                // Keeps at most the first three related items: 5 received gives 3 shown, and 2
                // received gives 2.
                List<RelevantGoodsBean> list1 = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    if (i == 3)
                        break;
                    list1.add(list.get(i));
                }

                // A three-column grid, so the kept items fit in one row.
                recyclerViewRelevant.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                BaseQuickAdapter adapter1 = new BaseQuickAdapter<RelevantGoodsBean>(R.layout.item_hot_recommendation, list1) {
                    @Override
                    protected void convert(BaseViewHolder helper, final RelevantGoodsBean item) {
                        helper.setText(R.id.tv_name, item.getName());
                        helper.setText(R.id.tv_price, "￥" + StringUtils.fomartPrice(item.getShopprice()));
                        ImageView igProjectIcon = helper.getView(R.id.ig_project_icon);
                        Glide.with(getActivity()).load("http://www.shop-service.example/" + item.getOriginalimage()).placeholder(R.drawable.pic1).error(R.drawable.pic1).into(igProjectIcon);
                        // The click listener is set on each bind, so a recycled row opens the guid
                        // of the item it currently shows.
                        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), CommodityDetailsActivity.class);
                                intent.putExtra("guid", item.getGuid());
                                getActivity().startActivity(intent);
                            }
                        });
                    }
                };
                recyclerViewRelevant.setAdapter(adapter1);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ButterKnife routes clicks from all the listed views here. Cases that read productInfo wait
     * for the detail load; cases that read shopId pass whatever is stored, which is null before
     * the load.
     */
    @OnClick({R.id.ll_all, R.id.ll_new, R.id.ll_recommend, R.id.rl_coupon, R.id.ll_all_comment, R.id.rl_comment, R.id.shop_phone, R.id.ll_more, R.id.rl_graphic_details, R.id.rl_address, R.id.ll_navigation,R.id.ll_into})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_into:
                //店铺跳转
                if (productInfo == null) break;
                Intent intent=new Intent(getActivity(), StoreHomeActivity.class);
                intent.putExtra("shopId",productInfo.getShopID());
                startActivity(intent);
                break;

            case R.id.shop_phone://商家电话
                if (productInfo == null) break;
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + productInfo.getPhone())));
                break;
            case R.id.ll_all://全部商品
                Intent intent2 = new Intent(getActivity(), SearchResultActivity.class);
                intent2.putExtra("shopId", shopId);
                // Opens the search results for this shop with an empty keyword and product code.
                intent2.putExtra("search", "");
                intent2.putExtra("shopproductcode", "");
                getActivity().startActivity(intent2);
                break;
            case R.id.ll_new://新品上架
                Intent intent6 = new Intent(getActivity(), NewGoodsActivity2.class);
                // New and recommended goods use the same activity and differ only by the type
                // string and title passed.
                intent6.putExtra("type", "1");
                intent6.putExtra("shopId", shopId);
                intent6.putExtra("title", "新品上架");
                getActivity().startActivity(intent6);
                break;
            case R.id.ll_recommend://推荐商品
                Intent intent1 = new Intent(getActivity(), NewGoodsActivity2.class);
                intent1.putExtra("type", "4");
                intent1.putExtra("shopId", shopId);
                intent1.putExtra("title", "推荐商品");
                getActivity().startActivity(intent1);
                break;
            case R.id.rl_coupon://优惠券

                //领取优惠券弹出框fragment
                CartCouponDialogFragment dialogFragment = new CartCouponDialogFragment();
                dialogFragment.show(getFragmentManager(), "");
                Bundle bundle = new Bundle();
                // MemLoginID is the product's login ID when both productInfo and that ID are
                // non-blank, otherwise an empty string.
                if (!Null.isBlank(productInfo) && !Null.isBlank(productInfo.getMemLoginID())){
                    bundle.putString("MemLoginID", productInfo.getMemLoginID());
                }else {
                    bundle.putString("MemLoginID", "");
                }
                dialogFragment.setArguments(bundle);
                break;
            case R.id.ll_all_comment:
                // Both comment entries send false to the host, unlike the sale-state calls, which
                // send true.
                callBackValue.SendMessageValue(false);
                break;
            case R.id.rl_comment:
                callBackValue.SendMessageValue(false);
                break;
            case R.id.rl_graphic_details://图文详情
                Intent intent3 = new Intent(getActivity(), ProductInfoActivity.class);
                intent3.putExtra("guid", guid);
                if (!Null.isBlank(productInfo) && !Null.isBlank(productInfo.getWap_desc())) {
                    // Line breaks and "&nbsp;" entities are removed from the description before it
                    // is passed on.
                    intent3.putExtra("desc", productInfo.getWap_desc().replace("\r\n", "").replace("&nbsp;", ""));
                } else {
                    intent3.putExtra("desc", "");
                }
                startActivity(intent3);
                break;
            case R.id.ll_more://店铺推荐更多
                Intent intent4 = new Intent(getActivity(), NewGoodsMoreActivity.class);
                intent4.putExtra("shopid", shopId);
                intent4.putExtra("guid", guid);
                getActivity().startActivity(intent4);
                break;
            case R.id.ll_navigation://导航
                if (productInfo == null) break;
                // The popup is built only if at least one of the three map packages is installed;
                // otherwise a short toast is shown.
                if (isAppInstalled("com.baidu.BaiduMap") || isAppInstalled("com.autonavi.minimap") || isAppInstalled("com.tencent.map")) {
                    PopupWindow mpopup = new PopupWindow();
                    View v = LayoutInflater.from(getActivity()).inflate(R.layout.popuwindow_maptype, null);
                    mpopupwindow(mpopup, v);
                    // Shown at the bottom of this fragment's root view.
                    mpopup.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                } else {
                    Toast.makeText(getActivity(), "请去下载地图", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_address:
                // This row is disabled when ProductSign is blank, so this case then receives no
                // clicks.
                Intent intent5 = new Intent(getActivity(), StoreList.class);
                intent5.putExtra("ProductSign", ProductSign);
                intent5.putExtra("keyKeyword", "");
                intent5.putExtra("guid", guid);
                startActivity(intent5);
                break;
        }
    }

    /**
     * Fills the given popup with the map-choice layout and wires one button per installed map app
     * plus a cancel button. The popup is full width and as tall as its content. It is focusable,
     * and the background drawable and outside-touchable setting let a touch outside close it. It
     * reads productInfo, so it must only be called after the detail load, as the caller's null
     * check ensures.
     */
    public void mpopupwindow(final PopupWindow mpopup, View view) {
        mpopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mpopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mpopup.setBackgroundDrawable(new BitmapDrawable());
        mpopup.setFocusable(true);
        mpopup.setOutsideTouchable(true);
        mpopup.setContentView(view);
        final TextView baidu = (TextView) view.findViewById(R.id.tv_baidu);
        final TextView gaode = (TextView) view.findViewById(R.id.tv_gaode);
        final TextView tenxun = (TextView) view.findViewById(R.id.tv_tenxun);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        // Options are only switched to visible here, never hidden, so a missing app keeps the
        // visibility its layout gives it.
        if (isAppInstalled("com.baidu.BaiduMap")) {
            baidu.setVisibility(View.VISIBLE);
        }
        if (isAppInstalled("com.autonavi.minimap")) {
            gaode.setVisibility(View.VISIBLE);
        }
        if (isAppInstalled("com.tencent.map")) {
            tenxun.setVisibility(View.VISIBLE);
        }
        // The current address and coordinates are read once when the popup is built and captured
        // by the click listeners; the destination comes from productInfo.
        final String NowAddress = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("NowAddress", "");//所在位置的名称

        final String EndAddress = productInfo.getAddress();
        final String NowLontitude = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("Longitude", "");//当前位置的经度
        final String NowLatitude = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("Latitude", "");  //当前位置的纬度
        gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route URI uses the stored current coordinates as the start and the product's
                // coordinates as the end; only the two place names go through Uri.encode.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri
                        .parse("androidamap://route?sourceApplication=softname&" + "slat=" + NowLatitude + "&slon=" + NowLontitude + "&sname="+Uri.encode(NowAddress)+"&dlat=" + productInfo.getLatitude() + "&dlon=" + productInfo.getLongitude() + "&dname="+Uri.encode(EndAddress)+"&dev=0&m=0&t=1"));
                // Restricting the intent to this package keeps any other app from handling the
                // route link.
                i.setPackage("com.autonavi.minimap");
                startActivity(i);
            }
        });
        baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = null;
                try {
                    i = Intent.getIntent("intent://map/direction?" +
                            "origin=latlng:" + NowLatitude + "," + NowLontitude + "|name:"+Uri.encode(NowAddress)+
                            "&destination=latlng:" + productInfo.getLatitude() + "," + productInfo.getLongitude() + "|name:"+Uri.encode(EndAddress)+
                            "&mode=driving&region=" +
                            "&src=thirdapp.navi.yourCompanyName.yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    // On a malformed URI the error is logged and nothing is started.
                    return;
                }
                startActivity(i);
            }
        });
        tenxun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = null;
                try {
                    // The coordinates are joined as latitude, then longitude, in both the start
                    // and end parameters.
                    i = Intent.getIntent("qqmap://map/routeplan?type=drive" +
                            "&from="+Uri.encode(NowAddress)+"&fromcoord="+NowLatitude + "," + NowLontitude +
                            "&to="+Uri.encode(EndAddress)+"&tocoord=" + productInfo.getLatitude() + "," + productInfo.getLongitude());
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    return;
                }
                startActivity(i);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the popup; no intent is sent.
                mpopup.dismiss();
            }
        });
    }

    /**
     * The argument is used as a package name. It returns true when PackageManager finds it;
     * NameNotFoundException is caught and leaves packageInfo null, so the result is false.
     */
    public boolean isAppInstalled(String uri) {
        PackageManager pm = getActivity().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(uri, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * Page-change notices from PageBehavior need no action on this page.
     */
    @Override
    public void toTop() {

    }

    @Override
    public void toBottom() {

    }

    /**
     * Called by the touch handler when the user swipes up at the bottom of the scroll view.
     */
    public interface PageChangeListener {
        void pageChanege();
    }

    /**
     * Receives a flag from this fragment: true before a sale starts or after it has ended, false
     * when comments are opened.
     */
    public interface CallBackValue {
        void SendMessageValue(boolean strValue);
    }

}
