/*
 * Binds TextBean items into the item_home_set row layout. It sets each row's title and picks the
 * icon source per item: the bundled imgId drawable when the item has no text, otherwise the text
 * handed to ImageLoader with a circle shape.
 */
package com.welnotro.mind.aiui.adapter.rv;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bl.baseutils.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welnotro.mind.BaseApplication;
import com.welnotro.mind.R;
import com.welnotro.mind.network.bean.TextBean;

public class HomeSetAdapter extends BaseQuickAdapter<TextBean, BaseViewHolder> {


    public HomeSetAdapter() {
        super(R.layout.item_home_set);
    }

    /**
     * Lets callers use another row layout, which must still contain m_iv and m_tv, since convert
     * looks both up by id.
     */
    public HomeSetAdapter(int id) {
        super(id);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TextBean item) {
        ImageView view = holder.getView(R.id.m_iv);
        TextView tv = holder.getView(R.id.m_tv);
        tv.setText(item.title);
        if(item.text == null || item.text.isEmpty()) {
            view.setImageResource(item.imgId);
        }else {
            ImageLoader.with(BaseApplication.getInstance())
                    .shape("circle")
                    .setTag(item.text)
                    .into(view);
        }
    }
}
