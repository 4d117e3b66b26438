/*
 * Shows TextBean topics as rows with an image, a title and a line of text. setNewData swaps the
 * list through the base setData. Each inner holder inflates the adapter's layout and fills its
 * three views from the bean at its position.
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

public class TopicSortAdapter extends BaseListAdapter<TextBean> {

    /**
     * Default layout. The two-argument constructor replaces it before any holder reads it.
     */
    private int layoutId = R.layout.item_topic_sort;

    public TopicSortAdapter(@NonNull Context context) {
        super(context);
    }

    public TopicSortAdapter(@NonNull Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    public void setNewData(@Nullable List<TextBean> data) {
        setData(data);
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter<?>.BaseHolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Parent and viewType are unused, so every row gets the same holder and layout.
        return new TopicSortViewHolder();
    }

    private final class TopicSortViewHolder
            extends BaseRecyclerAdapter<BaseRecyclerAdapter<?>.BaseHolderViewHolder>.BaseHolderViewHolder {

        private final ImageView imageView;
        private final TextView titleView;
        private final TextView textView;

        private TopicSortViewHolder() {
            super(layoutId);
            this.imageView = findViewById(R.id.m_img_iv);
            this.titleView = findViewById(R.id.m_title_tv);
            this.textView = findViewById(R.id.m_text_tv);
        }

        @Override
        public void bindView(int position) {
            TextBean item = getItem(position);
            titleView.setText(item.title);
            textView.setText(item.text);
            // imgId is applied as a resource id straight to the ImageView.
            imageView.setImageResource(item.imgId);
        }
    }
}
