/*
 * Builds the tab titles for a pager indicator. The selected tab shows bold text with its image
 * visible, and unselected tabs go back to normal text with the image hidden. Each title inflates
 * its own layout in getTitleView and restyles itself through the pager title change callbacks.
 * Clicks go to onTitleClick, which uses the inherited viewPager to choose between switching pages
 * and posting a refresh event. The first selection of tabs 1 to 3 also shows a hint popup,
 * remembered through SPUtils so it appears once per key.
 */
package com.welnotro.mind.aiui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.R;
import com.welnotro.mind.rxbus.BusEventData;
import com.welnotro.mind.utils.SPUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class HomeCreateIndicatorAdapter extends BaseIndicatorAdapter {



    /**
     * Returns null, so the navigator gets no separate indicator; the image inside each title marks
     * the selected tab instead.
     */
    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }



    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        RxBus.get().register(this);
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.layout_home_create_ppt_indicator);
        TextView titleText =  commonPagerTitleView.findViewById(R.id.home_indicator_text);
        ImageView imageView = commonPagerTitleView.findViewById(R.id.home_indicator_img);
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
                // Rebuilding from toString drops any earlier span, so exactly one bold span covers
                // the whole title and repeated selections never stack spans.
                SpannableString spannableString = new SpannableString(titleText.getText().toString());
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(styleSpan, 0, spannableString.length(), 0);
                titleText.setSelected(true);
                titleText.setText(spannableString);
                // Tabs 1-3 show a one-time hint popup the first time they are selected
                String[] tips = {"isShowTips1","isShowTips2","isShowTips3"};
                // Only positions 1 to 3 have a key: position 2 reads tips[1], while position 0 or
                // 4 skips the popup without indexing the array.
                if (visibleModelPosition>=1&&visibleModelPosition<=3){
                    // A missing preference reads as false, so the popup shows on the first
                    // selection of that tab.
                    boolean isShowTip = (boolean) SPUtils.get(tips[visibleModelPosition - 1],false);
                    if (!isShowTip){
                        View contentView = LayoutInflater.from(context).inflate(R.layout.show_tip_popup_layout,null);
                        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        TextView tx_content = contentView.findViewById(R.id.tv_content);
                        SpannableString spannableString1 = new SpannableString("再次点击可展开设置");
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#008F4B"));
                        // Colors only the characters at indices 2 and 3 of the hint, because the
                        // end index 4 is exclusive.
                        spannableString1.setSpan(colorSpan,2,4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tx_content.setText(spannableString1);
                        popupWindow.setOutsideTouchable(true);
                        // Anchored below the title and moved up by 50 pixels so it overlaps the
                        // title's bottom edge.
                        popupWindow.showAsDropDown(titleText,0,-50);
                        // Stored right after showing, so later selections of the same tab read
                        // true and skip the popup.
                        SPUtils.put(tips[visibleModelPosition - 1],true);
                    }
                }
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                // INVISIBLE keeps the image's space, so the title keeps its width in both states.
                imageView.setVisibility(View.INVISIBLE);
                SpannableString spannableString = new SpannableString(titleText.getText().toString());
                StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
                spannableString.setSpan(styleSpan, 0, spannableString.length(), 0);
                titleText.setSelected(false);
                titleText.setText(spannableString);
            }
        });
        commonPagerTitleView.setOnClickListener((v)->{
            onTitleClick(index,v);
        });
        // The selection callbacks restyle whatever text the view holds, so this title is the text
        // they later make bold or normal.
        titleText.setText(titles.get(index));
        return commonPagerTitleView;
    }
    // Clicking the current tab again posts a refresh event instead of switching pages
    private void onTitleClick(int index,View view){
        if (viewPager.getCurrentItem() ==index ){
            // The event carries the tab index, so subscribers to the "refresh" tag can tell which
            // tab was clicked again.
            BusEventData event = new BusEventData("refresh_the_collection");
            event.setPosition(index);
            RxBus.get().post("refresh",event);
        }else {
            viewPager.setCurrentItem(index);
        }
    }
}
