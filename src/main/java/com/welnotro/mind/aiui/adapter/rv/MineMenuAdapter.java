/*
 * Binds TextBean menu entries to rows that show a title, an icon and an optional count text, and
 * hides the count when the bean's text is empty. The holder looks up its three views once when it
 * is built, and convert fills them for each item.
 */
package com.welnotro.mind.aiui.adapter.rv;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welnotro.mind.R;
import com.welnotro.mind.network.bean.TextBean;
import com.welnotro.mind.utils.StringUtil;
import androidx.annotation.NonNull;

import me.jessyan.autosize.AutoSize;

public class MineMenuAdapter extends BaseQuickAdapter<TextBean, MineMenuAdapter.MineMenuViewHolder> {
    public MineMenuAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull MineMenuViewHolder helper, TextBean item) {
        Context context = getContext();
        // Density is re-adapted through AutoSize before binding, but only when the adapter's
        // context is an Activity.
        if (context instanceof Activity) {
            AutoSize.autoConvertDensityOfGlobal((Activity) context);
        }
        helper.titleView.setText(item.title);
        // The icon is applied as a background, not as an image source.
        helper.iconView.setBackgroundResource(item.imgId);
        if (!StringUtil.isEmpty(item.text)) {
            helper.numView.setVisibility(View.VISIBLE);
            helper.numView.setText(item.text);
        } else {
            helper.numView.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the layout-taking constructor, this one also registers the title view as a child
     * click target.
     */
    public MineMenuAdapter() {
        super(R.layout.item_mine_menu);
        addChildClickViewIds(R.id.tv);
    }

    static class MineMenuViewHolder extends BaseViewHolder {

        private final TextView titleView;
        private final TextView numView;
        private final ImageView iconView;

        public MineMenuViewHolder(@NonNull View view) {
            super(view);
            this.titleView = findView(R.id.tv);
            this.numView = findView(R.id.num_tv);
            this.iconView = findView(R.id.iv);
        }
    }

}
