/*
 * Gives a ViewPager its fragments and tab titles, taken by position from two parallel lists.
 */
package com.raldenor.sss.distribution.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private List<String> myTitle;
    private List<Fragment> fragmentList;

    public ViewPagerAdapter(FragmentManager fm,  List<Fragment> fragmentList, List<String> myTitle) {
        super(fm);
        this.myTitle=myTitle;
        this.fragmentList=fragmentList;

    }


    @Override
    public int getCount() {
        // The page count comes from the titles alone, so fragmentList needs at least as many
        // entries, or getItem throws IndexOutOfBoundsException.
        return myTitle.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return myTitle.get(position);
    }
}
