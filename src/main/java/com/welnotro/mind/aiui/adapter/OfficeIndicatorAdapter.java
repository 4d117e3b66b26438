package com.welnotro.mind.aiui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welnotro.mind.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * Category chips of the material library: one chip per material category, bold and outlined when
 * selected. A click switches the pager to that category's page.
 */
public class OfficeIndicatorAdapter extends BaseIndicatorAdapter {

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        titleView.setContentView(R.layout.layout_temp_sub_indicator);
        TextView titleText = titleView.findViewById(R.id.home_indicator_text);
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                titleText.setTextColor(ContextCompat.getColor(context, R.color.color418BF8));
                titleText.setBackgroundResource(R.drawable.rect_stroke_5494ff_r174);
                setStyle(titleText, Typeface.BOLD);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                titleText.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                titleText.setBackgroundResource(R.drawable.rect_f5f9ff_r18);
                setStyle(titleText, Typeface.NORMAL);
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            }
        });
        titleView.setOnClickListener(v -> {
            if (viewPager != null) {
                viewPager.setCurrentItem(index);
            }
        });
        titleText.setText(titles.get(index));
        return titleView;
    }

    /**
     * Rebuilds the text from plain characters so the previous style span does not remain.
     */
    private static void setStyle(TextView textView, int style) {
        SpannableString text = new SpannableString(textView.getText().toString());
        text.setSpan(new StyleSpan(style), 0, text.length(), 0);
        textView.setText(text);
    }
}
