/*
 * Binds TextBean entries to the item_mine_function row, one icon and one title per row, through
 * the quick-adapter base class.
 */
package com.welnotro.mind.aiui.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welnotro.mind.R;
import com.welnotro.mind.network.bean.TextBean;

public class FunctionAdapter extends BaseQuickAdapter<TextBean, FunctionAdapter.FunctionViewHolder> {

    public FunctionAdapter() {
        super(R.layout.item_mine_function);
    }


    /**
     * Uses imgId as a drawable resource id for the icon and title as the row text; the holder
     * subclass adds nothing to the base holder.
     */
    @Override
    protected void convert(@NonNull FunctionViewHolder holder, TextBean textBean) {
        ImageView pic = holder.getView(R.id.mine_function_pic);
        TextView title = holder.getView(R.id.mine_function_title);
        pic.setImageResource(textBean.imgId);
        title.setText(textBean.title);
    }

    static class FunctionViewHolder extends BaseViewHolder {
        public FunctionViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
