/*
 * Binds a list of TextBean items to rows inflated from item_creater_examples, showing only each
 * bean's title in the row's content_tv text view.
 */
package com.welnotro.mind.aiui.adapter.rv;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welnotro.mind.R;
import com.welnotro.mind.network.bean.TextBean;

public class CreaterExamplesAdapter extends BaseQuickAdapter<TextBean, BaseViewHolder> {

    public CreaterExamplesAdapter() {
        super(R.layout.item_creater_examples);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TextBean item) {
        // The layout must contain content_tv; a null title leaves the row's text empty.
        TextView  content_tv = holder.getView(R.id.content_tv);
        content_tv.setText(item.title);
    }
}
