/*
 * Feeds a ViewPager from a caller-supplied list of fragments. Page count and page content both
 * come straight from that list, and every page title is an empty string.
 */
package com.welnotro.mind.aiui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import androidx.annotation.NonNull;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    ArrayList<Fragment> fragments = new ArrayList<>();


    public FragmentListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public FragmentListPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list change what
     * getItem and getCount report.
     */
    public void setFragments(ArrayList<Fragment> fragments) {
        this.fragments = fragments;
    }
}
