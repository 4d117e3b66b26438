package com.welnotro.mind.aiui.adapter.rv;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welnotro.mind.R;
import com.welnotro.mind.network.bean.TextBean;

/**
 * Shortcut tiles on the mine page (icon above title). Clicks dispatch on TextBean.id in the
 * caller's OnItemClickListener.
 */
public class ShortcutAdapter extends BaseQuickAdapter<TextBean, BaseViewHolder> {

    public ShortcutAdapter() {
        super(R.layout.item_mine_function);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TextBean item) {
        holder.setText(R.id.mine_function_title, item.title);
        holder.setImageResource(R.id.mine_function_pic, item.imgId);
    }
}
