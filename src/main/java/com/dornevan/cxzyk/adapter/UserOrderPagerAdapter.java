/*
 * Feeds a ViewPager from a fixed list of fragments. Page i gets the title titles[i] and an int
 * argument "type" set to types[i]. getCount follows the fragment list while titles and types are
 * indexed by the same position, so both arrays must be at least as long as that list.
 */
package com.dornevan.cxzyk.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 分页标签的适配器：每页一个 Fragment，标题 titles[i]，并把 types[i] 作为参数 "type" 交给该页
 */
public class UserOrderPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;
    private int[] types;

    public UserOrderPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles, int[] types) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        this.types = types;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("type", types[position]);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
