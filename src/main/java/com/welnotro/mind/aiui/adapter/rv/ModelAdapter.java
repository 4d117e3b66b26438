/*
 * Lists the available models as rows with a circular icon and a name. The chosen model is
 * highlighted by a theme-coloured outline and text. convert decides the highlight from each item's
 * own isSelect flag, not from selectedIndex. So a caller that changes the selection must update
 * those flags and refresh the affected rows for the look to change.
 */
package com.welnotro.mind.aiui.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bl.baseutils.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welnotro.mind.BaseApplication;
import com.welnotro.mind.R;
import com.welnotro.mind.network.bean.ModelInfo;

public class ModelAdapter extends BaseQuickAdapter<ModelInfo, ModelAdapter.ModelViewHolder> {

    /**
     * Starts at 0, the first row; convert never reads it, so it only holds whatever callers store.
     */
    private int selectedIndex = 0; // 用于记录选中的项

    public ModelAdapter(){
        super(R.layout.adapter_model);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Only stores the index: it neither changes any item's isSelect flag nor refreshes a row.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected void convert(@NonNull ModelViewHolder holder, ModelInfo modelInfo) {
        // Both branches set the background and the text colour, so a recycled row never keeps the
        // previous item's highlight.
        if (modelInfo.isSelect()) {
            holder.modelLayout.setBackgroundResource(R.drawable.stoke_theme_f2f6ff_r10);
            holder.modelName.setTextColor(getContext().getResources().getColor(R.color.theme_color));
        } else {
            holder.modelLayout.setBackgroundResource(R.drawable.rect_f7f8f9_10);
            holder.modelName.setTextColor(getContext().getResources().getColor(R.color.title_color));
        }

        // The icon is set on every bind, including unselected rows, because recycled views would
        // otherwise show an old icon.
        ImageLoader.with(BaseApplication.getInstance())
                .shape("circle")
                .setTag(modelInfo.icon)
                .into(holder.modelIcon);
        holder.modelName.setText(modelInfo.name);
    }

    /**
     * Looks up the row's container, icon and name once, so binds reuse them without searching the
     * view tree.
     */
    static class ModelViewHolder extends BaseViewHolder {

        private final LinearLayout modelLayout;
        private final ImageView modelIcon;
        private final TextView modelName;
        public ModelViewHolder(@NonNull View itemView) {
            super(itemView);
            modelLayout = itemView.findViewById(R.id.m_model_ll);
            modelIcon = itemView.findViewById(R.id.m_model_iv);
            modelName = itemView.findViewById(R.id.m_model_tv);
        }
    }

}
