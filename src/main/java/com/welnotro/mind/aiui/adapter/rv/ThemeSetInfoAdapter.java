/*
 * Renders theme options whose highlight comes from each bean's own isSelect flag rather than
 * adapter state. Changing the selection therefore means updating the beans and rebinding the rows.
 */
package com.welnotro.mind.aiui.adapter.rv;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welnotro.mind.R;
import com.welnotro.mind.network.bean.ThemeSetInfo;
import androidx.annotation.NonNull;

public class ThemeSetInfoAdapter extends BaseQuickAdapter<ThemeSetInfo, ThemeSetInfoAdapter.ThemeSetInfoViewHolder> {

    public ThemeSetInfoAdapter() {
        super(R.layout.adapter_theme_set_info);
    }


    @Override
    protected void convert(@NonNull ThemeSetInfoViewHolder holder, ThemeSetInfo themeSetInfo) {
        // Selected rows get theme-colored text on background4, others title-colored text on white.
        // Both branches set both properties, so a recycled row drops the previous row's look.
        holder.textView.setText(themeSetInfo.getText());
        // 是否选中
        if (themeSetInfo.isSelect()) {
            holder.textView.setTextColor(getContext().getResources().getColor(R.color.theme_color));
            holder.itemLayout.setBackgroundResource(R.color.background4);
        } else {
            holder.textView.setTextColor(getContext().getResources().getColor(R.color.title_color));
            holder.itemLayout.setBackgroundResource(R.color.white);
        }
    }

    static class ThemeSetInfoViewHolder extends BaseViewHolder {

        private final LinearLayout itemLayout;
        private final TextView textView;

        public ThemeSetInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            // findView resolves the ids in the row view once, when the holder is created.
            this.itemLayout = findView(R.id.m_ll);
            this.textView = findView(R.id.m_tv);
        }
    }
}
