/*
 * Binds TextBean items to rows from item_theme_examples, writing each bean's title into content_tv
 * and nothing else from the bean.
 */
package com.welnotro.mind.aiui.adapter.rv;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welnotro.mind.R;
import com.welnotro.mind.network.bean.TextBean;

/**
 * mind 主题示例
 */
public class ThemeExamplesAdapter extends BaseQuickAdapter<TextBean, BaseViewHolder> {

    public ThemeExamplesAdapter() {
        super(R.layout.item_theme_examples);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TextBean item) {
        // The row layout must provide content_tv; a null title simply clears the text.
        TextView  content_tv = holder.getView(R.id.content_tv);

        content_tv.setText(item.title);
    }
}
