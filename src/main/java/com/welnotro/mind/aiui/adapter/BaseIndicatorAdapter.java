package com.welnotro.mind.aiui.adapter;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Navigator adapter of a tab row bound to a ViewPager: one title per page. Subclasses build the
 * title views from {@link #titles} and switch pages through {@link #viewPager}.
 */
public abstract class BaseIndicatorAdapter extends CommonNavigatorAdapter {

    protected List<String> titles = new ArrayList<>();
    protected ViewPager viewPager;

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Replaces the titles (a null list clears them) and rebuilds the tab row.
     */
    public void setTitles(@Nullable List<String> titles) {
        this.titles = titles == null ? new ArrayList<>() : titles;
        notifyDataSetChanged();
    }

    /**
     * Same as {@link #setTitles(List)} for a fixed set of titles.
     */
    public void setTitles(@Nullable String[] titles) {
        setTitles(titles == null ? null : new ArrayList<>(Arrays.asList(titles)));
    }

    /** Same as {@link #setTitles(List)}. */
    public void setTitleList(@Nullable List<String> titles) {
        setTitles(titles);
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }
}
