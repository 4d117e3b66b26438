/*
 * Shows VIP charge plans as selectable cards, choosing per row between a lifetime layout with a
 * countdown and a default layout. getItemViewType picks the layout, onCreateViewHolder builds the
 * matching holder, and each holder's bind reads the shared selectedIndex and recommendPosition to
 * style its row. setSelectedIndex refreshes just the old and new rows, while setMonthNum redraws
 * the whole list. Per-day prices are derived from the promotion price spread over quantity times
 * 30 days.
 */
package com.welnotro.mind.aiui.adapter.rv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.welnotro.mind.R;
import com.welnotro.mind.manager.bean.ChargeInfo;
import com.welnotro.mind.utils.SPUtils;
import com.welnotro.mind.utils.StringUtil;
import com.welnotro.mind.utils.Utils;

import androidx.annotation.NonNull;

public class VipPriceAdapter extends BaseListAdapter<ChargeInfo> {

    private static final int VIEW_TYPE_PERMANENT = 1;
    private static final int VIEW_TYPE_DEFAULT = 2;

    /**
     * Row drawn as selected; it starts at 0, so the first plan is highlighted before any user
     * choice.
     */
    private int selectedIndex = 0;
    /**
     * Row that gets the recommend badge in the default layout; callers assign it directly, and its
     * default of 0 puts the badge on the first row.
     */
    public int recommendPosition = 0;
    private int monthNum = 0;

