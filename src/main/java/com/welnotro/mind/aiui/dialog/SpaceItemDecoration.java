package com.welnotro.mind.aiui.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a gap of the given pixels between neighbouring items, none before the first: to the left
 * of each later item in a horizontal list, above it in a vertical one. In a grid every item after
 * the first column/row gets the gap on that side as well.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) manager).getSpanCount();
            boolean vertical = ((GridLayoutManager) manager).getOrientation() == RecyclerView.VERTICAL;
            int column = position % spanCount;
            int row = position / spanCount;
            if (vertical) {
                outRect.left = column > 0 ? space : 0;
                outRect.top = row > 0 ? space : 0;
            } else {
                outRect.top = column > 0 ? space : 0;
                outRect.left = row > 0 ? space : 0;
            }
            return;
        }
        boolean horizontal = manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL;
        if (position == 0) {
            return;
        }
        if (horizontal) {
            outRect.left = space;
        } else {
            outRect.top = space;
        }
    }
}
