/*
 * Shows office templates as rows that each hold one rounded cover image loaded through
 * ImageLoader. Each row's picture comes from the template's own cover URL when it has one, and
 * otherwise from a cover.png path built from the storage host and the template's folder name. The
 * ViewHolder finds the image view once, when it is created, and convert reuses it for every bind.
 */
package com.welnotro.mind.aiui.adapter.rv;

import com.welnotro.mind.ApiConstants;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bl.baseutils.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welnotro.mind.BaseApplication;
import com.welnotro.mind.R;
import com.welnotro.mind.network.bean.OfficeDTO;
import com.welnotro.mind.utils.StringUtil;

public class MaterialTemplateRVAdapter extends BaseQuickAdapter<OfficeDTO, MaterialTemplateRVAdapter.ViewHolder> {

    /**
     * Any layout passed here must still contain m_pic_iv, because ViewHolder looks that view up
     * when it is built.
     */
    public MaterialTemplateRVAdapter(int layoutResId) {
        super(layoutResId);
    }

    public MaterialTemplateRVAdapter() {
        super(R.layout.item_material_template);
    }

    @Override
    protected void convert(@NonNull ViewHolder holder, OfficeDTO item) {
        // Both branches use the same loading and error placeholders and round shape, so the two
        // sources differ only in the URL that is set as the tag.
        if(!StringUtil.isEmpty(item.getCoverurl())) {
            // A non-empty cover URL is loaded as it stands, with no host prefix added.
            ImageLoader.with(BaseApplication.getInstance())
                    .shape(R.mipmap.bg_loading, R.mipmap.bg_load_err,"round")
                    .setTag(item.getCoverurl())
                    .into(holder.coverImage);
        }else {
            // No cover URL: fall back to the cover image stored in the template's folder
            ImageLoader.with(BaseApplication.getInstance())
                    .shape(R.mipmap.bg_loading, R.mipmap.bg_load_err, "round")
                    .setTag(ApiConstants.hostUrl("https://storage.example/") + item.getFoldname() + "cover.png")
                    .into(holder.coverImage);
        }
    }

    /**
     * Caches the cover ImageView so that convert does not look it up again each time a recycled
     * row is bound.
     */
    public class ViewHolder extends BaseViewHolder {
        final ImageView coverImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = findView(R.id.m_pic_iv);
        }
    }
}
