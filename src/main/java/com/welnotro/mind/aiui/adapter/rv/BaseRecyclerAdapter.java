package com.welnotro.mind.aiui.adapter.rv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter base whose rows are {@link BaseHolderViewHolder}s: a holder inflates its
 * own layout, binds itself by position and reports clicks on its row to the adapter's
 * {@link OnItemClickListener}. Subclasses keep the data: they supply getItemCount and
 * {@link #getItemAt(int)}.
 *
 * @param <VH> holder type
 */
public abstract class BaseRecyclerAdapter<VH extends BaseRecyclerAdapter<?>.BaseHolderViewHolder>
        extends RecyclerView.Adapter<VH> {

    /**
     * Click on a whole row.
     */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    private final Context context;
    @Nullable
    private RecyclerView recyclerView;
    @Nullable
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(@NonNull Context context) {
        this.context = context;
    }

    /**
     * The item shown at this position.
     */
    public abstract Object getItemAt(int position);

    /**
     * The item at this position, typed as the caller expects it.
     */
    @SuppressWarnings("unchecked")
    public <T> T getItem(int position) {
        return (T) getItemAt(position);
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.onBind(position);
    }

    /**
     * A row of the adapter. Subclasses override one of onBind, bindView or bind; each of the
     * first two passes on to the next, so whichever is overridden is the one that runs.
     */
    public abstract class BaseHolderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Inflates the layout into the adapter's RecyclerView (not attached).
         */
        public BaseHolderViewHolder(@LayoutRes int layoutId) {
            this(LayoutInflater.from(context).inflate(layoutId, recyclerView, false));
        }

        public BaseHolderViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        public void onBind(int position) {
            bindView(position);
        }

        public void bindView(int position) {
            bind(position);
        }

        public void bind(int position) {
        }

        public final <V extends View> V findViewById(@IdRes int id) {
            return itemView.findViewById(id);
        }

        public <T> T getItem(int position) {
            return BaseRecyclerAdapter.this.getItem(position);
        }

        public final @ColorInt int getColor(@ColorRes int id) {
            return ContextCompat.getColor(context, id);
        }

        /**
         * Reports the click with the row's current position; ignored while the row has none.
         */
        @Override
        public void onClick(View view) {
            int position = getBindingAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(recyclerView, view, position);
            }
        }
    }
}
