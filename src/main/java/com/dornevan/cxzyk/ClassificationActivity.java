/*
 * Shows a two-level product category browser: a left list of top-level categories, a banner for
 * the chosen one, a right list of its subcategories, and bottom tabs to home, the store list and
 * the user area. onCreate binds the views, and initLayout reads the intent extras and calls
 * getData for the top level. Its callback picks the highlighted index, builds the left adapter
 * with a click listener, loads the banner and calls getSecondLevel, which fills the right list.
 * Taps on the left list repeat the banner load and getSecondLevel for the tapped row and move the
 * highlight.
 */
package com.dornevan.cxzyk;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dornevan.cxzyk.adapter.ClassificationLeftAdapter;
import com.dornevan.cxzyk.adapter.ClassificationRightAdapter;
import com.dornevan.cxzyk.model.ClassificationBean;
import com.dornevan.cxzyk.ui.BaseActivity;
import com.dornevan.cxzyk.ui.PersonalCenterActivity;
import com.dornevan.cxzyk.ui.ShopListActivity;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;
import com.dornevan.cxzyk.util.NoScrollListView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassificationActivity extends BaseActivity {


    @BindView(R.id.lv_left)
    ListView lvLeft;
    @BindView(R.id.lv_right)
    NoScrollListView lvRight;
    //挂载view
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ig_banner)
    ImageView igBanner;
    /**
     * Top-level categories from the last getData response; the adapter and both click listeners
     * index into this list, so positions in lvLeft map straight to entries here.
     */
    private List<ClassificationBean.Productcatagory> list_left;
    private String cityName;
    /**
     * Index of the highlighted left item: the "tag" extra (a home floor), or a home-page code match.
     */
    private int tag = 0;
    private boolean homeTag;//判断是否是从首页跳转
    private String code;//要定位的分类编码
    /**
     * Refreshed in onResume rather than onCreate so that a login made on another screen takes
     * effect when the user comes back here.
     */
    private boolean login;
    /**
     * Stays null until a response is handled; the null check in getData's callback uses it to tell
     * whether the home-page code search already built the list.
     */
    private ClassificationLeftAdapter LeftAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classification);
        ButterKnife.bind(this);
        initLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        login = pref.getBoolean("login", false);
    }

    private void initLayout() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        cityName = sp.getString("cityName", "");
        if (cityName.equals("")) {
            cityName = "all";
        }
        // code is only compared when homeTag is true; a missing extra gives null, which no
        // category code equals, so the tag extra decides the selection instead.
        code = getIntent().getStringExtra("code");
        homeTag = getIntent().getBooleanExtra("homeTag", false);
        // Defaults to 0, the first category, when the extra is absent.
        tag = getIntent().getIntExtra("tag", 0);

        //执行加载方法
        getData(0);

    }

    //一级列表加载
    private void getData(int i) {
        // i is appended to the category endpoint: getData(0) asks for the top level, and
        // getSecondLevel uses the same path with a category ID, so ID 12 requests
        // .../productcatagory/12.
        HttpClient.get(ClassificationActivity.this, "http://api.shop.example//api/productcatagory/" + i, new CallBack<ClassificationBean>() {
            @Override
            public void onSuccess(ClassificationBean bean) {
                // No null or empty check here. An empty list throws at get(tag) in the branch
                // below.
                list_left = bean.getProductcatagory();
                //执行判断跳转
                if (homeTag) {
                    //遍历跳转位置
                    for (int i = 0; i < list_left.size(); i++) {
                        // Turns the home page's category code into a list index; if several
                        // entries share the code, each one repeats these steps and the last match
                        // decides tag and the adapter.
                        if (list_left.get(i).getCode().equals(code)) {
                            tag = i;
                            //顶部页面更新
                            Glide.with(getApplicationContext())
                                    .load("http://www.shop.example/" + list_left.get(i).getBanner())
                                    .placeholder(R.drawable.pic1)
                                    .error(R.drawable.pic1)
                                    .into(igBanner);
                            // The adapter receives tag so the matched row starts highlighted.
                            LeftAdapter = new ClassificationLeftAdapter(getApplicationContext(), list_left, tag);
                            lvLeft.setAdapter(LeftAdapter);
                            lvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // position indexes list_left, so the subcategory ID and banner
                                    // both come from the tapped row.
                                    getSecondLevel(list_left.get(position).getID());

                                    Glide.with(getApplicationContext())
                                            .load("http://www.shop.example/" + list_left.get(position).getBanner())
                                            .placeholder(R.drawable.pic1)
                                            .error(R.drawable.pic1)
                                            .into(igBanner);

                                    // Hands the tapped position to the adapter, as tag was at
                                    // construction, and notifyDataSetChanged makes the list redraw
                                    // with it.
                                    LeftAdapter.setPosition(position);
                                    LeftAdapter.notifyDataSetChanged();

                                }
                            });
                            //二级列表
                            getSecondLevel(list_left.get(tag).getID());
                        }
                    }
                }
                // Without a matching code (or homeTag) the category of tag is shown.
                if (LeftAdapter == null) {
                    //顶部页面更新
                    Glide.with(getApplicationContext())
                            .load("http://www.shop.example/" + list_left.get(tag).getBanner())
                            .placeholder(R.drawable.pic1)
                            .error(R.drawable.pic1)
                            .into(igBanner);
                    // Same setup as the home-page branch, driven here by the tag extra; for
                    // example tag 2 highlights the third category, shows its banner and loads its
                    // subcategories.
                    LeftAdapter = new ClassificationLeftAdapter(getApplicationContext(), list_left, tag);
                    lvLeft.setAdapter(LeftAdapter);
                    lvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            getSecondLevel(list_left.get(position).getID());

                            Glide.with(getApplicationContext())
                                    .load("http://www.shop.example/" + list_left.get(position).getBanner())
                                    .placeholder(R.drawable.pic1)
                                    .error(R.drawable.pic1)
                                    .into(igBanner);

                            LeftAdapter.setPosition(position);
                            LeftAdapter.notifyDataSetChanged();

                        }
                    });
                    //二级列表
                    getSecondLevel(list_left.get(tag).getID());
                }

            }
        });
    }

    //获得二级目录
    private void getSecondLevel(int id) {
        //请求二级列表前先滚动回顶部
        scrollView.smoothScrollTo(0, 0);
        // The raw string is parsed here, and the productcatagory array goes to
        // ClassificationRightAdapter without conversion to beans.
        HttpClient.getStr(ClassificationActivity.this, "http://api.shop.example//api/productcatagory/" + id, new CallBack<String>() {
            @Override
            public void onSuccess(String str) {
                // The right list is replaced for a non-empty array and cleared for an empty one.
                // Parse errors are logged and ignored.
                JSONObject object = null;
                try {
                    object = new JSONObject(str);
                    JSONArray array = object.getJSONArray("productcatagory");
                    if (array.length() != 0) {
                        ClassificationRightAdapter rightAdapter = new ClassificationRightAdapter(getApplicationContext(), array);
                        lvRight.setAdapter(rightAdapter);
                    } else {
                        lvRight.setAdapter(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back opens MainActivity first, then super.onBackPressed finishes this screen.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        super.onBackPressed();
    }

    /**
     * One handler serves the three bottom tabs, and each case uses the same fade transition.
     */
    @OnClick({R.id.ll_home, R.id.ll_store, R.id.ll_user})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.ll_home:
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.ll_store:
                startActivity(new Intent(getApplicationContext(), ShopListActivity.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;

            case R.id.ll_user:
                // login is the value read in the last onResume: when true PersonalCenterActivity
                // opens, otherwise UserLogin.
                if (login) {
                    startActivity(new Intent(getApplicationContext(), PersonalCenterActivity.class));
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    startActivity(new Intent(getApplicationContext(), UserLogin.class));
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }

                break;
        }
    }
}
