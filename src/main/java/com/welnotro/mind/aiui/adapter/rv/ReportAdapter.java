package com.welnotro.mind.aiui.adapter.rv;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welnotro.mind.R;
import com.welnotro.mind.network.bean.TextBean;

/**
 * The problem types of ReportActivity: an icon and a title per row (the menu row layout, without
 * its count badge).
 */
public class ReportAdapter extends BaseQuickAdapter<TextBean, BaseViewHolder> {

    public ReportAdapter() {
        super(R.layout.item_mine_menu);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TextBean item) {
        holder.setText(R.id.tv, item.title);
        holder.getView(R.id.iv).setBackgroundResource(item.imgId);
        holder.getView(R.id.num_tv).setVisibility(View.GONE);
    }
}
