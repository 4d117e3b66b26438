/*
 * Binds tutor detail items into cards, loading each cover URL into a rounded image with the same
 * loader settings as MyCollectAdapter and setting the title text; the layout defaults to
 * item_sub_tutor.
 */
package com.welnotro.mind.aiui.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bl.baseutils.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welnotro.mind.R;
import com.welnotro.mind.network.bean.TutorDetailBean;
import com.welnotro.mind.widget.RoundCornerTransform;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

public class TutorDetailAdapter extends BaseQuickAdapter<TutorDetailBean, BaseViewHolder> {

    private int selectedIndex = -1;

    public TutorDetailAdapter() {
        super(R.layout.item_sub_tutor);
    }

    /**
     * Any layout passed here must contain common_iv and title_tv, because convert looks both up by
     * id and uses them without checks.
     */
    public TutorDetailAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, TutorDetailBean bean) {
        ImageView commonIv = holder.getView(R.id.common_iv);
        TextView titleView = holder.getView(R.id.title_tv);
        // The title is set visible on every bind, so a recycled view never keeps a hidden state
        // from earlier.
        titleView.setVisibility(View.VISIBLE);

        String coverlink = bean.getCoverurl();

        ImageLoader.with(getContext())
                .applyShape
                        (R.mipmap.ic_def_ppt, R.mipmap.ic_load_error,
                                "round", 10, new RoundCornerTransform(getContext()))
                .setTag
                        (coverlink).into
                        (commonIv);
        titleView.setText(
                bean.getTitle());
    }

}