    public VipPriceAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with four plans, the one titled 终身会员 gets VIEW_TYPE_PERMANENT; with three
        // plans, every row uses the default layout whatever its title.
        ChargeInfo item = getItem(position);
        // 套餐多于3个时，标题含终身/永久的使用终身会员布局
        if (getData().size()>3&& !TextUtils.isEmpty(item.title) && (item.title.contains("终身") || item.title.contains("永久"))) {
            return VIEW_TYPE_PERMANENT;
        }
        return VIEW_TYPE_DEFAULT;
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter<?>.BaseHolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            // Unknown view types fall through to the default holder.
            default:
            case VIEW_TYPE_DEFAULT:
                return new VipDefaultHolder();
            case VIEW_TYPE_PERMANENT:
                return new VipPermanentHolder();
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        // Only an index below the data size is applied. The new row is rebound, and so is the
        // previous row if it was not -1 and is still in range, so both redraw without refreshing
        // the whole list.
        int oldIndex = this.selectedIndex;
        if (this.getData() != null
                && this.getData().size() > selectedIndex) {
            this.selectedIndex = selectedIndex;
            this.notifyItemChanged(selectedIndex);
            if (oldIndex != -1 && this.getData().size() > oldIndex) {
                this.notifyItemChanged(oldIndex);
            }
        }
    }

    public int getMonthNum() {
        return this.monthNum;
    }

    public void setMonthNum(int monthNum) {
        this.monthNum = monthNum;
        // Stores the value, then triggers a rebind of every row.
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    private final class VipPermanentHolder
            extends BaseRecyclerAdapter<BaseRecyclerAdapter<?>.BaseHolderViewHolder>.BaseHolderViewHolder {

        private final ImageView bgIv = findViewById(R.id.bg_iv);
        private final TextView timeTv = findViewById(R.id.m_time_tv);
        private final TextView tipTv = findViewById(R.id.m_tip_tv);
        private final TextView descriptionTv = findViewById(R.id.description_tv);
        private final TextView priceTv = findViewById(R.id.m_price_tv);
        private final TextView unitTv = findViewById(R.id.m_unit_tv);
        private final TextView oldPriceTv = findViewById(R.id.old_price_tv);
        private final CountdownView countdownView = findViewById(R.id.countdown_cv);
        private VipPermanentHolder() {
            super(R.layout.item_vip_permanent);
        }


        @Override
        public void bind(int position) {
            ChargeInfo item = getItem(position);

            // The selected card gets the vip background and vip colour on its period, price and
            // unit texts, while every other card is reset to the unselected style so recycled
            // holders don't keep a stale highlight.
            if (selectedIndex == position) {
                bgIv.setBackgroundResource(R.drawable.rect_vip_r10);
                timeTv.setTextColor(getColor(R.color.vip));
                priceTv.setTextColor(getColor(R.color.vip));
                unitTv.setTextColor(getColor(R.color.vip));
            } else {
                bgIv.setBackgroundResource(R.drawable.rect_unvip_r10);
                timeTv.setTextColor(getColor(R.color.title_color));
                priceTv.setTextColor(getColor(R.color.title_color));
                unitTv.setTextColor(getColor(R.color.title_color));
            }

            if (StringUtil.isEmpty(item.getTitle())) {
                timeTv.setText(item.getQuantity() + "个月");
            } else {
                timeTv.setText(item.getTitle());
            }
            // Per-day price is the promotion price divided by the plan's days, taken as quantity
            // times 30; for example, a quantity of "12" gives a divisor of "360". Quantity must be
            // an integer string, or parseInt throws NumberFormatException.
            float f = Utils.div(item.getPromotionPrice(), "" + Integer.parseInt(item.getQuantity()) * 30, 1);

            // Floors very small results so the tip never reads below 0.01元/天.
            if (f < 0.01) {
                f = 0.01f;
            }
            tipTv.setText(f + "元/天");
            priceTv.setText(Utils.setFormat("#.##", item.getPromotionPrice()));
            oldPriceTv.setText("原价" +Utils.setFormat("#.##", item.getPrice()));
            oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线并加清晰
            oldPriceTv.getPaint().setAntiAlias(true);

            // The offer deadline is stored through SPUtils as epoch seconds under vip_permanent,
            // and a missing value reads as 0, so on first use the remaining time comes out
            // negative.
            long time = System.currentTimeMillis() / 1000;
            //获取倒计时剩余时间
            long  allTime = (long) SPUtils.get("vip_permanent", 0L);
            long a = (allTime-time);
            // An expired or unset deadline is replaced by one 24 hours from now, and the countdown
            // starts from a full day (86400 s); a remainder of exactly 0 is left unchanged.
            if(a<0){
                SPUtils.put("vip_permanent",time+24*60*60);
                a = 24*60*60;
            }
            DynamicConfig.Builder builder = new DynamicConfig.Builder();
            // The first two branches build the same configuration, so days appear only when more
            // than 86400 seconds remain.
            if(a<=3600){
                builder.setShowDay(false).setShowHour(true).setShowMinute(true).setShowSecond(true).setShowMillisecond(false);
            } else  if(a<=86400){
                builder.setShowDay(false).setShowHour(true).setShowMinute(true).setShowSecond(true).setShowMillisecond(false);
            }else{
                builder.setShowDay(true).setShowHour(true).setShowMinute(true).setShowSecond(true).setShowMillisecond(false);
            }
            DynamicConfig countdownConfig = builder.build();
            countdownView.dynamicShow(countdownConfig);
            // Remaining seconds are converted to milliseconds for the countdown view.
            countdownView.start(a*1000);
            countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {

                }
            });
        }
    }

    private final class VipDefaultHolder
            extends BaseRecyclerAdapter<BaseRecyclerAdapter<?>.BaseHolderViewHolder>.BaseHolderViewHolder {

        private final FrameLayout vipFl = findViewById(R.id.m_vip_fl);
        private final TextView timeTv = findViewById(R.id.m_time_tv);
        private final TextView tipTv = findViewById(R.id.m_tip_tv);
        private final TextView priceTv = findViewById(R.id.m_price_tv);
        private final TextView unitTv = findViewById(R.id.m_unit_tv);
        private final ImageView recommendIv = findViewById(R.id.recommend_iv);
        private final TextView bottomLifeEnjoyTv = findViewById(R.id.bottom_life_enjoy);
        private VipDefaultHolder() {
            super(R.layout.item_vip_default);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bind(int position) {
            ChargeInfo item = getItem(position);

            if (selectedIndex == position) {
                vipFl.setBackgroundResource(R.drawable.rect_vip_r10);
            } else {
                vipFl.setBackgroundResource(R.drawable.rect_unvip_r10);
            }

            // The badge is hidden on every row other than recommendPosition, so recycled holders
            // don't carry it over.
            if (position == recommendPosition) {
                recommendIv.setVisibility(View.VISIBLE);
            } else {
                recommendIv.setVisibility(View.GONE);
            }
            priceTv.setText(Utils.setFormat("#.##", item.getPromotionPrice()));

            // A quantity of 360 or more always reads as lifetime with a fixed 0.01元/天 tip, whether
            // or not a title is set. Otherwise an untitled plan shows its month count with a 低至
            // prefix, and a titled plan shows its title without the prefix.
            if (StringUtil.isEmpty(item.getTitle())) {
                if (Integer.parseInt(item.getQuantity()) >= 360) {
                    timeTv.setText("终身会员");
                    tipTv.setText("0.01元/天");
                } else {
                    timeTv.setText(item.getQuantity() + "个月");
                    // Uses the same per-day division as the lifetime layout, but passes 2 instead
                    // of 1 as the last argument of Utils.div and applies no 0.01 floor.
                    tipTv.setText("低至" + Utils.div(item.getPromotionPrice(), "" + Integer.parseInt(item.getQuantity()) * 30, 2) + "元/天");
                }
            } else {
                if (Integer.parseInt(item.getQuantity()) >= 360) {
                    tipTv.setText("0.01元/天");
                    timeTv.setText("终身会员");
                } else {
                    timeTv.setText(item.getTitle());
                    tipTv.setText(Utils.div(item.getPromotionPrice(), "" + Integer.parseInt(item.getQuantity()) * 30, 2) + "元/天");
                }
            }
        }
    }
}
