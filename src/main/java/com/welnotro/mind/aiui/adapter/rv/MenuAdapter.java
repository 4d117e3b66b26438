/*
 * Feeds TextBean tiles to a RecyclerView through the BaseListAdapter base. setNewData hands the
 * list on to setData, and onCreateViewHolder makes a holder that inflates its own tile layout.
 * bindView then reads the item back by position to fill the icon and the title.
 */
package com.welnotro.mind.aiui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnotro.mind.R;
import com.welnotro.mind.network.bean.TextBean;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Grid of menu tiles (icon above title) for the tools page. Taps are reported through
 * setOnItemClickListener with the tile's position; callers read the TextBean back by position.
 */
public class MenuAdapter extends BaseListAdapter<TextBean> {

    public MenuAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * Only forwards to setData, so null or empty input is handled the way setData handles it.
     */
    public void setNewData(@Nullable List<TextBean> data) {
        setData(data);
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter<?>.BaseHolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored: every row is the same tile holder.
        return new MenuViewHolder();
    }

    private final class MenuViewHolder
            extends BaseRecyclerAdapter<BaseRecyclerAdapter<?>.BaseHolderViewHolder>.BaseHolderViewHolder {

        private final ImageView iconView;
        private final TextView nameView;

        /**
         * The base constructor inflates item_home_tools first, so both fields are looked up in the
         * already inflated tile.
         */
        private MenuViewHolder() {
            super(R.layout.item_home_tools);
            this.iconView = findViewById(R.id.m_icon_iv);
            this.nameView = findViewById(R.id.m_name_tv);
        }

        @Override
        public void bindView(int position) {
            // getItem casts the stored item to TextBean, so the list must hold only TextBean
            // entries or this line throws a ClassCastException.
            TextBean item = getItem(position);
            nameView.setText(item.title);
            iconView.setImageResource(item.imgId);
        }
    }
}
