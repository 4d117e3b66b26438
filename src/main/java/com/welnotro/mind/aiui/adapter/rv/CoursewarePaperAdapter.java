package com.welnotro.mind.aiui.adapter.rv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnotro.mind.R;
import com.welnotro.mind.network.bean.TextBean;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * Rows of the courseware-grade and paper-type menus: title, subtitle (text) and, when the item
 * has one, its icon. The row layout must contain m_img_iv, m_title_tv and m_text_tv.
 */
public class CoursewarePaperAdapter extends BaseListAdapter<TextBean> {

    private final int layoutId;

    public CoursewarePaperAdapter(@NonNull Context context, @LayoutRes int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter<?>.BaseHolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CoursewarePaperViewHolder();
    }

    private final class CoursewarePaperViewHolder
            extends BaseRecyclerAdapter<BaseRecyclerAdapter<?>.BaseHolderViewHolder>.BaseHolderViewHolder {

        private final ImageView imageView;
        private final TextView titleView;
        private final TextView textView;

        private CoursewarePaperViewHolder() {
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
            // The grade and paper lists carry no icon (imgId 0): the image is hidden then.
            if (item.imgId != 0) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(item.imgId);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }
}
