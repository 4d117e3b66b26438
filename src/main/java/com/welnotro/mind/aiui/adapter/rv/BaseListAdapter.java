/*
 * Keeps a nullable, mutable list behind a RecyclerView adapter and turns each insert, replace,
 * remove, append or clear into the matching change notification. The item count is always read
 * from the current list size, so each method edits the list first and notifies after. Span count,
 * last flag and tag are only stored here for callers to read back.
 */
package com.welnotro.mind.aiui.adapter.rv;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 中间带有对列表的增删改查等功能
 *
 * @param <T> 数据类型
 */
public abstract class BaseListAdapter<T> extends BaseRecyclerAdapter<BaseRecyclerAdapter<?>.BaseHolderViewHolder> {

    /**
     * Held by reference: setData, and appendData into an empty adapter, adopt the caller's list,
     * so later edits change that same list.
     */
    private List<T> data;
    private boolean last;
    private Object tag;
    private int spanCount = 1;

    public BaseListAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return getDataSize();
    }

    /**
     * Null is allowed and makes getItemCount report 0.
     */
    public void setData(@Nullable List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void addItem(@IntRange(from = 0) int pos, @NonNull T t) {
        if (data == null) {
            data = new ArrayList<>();
        }

        // A position at or past the end appends instead, and pos is rewritten so the notification
        // matches, e.g. with 3 items and pos 7 the item lands at 3 and index 3 is announced.
        if (pos < data.size()) {
            data.add(pos, t);
        } else {
            data.add(t);
            pos = data.size() - 1;
        }
        notifyItemInserted(pos);
    }

    public void setItem(@IntRange(from = 0) int pos, @NonNull T t) {
        if (data == null) {
            data = new ArrayList<>();
        }

        data.set(pos, t);
        notifyItemChanged(pos);
    }

    public void removeItem(@NonNull T t) {
        if (data == null) {
            return;
        }
        // indexOf compares with equals and finds only the first match, so one call removes one
        // occurrence.
        int pos = data.indexOf(t);
        if (pos != -1) {
            removeAt(pos);
        }
    }

    public int getSpanCount() {
        return spanCount;
    }

    @Nullable
    public Object getTag() {
        return tag;
    }

    public void appendData(List<T> datas) {
        if (datas == null || datas.size() == 0) {
            return;
        }

        // An empty current list is replaced outright with a full refresh instead of a range
        // insert.
        if (this.data == null || this.data.size() == 0) {
            setData(datas);
            return;
        }
        this.data.addAll(datas);
        // The range starts at the old size: with 5 items and 3 appended, size becomes 8 and
        // positions 5 to 7 are announced.
        notifyItemRangeInserted(this.data.size() - datas.size(), datas.size());
    }

    /**
     * 列表中是否包括该位置的数据
     *
     * @param position 要判断的位置
     * @return 包括则为true
     */
    public boolean containsPosition(@IntRange(from = 0) int position) {
        // Returns false when no list is set, because getItemAt then yields null.
        return contains(getItemAt(position));
    }

    public void clearData() {
        if (null == data || data.size() == 0) {
            return;
        }
        data.clear();
        notifyDataSetChanged();
    }

    public void appendItem(@NonNull T t) {
        if (data == null) {
            data = new ArrayList<>();
        }
        // Goes through addItem at index size, which takes its append branch.
        addItem(data.size(), t);
    }

    public boolean contains(T t) {
        if (data == null || t == null) {
            return false;
        }

        return data.contains(t);
    }

    public boolean isLast() {
        return last;
    }

    public int getDataSize() {
        return data == null ? 0 : data.size();
    }

    public T getItemAt(@IntRange(from = 0) int position) {
        return data == null ? null : data.get(position);
    }

    public void setTag(@NonNull Object tag) {
        this.tag = tag;
    }

    /**
     * Expects a non-null list and an in-range position; removeItem calls this only after indexOf
     * found the item.
     */
    public void removeAt(@IntRange(from = 0) int pos) {
        data.remove(pos);
        notifyItemRemoved(pos);
    }

    @Nullable
    public List<T> getData() {
        return data;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setSpanCount(@IntRange(from = 0) int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * Non-static, so each holder belongs to an adapter instance; it fills a slot with a view and
     * binds nothing.
     */
    public final class PlaceholderViewHolder extends BaseHolderViewHolder {

        public PlaceholderViewHolder(@LayoutRes int res) {
            super(res);
        }

        public PlaceholderViewHolder(View view) {
            super(view);
        }

        @Override
        public void onBind(int position) {
            //默认为空实现
        }
    }
}
