/*
 * Shows two collection lists, goods and stores, as swipeable tabs. initLayout pairs the two
 * fragments with their tab titles in one pager adapter and links the TabLayout to the ViewPager.
 * After layout, it narrows each tab's indicator through setIndicator, which uses reflection. The
 * back button closes the activity.
 */
package com.dornevan.cxzyk.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.adapter.UserOrderPagerAdapter;
import com.dornevan.cxzyk.fragment.MyCollectionFragment;
import com.dornevan.cxzyk.fragment.MyStoreCollectionFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

// 我的收藏
public class MyCollectionActivity extends FragmentActivity {

    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.my_viewpager)
    ViewPager myViewpager;

    /**
     * Order matters: index 0 is MyCollectionFragment and index 1 is MyStoreCollectionFragment,
     * matching titles[0] and titles[1].
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_order_list);
        ButterKnife.bind(this);

        initLayout();
    }

    private void initLayout() {
        String[] titles = {"商品收藏", "店铺收藏"};
        title.setText("我的收藏");
        fragments.add(new MyCollectionFragment());
        fragments.add(new MyStoreCollectionFragment());
        myViewpager.setAdapter(new UserOrderPagerAdapter(getSupportFragmentManager(), fragments, titles, new int[]{0, 1}));
        // With two pages, a limit of 2 keeps both fragments alive when switching tabs.
        myViewpager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(myViewpager);
        // Posted so it runs after the tabs have been built from the pager, when the tab strip has
        // its children.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(tabLayout, 40, 40);
            }
        });
    }

    // 下划线的左右间距
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Reads TabLayout's private mTabStrip field, the LinearLayout holding one child view per
        // tab; this works only while the support library keeps that field name.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp to px with the system density and truncates, so 40 dp gives 80 px at density
        // 2.0 and 105 px at density 2.625.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Each tab gets width 0 and weight 1 so the tabs share the width equally, and the
            // margins shrink the span the indicator follows.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
