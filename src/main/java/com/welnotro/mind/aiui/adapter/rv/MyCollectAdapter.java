/*
 * Binds PPT template items into cards built from item_my_collect, loading each cover link into a
 * rounded image and showing the file name without its extension. findPositionById maps an item id
 * back to its row, and convert sets each row's selection overlay from where the bound bean sits in
 * the adapter's data.
 */
package com.welnotro.mind.aiui.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bl.baseutils.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welnotro.mind.R;
import com.welnotro.mind.network.bean.ListPptTemplateItemBean;
import com.welnotro.mind.widget.RoundCornerTransform;

import androidx.annotation.NonNull;

public class MyCollectAdapter extends BaseQuickAdapter<ListPptTemplateItemBean, BaseViewHolder> {

    public MyCollectAdapter() {
        super(R.layout.item_my_collect);
    }


    /**
     * Scans the current rows in order and compares ids with equals, so the first match wins when
     * ids repeat; returns -1 when no row matches or the list is empty.
     */
    public int findPositionById(String id) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ListPptTemplateItemBean bean) {
        int selectedIndex = getItemPosition(bean);
        ImageView commonIv = holder.getView(R.id.common_iv);
        ImageView selectIv = holder.getView(R.id.select_iv);
        ImageView selectBgIv = holder.getView(R.id.select_bg_iv);
        TextView titleView = holder.getView(R.id.title_tv);
        titleView.setVisibility(View.VISIBLE);

        String coverlink = bean.getCoverLinkAll();

        ImageLoader.with(getContext())
                .applyShape
                        (R.mipmap.ic_def_ppt, R.mipmap.ic_load_error,
                                "round", 10, new RoundCornerTransform(getContext()))
                .setTag
                        (coverlink).into
                        (commonIv);

        // The select icon and its background are shown or hidden together, and they are visible
        // only when getItemPosition finds no position (-1) for the bound bean.
        if (-1 == selectedIndex) {
            selectIv.setVisibility(View.VISIBLE);
            selectBgIv.setVisibility(View.VISIBLE);
        } else {
            selectIv.setVisibility(View.GONE);
            selectBgIv.setVisibility(View.GONE);
        }
        titleView.setText(bean.getFileNameNotExt());
    }
}
