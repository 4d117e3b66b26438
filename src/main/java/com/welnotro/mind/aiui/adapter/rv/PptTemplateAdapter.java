/*
 * Shows presentation templates as cover-image cards with a file name and keeps one selected
 * position. Selecting refreshes the previous and new rows; binding then shows or hides two
 * selection overlays by comparing each row's position with the stored one. indexOfId maps a
 * template id to its row.
 */
package com.welnotro.mind.aiui.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.bl.baseutils.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welnotro.mind.R;
import com.welnotro.mind.network.bean.ListPptTemplateItemBean;
import com.welnotro.mind.widget.RoundCornerTransform;

public class PptTemplateAdapter extends BaseQuickAdapter<ListPptTemplateItemBean, BaseViewHolder> {
    /**
     * -1 marks no selection.
     */
    private int selectedPosition = -1;

    public PptTemplateAdapter() {
        super(R.layout.item_be_common_template);
    }

    /**
     * Bounds-checked, so a stale position left after the list shrinks yields null instead of
     * failing.
     */
    public ListPptTemplateItemBean getSelectedItem(){
        if (selectedPosition >= 0 && selectedPosition < getItemCount()){
            return getItem(selectedPosition);
        }
        return null;
    }

    /**
     * No early return here: selecting the current row again requests that row's refresh twice.
     */
    public void setSelectedPosition(int position) {
        int prePosition = selectedPosition;
        this.selectedPosition = position;
        notifyItemChanged(prePosition);
        notifyItemChanged(selectedPosition);
    }

    public int indexOfId(String id){
        // Linear scan comparing ids with equals; returns the first match, or -1 when none matches.
        for (int i = 0; i < getItemCount(); i++) {
            ListPptTemplateItemBean item = getItem(i);
            if (item.getId().equals(id)){
                return i;
            }
        }
        return -1;
    }

    public int getSelectedPosition(){
        return selectedPosition;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ListPptTemplateItemBean item) {
        int position = getItemPosition(item);

        ImageView ivCommon = holder.getView(R.id.common_iv);
        ImageView ivSelect = holder.getView(R.id.select_iv);
        ImageView ivBg = holder.getView(R.id.select_bg_iv);
        TextView textView = holder.getView(R.id.title_tv);
        textView.setVisibility(View.VISIBLE);

        String imageUrl = item.getCoverLinkAll();
        // The cover is reloaded on each bind, with the full cover URL passed through setTag and a
        // RoundCornerTransform applied.
        ImageLoader
                .with(getContext())
                .applyShape(R.mipmap.ic_def_ppt, R.mipmap.ic_load_error, "round", 10, new RoundCornerTransform(getContext()))
                .setTag(imageUrl)
                .into(ivCommon);
        // The check icon and its background overlay both follow the selection; GONE also removes
        // them from layout.
        if (selectedPosition == position){
            ivSelect.setVisibility(View.VISIBLE);
            ivBg.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
            ivBg.setVisibility(View.GONE);
        }
        textView.setText(item.getFileNameNotExt());
    }

    /**
     * A caller's layout must still contain the four ids that convert looks up.
     */
    public PptTemplateAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }
}
