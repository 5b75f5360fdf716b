/*
 * Builds the gift-coupon screen as three tabs over one ViewPager, each tab holding its own
 * ConsumptionGiftFragment. UserOrderPagerAdapter receives the fragments together with parallel
 * title and type arrays, and TabLayout takes its tabs from that pager.
 */
package com.dornevan.cxzyk.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.adapter.UserOrderPagerAdapter;
import com.dornevan.cxzyk.fragment.ConsumptionGiftFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的礼品券：未使用、已使用、已过期三页，每页一个 ConsumptionGiftFragment（参数 type 1、2、3）
 */
public class ConsumptionGiftActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_order_list);
        ((TextView) findViewById(R.id.title)).setText("我的礼品券");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<Fragment> fragments = new ArrayList<>();
        // Three separate instances are needed because one fragment can back only one page. The
        // count must match the length of the title array and the type array below.
        for (int i = 0; i < 3; i++) {
            fragments.add(new ConsumptionGiftFragment());
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.my_viewpager);
        viewPager.setAdapter(new UserOrderPagerAdapter(getSupportFragmentManager(), fragments, new String[]{"未使用", "已使用", "已过期"}, new int[]{1, 2, 3}));
        // With three pages, a limit of 2 keeps every page's fragment alive, so switching tabs does
        // not recreate them.
        viewPager.setOffscreenPageLimit(2);
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }
}
