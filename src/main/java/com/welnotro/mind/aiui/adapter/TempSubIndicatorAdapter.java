/*
 * Builds the pager title views for a magic-indicator navigator, each a single text view whose text
 * comes from the inherited titles list and whose tap moves the inherited viewPager to that index.
 * No indicator object is supplied, so the selected page is shown only through the title's own
 * restyling. A selected title gets bold text in color418BF8 on a stroked background, and a
 * deselected one gets normal text in title_color on a filled background.
 */
package com.welnotro.mind.aiui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welnotro.mind.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class TempSubIndicatorAdapter extends BaseIndicatorAdapter {

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }


    /**
     * The listener and the click handler capture this title's text view and index, so each title
     * view reacts only for its own page.
     */
    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        titleView.setContentView(R.layout.layout_temp_sub_indicator);
        TextView titleText = titleView.findViewById(R.id.home_indicator_text);
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onDeselected(int index, int totalCount) {
                titleText.setTextColor(ContextCompat.getColor(context,R.color.title_color));
                // Both branches rebuild the current text as a SpannableString spanning its whole
                // length, so the bold or normal style covers the full title. The background
                // resource is swapped before the text is set again.
                SpannableString spannableString = new SpannableString(titleText.getText().toString());
                StyleSpan span = new StyleSpan(Typeface.NORMAL);
                spannableString.setSpan(span, 0, spannableString.length(), 0);
                titleText.setBackgroundResource(R.drawable.rect_f5f9ff_r18);
                titleText.setText(spannableString);
            }

            @Override
            public void onSelected(int index, int totalCount) {
                titleText.setTextColor(ContextCompat.getColor(context,R.color.color418BF8));
                SpannableString spannableString = new SpannableString(titleText.getText().toString());
                StyleSpan span = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(span, 0, spannableString.length(), 0);
                titleText.setBackgroundResource(R.drawable.rect_stroke_5494ff_r174);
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
            public void onClick(View view) {
                viewPager.setCurrentItem(index);
            }
        });
        // The initial text is set after the listener is attached, and index must lie within titles
        // or get throws.
        titleText.setText(titles.get(index));
        return titleView;
    }
}
