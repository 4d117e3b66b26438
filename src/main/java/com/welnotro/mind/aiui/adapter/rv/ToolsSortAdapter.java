/*
 * Single-choice list of TextBean tools in which each bean's selected flag drives the row's
 * selected state. selectItem rewrites the flags and rebinds only the rows that changed. The inner
 * holder inflates the chosen layout and shows the title, the icon and the selection.
 */
package com.welnotro.mind.aiui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnotro.mind.R;
import com.welnotro.mind.network.bean.TextBean;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class ToolsSortAdapter extends BaseListAdapter<TextBean> {

    /**
     * Layout for every holder. The inner holder reads it when it is built.
     */
    private int layoutId;

    public ToolsSortAdapter(@NonNull Context context) {
        super(context);
        this.layoutId = R.layout.item_tools_sort;
    }

    public ToolsSortAdapter(@NonNull Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    public void setNewData(@Nullable List<TextBean> data) {
        setData(data);
    }

    /**
     * Every bean is visited, but only those whose flag flips are rebound. With row 0 selected,
     * selectItem(3) clears row 0, sets row 3 and notifies just those two rows. A position that
     * matches no row clears every flag.
     */
    public void selectItem(int position) {
        for (int i = 0; i < getItemCount(); i++) {
            TextBean textBean = getData().get(i);
            if (textBean.selected != (position == i)) {
                textBean.selected = position == i;
                notifyItemChanged(i);
            }
        }
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter<?>.BaseHolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ToolsSortViewHolder();
    }

    private final class ToolsSortViewHolder
            extends BaseRecyclerAdapter<BaseRecyclerAdapter<?>.BaseHolderViewHolder>.BaseHolderViewHolder {

        private final TextView titleView;
        private final ImageView hotImageView;
        private final LinearLayout itemLayout;

        private ToolsSortViewHolder() {
            super(layoutId);
            this.titleView = findViewById(R.id.title_tv);
            this.hotImageView = findViewById(R.id.hot_iv);
            this.itemLayout = findViewById(R.id.item_ll);
        }

        @Override
        public void bindView(int position) {
            TextBean item = getItem(position);
            titleView.setText(item.title);
            hotImageView.setImageResource(item.imgId);
            // Sets the row container's selected state from the bean, so it follows the last
            // selectItem call.
            itemLayout.setSelected(item.selected);
        }
    }
}
