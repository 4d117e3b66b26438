/*
 * Shows a list of strings as images by handing each row's string to ImageLoader, which loads into
 * the row's ImageView with loading and error placeholders. The adapter picks the row layout, and
 * its inner holder inflates that layout and binds each row by position.
 */
package com.welnotro.mind.aiui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bl.baseutils.glide.ImageLoader;
import com.welnotro.mind.BaseApplication;
import com.welnotro.mind.R;
import androidx.annotation.NonNull;

public class ImageAdapter extends BaseListAdapter<String> {

    /**
     * Layout that every holder inflates. The inner holder reads it when it is built, so it must be
     * set before any holder is created.
     */
    private int layoutId;

    public ImageAdapter(@NonNull Context context) {
        super(context);
        this.layoutId = R.layout.item_image;
    }

    public ImageAdapter(@NonNull Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter<?>.BaseHolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder();
    }

    private final class ImageViewHolder
            extends BaseRecyclerAdapter<BaseRecyclerAdapter<?>.BaseHolderViewHolder>.BaseHolderViewHolder {

        private final ImageView imageView;

        private ImageViewHolder() {
            super(layoutId);
            this.imageView = findViewById(R.id.iv);
        }

        @Override
        public void bindView(int position) {
            String item = getItem(position);
            ImageLoader.with(BaseApplication.getInstance())
                    .shape(R.mipmap.bg_loading, R.mipmap.bg_load_err, "round")
                    .setTag(item).into(imageView);
        }
    }
}
