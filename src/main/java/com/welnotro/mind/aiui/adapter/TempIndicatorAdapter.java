/*
 * Builds pager tab titles in two styles. The selected tab uses title_color, bold text and a shown
 * image. The other tabs use a second color, normal weight, and an image removed from the layout.
 * Both states set text size 20 sp, so only color, weight and the image differ. Clicking a title
 * always moves the inherited viewPager to that tab; there is no action for a repeat click.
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

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class TempIndicatorAdapter extends BaseIndicatorAdapter {



    /**
     * Returns null, so no separate indicator is supplied; the image inside each title marks the
     * selection.
     */
    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(final Context context, int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.layout_temp_indicator);
        TextView titleText =  commonPagerTitleView.findViewById(R.id.home_indicator_text);
        ImageView imageView = commonPagerTitleView.findViewById(R.id.home_indicator_ima);

        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onEnter(int visibleModelPosition, int distance, float enterPercent, boolean leftToRight) {
            }

            @Override
            public void onLeave(int visibleModelPosition, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onSelected(int visibleModelPosition, int totalCount) {
                imageView.setVisibility(View.VISIBLE);
                titleText.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                titleText.setTextSize(20);
                // Rebuilt from the plain text, so the earlier span is dropped and a single bold
                // span covers the whole title.
                SpannableString spannableString = new SpannableString(titleText.getText().toString());
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(styleSpan, 0, spannableString.length(), 0);
                titleText.setText(spannableString);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                // Unlike INVISIBLE, GONE frees the image's space, so an unselected title can be
                // narrower than a selected one.
                imageView.setVisibility(View.GONE);
                titleText.setTextColor(ContextCompat.getColor(context, R.color.ff7786a0));
                titleText.setTextSize(20);
                SpannableString spannableString = new SpannableString(titleText.getText().toString());
                StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
                spannableString.setSpan(styleSpan, 0, spannableString.length(), 0);
                titleText.setText(spannableString);
            }
        });
        commonPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
        // Set after the listener is attached; onSelected and onDeselected restyle whatever text is
        // present, so this title is what they change.
        titleText.setText(titles.get(index));
        return commonPagerTitleView;
    }
}
