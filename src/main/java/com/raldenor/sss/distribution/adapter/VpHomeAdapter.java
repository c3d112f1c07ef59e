/*
 * Pager adapter that hands out fragments from the given list by position. The page count is the
 * list size, so the caller's list sets how many pages there are and their order.
 */
package com.raldenor.sss.distribution.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages the three tabs of the home screen.
 */
public class VpHomeAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public VpHomeAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
