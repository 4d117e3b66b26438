/*
 * Builds the pager title views for a magic-indicator navigator. Each title inflates a layout
 * holding a text and an image, takes its text from the inherited titles list by index, and moves
 * the inherited viewPager to that index when tapped. No indicator object is supplied, so selection
 * is shown only by restyling the title itself. The listener captures the text and image views
 * found at build time, so each title restyles only its own views.
 */
package com.welnotro.mind.aiui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welnotro.mind.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class HomeSetIndicatorTitleAdapter extends BaseIndicatorAdapter {


    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }


    /**
     * Index must lie within titles, since the text comes from titles.get(index) before the view is
     * returned.
     */
    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        titleView.setContentView(R.layout.layout_home_set_indicator);
        TextView titleText = titleView.findViewById(R.id.m_indicator_text);
        ImageView titleImage = titleView.findViewById(R.id.m_indicator_ima);
        // Both states set size 16 and a normal weight. They differ only in text color and in
        // whether the image shows, so the image marks the current page.
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onDeselected(int index, int totalCount) {
                titleImage.setVisibility(View.GONE);
                titleText.setTextColor(ContextCompat.getColor(context,R.color.txt_gray));
                titleText.setTextSize(16);
                // Rebuilding the current text as a SpannableString spanning its full length
                // reapplies the style to the whole title. An empty title gives a span from 0 to 0.
                SpannableString spannableString = new SpannableString(titleText.getText().toString());
                StyleSpan span = new StyleSpan(Typeface.NORMAL);
                spannableString.setSpan(span, 0, spannableString.length(), 0);
                titleText.setText(spannableString);
            }

            @Override
            public void onSelected(int index, int totalCount) {
                titleImage.setVisibility(View.VISIBLE);
                titleText.setTextColor(ContextCompat.getColor(context,R.color.title_color));
                titleText.setTextSize(16);
                SpannableString spannableString = new SpannableString(titleText.getText().toString());
                StyleSpan span = new StyleSpan(Typeface.NORMAL);
                spannableString.setSpan(span, 0, spannableString.length(), 0);
                titleText.setText(spannableString);
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }
        });
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(index);
            }
        });
        titleText.setText(titles.get(index));
        return titleView;
    }
}
