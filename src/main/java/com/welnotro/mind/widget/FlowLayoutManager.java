package com.welnotro.mind.widget;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items out left to right and starts a new line when the next one does not fit, like words
 * in a paragraph; lines are as tall as their tallest item and the list scrolls vertically. Only
 * the items in view are attached.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /** Place of every item, in layout coordinates (before scrolling). */
    private final SparseArray<Rect> itemFrames = new SparseArray<>();
    private int verticalOffset;
    private int contentHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            itemFrames.clear();
            verticalOffset = 0;
            contentHeight = 0;
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        detachAndScrapAttachedViews(recycler);
        measureFrames(recycler);
        // Keep the scroll position inside the new content.
        verticalOffset = Math.max(0, Math.min(verticalOffset, getMaxOffset()));
        fill(recycler);
    }

    private void measureFrames(RecyclerView.Recycler recycler) {
        itemFrames.clear();
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
            // Wrap unless this is the first item on the line.
            if (x + width > right && x > left) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            itemFrames.put(i, new Rect(x + params.leftMargin, y + params.topMargin,
                    x + width - params.rightMargin, y + height - params.bottomMargin));
            x += width;
            lineHeight = Math.max(lineHeight, height);
            detachAndScrapView(view, recycler);
        }
        contentHeight = y + lineHeight + getPaddingBottom();
    }

    /**
     * Attaches the items that are (partly) in view at the current offset.
     */
    private void fill(RecyclerView.Recycler recycler) {
        int top = verticalOffset;
        // While the list is measured for wrap_content every item is placed, so it can size itself.
        int bottom = getHeightMode() == View.MeasureSpec.EXACTLY
                ? verticalOffset + getHeight() : Integer.MAX_VALUE;
        for (int i = 0; i < getItemCount(); i++) {
            Rect frame = itemFrames.get(i);
            if (frame == null || frame.bottom < top || frame.top > bottom) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            layoutDecorated(view, frame.left, frame.top - verticalOffset,
                    frame.right, frame.bottom - verticalOffset);
        }
        // Views left in the scrap are off screen now.
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }

    private int getMaxOffset() {
        return Math.max(0, contentHeight - getHeight());
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (dy == 0 || getChildCount() == 0) {
            return 0;
        }
        int target = Math.max(0, Math.min(verticalOffset + dy, getMaxOffset()));
        int consumed = target - verticalOffset;
        if (consumed == 0) {
            return 0;
        }
        verticalOffset = target;
        detachAndScrapAttachedViews(recycler);
        fill(recycler);
        return consumed;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return verticalOffset;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getHeight();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return Math.max(contentHeight, getHeight());
    }
}
