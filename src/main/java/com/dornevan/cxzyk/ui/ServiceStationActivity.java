/*
 * Shows a paged list of stores filtered by tag, district and sort order, and hands the store the
 * user taps back to the activity that launched it. On start it reads location and city from the
 * default shared preferences, fetches the tag list and the district list for the two drop-down
 * popups, and requests page 1 of stores. Header taps and popup picks change the filter fields
 * (OderStatus, cityCode, sorts), clear the shared data list and request page 1 again.
 * Pull-to-refresh does the same, and load-more asks for the next page. Each store request builds
 * its query from these fields, and a sequence number makes late responses to superseded queries be
 * dropped.
 */
package com.dornevan.cxzyk.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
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
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.DistrictListBean;
import com.dornevan.cxzyk.model.FaultLocationBean;
import com.dornevan.cxzyk.model.StoreListBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.Null;
import com.dornevan.cxzyk.view.RecyclerViewDivider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ServiceStationActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.ig_region)
    ImageView igRegion;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.ll_region)
    LinearLayout llRegion;
    @BindView(R.id.ig_classification)
    ImageView igClassification;
    @BindView(R.id.tv_classification)
    TextView tvClassification;
    @BindView(R.id.ll_classification)
    LinearLayout llClassification;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.ig_line_one)
    ImageView igLineOne;
    @BindView(R.id.ig_line_two)
    ImageView igLineTwo;
    @BindView(R.id.ll_line)
    LinearLayout llLine;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.ig_line_three)
    ImageView igLineThree;
    @BindView(R.id.ig_line_four)
    ImageView igLineFour;

    private Dialog pBar;
    /**
     * Backing list of the result adapter set in showResult; it is only cleared and appended to,
     * never reassigned, so the adapter keeps seeing it.
     */
    private List<StoreListBean.Data> data = new ArrayList<>();
    /**
     * Page of the last store request; reset to 1 on every filter change or refresh, raised by
     * load-more and lowered again when a later page fails.
     */
    private int pageIndex;
    private int requestSeq;//第1页请求的序号，旧序号的返回不再处理
    private RecyclerView recyclerView;
    private PopupWindow popupWindow;
    private ArrayList<String> list = new ArrayList<>();
    private ArrayList<String> list_region = new ArrayList<>();
    private String Latitude;
    private String Longitude;
    private String OderStatus;
    /**
     * District code sent as the district filter; the empty string means no district, which is what
     * choosing 全部 sets.
     */
    private String cityCode = "";
    /**
     * District beans in the same order as list_region without its leading 全部, so index i here
     * matches index i + 1 there.
     */
    private List<DistrictListBean.DistrictList> list_all = new ArrayList<>();
    private String cityName;
    private String city;
    /**
     * Sort code sent in the store query: 4 from the default tab, 2 from the evaluate tab.
     */
    private int sorts = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_station);
        ButterKnife.bind(this);
        initLayout();

    }

    private void initLayout() {
        title.setText("店铺列表");
        pBar = new Dialog(this, R.style.dialog);
        pBar.setContentView(R.layout.progress);
        // Longitude and latitude are sent as the Location parameter, and an empty default becomes
        // an empty coordinate in the query.
        Longitude = (PreferenceManager.getDefaultSharedPreferences(getApplicationContext())).getString("Longitude", "");
        Latitude = (PreferenceManager.getDefaultSharedPreferences(getApplicationContext())).getString("Latitude", "");
        cityName= (PreferenceManager.getDefaultSharedPreferences(getApplicationContext())).getString("cityName", "");
        //市
        city= (PreferenceManager.getDefaultSharedPreferences(getApplicationContext())).getString("city", "");

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        llLine.setBackgroundResource(0);
        pageIndex = 1;
        // The incoming tag is both the first tag filter and the label shown on the classification
        // header.
        OderStatus=getIntent().getStringExtra("OderStatus");
        tvClassification.setText(OderStatus);
        // The tag and district fetches only fill the popup lists; a popup opened before they
        // return shows whatever list the field held when it opened.
        getClassificationData();
        getRegionData();
        // The result adapter must be set before the first request, because the success callback
        // calls swipeTarget.getAdapter().
        showResult();
        pBar.show();
        getDataResult(pageIndex, OderStatus);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.back, R.id.ll_region, R.id.tv_default, R.id.ll_classification, R.id.tv_evaluate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_default:
                changTextColor();
                tvDefault.setTextColor(getResources().getColor(R.color.blueLine));
                igRegion.setBackgroundResource(R.drawable.arrow_up);
                igClassification.setBackgroundResource(R.drawable.arrow_up);
                igLineOne.setVisibility(View.VISIBLE);
                igLineFour.setVisibility(View.INVISIBLE);
                igLineTwo.setVisibility(View.INVISIBLE);
                igLineThree.setVisibility(View.INVISIBLE);
                if (!Null.isBlank(popupWindow)) {
                    popupWindow.dismiss();
                }
                // Clears before refetching so the new sort's results replace rather than append,
                // starting again from page 1.
                data.clear();
                swipeTarget.getAdapter().notifyDataSetChanged();
                // sorts is set before getDataResult because the query string is built from the
                // field at call time.
                sorts=4;
                // The assignment inside the argument also resets the field, so a later load-more
                // continues from page 2.
                getDataResult(pageIndex = 1, OderStatus);
                break;
            case R.id.ll_region:
                changTextColor();
                igRegion.setBackgroundResource(R.drawable.arrow_down);
                igClassification.setBackgroundResource(R.drawable.arrow_up);
                // A tap while any popup is showing closes it and clears the field instead of
                // opening this header's list, so switching from one popup to the other takes two
                // taps.
                if (Null.isBlank(popupWindow) || !popupWindow.isShowing()) {
                    showList(false);
                } else {
                    popupWindow.dismiss();
                    popupWindow = null;
                    igRegion.setBackgroundResource(R.drawable.arrow_up);
                }
                break;
            case R.id.ll_classification:
                changTextColor();
                igClassification.setBackgroundResource(R.drawable.arrow_down);
                igRegion.setBackgroundResource(R.drawable.arrow_up);
                if (Null.isBlank(popupWindow) || !popupWindow.isShowing()) {
                    showList(true);
                } else {
                    popupWindow.dismiss();
                    popupWindow = null;
                    igClassification.setBackgroundResource(R.drawable.arrow_up);
                }
                break;
            case R.id.tv_evaluate:
                changTextColor();
                igRegion.setBackgroundResource(R.drawable.arrow_up);
                igClassification.setBackgroundResource(R.drawable.arrow_up);
                tvDefault.setTextColor(getResources().getColor(R.color.nored));
                tvEvaluate.setTextColor(getResources().getColor(R.color.blueLine));
                igLineOne.setVisibility(View.INVISIBLE);
                igLineFour.setVisibility(View.VISIBLE);
                igLineTwo.setVisibility(View.INVISIBLE);
                igLineThree.setVisibility(View.INVISIBLE);
                // The popup is dismissed but the field is kept, so the next header tap sees a
                // non-null window that is not showing and opens a new one.
                if (!Null.isBlank(popupWindow)) {
                    popupWindow.dismiss();
                }
                sorts=2;
                data.clear();
                swipeTarget.getAdapter().notifyDataSetChanged();
                getDataResult(pageIndex = 1, OderStatus);
                break;
        }
    }

    /**
     * Builds a new popup each time, shows it as a drop-down under the ll_line bar, then fills its
     * list: true gives the tag list, false the district list.
     */
    private void showList(boolean b) {

        //1创建popwindow对象
        popupWindow = new PopupWindow();
        //2创建view
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.poppwindow_recyclerview, null);
        //3把view设置给popwindow
        initPopWindow(popupWindow, view);
        //4显示popwindow
        popupWindow.showAsDropDown(findViewById(R.id.ll_line), 0, 0);
        recyclerView = view.findViewById(R.id.recyclerView);
        showPop(b);

    }

    private void showPop(boolean b) {
        if (b) {
            // The recycler view is freshly inflated with each popup, so the divider is added only
            // once per view.
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            recyclerView.addItemDecoration(new RecyclerViewDivider(getApplicationContext(), LinearLayoutManager.HORIZONTAL, 1, getApplicationContext().getResources().getColor(R.color.background_gray)));
            recyclerView.setAdapter(new BaseQuickAdapter<String>(R.layout.item_content, list) {
                @Override
                protected void convert(BaseViewHolder helper, String res) {
                    TextView textView = helper.getView(R.id.tv_name);
                    textView.setText(res);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The tapped tag text, including 全部, becomes OderStatus and is sent as
                            // the tag value as is.
                            tvClassification.setText(res);
                            OderStatus=res;
                            data.clear();
                            swipeTarget.getAdapter().notifyDataSetChanged();
                            getDataResult(pageIndex = 1, OderStatus);
                            igLineOne.setVisibility(View.INVISIBLE);
                            igLineTwo.setVisibility(View.INVISIBLE);
                            igLineThree.setVisibility(View.VISIBLE);
                            igLineFour.setVisibility(View.INVISIBLE);
                            igClassification.setBackgroundResource(R.drawable.arrow_up);
                            changTextColor();
                            tvClassification.setTextColor(getResources().getColor(R.color.blueTextView));
                            // The popup is dismissed but not nulled; the header toggle treats a
                            // dismissed window like a missing one.
                            popupWindow.dismiss();
                        }
                    });
                }
            });
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            recyclerView.addItemDecoration(new RecyclerViewDivider(getApplicationContext(), LinearLayoutManager.HORIZONTAL, 1, getApplicationContext().getResources().getColor(R.color.background_gray)));
            recyclerView.setAdapter(new BaseQuickAdapter<String>(R.layout.item_content, list_region) {
                @Override
                protected void convert(BaseViewHolder helper, String res) {
                    // Position 0 is 全部, so a district sits one place further on than in list_all;
                    // for example, with list_region [全部, A, B], tapping B gives position 2 and
                    // list_all.get(1). indexOf returns the first equal name.
                    int position = list_region.indexOf(res);
                    TextView textView = helper.getView(R.id.tv_name);
                    textView.setText(res);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tvRegion.setText(res);
                            data.clear();
                            swipeTarget.getAdapter().notifyDataSetChanged();
                            if (!"全部".equals(res)) {
                                // cityCode must be set before getDataResult, which reads it into
                                // the query.
                                cityCode = list_all.get(position - 1).getCode();
                            }else {
                                cityCode="";
                            }
                            getDataResult(pageIndex = 1, OderStatus);
                            igLineTwo.setVisibility(View.VISIBLE);
                            igLineOne.setVisibility(View.INVISIBLE);
                            igLineThree.setVisibility(View.INVISIBLE);
                            igLineFour.setVisibility(View.INVISIBLE);
                            igRegion.setBackgroundResource(R.drawable.arrow_up);
                            changTextColor();
                            tvRegion.setTextColor(getResources().getColor(R.color.blueTextView));
                            popupWindow.dismiss();
                        }
                    });
                }
            });
        }
    }

    /**
     * 获取标签的分类
     */
    private void getClassificationData() {
        HttpClient.getStr(getApplicationContext(), "http://www.storeapp.example//Api/Mobile/Tag.ashx", new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // The tag response is a JSON array parsed into a list of FaultLocationBean through
                // a TypeToken.
                Type type = new TypeToken<List<FaultLocationBean>>() {
                }.getType();
                // This local data shadows the store list field, so the results list is not touched
                // here.
                List<FaultLocationBean> data = new Gson().fromJson(result.toString(), type);
                // A new list replaces the field rather than refilling it, so a tag popup already
                // open keeps its old list.
                list = new ArrayList<>();
                list.add("全部");
                for (int i = 0; i < data.size(); i++) {
                    list.add(data.get(i).getTagname());
                }
            }
        });

    }

    /**
     * 获取地理分布的分类
     */
    private void getRegionData() {
        // Every 市 character is removed from the stored city name before it is appended to the
        // district URL.
        String strurl = "http://api.storeapp.example//api/region/getdistrict/"+city.replace("市","");
        HttpClient.get(getApplicationContext(), strurl, new CallBack<DistrictListBean>() {
                    @Override
                    public void onSuccess(DistrictListBean result) {
                        // list_all and list_region are both rebuilt from the same response, which
                        // keeps the index offset used in showPop.
                        list_all = result.getDistrictList();
                        list_region = new ArrayList<>();
                        list_region.add("全部");
                        for (DistrictListBean.DistrictList labelBean : result.getDistrictList()) {
                            list_region.add(labelBean.getName());
                        }
                    }
        });
    }

    //搜索结果
    private void showResult() {
        // Sets up the results list once; later changes go through data plus notifyDataSetChanged.
        swipeTarget.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        swipeTarget.addItemDecoration(new RecyclerViewDivider(getApplicationContext(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.background_gray)));
        swipeTarget.setAdapter(new BaseQuickAdapter<StoreListBean.Data>(R.layout.item_store_list, data) {
            @Override
            protected void convert(BaseViewHolder helper, StoreListBean.Data data) {
                ImageView ig_icon = helper.getView(R.id.ig_icon);
                ImageView ig_credit = helper.getView(R.id.ig_credit);
                // The credit image is loaded with Universal Image Loader and the banner with
                // Glide, which shows pic1 while loading and on error; both paths are appended to
                // the site root.
                ImageLoader.getInstance().displayImage("http://www.storeapp.example/" + data.getPic(), ig_credit);
                Glide.with(getApplicationContext()).load("http://www.storeapp.example/" + data.getBanner())
                        .placeholder(R.drawable.pic1).error(R.drawable.pic1).into(ig_icon);

                helper.setText(R.id.tv_name, data.getShopName())
                        .setText(R.id.tv_address, data.getAddress())
                        .setText(R.id.tv_distance, data.getDistance() + "km");
                LinearLayout linearLayout = helper.getView(R.id.ll_ShopTags);
                // Row views are recycled, so tags from the previous store are removed before this
                // store's tags are added.
                linearLayout.removeAllViews();

                // Splitting an empty tag string gives one empty element, which is the case that
                // hides the tag row; INVISIBLE keeps its space in the layout.
                String[] tag = data.getShopTags().split(",");
                if ("".equals(tag[0])) {
                    linearLayout.setVisibility(View.INVISIBLE);
                } else {
                    linearLayout.setVisibility(View.VISIBLE);
                }
                // At most four tags are shown; "a,b,c,d,e" gives five parts and only the first
                // four get a label.
                for (int i = 0; i < (tag.length > 4 ? 4 : tag.length); i++) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    params.setMargins(0, 0, 10, 0);
                    TextView textView = new TextView(getApplicationContext());
                    textView.setText(tag[i]);
                    textView.setTextColor(0xffbbbbbb);
                    textView.setTextSize(12);
                    textView.setPadding(5, 2, 5, 2);
                    textView.setBackgroundResource(R.drawable.shape);
                    linearLayout.addView(textView, params);
                }

                helper.setOnClickListener(R.id.ll_store_list, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The selection is returned in the launching intent under result code 1,
                        // and the screen closes.
                        Intent intent1 = getIntent();
                        intent1.putExtra("ShopName", data.getShopName());
                        intent1.putExtra("Guid", data.getGuid());
                        intent1.putExtra("MemLoginID", data.getMemLoginID());
                        setResult(1, intent1);
                        finish();
                    }
                });
            }
        });

    }


    /**
     * 获取数据
     */
    public void getDataResult(int pageIndex1, String OderStatus) {
        // Only page-1 requests take a new sequence number; later pages reuse the current one. For
        // example, with requestSeq 4, a page-2 request carries 4, then a sort change makes page 1
        // carry 5, and the late page-2 response (4 ≠ 5) is dropped.
        final int seq = pageIndex1 == 1 ? ++requestSeq : requestSeq;
        // Page size is fixed at 10 and isasc at 1; tag, sorts, district, city name and
        // "longitude,latitude" come from the current fields.
        HttpClient.get(ServiceStationActivity.this, "http://api.storeapp.example//api/getwxordershops/list?pageIndex=" + pageIndex1 + "&pageCount=10&tag=" + OderStatus + "&sorts="+sorts+"&isasc=1&district="+cityCode+"&ctiyDomainName="+cityName+"&Location=" + Longitude + "," + Latitude, new CallBack<StoreListBean>() {
            @Override
            public void onSuccess(StoreListBean result) {
                // The progress dialog is closed before the sequence check, so even a dropped
                // response closes it.
                pBar.dismiss();
                if (seq != requestSeq) {
                    return;
                }
                // An empty page adds nothing, but the list is still refreshed and the swipe
                // indicators stopped.
                if (result.getData().size() != 0) {
                    data.addAll(result.getData());
                }
                swipeTarget.getAdapter().notifyDataSetChanged();
                // Both swipe indicators are stopped whichever gesture started the request, on
                // success and on failure.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onFailure(String strMsg) {
                super.onFailure(strMsg);
                pBar.dismiss();
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                // When the current query's later page fails, the page is stepped back so the next
                // load-more asks for it again; if page 3 fails, pageIndex becomes 2 and load-more
                // requests 3. A failed page 1 leaves the page unchanged.
                if (seq == requestSeq && pageIndex1 > 1) {
                    pageIndex = pageIndex1 - 1;
                }
            }
        });
    }

    //重置颜色
    private void changTextColor() {
        // Resets all four header labels to the plain colour; callers then colour the one that was
        // chosen.
        tvDefault.setTextColor(getResources().getColor(R.color.nored));
        tvEvaluate.setTextColor(getResources().getColor(R.color.nored));
        tvRegion.setTextColor(getResources().getColor(R.color.nored));
        tvClassification.setTextColor(getResources().getColor(R.color.nored));
    }

    //popwindow初始化
    public View initPopWindow(PopupWindow popWindow, View pView) {

        // 设置popWindow的宽
        popWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置popWindow的高
        popWindow.setHeight(getWindowManager().getDefaultDisplay().getHeight() / 3 * 1);
        // 设置不允许在外点击消失
        popWindow.setOutsideTouchable(false);
        // 设置背景
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        // Outside touches do not dismiss the popup and it takes no focus, so it stays open until a
        // header or an item is tapped.
        popWindow.setFocusable(false); // 不获取焦点
        popWindow.setContentView(pView);

        // The view is returned unchanged; callers here ignore the return value.
        return pView;
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; onFailure in getDataResult lowers it again if
        // that page fails.
        pageIndex++;
        getDataResult(pageIndex, OderStatus);
    }

    @Override
    public void onRefresh() {
        // Refresh restarts from page 1 and empties the list first, so the new results replace the
        // old ones rather than append to them.
        pageIndex = 1;
        data.clear();
        swipeTarget.getAdapter().notifyDataSetChanged();
        getDataResult(pageIndex, OderStatus);
    }
}
