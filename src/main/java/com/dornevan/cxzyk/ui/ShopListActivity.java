/*
 * Shows a scrollable list of shops fetched over HTTP, filtered by a tag, a district and a sort
 * code, with two drop-down popups for choosing the tag and the district. Startup reads the saved
 * location and city from default shared preferences, starts two background fetches that fill the
 * popup choice lists, attaches the shop adapter and issues the first shop request. Every filter
 * change, refresh or load-more updates shared fields (pageCount, sorts, cityCode, OderStatus),
 * clears the shared data list and calls getDataResult again. A request counter makes sure only the
 * newest shop response is applied to the list.
 */
package com.dornevan.cxzyk.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.dornevan.cxzyk.ClassificationActivity;
import com.dornevan.cxzyk.MainActivity;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.StoreHomeActivity;
import com.dornevan.cxzyk.UserLogin;
import com.dornevan.cxzyk.model.DistrictListBean;
import com.dornevan.cxzyk.model.FaultLocationBean;
import com.dornevan.cxzyk.model.StoreListBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.Null;
import com.dornevan.cxzyk.view.RecyclerViewDivider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered with the swipe layout as both the pull-to-refresh and the load-more listener, so
 * onRefresh and onLoadMore arrive from the layout's gestures.
 */
public class ShopListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.ig_classification)
    ImageView igClassification;
    @BindView(R.id.ig_line_four)
    ImageView igLineFour;
    @BindView(R.id.ig_line_one)
    ImageView igLineOne;
    @BindView(R.id.ig_line_three)
    ImageView igLineThree;
    @BindView(R.id.tv_classification)
    TextView tvClassification;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.ig_region)
    ImageView igRegion;
    @BindView(R.id.ig_line_two)
    ImageView igLineTwo;
    @BindView(R.id.ll_line)
    LinearLayout llLine;
    /**
     * This RecyclerView holds the shop rows; swipeToLoadLayout wraps it and supplies the refresh
     * and load-more gestures.
     */
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;


    /**
     * Points at the list inside the popup that is currently open and is replaced each time
     * showList inflates a new popup.
     */
    private RecyclerView recyclerView;
    /**
     * Non-null only while a filter popup is showing; every dismiss path also sets it back to null,
     * because onClick treats null as "no popup open" when toggling.
     */
    private PopupWindow popupWindow;
    private boolean login;

    /**
     * Number of rows to ask for. It starts at 10 and grows by 10 on each load-more, while
     * pageIndex in the request stays 1, so each response is the whole list so far (10, 20, 30
     * rows...).
     */
    private int pageCount;
    /**
     * Incremented by each getDataResult call; a response whose captured number no longer equals
     * this value is ignored.
     */
    private int requestSeq;
    /**
     * The shop adapter is built over this exact list object, so it must only ever be cleared and
     * refilled in place, never reassigned.
     */
    private List<StoreListBean.Data> data = new ArrayList<>();
    /**
     * Tag names for the classification popup, with the "全部" entry placed first by
     * getClassificationData.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * District names for the region popup with "全部" at position 0, so name position i matches
     * list_all entry i - 1.
     */
    private ArrayList<String> list_region = new ArrayList<>();
    private String Latitude;
    private String Longitude;
    private String city;
    /**
     * District code sent as the district query parameter; an empty string is what the "全部" choice
     * sends.
     */
    private String cityCode = "";
    private List<DistrictListBean.DistrictList> list_all = new ArrayList<>();
    private String cityName;
    /**
     * Sort code sent as the sorts query parameter: the default tab sets 4 and the evaluate tab
     * sets 2.
     */
    private int sorts = 4;
    /**
     * Tag sent as the tag query parameter; it starts as "全部" and a classification popup pick
     * replaces it with the chosen name.
     */
    private String OderStatus = "全部";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list);
        ButterKnife.bind(this);
        initLayout();
    }

    // 初始化控件
    private void initLayout() {
        // All four preference reads fall back to "" when the key has never been saved, and those
        // empty strings go straight into the request URLs.
        Longitude = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("Longitude", "");
        Latitude = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("Latitude", "");
        cityName = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("cityName", "");
        city = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("city", "");
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        pageCount = 10;
        // Both choice-list fetches finish asynchronously, so a popup opened before its fetch
        // returns gets the list object that the field holds at that moment.
        getClassificationData();
        getRegionData();
        // showResult must run before getDataResult and before any tap handler, because they all
        // call swipeTarget.getAdapter().notifyDataSetChanged(), which needs the adapter attached.
        showResult();
        // Paired with hideLoadDialog, which both callbacks of getDataResult call.
        showLoadDialog();
        getDataResult(pageCount, OderStatus);
    }

    @OnClick({R.id.ll_home, R.id.ll_classify, R.id.ll_user, R.id.tv_default, R.id.ll_region, R.id.ll_classification, R.id.tv_evaluate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.ll_classify:
                startActivity(new Intent(getApplicationContext(), ClassificationActivity.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.ll_user:
                // The login flag is read again from preferences on every tap, so a login finished
                // elsewhere takes effect without restarting this screen.
                login = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("login", false);
                if (login) {
                    startActivity(new Intent(getApplicationContext(), PersonalCenterActivity.class));
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    startActivity(new Intent(getApplicationContext(), UserLogin.class));
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                break;
            case R.id.tv_default:
                // changTextColor resets all four tab titles to the neutral colour, and the next
                // line then marks only this tab as selected.
                changTextColor();
                tvDefault.setTextColor(getResources().getColor(R.color.yellow));
                igRegion.setBackgroundResource(R.drawable.arrow_up);
                igClassification.setBackgroundResource(R.drawable.arrow_up);
                igLineOne.setVisibility(View.VISIBLE);
                igLineFour.setVisibility(View.INVISIBLE);
                igLineTwo.setVisibility(View.INVISIBLE);
                igLineThree.setVisibility(View.INVISIBLE);
                // Closes any open filter popup and nulls the field so the next region or
                // classification tap opens a fresh one.
                if (!Null.isBlank(popupWindow)) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                // Clearing and notifying before the request empties the visible list at once,
                // instead of leaving rows from the old sort on screen until the response arrives.
                data.clear();
                swipeTarget.getAdapter().notifyDataSetChanged();
                sorts = 4;
                pageCount = 10;
                getDataResult(pageCount, OderStatus);

                break;
            case R.id.tv_evaluate:
                changTextColor();
                igRegion.setBackgroundResource(R.drawable.arrow_up);
                igClassification.setBackgroundResource(R.drawable.arrow_up);
                tvDefault.setTextColor(getResources().getColor(R.color.nored));
                tvEvaluate.setTextColor(getResources().getColor(R.color.yellow));
                igLineOne.setVisibility(View.INVISIBLE);
                igLineFour.setVisibility(View.VISIBLE);
                igLineTwo.setVisibility(View.INVISIBLE);
                igLineThree.setVisibility(View.INVISIBLE);
                if (!Null.isBlank(popupWindow)) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                // Only sorts changes here; the tag and district already chosen stay in effect for
                // the new request.
                sorts = 2;
                data.clear();
                swipeTarget.getAdapter().notifyDataSetChanged();
                pageCount = 10;
                getDataResult(pageCount, OderStatus);

                break;
            case R.id.ll_region:
                igRegion.setBackgroundResource(R.drawable.arrow_down);
                igClassification.setBackgroundResource(R.drawable.arrow_up);
                // A tap while either popup is open only closes it, even if that popup is the
                // classification one; a second tap then opens the region list.
                if (!Null.isBlank(popupWindow)) {
                    popupWindow.dismiss();
                    popupWindow = null;
                    igRegion.setBackgroundResource(R.drawable.arrow_up);
                } else {
                    // false picks the district list in showPop; the classification branch below
                    // passes true.
                    showList(false);
                }
                break;
            case R.id.ll_classification:
                igRegion.setBackgroundResource(R.drawable.arrow_up);
                igClassification.setBackgroundResource(R.drawable.arrow_down);
                if (!Null.isBlank(popupWindow)) {
                    popupWindow.dismiss();
                    popupWindow = null;
                    igClassification.setBackgroundResource(R.drawable.arrow_up);
                } else {
                    showList(true);
                }
                break;
        }
    }

    private void showList(boolean boo) {
        // A new PopupWindow and content view are created on every open; nothing from the previous
        // popup is reused.
        popupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.poppwindow_recyclerview, null);
        initPopWindow(popupWindow, contentView);
        // Anchored directly under the ll_line strip with no offset.
        popupWindow.showAsDropDown(findViewById(R.id.ll_line), 0, 0);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        showPop(boo);

    }

    //改变文本颜色
    private void changTextColor() {
        tvDefault.setTextColor(getResources().getColor(R.color.nored));
        tvEvaluate.setTextColor(getResources().getColor(R.color.nored));
        tvRegion.setTextColor(getResources().getColor(R.color.nored));
        tvClassification.setTextColor(getResources().getColor(R.color.nored));
    }

    public View initPopWindow(PopupWindow popupWindow, View view) {
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup is a third of the display height, using integer division; for example, a
        // 1920-pixel-high display gives 1920 / 3 * 1 = 640 pixels.
        popupWindow.setHeight(getWindowManager().getDefaultDisplay().getHeight() / 3 * 1);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // With focus and outside touches both off, tapping elsewhere does not close the popup; it
        // closes only through a list pick or another filter tap.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setContentView(view);
        return view;
    }

    // 显示RecyclerView
    private void showPop(boolean boo) {
        // Both branches set the same layout manager and divider and differ only in the source list
        // and in what a tap on an item updates.
        if (boo) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            recyclerView.addItemDecoration(new RecyclerViewDivider(getApplicationContext(), LinearLayoutManager.HORIZONTAL, 1, getApplicationContext().getResources().getColor(R.color.background_gray)));
            recyclerView.setAdapter(new BaseQuickAdapter<String>(R.layout.item_content, list) {
                @Override
                protected void convert(BaseViewHolder helper, final String item) {
                    TextView textView = helper.getView(R.id.tv_name);
                    textView.setText(item);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tvClassification.setText(item);
                            // The chosen tag is stored in OderStatus, so later refreshes and
                            // load-mores keep using it until another pick or the end of the
                            // activity.
                            OderStatus = item;
                            data.clear();
                            swipeTarget.getAdapter().notifyDataSetChanged();
                            pageCount = 10;
                            getDataResult(pageCount, OderStatus);
                            igLineOne.setVisibility(View.INVISIBLE);
                            igLineTwo.setVisibility(View.INVISIBLE);
                            igLineThree.setVisibility(View.VISIBLE);
                            igLineFour.setVisibility(View.INVISIBLE);
                            igClassification.setBackgroundResource(R.drawable.arrow_up);
                            changTextColor();
                            tvClassification.setTextColor(getResources().getColor(R.color.yellow));
                            // Dismissing and nulling here keeps popupWindow consistent with the
                            // toggle test in onClick.
                            popupWindow.dismiss();
                            popupWindow = null;
                        }
                    });
                }
            });
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            recyclerView.addItemDecoration(new RecyclerViewDivider(getApplicationContext(), LinearLayoutManager.HORIZONTAL, 1, getApplicationContext().getResources().getColor(R.color.background_gray)));
            recyclerView.setAdapter(new BaseQuickAdapter<String>(R.layout.item_content, list_region) {
                @Override
                protected void convert(BaseViewHolder helper, final String item) {
                    // indexOf returns the first match, so if two district names were the same,
                    // both rows would resolve to the earlier position.
                    final int index = list_region.indexOf(item);
                    TextView textView = helper.getView(R.id.tv_name);
                    textView.setText(item);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tvRegion.setText(item);
                            data.clear();
                            swipeTarget.getAdapter().notifyDataSetChanged();
                            if (!item.equals("全部")) {
                                // The offset skips the "全部" entry at position 0. For example, with
                                // list_region ["全部", "A", "B"], tapping "B" gives index 2 and
                                // reads list_all.get(1).
                                cityCode = list_all.get(index - 1).getCode();
                            } else {
                                cityCode = "";
                            }
                            pageCount = 10;
                            getDataResult(pageCount, OderStatus);
                            igLineTwo.setVisibility(View.VISIBLE);
                            igLineOne.setVisibility(View.INVISIBLE);
                            igLineThree.setVisibility(View.INVISIBLE);
                            igLineFour.setVisibility(View.INVISIBLE);
                            igRegion.setBackgroundResource(R.drawable.arrow_up);
                            changTextColor();
                            tvRegion.setTextColor(getResources().getColor(R.color.yellow));
                            popupWindow.dismiss();
                            popupWindow = null;
                        }
                    });
                }
            });
        }

    }

    //获取数据
    public void getDataResult(int pageCount, String OderStatus) {
        // Captured as a final value so each callback can tell whether a newer request has started
        // since this one. For example, tapping default (seq 3) and then evaluate (seq 4) means a
        // late seq 3 response returns without touching the list.
        final int seq = ++requestSeq;
        // The parameters pageCount and OderStatus hide the fields with the same names, while
        // sorts, cityCode, cityName, Longitude and Latitude are read from fields. pageIndex and
        // isasc are always 1, and Location is sent as "longitude,latitude".
        HttpClient.get(this, "http://api.autoservice.example//api/getwxordershops/list?pageIndex=" + 1 + "&pageCount=" + pageCount + "&tag=" + OderStatus + "&sorts=" + sorts + "&isasc=" + 1 + "&district=" + cityCode + "&ctiyDomainName=" + cityName + "&Location=" + Longitude + "," + Latitude, new CallBack<StoreListBean>() {
            @Override
            public void onSuccess(StoreListBean bean) {
                if (seq != requestSeq) {
                    return;
                }
                hideLoadDialog();
                // Clearing before adding makes each response replace the list rather than append
                // to it, which matches the request always asking for page 1 with the full row
                // count.
                data.clear();
                if (bean.getData().size() != 0) {
                    data.addAll(bean.getData());
                }
                // Both swipe indicators are reset here and in onFailure.
                swipeTarget.getAdapter().notifyDataSetChanged();
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onFailure(String msg) {
                // The superclass callback gets the message first; after that, only the dialog and
                // the swipe indicators are reset, and the list keeps whatever it showed before.
                super.onFailure(msg);
                hideLoadDialog();
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    //获取地区数据
    private void getRegionData() {
        // Every "市" character is removed from the saved city name before it becomes the final path
        // segment; an empty city leaves the path ending in a slash.
        String name = city.replace("市", "");
        String path = "http://api.autoservice.example//api/region/getdistrict/" + name;
        HttpClient.get(this.getApplicationContext(), path, new CallBack<DistrictListBean>() {
            @Override
            public void onSuccess(DistrictListBean bean) {
                // list_all and list_region are rebuilt together from the same response, which
                // keeps the index - 1 mapping used by the region popup in step.
                list_all = bean.getDistrictList();
                // A new list object is assigned here, so a region popup whose adapter was made
                // earlier keeps showing the older list.
                list_region = new ArrayList<String>();
                list_region.add("全部");
                for (DistrictListBean.DistrictList data : bean.getDistrictList()) {
                    list_region.add(data.getName());
                }
            }
        });
    }

    //获取分类数据
    private void getClassificationData() {
        HttpClient.getStr(this.getApplicationContext(), "http://www.autoservice.example//Api/Mobile/Tag.ashx", new CallBack<String>() {
            @Override
            public void onSuccess(String bean) {
                // A TypeToken supplies the generic element type, so Gson parses the response body
                // as a JSON array of FaultLocationBean.
                Type listType = new TypeToken<List<FaultLocationBean>>() {
                }.getType();
                List<FaultLocationBean> list1 = new Gson().fromJson(bean.toString(), listType);
                // As with the district list, the field is replaced by a new list whose first entry
                // is "全部", followed by each tag name in response order.
                list = new ArrayList<String>();
                list.add("全部");
                for (int i = 0; i < list1.size(); i++) {
                    list.add(list1.get(i).getTagname());
                }
            }
        });
    }

    // 显示结果
    private void showResult() {
        swipeTarget.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        swipeTarget.addItemDecoration(new RecyclerViewDivider(getApplicationContext(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.background_gray)));
        // Binds the shared data list, so clear, addAll and notifyDataSetChanged anywhere in the
        // activity update what the user sees.
        swipeTarget.setAdapter(new BaseQuickAdapter<StoreListBean.Data>(R.layout.item_store_list, data) {
            @Override
            protected void convert(BaseViewHolder helper, final StoreListBean.Data item) {
                ImageView igIcon = helper.getView(R.id.ig_icon);
                ImageView igCredit = helper.getView(R.id.ig_credit);
                // The pic image goes into ig_credit and the banner into ig_icon; only the banner
                // has an error drawable, and it loads after every "~" is removed from its path.
                Glide.with(getApplicationContext())
                        .load("http://www.autoservice.example/" + item.getPic())
                        .dontAnimate()
                        .placeholder(R.drawable.pic1)
                        .into(igCredit);
                Glide.with(getApplicationContext())
                        .load("http://www.autoservice.example/" + item.getBanner().replace("~", ""))
                        .error(R.drawable.pic1)
                        .into(igIcon);
                helper.setText(R.id.tv_name, item.getShopName());
                helper.setText(R.id.tv_address, item.getAddress());

                // The distance value is shown as returned, with "km" appended.
                helper.setText(R.id.tv_distance, item.getDistance() + "km");
                LinearLayout layout = helper.getView(R.id.ll_ShopTags);
                // Rows are recycled, so tag chips from the previously bound shop are removed
                // before new ones are added.
                layout.removeAllViews();
                // The shop tags arrive comma-separated. "a,b,c,d,e" yields five parts, of which
                // the loop shows four, and an empty string splits into one empty part, which hides
                // the layout.
                String[] strings = item.getShopTags().split(",");
                if (strings[0].isEmpty()) {
                    layout.setVisibility(View.INVISIBLE);
                } else {
                    layout.setVisibility(View.VISIBLE);
                }
                // at most four tags are shown
                for (int i = 0; i < (strings.length > 4 ? 4 : strings.length); i++) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    layoutParams.setMargins(0, 0, 10, 0);
                    final TextView textView = new TextView(getApplicationContext());
                    textView.setText(strings[i]);
                    textView.setTextColor(0xffbbbbbb);
                    textView.setTextSize(12);
                    textView.setPadding(5, 2, 5, 2);
                    textView.setBackgroundResource(R.drawable.shape);
                    layout.addView(textView, layoutParams);
                }

                // The row click passes the shop's ID as the "shopId" extra to StoreHomeActivity.
                helper.setOnClickListener(R.id.ll_store_list, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), StoreHomeActivity.class);
                        intent.putExtra("shopId", item.getShopID());
                        startActivity(intent);
                    }
                });

            }
        });
    }

    /**
     * Sets the alpha of this whole activity window (0.0 to 1.0) and adds the dim-behind flag.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @Override
    public void onBackPressed() {
        // MainActivity is started explicitly before the default back handling finishes this
        // activity.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        super.onBackPressed();
    }

    @Override
    public void onLoadMore() {
        // Grows the requested row count instead of asking for the next page. For example, 10
        // becomes 20, and the response replaces the list with 20 rows.
        pageCount += 10;
        getDataResult(pageCount, OderStatus);

    }

    @Override
    public void onRefresh() {
        // Resets to the first 10 rows and empties the list before refetching with the current tag,
        // district and sort.
        pageCount = 10;
        data.clear();
        swipeTarget.getAdapter().notifyDataSetChanged();
        getDataResult(pageCount, OderStatus);
    }
}
