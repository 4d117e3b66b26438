/*
 * Binds WorkItemBean entries into item_my_work rows. WorkViewHolder looks up each row's views
 * once, and convert fills them for every item bound. Items whose remark stage is "0" hide the
 * state and source icons and get a rounded cover chosen by status. All other items show those
 * icons and leave the cover untouched. Taps on the more icon reach listeners through the adapter's
 * child click mechanism.
 */
package com.welnotro.mind.aiui.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bl.baseutils.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welnotro.mind.R;
import com.welnotro.mind.network.bean.WorkItemBean;

import java.util.Objects;

public class WorkAdapter extends BaseQuickAdapter<WorkItemBean, WorkAdapter.WorkViewHolder> {


    public WorkAdapter() {
        super(R.layout.item_my_work);
        // Registers the more icon so taps on it go to the adapter's child click listener instead
        // of the whole-row click listener.
        addChildClickViewIds(R.id.m_more_iv);

    }

    @Override
    protected void convert(@NonNull WorkViewHolder holder, WorkItemBean item) {
        holder.titleText.setText(item.getPptName());
        // Objects.equals lets a null remark stage count as not external instead of throwing.
        boolean isExternalPpt = Objects.equals(item.getRemarkStage(), "0");
        if (isExternalPpt) {
            holder.stateImage.setVisibility(View.GONE);
            holder.sourceImage.setVisibility(View.GONE);
            // Status 0 shows the bundled running image, 1 loads the item's cover link, and 2 shows
            // the fail image. Any other status sets no cover, so a recycled row keeps its previous
            // picture.
            if (item.getStatus() == 0) {
                ImageLoader.with(getContext())
                        .shape(R.mipmap.img_external_ppt_default,
                                R.mipmap.img_ppt_fail, "round", 7)
                        .setTag(R.mipmap.img_ppt_run)
                        .into(holder.coverImage);
            } else if (item.getStatus() == 1) {
                ImageLoader.with(getContext())
                        .shape(R.mipmap.img_external_ppt_default,
                                R.mipmap.img_ppt_fail, "round", 7)
                        .setTag(item.getNewCoverLink())
                        .into(holder.coverImage);
            } else if (item.getStatus() == 2) {
                ImageLoader.with(getContext())
                        .shape(R.mipmap.img_external_ppt_default,
                                R.mipmap.img_ppt_fail, "round", 7)
                        .setTag(R.mipmap.img_ppt_fail)
                        .into(holder.coverImage);
            }
        } else {
            holder.stateImage.setVisibility(View.VISIBLE);
            holder.sourceImage.setVisibility(View.VISIBLE);
        }
    }

    static class WorkViewHolder extends BaseViewHolder {

        private final ImageView coverImage;
        private final ImageView sourceImage;
        private final ImageView stateImage;
        private final TextView titleText;
        private final ImageView moreImage;

        public WorkViewHolder(@NonNull View v) {
            super(v);
            coverImage = findView(R.id.m_cover_iv);
            sourceImage = findView(R.id.m_source_iv);
            stateImage = findView(R.id.m_state_iv);
            titleText = findView(R.id.m_title_tv);
            moreImage = findView(R.id.m_more_iv);
        }


    }
}
