/*
 * Shows the user's orders as five tabs over a ViewPager. Each page is an OrderAllFragment, and the
 * status codes {0,1,2,3,8} are handed to the pager adapter alongside the fragments and titles. The
 * pager opens on the tab that matches the intent's "type" extra.
 */
package com.dornevan.cxzyk.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.adapter.UserOrderPagerAdapter;
import com.dornevan.cxzyk.fragment.OrderAllFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务订单列表
 */
public class ServiceOrderActivity extends BaseFragmentActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.my_viewpager)
    ViewPager myViewpager;

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Status code from the intent; 8 maps to tab index 4, so the code is not itself a tab index.
     */
    private int type;
    //0:全部 1:待付款 2:待发货 3:待完成 8:待评价


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_order_list);
        ButterKnife.bind(this);

        initLayout();
    }

    private void initLayout() {
        // Defaults to 0, the first tab, when the extra is absent.
        type = getIntent().getIntExtra("type", 0);
        String[] titles = new String[]{"全部", "待付款", "待发货", "待完成", "待评价"};
        title.setText("我的订单");
        OrderAllFragment orderAllFragment1 = new OrderAllFragment();
        OrderAllFragment orderAllFragment2 = new OrderAllFragment();
        OrderAllFragment orderAllFragment3 = new OrderAllFragment();
        OrderAllFragment orderAllFragment4 = new OrderAllFragment();
        OrderAllFragment orderAllFragment5 = new OrderAllFragment();
        fragments.add(orderAllFragment1);
        fragments.add(orderAllFragment2);
        fragments.add(orderAllFragment3);
        fragments.add(orderAllFragment4);
        fragments.add(orderAllFragment5);

        // titles, fragments and the code array are parallel, so their orders must stay aligned.
        myViewpager.setAdapter(new UserOrderPagerAdapter(getSupportFragmentManager(), fragments, titles,new int[]{0,1,2,3,8}));
        // A limit of 5 keeps all five pages alive once created, instead of recreating them on
        // swipes.
        myViewpager.setOffscreenPageLimit(5);
        // Tab labels come from the adapter, so setAdapter must run before this call.
        tabLayout.setupWithViewPager(myViewpager);

        // A code outside {0,1,2,3,8}, such as 5, matches no branch and leaves the pager on page 0.
        if (type == 0) {
            myViewpager.setCurrentItem(0);
        } else if (type == 1) {
            myViewpager.setCurrentItem(1);
        } else if (type == 2) {
            myViewpager.setCurrentItem(2);
        } else if (type == 3) {
            myViewpager.setCurrentItem(3);
        } else if (type == 8) {
            myViewpager.setCurrentItem(4);
        }


    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
