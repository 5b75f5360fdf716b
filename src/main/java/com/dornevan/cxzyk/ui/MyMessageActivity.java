/*
 * Sets up the message screen as two tabs, system messages and member messages, each backed by its
 * own fragment in one ViewPager that the TabLayout follows.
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
import com.dornevan.cxzyk.fragment.MyMemberMessageFragment;
import com.dornevan.cxzyk.fragment.MyMessageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息：系统消息、会员消息两个分页
 */
public class MyMessageActivity extends BaseFragmentActivity {

    /**
     * Filled once in onCreate. The order here sets the order of the tabs, so it must stay aligned
     * with the titles and type values given to the adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_order_list);
        ((TextView) findViewById(R.id.title)).setText("我的消息");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fragments.add(new MyMessageFragment());
        fragments.add(new MyMemberMessageFragment());
        ViewPager myViewpager = (ViewPager) findViewById(R.id.my_viewpager);
        // Type values 0 and 1 are passed alongside the titles, in the same order as the fragments.
        myViewpager.setAdapter(new UserOrderPagerAdapter(getSupportFragmentManager(), fragments,
                new String[]{"系统消息", "会员消息"}, new int[]{0, 1}));
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(myViewpager);
    }
}
